/*
 * Unlike AirportResp, data is one flat AirportItem list that starts empty.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.AirportItem;

import java.util.ArrayList;

public class DestAirportResp extends BaseResponse {

	public ArrayList<AirportItem> data = new ArrayList<AirportItem>();
}
