/*
 * Pairs code and msg with a single ConfigInfo payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.ConfigInfo;

public class ConfigResp extends BaseResponse{

	public ConfigInfo data;
}
