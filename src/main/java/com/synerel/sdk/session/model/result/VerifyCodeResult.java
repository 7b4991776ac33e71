package com.synerel.sdk.session.model.result;

import com.synerel.sdk.api.BaseResult;

/**
 * Reply of the verification-code call; data.ssid goes back with the new password.
 */
public class VerifyCodeResult extends BaseResult<VerifyCodeResult.Data> {

    public static class Data {
        public String ssid;
    }
}
