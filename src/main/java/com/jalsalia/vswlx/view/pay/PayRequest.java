/*
 * Body that PayManager posts to the pay endpoint: the order id and the pay type.
 */
package com.jalsalia.vswlx.view.pay;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class PayRequest extends BaseRequest {

    public String orderId;
    public String payType;
}
