/*
 * Keeps the invoice form bean in memory through one lazily created shared instance.
 * InvoiceFragment reads and writes it, and it stays null until something sets it.
 */
package com.jalsalia.vswlx.view.invoice.db;

import com.jalsalia.vswlx.view.invoice.model.bean.InvoiceParamBean;

/**
 * 发票请求内存
 */
public class CommonData {

    public static CommonData instance;

    private InvoiceParamBean invoiceParamBeanData = null;

    public static CommonData getInstance() {
        if (instance == null) {
            instance = new CommonData();
        }
        return instance;
    }

    public InvoiceParamBean getInvoiceParamBeanData() {
        return invoiceParamBeanData;
    }

    public void setInvoiceParamBeanData(InvoiceParamBean invoiceParamBeanData) {
        this.invoiceParamBeanData = invoiceParamBeanData;
    }


}
