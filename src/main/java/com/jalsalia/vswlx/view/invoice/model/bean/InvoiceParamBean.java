package com.jalsalia.vswlx.view.invoice.model.bean;

/**
 * The user's invoice settings: title, recipient, region code, address, phone and post code, as
 * the invoice get reply sends them, plus useInvoice (1 = an invoice is wanted, 0 = none).
 */
public class InvoiceParamBean {
    // 发票抬头
    private String invoiceRise;
    // 收件人
    private String recipient;
    // 地区码
    private String regionCode;
    // 配送地址
    private String address;
    // 联系电话
    private String phone;
    // 邮编
    private String postCode;
    // 是否开发票（0：不开，1：开）
    private int useInvoice;

    public String getInvoiceRise() {
        return invoiceRise;
    }

    public void setInvoiceRise(String invoiceRise) {
        this.invoiceRise = invoiceRise;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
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

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public int getUseInvoice() {
        return useInvoice;
    }

    public void setUseInvoice(int useInvoice) {
        this.useInvoice = useInvoice;
    }
}
