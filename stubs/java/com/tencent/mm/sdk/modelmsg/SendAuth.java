// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.SendAuth (sign-in).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Sign-in with WeChat.
 */
public class SendAuth {

    private SendAuth() {
    }

    /**
     * Asks WeChat for an authorization code.
     */
    public static class Req extends BaseReq {

        public String scope;

        public String state;
    }

    /**
     * Carries the authorization code.
     */
    public static class Resp extends BaseResp {

        public String code;
    }
}
