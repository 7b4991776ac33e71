package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * passengers, contacts, payInfo, invoiceInfo and amountItems have no initial values and stay null
 * until filled.
 */
public class OrderDetailModel implements Serializable{
    public long orderId; // 订单ID(long)

    public String orderNo; // 订单编号

    public int orderStatus; // 订单状态

    public String orderSrc; // 订单来源(String)

    public long orderTime; // 订单时间

    public long vendorId; // 供应商id

    public String vendorName; // 供应商名称

    public String productSn; // 商品编码

    public String productName; // 产品名称

    public long productId; // 产品ID

    public long sizeId; // 规格ID

    public int saleMode; // 销售方式

    public int tripDate; // 出游日期

    public String singleRoomPrice; // 单房差金额(String)

    public String amount; // 订单总金额

    public int payType; // 支付方式

    public List<PassengerInformation> passengers; // 出行人信息

    public ContactInformation contacts; // 订单联系人信息

    public PayInformation payInfo; // 支付信息

    public InvoiceInfor invoiceInfo;// 发票信息

    public ArrayList<PriceDetailModel> amountItems; // 费用明细

    public int openInvoice; // 是否开发票（0：不开，1：开）

    /**
     * A String here, while the refund detail reply holds refundStatus as an int.
     */
    public String refundStatus; // 退款状态

}
