/*
 * Inputs that requestOrderPrice sends to price an order: sku, product and head counts.
 */
package com.jalsalia.vswlx.view.order.model.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class GetPriceRequest extends BaseRequest {
    public long skuId;
    public int adultNum;
    public int childNum;
    public long productId;
}
