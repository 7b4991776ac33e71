/*
 * Returns an ssid string and a code string inside data.
 */
package com.synerel.vstrip.model.response;

public class VeriCodeResp extends BaseResponse {
	public Data data;

	public static class Data {
		public String ssid;

		public String code;
	}
}
