/*
 * Booking request with leg ids, request id and passenger counts.
 */
package com.synerel.vstrip.model.request;

public class AirTicketBookingParam extends BaseRequest {

    public String OutboundLegId,  InboundLegId,requestId;
    public int adults, children, infants;
}
