/*
 * Request for refund details, keyed by the id of the order.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class GetRefundDetailResquest extends BaseRequest {
    public long orderId; // 订单ID
}
