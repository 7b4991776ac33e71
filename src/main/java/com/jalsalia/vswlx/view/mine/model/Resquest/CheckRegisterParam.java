/*
 * Request pairing an ssid with the verification code entered for it.
 */
package com.jalsalia.vswlx.view.mine.model.Resquest;

import com.jalsalia.vswlx.base.network.BaseRequest;

public class CheckRegisterParam extends BaseRequest {

    public String ssid;
    public String verifyCode;
}
