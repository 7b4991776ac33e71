package com.jalsalia.vswlx.view.pay.model.response;

import com.synerel.sdk.api.BaseResult;

/**
 * 微信支付内容: the pay reply whose data is a JSON string holding the WeChat pay parameters
 * (Content).
 */
public class WeixinPayResponse extends BaseResult<String> {

    /**
     * The parameters WeChat needs to open its pay screen.
     */
    public static class Content {
        public String appid;
        public String noncestr;
        public String packageValue;
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
