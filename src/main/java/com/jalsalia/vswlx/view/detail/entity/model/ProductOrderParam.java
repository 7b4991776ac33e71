/*
 * Serializable subset of product fields used as order parameters. Unlike ProductDetail, it stores
 * childAllowed as a boolean and the sale-number limits as primitive ints, which default to false
 * and 0 instead of null.
 */
package com.jalsalia.vswlx.view.detail.entity.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductOrderParam implements Serializable {
    //商品ID
    public long productId;

    public int productType;

    public String title;

    public boolean childAllowed;

    public int confirmType;

    //最小售卖数量
    public int minSaleNum;
    //最大售卖数量
    public int maxSaleNum;

    public int profileRequire;
    //价格日历
    public ArrayList<ProductDatePrice> priceList = new ArrayList<>();
    //商品条形码
    public String sn="";
    //售卖开始时间
    public long saleFrom;
    //售卖结束时间
    public long saleTo;

    public String routeType;
}
