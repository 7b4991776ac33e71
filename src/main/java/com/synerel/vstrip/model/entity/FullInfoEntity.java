/*
 * Adds the fields of a listing item to BaseInfoEntity: cover, place, airport, sharing, author and
 * video data. Every field is a public String, even counts, sizes and flags such as height or
 * isVideo, so callers parse the values themselves.
 */
package com.synerel.vstrip.model.entity;

/**
 * 首页返回的信息全集<br>
 * <p>
 * -----------主要是游记作者的信息和封面图片<br>
 */
public class FullInfoEntity extends BaseInfoEntity {

    /**
     * 状态
     */
    public String status;
    /**
     * 显示顺序
     */
    public String count;
    /**
     * 列表id,用户首页列表的排序
     */
    public String page;
    /**
     * 封面url
     */
    public String backgroundImage;
    /**
     * 高度
     */
    public String height;
    /**
     * 版本号
     */
    public String version;
    /**
     * 高光
     */
    public String highlight;
    /**
     * 请求得到的land或者port
     */
    public String destinationXY;
    /**
     * 很多出发机场id,简单设置用
     */
    public String other;
    /**
     * 英文地名,发现页面筛选用
     */
    public String placeEname;
    /**
     * 地点名称 Eghypt (埃及)
     */
    public String placeName;
    /**
     * 中文地名,发现页面筛选用
     */
    public String name;
    /**
     * 机场代码
     */
    public String airportCode;
    /**
     * 机场代码对应的城市名
     */
    public String airport;
    /**
     * 分享productID
     */
    public String productId;
    /**
     * 分享图片
     */
    public String icon;
    /**
     * Kept as text with no parsing or range check here.
     */
    public String rate;

    /**
     * 发帖人头像
     */
    public String avatar;
    /**
     * 发帖人昵称
     */
    public String userName;
    /**
     * 发帖人Id
     */
    public String userId;
    /**
     * Separate from userId; nothing in this class ties the two together.
     */
    public String userUnique;

    /**
     * 是否视频文章
     */
    public String isVideo;
    /**
     * 视频唯一id
     */
    public String videoUnique;
}
