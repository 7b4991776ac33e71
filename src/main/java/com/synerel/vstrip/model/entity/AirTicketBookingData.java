/*
 * Serializable holder of a status string, an itinerary key and an Agent list, with two named
 * status values kept as constants.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.List;

public class AirTicketBookingData implements Serializable {

	public static final String PENDING = "Pending";
	public static final String UPDATESCOMPLETE = "UpdatesComplete";
	
	public String Status;
	public String ItineraryKey;
	public List<Agent> Agents;
}
