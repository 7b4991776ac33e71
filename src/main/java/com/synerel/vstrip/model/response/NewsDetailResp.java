/*
 * Pairs code and msg with a single NewsInfo payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.NewsInfo;

public class NewsDetailResp extends BaseResponse {
	public NewsInfo data;
}
