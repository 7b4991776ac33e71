/*
 * Destination airport request; defaults to page index 0, page size 1000, and appVersion from
 * Utils.getVersion().
 */
package com.synerel.vstrip.model.request;

import com.synerel.vstrip.utils.Utils;

public class DestAirportReqParam extends BaseRequest {

    public String appVersion = Utils.getVersion();
    public int appid = 1;
    public int pageIndex = 0;
    public int pageSize = 1000;

}
