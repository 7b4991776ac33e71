/*
 * Favorite count request for a post; nested Detail has type get_favorite_num, with typeNames set
 * to wantgo, collect and hasgo joined by commas.
 */
package com.synerel.vstrip.model.request;

public class UserCollectNumParam extends BaseRequest {

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "get_favorite_num";

        public Data data = new Data();


        public static class Data{
            public String typeNames = "wantgo,collect,hasgo";

            public String postId;


        }

    }

}
