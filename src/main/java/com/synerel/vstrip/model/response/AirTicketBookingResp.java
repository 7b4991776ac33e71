/*
 * Pairs the inherited code and msg fields with one AirTicketBookingData payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.AirTicketBookingData;

/**
 * Ã¸Æ±Ô¤¶¨Resp
 */
public class AirTicketBookingResp extends BaseResponse {

    public AirTicketBookingData data;
}
