/*
 * Comment list request; nested Detail defaults to type getCommentList with a post id, offset 0 and
 * limit 10.
 */
package com.synerel.vstrip.model.request;

public class CommentListReq extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "getCommentList";

        public Data data = new Data();


        public static class Data{
            public String postId;

            public int offset = 0;

            public int limit = 10;
        }

    }

}
