/*
 * Airport or route query with origin, destination and partial outbound and inbound dates.
 */
package com.synerel.vstrip.model.request;

public class AirportReqParam extends BaseRequest {
    public String originPlace, destinationPlace, outboundPartialDate, inboundPartialDate;


}
