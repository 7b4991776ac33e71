/*
 * Page data request; nested Detail has type page_data for page travelIndexpage, version 2.9.
 */
package com.synerel.vstrip.model.request;

public class TravelIndexParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "page_data";

        public Data data = new Data();

        /**
         * Non-static inner class tied to its enclosing Detail.
         */
        public class Data {
            public String pageName = "travelIndexpage";

            public String pageVersion = "2.9";

        }

    }
}
