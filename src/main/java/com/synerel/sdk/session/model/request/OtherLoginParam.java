package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Signs in with a third-party account: data carries the platform's token and user id.
 */
public class OtherLoginParam extends BaseParam {

    /**
     * e.g. "WEIXIN_WIRELESS"
     */
    public String login_type;

    public String data;
}
