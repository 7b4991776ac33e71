package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;

/**
 * Invoice data of an order: sent inside the create-order model and read back in the order detail.
 * status 1 means an invoice is requested.
 */
public class InvoiceInfor implements Serializable {
    public String invoiceTitle; // 发票抬头
    public String receiver; // 收件人
    public String area; // 地区码
    public String address; // 配送地址
    public String phone; // 联系电话
    public String zipCode; // 邮编
    public int status; // 是否开发票

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZipCode() {
        return zipCode;
    }
}
