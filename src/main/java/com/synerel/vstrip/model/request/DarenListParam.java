/*
 * Talent list request; nested Detail defaults to type talent and subType list.
 */
package com.synerel.vstrip.model.request;

public class DarenListParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "talent";

        public String subType = "list";

        public DataInfo data = new DataInfo();




        /**
         * Non-static inner class, so each instance needs an enclosing Detail.
         */
        public class DataInfo {
            public int offset;

            public int limit;

            public String userId;
        }



    }

}
