package com.synerel.sdk.session.model.entity;

/**
 * Risk-control answer: the session id to send with the form, and a captcha picture when
 * need_verify is 1.
 */
public class FDSEntity {

    public String sid;

    public int need_verify;

    /**
     * Base64 of the captcha picture
     */
    public String verify_str;
}
