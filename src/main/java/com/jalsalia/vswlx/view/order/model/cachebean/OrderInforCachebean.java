/*
 * Serializable order input holding the sku, head counts, ticket count, trip date and product
 * detail, plus orderPriceDetail, which requestOrderPrice sets from a successful price response.
 */
package com.jalsalia.vswlx.view.order.model.cachebean;

import com.jalsalia.vswlx.view.detail.entity.model.ProductOrderParam;
import com.jalsalia.vswlx.view.order.model.entity.AmountCalcResult;

import java.io.Serializable;

public class OrderInforCachebean implements Serializable {
    public long skuid;
    public int adultNum;
    public int childNum;
    public int ticketCount;
    public int tripDate;
    public ProductOrderParam productDetail;
    public AmountCalcResult orderPriceDetail; //金额的详细信息
}
