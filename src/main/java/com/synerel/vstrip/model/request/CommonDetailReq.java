/*
 * Post detail request; nested Detail defaults to type getPostDetail with a post id and wh set to
 * VIP.
 */
package com.synerel.vstrip.model.request;

public class CommonDetailReq extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "getPostDetail";

        public Data data = new Data();


        public static class Data{
            public String postId;
            public String wh = "VIP";

        }

    }

}
