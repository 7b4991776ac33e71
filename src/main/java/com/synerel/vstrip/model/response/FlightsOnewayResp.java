/*
 * Pairs code and msg with a FlightsOnewayData payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.FlightsOnewayData;

/**
 * 航班单程Resp
 */
public class FlightsOnewayResp extends BaseResponse {
	public FlightsOnewayData data;
}
