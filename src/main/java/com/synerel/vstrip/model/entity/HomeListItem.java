package com.synerel.vstrip.model.entity;

import java.util.List;

/**
 * 首页和标签搜索结果列表封装<br>
 * <p>目前按城市分组的搜索结果也用了这个类:有list
 */

public class HomeListItem extends FullInfoEntity {

    /**
     * 首页:举例:单个国家代表里面玩的地方
     * 详情页:搜索结果数目
     * 筛选页:文章list
     */
    public List<HomeListItem> list;
    /**
     * 在首页列表中的位置
     */
    public int position;
}
