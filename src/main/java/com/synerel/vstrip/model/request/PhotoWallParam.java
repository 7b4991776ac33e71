/*
 * Country photo request; nested Detail defaults to type countryPhoto with a country id, offset and
 * limit.
 */
package com.synerel.vstrip.model.request;

public class PhotoWallParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "countryPhoto";

        public Data data = new Data();

        public static class Data{
            public String countryId;

            public int offset;

            public int limit;
        }


    }
}
