package com.jalsalia.vswlx.view.detail.entity.reponse;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.detail.entity.model.ProductDetail;

/**
 * Reply of the goods detail request; data is read only when code is 100200.
 */
public class GoodDetailResponse extends BaseResponse {
    public ProductDetail data;
}
