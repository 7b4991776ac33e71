package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 集合界面返回的结果<br>
 */

public class LableSearchResult implements Serializable {

    /**
     * 返回查询到的结果条数
     */
    public int totalCount;

    /**
     * 查询到的结果
     */
    public ArrayList<HomeListItem> posts;
}
