/*
 * Favorite list request signed with the stored access token; nested Detail defaults to type
 * getFavorite and subType all, with offset and limit.
 */
package com.synerel.vstrip.model.request;

import com.synerel.vstrip.utils.NewUserEntityKeeper;

public class GetFavorListReq extends BaseRequest {

    public GetFavorListReq() {
    }

    {
        // Runs after BaseRequest's constructor clears userSecret, so the stored secret is the
        // value kept.
        userSecret = NewUserEntityKeeper.readAccessToken().tokenSecret;
    }

    public String user_token = NewUserEntityKeeper.readAccessToken().tokenId;

    public String detail;

    public static class Detail{
        public String type = "getFavorite";

        public String subType = "all";

        public Data data = new Data();


        public static class Data{
            public int offset;
            public int limit;
        }

    }

}
