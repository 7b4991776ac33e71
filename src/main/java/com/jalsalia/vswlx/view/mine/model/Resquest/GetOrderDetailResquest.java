/*
 * Request identifying, by its long id, the order whose details are wanted.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class GetOrderDetailResquest extends BaseRequest {
    public long orderId; // 订单ID
}
