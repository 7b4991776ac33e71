/*
 * Ticket detail request naming the outbound and inbound legs plus a request id.
 */
package com.synerel.vstrip.model.request;

public class AirTicketDetailParam extends BaseRequest {

    public String OutboundLegId;
    public String InboundLegId;
    public String requestId;


}
