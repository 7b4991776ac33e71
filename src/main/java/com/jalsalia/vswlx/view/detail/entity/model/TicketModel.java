/*
 * Serializable ticket record with snake_case field names; prices are Strings and the on-sale and
 * off-sale times are longs.
 */
package com.jalsalia.vswlx.view.detail.entity.model;

import java.io.Serializable;

public class TicketModel implements Serializable {
    public String title;
    public String sn;
    public String sale_price;
    public String ori_price;
    public String ticket_type;
    public long onsale_time;
    public long offsale_time;
    public String vendor_product_id;
}
