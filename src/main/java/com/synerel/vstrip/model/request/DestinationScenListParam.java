/*
 * Scenic-spot list request whose nested Detail has no defaults; its data field starts null and
 * needs a new Data before offset, limit or zhou can be filled.
 */
package com.synerel.vstrip.model.request;

public class DestinationScenListParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type;

        public String subType;

        public Data data;

        public static class Data{
            public int offset;
            public int limit;
            public String zhou;
        }
    }
}
