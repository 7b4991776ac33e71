/*
 * Public mutable holder grouping calendar inputs: context and resources, the dated price list, the
 * current day, month and year, jump offsets, a page index and the product id; the numbers start at
 * zero.
 */
package com.jalsalia.vswlx.view.order.model;

import android.content.Context;
import android.content.res.Resources;

import com.jalsalia.vswlx.view.detail.entity.model.ProductDatePrice;

import java.util.ArrayList;

public class CalendarParamter {
    public Context context;
    /**
     * 功能数据源
     */
    public ArrayList<ProductDatePrice> priceList = null;

    public int day_c = 0;
    public int month_c = 0;
    public int year_c = 0;
    public boolean isPreMonth = false;

    public int jumpMonth = 0;
    public int jumpYear = 0;
    public int pageindex = 0;
    public long productid = 0;

    public Resources rs;
}
