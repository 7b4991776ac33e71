package com.jalsalia.vswlx.view.mine.model.entity;

import java.io.Serializable;

/**
 * payMoney is a String, while payTime and orderId are longs.
 */
public class PayInformation implements Serializable {
	public long orderId; // 订单编号

	public String paySn; // 支付编号，如支付宝支付编号

	public int payType; // 支付类型（1 支付宝 2微信 3口袋通）

	public String payMoney; // 支付金额

	public int payStatus; // 支付状态

	public long payTime; // 支付时间

	public String tradeNo; // 支付宝交易号

	public String merchantTradeNo; // 支付宝，商户订单号
}
