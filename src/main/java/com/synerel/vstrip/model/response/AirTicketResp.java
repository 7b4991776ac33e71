/*
 * Pairs the inherited code and msg fields with one AirTicketData payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.AirTicketData;

/**
 * Ã¸ÆµResp
 */
public class AirTicketResp extends BaseResponse {

    public AirTicketData data;
}
