// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.SendMessageToWX (share).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Sharing a message to WeChat.
 */
public class SendMessageToWX {

    private SendMessageToWX() {
    }

    /**
     * Shares a message to a chat or to the timeline.
     */
    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;

        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;

        public int scene;
    }

    /**
     * WeChat's answer to a share.
     */
    public static class Resp extends BaseResp {
    }
}
