/*
 * Pairs a result-list type and title with a selection flag.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;

/**
 * 结果列表： 最新，推荐
 */

public class LableSearchTypeInfo implements Serializable {

    /**
     * 类型
     */
    public String type;
    /**
     * 标题
     */
    public String title;

    /**
     * 是否被选上
     */
    public boolean isSelect;

    /**
     * Leaves type and title null and isSelect false.
     */
    public LableSearchTypeInfo() {

    }

    /**
     * Sets all three fields in one call.
     */
    public LableSearchTypeInfo(String type, String title, boolean isSelect) {
        this.type = type;
        this.title = title;
        this.isSelect = isSelect;
    }
}
