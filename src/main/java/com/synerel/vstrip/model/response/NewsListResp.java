/*
 * Pairs code and msg with a single NewsData payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.NewsData;

public class NewsListResp extends BaseResponse {

	public NewsData data;
}
