/*
 * Vendor SMS request for one order, whose id is a string here.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class SendVendorSmsOrderResquest extends BaseRequest {
    public String orderId; // 订单ID
}
