/*
 * Serializable search result holding origin and destination places, an outbound date, a request
 * id, a status and a list of AirlineEntity rows, with three status strings defined as constants.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.List;

public class AirTicketData implements Serializable
{

	public AirTicketPlace Originplace;
	
	public AirTicketPlace Destinationplace;

	public String Outbounddate;
	
	public String RequestId;

	public boolean IsBackTracking;
	
	public static final String PENDING = "Pending";
	
	public static final String COMPLETED = "Completed";
	
	public static final String NOCHANGE = "NoChange";
	
	public String Status;
	
	/**
	 * A field may share the name List with java.util.List, because Java keeps field and type names
	 * apart.
	 */
	public List<AirlineEntity> List;
}
