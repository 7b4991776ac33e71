/*
 * Destination list request under a parent; nested Detail defaults to type cms and subType
 * destination, with offset, limit and parent_id.
 */
package com.synerel.vstrip.model.request;

public class CountryDetailParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "cms";

        public String subType = "destination";

        public Data data = new Data();


        public static class Data{
            public int offset;

            public int limit;

            public String parent_id;
        }

    }

}
