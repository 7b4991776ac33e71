package com.jalsalia.vswlx.view.list.model.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * One page of the product list: departure and destination city codes, the subject topic, the
 * route type code, the page number (from 1) and the page size. Empty values mean "all".
 */
public class GetGoodsListRequest extends BaseRequest {
    public String fromCities;
    public String toCities;
    public String topics;
    public String routeType;
    public int page;
    public int count;
}
