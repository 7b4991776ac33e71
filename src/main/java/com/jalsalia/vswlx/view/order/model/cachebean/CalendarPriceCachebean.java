/*
 * Holds the sale-info page that requestCalendarPriceOrderList stores on success.
 */
package com.jalsalia.vswlx.view.order.model.cachebean;

import com.jalsalia.vswlx.view.order.model.response.CalendarPriceResponse;

public class CalendarPriceCachebean {
    public CalendarPriceResponse.ProductSaleInfoModel data;
}
