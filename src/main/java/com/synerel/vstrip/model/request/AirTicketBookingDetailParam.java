/*
 * Booking-detail request carrying an itinerary key and a request id.
 */
package com.synerel.vstrip.model.request;

public class AirTicketBookingDetailParam extends BaseRequest {

    public String itineraryKey; /* 机票代码 */
    public String requestId;

}
