/*
 * Topic list request; nested Detail defaults to type subject and subType all, with offset and
 * limit starting at 0.
 */
package com.synerel.vstrip.model.request;

public class SpecialTopicListReq extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "subject";

        public String subType = "all";

        public Data data = new Data();


        public static class Data{
            public int offset;

            public int limit;

        }

    }

}
