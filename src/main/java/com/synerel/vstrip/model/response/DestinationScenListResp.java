/*
 * Wraps a DestinationScenData payload that is created eagerly, so data is non-null from
 * construction.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.DestinationScenData;

/**
 * 目的地景点列表Resp
 *
 */
public class DestinationScenListResp extends BaseResponse{
	public DestinationScenData data = new DestinationScenData();
}
