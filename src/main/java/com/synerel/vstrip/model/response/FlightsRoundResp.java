/*
 * Pairs code and msg with a FlightsRoundData payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.FlightsRoundData;

/**
 * 航班往返Resp
 *
 */
public class FlightsRoundResp extends BaseResponse {

	public FlightsRoundData data;
}
