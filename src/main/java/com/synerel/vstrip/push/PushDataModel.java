/*
 * A serializable carrier for one push's parsed fields: its type, value, push id and server message
 * type.
 */
package com.synerel.vstrip.push;

import java.io.Serializable;

public class PushDataModel implements Serializable {
    /** * 	1: 应用内跳转; 0:第三方应用内跳转  */
    public int type;
    public int pushType;//push类型
    public String pushValue;//push推送内容值
    public String pushId;
    /** 服务端自定义消息类型 */
    public int pushMsgType;
    public HttpPushMessage.SpecialData specailData;
}
