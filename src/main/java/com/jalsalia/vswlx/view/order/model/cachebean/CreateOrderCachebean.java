/*
 * Serializable order summary; requestCreateOrder fills orderid on success, and the other fields
 * default to empty strings, zero, false, or routeType 6511.
 */
package com.jalsalia.vswlx.view.order.model.cachebean;

import java.io.Serializable;

public class CreateOrderCachebean implements Serializable {
    //线路类型
    public String routeType = "6511";
    public String productName = "";
    public int adultNum;
    public int childNum;
    public int tripDate;
    public String orderid = "";
    public String amount = "";
    public boolean isBackToHome = false;
}
