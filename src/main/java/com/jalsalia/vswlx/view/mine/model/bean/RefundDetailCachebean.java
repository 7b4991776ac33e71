/*
 * Holds a refund detail response, created empty so its data stays null until replaced.
 */
package com.jalsalia.vswlx.view.mine.model.bean;

import com.jalsalia.vswlx.view.mine.model.Response.GetRefundDetailResponse;

/**
 * 退票详情页面数据缓存
 *
 */
public class RefundDetailCachebean {
    public GetRefundDetailResponse detail= new GetRefundDetailResponse();
}
