/*
 * Returns an AreaEntity list directly as data, which is null until assigned.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.AreaEntity;

import java.util.ArrayList;

public class AreaListResp extends BaseResponse{
	public ArrayList<AreaEntity> data;
}
