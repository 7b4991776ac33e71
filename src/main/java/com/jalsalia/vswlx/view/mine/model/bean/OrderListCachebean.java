/*
 * Holds the order list in an ArrayList that starts empty rather than null, ready for adding.
 */
package com.jalsalia.vswlx.view.mine.model.bean;

import com.jalsalia.vswlx.view.mine.model.entity.OrderListItemModel;

import java.util.ArrayList;

/**
 * 订单列表页的 入参+出参 数据缓存
 *
 */
public class OrderListCachebean {
    public  ArrayList<OrderListItemModel> orderBean  = new ArrayList<OrderListItemModel>();
}
