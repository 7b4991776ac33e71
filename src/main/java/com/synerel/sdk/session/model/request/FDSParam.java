package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Asks the risk-control service for a session id, and for a captcha when it wants one.
 */
public class FDSParam extends BaseParam {

    /**
     * "LOGIN" or "REGISTER"
     */
    public String scene;

    /**
     * "1" asks for a new captcha picture, "0" for a new session.
     */
    public String refresh_verify;

    public FDSParam(String scene, int refresh) {
        this.scene = scene;
        this.refresh_verify = String.valueOf(refresh);
    }
}
