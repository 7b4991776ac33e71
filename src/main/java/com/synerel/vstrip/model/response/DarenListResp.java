/*
 * Pairs code and msg with a single TalentData payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.TalentData;

public class DarenListResp extends BaseResponse {

	public TalentData data;
}
