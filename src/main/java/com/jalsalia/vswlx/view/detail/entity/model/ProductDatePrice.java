package com.jalsalia.vswlx.view.detail.entity.model;

import java.io.Serializable;

/**
 * One departure date of a product's price calendar, as sent in the detail reply's priceList.
 * tripDate is a Unix time in seconds written as a string; the stock fields follow the calendar
 * price reply (available stock is leavings minus lockedStock, the same for children).
 */
public class ProductDatePrice implements Serializable {
    //出游日期(秒)
    public String tripDate;
    //规格ID
    public long skuId;
    //售价
    public String salePrice;
    //成人剩余库存
    public int leavings;
    //成人锁定库存
    public int lockedStock;
    //儿童剩余库存
    public int childLeavings;
    //儿童锁定库存
    public int lockedChildStock;
    // 1:成人儿童共享库存 0:封闭库存
    public int shareFlag;
}
