/*
 * Serializable description of an order to create: product and sku ids, types, names, trip date,
 * adult and child counts, contact, passenger list, confirmation type and invoice choice.
 */
package com.jalsalia.vswlx.view.order.model.entity;

import com.jalsalia.vswlx.view.mine.model.entity.ContactInformation;
import com.jalsalia.vswlx.view.mine.model.entity.InvoiceInfor;
import com.jalsalia.vswlx.view.mine.model.entity.PassengerInformation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderModel implements Serializable {

    public int productType;

    public long productId;

    public long skuId;

    public int orderType;

    public String productName;

    public String productSn;
    public String orderUserName;//下单人姓名

    public int tripDate;
    //普通成人数量
    public int adultNum;
    //普通儿童数量
    public int childNum;

    /**
     * Preset to a fixed source tag, so callers need not set it.
     */
    public String orderSrc = "VIP_BEAU_TRIP_APP";

    public ContactInformation contacts;

    /**
     * Starts as an empty list so passengers can be added without a null check.
     */
    public List<PassengerInformation> passengers = new ArrayList<>();

    public int orderConfirmType;

    public int openInvoice;

    public InvoiceInfor invoiceInfo;

}
