/*
 * One-way flight query with origin, destination and outbound date; appVersion comes from
 * AndroidUtils.getAppVersionName("1.1.0").
 */
package com.synerel.vstrip.model.request;

import com.synerel.sdk.base.utils.AndroidUtils;

public class FlightsOnewayParam extends BaseRequest {

    public String  originPlace, destinationPlace, outboundPartialDate;
    public int appid = 1;
    public String appVersion = AndroidUtils.getAppVersionName("1.1.0");
}
