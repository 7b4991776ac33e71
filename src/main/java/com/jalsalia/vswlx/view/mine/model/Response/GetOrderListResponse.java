/*
 * Response holding the order list entries, as OrderListItemModel objects, in its data field.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.entity.OrderListItemModel;

import java.util.List;

public class GetOrderListResponse extends BaseResponse {

    public List<OrderListItemModel> data;
}
