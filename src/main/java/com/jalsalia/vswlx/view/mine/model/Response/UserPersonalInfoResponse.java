package com.jalsalia.vswlx.view.mine.model.Response;

import com.jalsalia.vswlx.base.network.BaseResponse;

/**
 * Reply of the personality-data request: the nickname and the address of the head image at the
 * requested size.
 */
public class UserPersonalInfoResponse extends BaseResponse {
    public PersonalInfo data;

    public static class PersonalInfo {
        public String nickname;
        public String avatar;
    }
}
