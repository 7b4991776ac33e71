/*
 * Refund application for one order; returnType picks 1 or 2, while the reason and applicant start
 * null.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class OrderRefundRequest extends BaseRequest {
    public long orderId; // 订单ID
    public int returnType; // 申请类型，1保留价格退款，2取消价格退款
    public String returnReason; // 退款原因
    public String applyUserName;//申请人
}
