/*
 * Holds one process-wide set of Alipay order fields in an eagerly created singleton. The private
 * constructor forces access through getInstance. Every field is a public mutable string, so all
 * callers read and write the same shared values; orders is the one field not found in
 * AlipayResponse.Content.
 */
package com.jalsalia.vswlx.view.pay.model.response.entity.alipay;

/**
 * AlipayCacheBean
 */
public class AlipayCacheBean {
	private static AlipayCacheBean sInstance = new AlipayCacheBean();

	private AlipayCacheBean() {};

	public static AlipayCacheBean getInstance() {
		return sInstance;
	}

	public String _input_charset;
	public String seller_id;
	public String seller;
	public String partner;
	public String payment_type;
	public String service;
	public String body;
	public String subject;
	public String out_trade_no;
	public String pay_sn;
	public String notify_url;
	public String it_b_pay;
	public String status;
	public String show_url;
	public String sign_type;
	public String sign;
	public String total_fee;
	public String orders;
}
