/*
 * Common request fields; api_key and timestamp are set once, when the object is created.
 */
package com.synerel.sdk.api;

public class BaseParam {

	/**
	 * 用户令牌
	 */
	public String user_token;
	
	/**
	 * API接口调用
	 */
	public String api_key = ParametersUtils.API_KEY;
	
	/**
	 * 请求时间
	 */
	public long timestamp = ParametersUtils.getExactlyCurrentTime() / 1000;
	

}
