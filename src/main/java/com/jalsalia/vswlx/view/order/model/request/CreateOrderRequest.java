/*
 * Carries the order parameters as one string for requestCreateOrder.
 */
package com.jalsalia.vswlx.view.order.model.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class CreateOrderRequest extends BaseRequest {
    public String orderParams;
}
