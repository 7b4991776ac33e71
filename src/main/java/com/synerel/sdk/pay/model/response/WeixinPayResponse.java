package com.synerel.sdk.pay.model.response;

/**
 * What a WeChat payment needs from the pay service: status "1" with the parameters of the WeChat
 * pay request in content.
 */
public class WeixinPayResponse {

    public String status;

    public Content content;

    public static class Content {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
