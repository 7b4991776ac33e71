/*
 * Favorite-post request signed with the stored token; nested Detail has type favorite_post with
 * typeName, postId and a del flag.
 */
package com.synerel.vstrip.model.request;

import com.synerel.vstrip.utils.NewUserEntityKeeper;

public class UserOperateParam extends BaseRequest {

    public String user_token = NewUserEntityKeeper.readAccessToken().tokenId;
    {
        // Runs after BaseRequest's constructor sets userSecret to null, so this stored secret is
        // the one kept.
        userSecret = NewUserEntityKeeper.readAccessToken().tokenSecret;
    }

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "favorite_post";

        public Data data = new Data();


        public static class Data{
            public String typeName;

            public String postId;

            public int del;


        }

    }

}
