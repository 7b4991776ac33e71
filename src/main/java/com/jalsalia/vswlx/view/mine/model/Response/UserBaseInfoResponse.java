package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * Reply of the user base-info request; data holds the same fields the edit request sends.
 */
public class UserBaseInfoResponse extends BaseResponse {
    public UserBaseInfo data;

    public static class UserBaseInfo {
        public String nickName;
        public String birthday;
        public String mobile;
        public String address;
        public String cityId;
        /**
         * "MALE" or "FEMALE".
         */
        public String gender;
    }
}
