/*
 * Favorites list request signed with the stored access token; nested Detail has type favorite, a
 * subType to set, offset 0 and limit 1000.
 */
package com.synerel.vstrip.model.request;

import com.synerel.vstrip.utils.NewUserEntityKeeper;

public class UserCollectParam extends BaseRequest {

    public String user_token = NewUserEntityKeeper.readAccessToken().tokenId;
    {
        // Runs after BaseRequest clears userSecret, so the stored secret remains.
        userSecret = NewUserEntityKeeper.readAccessToken().tokenSecret;
    }

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "favorite";

        public String subType;

        public Data data = new Data();


        public static class Data{
            public int offset = 0;

            public int limit = 1000;


        }

    }

}
