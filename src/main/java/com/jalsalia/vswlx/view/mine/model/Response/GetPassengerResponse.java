/*
 * Response whose data is a TravellerPager carrying counts, paging info and the traveller list.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerPager;

public class GetPassengerResponse extends BaseResponse {

    public TravellerPager data;
}
