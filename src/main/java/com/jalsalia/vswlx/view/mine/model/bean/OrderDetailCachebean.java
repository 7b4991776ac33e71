/*
 * Holds one order detail, starting as an empty OrderDetailModel so it is not null before being
 * filled.
 */
package com.jalsalia.vswlx.view.mine.model.bean;

import com.jalsalia.vswlx.view.mine.model.entity.OrderDetailModel;

/**
 * 订单详情页的 订单信息 数据缓存
 *
 */
public class OrderDetailCachebean {
    public OrderDetailModel detailCachebean = new OrderDetailModel();
}
