/*
 * Serializable outbound result with outbound and inbound dates, a back-tracking flag, a status, a
 * request id and an AirlineEntity list.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.List;

public class AirTicketOutboundData implements Serializable {

	public String Outbounddate;
	public String Inbounddate;
	public boolean IsBackTracking;
	public String Status;
	public String RequestId;
	public List<AirlineEntity> List;
}
