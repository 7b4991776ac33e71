/*
 * Cancel request for one order; operator and reason start as empty strings rather than null.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class OrderCancelRequest extends BaseRequest {
    public long orderId; // 订单编号
    public String operatorName = ""; // 操作人
    public String remark = ""; // 取消原因，备注
}
