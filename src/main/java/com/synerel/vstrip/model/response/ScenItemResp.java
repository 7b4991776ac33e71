/*
 * Wraps a single item under data.article, reusing the nested RecmdScenRespItem type of
 * RecmdScenRespData instead of a new class.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.RecmdScenRespData;

import java.io.Serializable;

public class ScenItemResp extends BaseResponse{
	public static class ScenItemData implements Serializable{
		public RecmdScenRespData.RecmdScenRespItem article;
	}
	
	public ScenItemData data;
}
