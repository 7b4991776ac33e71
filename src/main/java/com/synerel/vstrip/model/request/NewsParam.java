/*
 * News list request; nested Detail defaults to type cms and an empty subType.
 */
package com.synerel.vstrip.model.request;

public class NewsParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "cms";

        public String subType = "";

        public DataInfo data = new DataInfo();




        /**
         * Non-static inner class, so each DataInfo belongs to an enclosing Detail.
         */
        public class DataInfo {
            public int offset;

            public int limit;

            public String newId;
        }



    }
}
