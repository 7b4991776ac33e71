package com.jalsalia.vswlx.view.detail.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Asks for the detail of one product. The token fields are inherited from BaseRequest.
 */
public class GoodDetailRequest extends BaseRequest {
    public String productId;
}
