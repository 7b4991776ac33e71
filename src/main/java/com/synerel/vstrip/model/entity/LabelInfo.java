package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 标签<br>
 */
public class LabelInfo implements Serializable {
    /**
     * 标签id
     */
    public String id;
    /**
     * 标题
     */
    public String title;
    /**
     * 父标签id，如果有的话
     */
    public String parentId;
    /**
     * url
     */
    public String icon;
    /**
     * 标签说明
     */
    public String description;
    /**
     * 标签状态：NOPUBLISHED\PUBLISHED\DELETE，可使用的状态：PUBLISHED
     */
    public String status;
    /**
     * 标签使用率，排序使用
     */
    public String count;
    /**
     * 标签高光
     */
    public String highlight;

    /**
     * 子标签
     */
    public List<LabelInfo> childs;
    /**
     * 标签 是否被选上
     */
    public boolean isSelect;
}
