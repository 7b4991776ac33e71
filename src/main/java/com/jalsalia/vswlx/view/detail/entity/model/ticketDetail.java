/*
 * Serializable attraction detail nested in ProductDetail.ticketDetail. Every field except
 * resourceStatus is free text, and coordinates is kept as a String with no parsing here.
 */
package com.jalsalia.vswlx.view.detail.entity.model;

import java.io.Serializable;

public class ticketDetail implements Serializable {
    //资源名称
    public String resourceName;

    //城市名称
    public String cityName;

    //推荐理由
    public String recommend;

    //描述
    public String descriptions;

    //营业时间
    public String businessHour;

    //预订须知
    public String bookNotice;
    //交通
    public String traffic;
    public String coordinates;
    public String address;
    public String contact;
    // 产品资源状态
    public int resourceStatus;

}
