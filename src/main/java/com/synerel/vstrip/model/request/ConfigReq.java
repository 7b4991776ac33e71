/*
 * Configuration request; nested Detail only sets type to configuration.
 */
package com.synerel.vstrip.model.request;

public class ConfigReq extends BaseRequest {


    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "configuration";


    }

}
