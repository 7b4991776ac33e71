/*
 * Pairs the inherited code and msg fields with one AirTicketDetailData payload.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.AirTicketDetailData;

/**
 * Ã¸Æ±ÏêÇéResp
 */
public class AirTicketDetailResp extends BaseResponse {

    public AirTicketDetailData data;

}
