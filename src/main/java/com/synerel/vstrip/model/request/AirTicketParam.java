/*
 * Request carrying only a request id besides the inherited client fields.
 */
package com.synerel.vstrip.model.request;

public class AirTicketParam extends BaseRequest {

    public int appid = 1;

    public String requestId;


}
