/*
 * Carries one route integer, which defaults to zero inside a non-static Data.
 */
package com.synerel.vstrip.model.response;

public class WnsResp extends BaseResponse {
	
	public class Data{
		public int route = 0;
	}
	
	public Data data;
}
