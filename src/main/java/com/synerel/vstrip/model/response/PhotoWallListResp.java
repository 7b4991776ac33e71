/*
 * Pairs code and msg with a PhotoWallRespData payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.PhotoWallRespData;

public class PhotoWallListResp extends BaseResponse{
	public PhotoWallRespData data;
}
