/*
 * Favorite-check request signed with the stored access token; nested Detail defaults to type
 * checkFavorite with typeName, postId and del.
 */
package com.synerel.vstrip.model.request;

import com.synerel.vstrip.utils.NewUserEntityKeeper;

public class FavoriteCountReq extends BaseRequest {

    public FavoriteCountReq() {
    }

    {
        // Runs after BaseRequest's constructor nulls userSecret, so the stored secret overrides
        // it.
        userSecret = NewUserEntityKeeper.readAccessToken().tokenSecret;
    }

    public String user_token = NewUserEntityKeeper.readAccessToken().tokenId;

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "checkFavorite";

        public Data data = new Data();


        public static class Data{
            public String typeName;

            public String postId;

            public int del;
        }

    }

}
