/*
 * Request to add a comment, signed with the stored user's token; nested Detail carries type
 * add_comment plus post, author and parent-comment fields.
 */
package com.synerel.vstrip.model.request;

import com.synerel.vstrip.utils.NewUserEntityKeeper;

public class CommentSendReq extends BaseRequest {

    public String user_token = NewUserEntityKeeper.readAccessToken().tokenId;
    {
        // Runs after BaseRequest's constructor has cleared userSecret, so the stored token secret
        // is the value that remains.
        userSecret = NewUserEntityKeeper.readAccessToken().tokenSecret;
    }

    public int appid = 1;
    public String detail;

    public static class Detail{
        public String type = "add_comment";

        public Data data = new Data();


        public static class Data{
            public String postId;
            public String content;
            public String userId;
            public String userName;
            public String userPhoto;
            public String parentId;
            public String parentUserId;
            public String parentUserName;

        }

    }

}
