/*
 * Query for a product's price calendar between two yyyymmdd dates, paged by pageNo and pageSize;
 * sent by requestCalendarPriceOrderList.
 */
package com.jalsalia.vswlx.view.order.model.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class CalendarPriceRequest extends BaseRequest {
    public long vendorProductId;
    public String beginDate; //yyyymmdd
    public String endDate; //yyyymmdd
    public int pageNo; // 用于分页查询，pageNo代表请求的是第几页
    public int pageSize; // 分页时传入,表示希望每一页展示多少条记录
}
