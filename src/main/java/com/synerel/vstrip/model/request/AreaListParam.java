/*
 * Area list request with a detail string and a nested Detail shape holding a type.
 */
package com.synerel.vstrip.model.request;

public class AreaListParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type;

    }
}
