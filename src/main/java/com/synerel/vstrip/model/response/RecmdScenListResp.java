/*
 * Wraps a RecmdScenRespData payload that is created eagerly, so data is never null on
 * construction.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.RecmdScenRespData;

/**
 * 景点推荐列表Resp
 *
 */
public class RecmdScenListResp extends BaseResponse{
	public RecmdScenRespData data = new RecmdScenRespData();
}
