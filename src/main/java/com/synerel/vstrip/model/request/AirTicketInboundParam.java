/*
 * Inbound-leg request tied to a chosen outbound leg and request id.
 */
package com.synerel.vstrip.model.request;

public class AirTicketInboundParam extends BaseRequest {

    public String outboundLegId;
    public String requestId;


}
