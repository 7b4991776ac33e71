/*
 * Single-topic request; nested Detail has type subject, a subType left null, and a post id with
 * offset and limit.
 */
package com.synerel.vstrip.model.request;

public class SpecialTopicReq extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "subject";

        public String subType;

        public Data data = new Data();


        public static class Data{
            public String postId;

            public int offset;

            public int limit;

        }

    }

}
