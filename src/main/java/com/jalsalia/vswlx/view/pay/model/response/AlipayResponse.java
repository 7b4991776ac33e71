/*
 * Models the response to an Alipay payment request. BaseResult is typed with String for its
 * payload, and the nested Content class holds an Alipay order-parameter set as plain public
 * strings, including trade number, seller, signature and total fee.
 */
package com.jalsalia.vswlx.view.pay.model.response;

import com.synerel.sdk.api.BaseResult;

/**
 * 支付宝支付内容
 */
public class AlipayResponse extends BaseResult<String> {

    public static class Content {
        public String _input_charset;
        public String body;
        public String it_b_pay;
        public String notify_url;
        public String out_trade_no;
        public String partner;
        public String pay_sn;
        public String payment_type;
        public String seller;
        public String seller_id;
        public String service;
        public String show_url;
        public String sign;
        public String sign_type;
        public String status;
        public String subject;
        public String total_fee;
    }

}
