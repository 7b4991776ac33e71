/*
 * Serializable vendor data. TravelDetailManager.requestVendorInfo copies each of these fields from
 * a response into a VendorInfo supplied by the caller, inserting a hyphen into phone.
 */
package com.jalsalia.vswlx.view.detail.entity.model;

import java.io.Serializable;

public class VendorInfo implements Serializable {

    //商家名称
    public String vendor_name;

    public String sales_model;

    public String vendor_id;

    //商家编码
    public String vendor_code;
    public String confirmType;
    public String deduction;
    public String phone;
    public long productId;
    public String tips;
}
