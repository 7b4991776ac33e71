/*
 * Round-trip flight query with origin, destination, outbound and inbound dates; appVersion comes
 * from AndroidUtils.getAppVersionName("1.1.0").
 */
package com.synerel.vstrip.model.request;

import com.synerel.sdk.base.utils.AndroidUtils;

public class FlightsRoundParam extends BaseRequest {

    public int appid = 1;
    public String originPlace, destinationPlace, outboundPartialDate, inboundPartialDate;
    public String appVersion = AndroidUtils.getAppVersionName("1.1.0");

}
