/*
 * Response for a refund detail lookup: data holds a nested RefundDetail record of plain public
 * fields describing the refund, its order, and who applied for and audited it.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

public class GetRefundDetailResponse extends BaseResponse {

    public RefundDetail data;

    /**
     * Static nested, so it can be created without an outer response instance.
     */
    public static class RefundDetail {
        public String contactName;
        public String contactPhone;
        public String orderNo;
        public String venderCheckTime;
        public String appyTime;
        public String isFirst;
        public String auditUserName;
        public String userRefuseReason;
        /**
         * Money values such as orderMoney, applyMoney and returnMoney are strings, so parse them
         * before doing any arithmetic.
         */
        public String orderMoney;     //订单金额
        public String refundReason;
        public String refundNo;    //退款单号
        /**
         * These ids are long while orderId and the user ids are strings, so compare each with its
         * matching type.
         */
        public long vendorId;
        public String orderId;     //订单编号
        public String applyUserName;
        public int orderStatus;    //订单状态
        public String remark;      //备注
        public String vendorName;
        public String productName;   //产品名
        public String singleRoomPriec;
        public int refundStatus;    //退款状态

        public long refundId;     //退款ID
        public long productId;    //产品ID
        public String applyMoney;
        public String returnMoney;
        public String productType;
        public String productSn;
        public int returnType;
        public int tripDate;
        public String saleMode;
        public String orderUserName;
        public String orderUserId;
        public String auditUserId;
        public String applyUserId;
        public String auditTime;
        public String userFeedbackTime;
        public String customerOk;
    }

}
