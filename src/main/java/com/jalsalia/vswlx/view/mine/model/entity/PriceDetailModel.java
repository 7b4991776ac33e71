/*
 * Serializable price line for an order: the price as a string, ids as longs, and a quantity.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;

public class PriceDetailModel implements Serializable{
    public String price; // 规格金额
    public long priceId; // 价格规格ID
    public int buyNum; // 数量
    public int priceType; // 规则id
    public long sizeId; // 规格ID
}
