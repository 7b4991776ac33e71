package com.synerel.vstrip.model.entity;

import java.io.Serializable;

public class NewsInfo implements Serializable {
    /**
     * 主题id
     */
    public String id;
    /**
     * 用户id
     */
    public String userId;
    /**
     * Both userId and user_id exist, and nothing here keeps them equal. Check which one is filled
     * before reading.
     */
    public String user_id;

    /**
     * 用户名
     */
    public String userName;
    /**
     * 文章标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subTitle;
    /**
     * 简介
     */
    public String surface;
    /**
     * 评论数
     */
    public int commentCount;
    /**
     * 摘要
     */
    public String summary;
    /**
     * 状态 0:草稿 1:正常 2:删除
     */
    public int status;
    /**
     * 更新时间
     */
    public String updatedTime;

    /**
     * 链接地址
     */
    public String url;

    /**
     * 阅读数量
     */
    public int pv;
    /**
     * 是否推荐 0:未推荐 1:推荐
     */
    public int isRecommand;
    /**
     * 是否最佳 0:不是 1:是
     */
    public int isBest;
    /**
     * 置顶 0:未置顶
     */
    public int isTop;
    /**
     * 排序
     */
    public int sort;

    /**
     * Same pairing as userId and user_id: two spellings, filled independently.
     */
    public String templateId;
    public String template_id;

    public String content;

}
