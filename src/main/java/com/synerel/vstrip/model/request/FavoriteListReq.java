/*
 * Favorites request signed with the stored access token; nested Detail defaults to type
 * favoriteAll with count 10000.
 */
package com.synerel.vstrip.model.request;

import com.synerel.vstrip.utils.NewUserEntityKeeper;

public class FavoriteListReq extends BaseRequest {

    public FavoriteListReq() {
    }

    {
        // Runs after the base constructor clears userSecret, replacing it with the stored token
        // secret.
        userSecret = NewUserEntityKeeper.readAccessToken().tokenSecret;
    }

    public String user_token = NewUserEntityKeeper.readAccessToken().tokenId;

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "favoriteAll";

        public Data data = new Data();


        public static class Data{
            public int count = 10000;
        }

    }

}
