/*
 * On success, data is the new order id that requestCreateOrder stores.
 */
package com.jalsalia.vswlx.view.order.model.response;

import com.jalsalia.vswlx.base.network.BaseResponse;

public class CreateOrderResponse extends BaseResponse {
    public String data;
}
