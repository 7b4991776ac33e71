/*
 * Serializable summary of one order in the list; its string fields start empty while refundStatus
 * and amountItems start null.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListItemModel implements Serializable{
    public long orderId;

    public String orderNo = "";

    public String orderSrc = "";

    public String vendorNam = "";

    public String amount = "";

    public int payType;

    public int orderStatus;

    public long orderTime;

    public String productName = "";

    public int productType;

    public long productId;

    public int saleMode; // 销售方式

    public int tripDate; // 出游日期

    public int openInvoice; // 是否开发票（0：不开，1：开）

    /**
     * Times such as orderTime, startTimeToPay and sendCodeLastTime are longs, while tripDate is an
     * int.
     */
    public long startTimeToPay;// 可以支付的开始时间

    public String refundStatus; // 预留保留价格退款的标识

    public long vendorId;

    public long sendCodeLastTime; // 发送短信的持续时间

    /**
     * One entry per priced specification, each with its own price string and buy count.
     */
    public ArrayList<PriceDetailModel> amountItems;


}
