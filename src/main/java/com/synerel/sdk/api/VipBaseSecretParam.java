package com.synerel.sdk.api;

/**
 * Request parameters of a call made for a signed-in user. The user's secret is not sent as a
 * parameter: ParametersUtils uses it to sign the request.
 */
public class VipBaseSecretParam extends BaseParam {

    /**
     * 用户密钥
     */
    public String userSecret;
}
