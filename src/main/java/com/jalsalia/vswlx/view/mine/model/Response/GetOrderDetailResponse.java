/*
 * Response wrapping a single OrderDetailModel in its data field, left null until filled.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.entity.OrderDetailModel;

public class GetOrderDetailResponse extends BaseResponse {
    public OrderDetailModel data;
}
