/*
 * Serializable row for one flight option with airline name and image, prices, flight number,
 * times, leg ids, stop count and a mobile flag. Only Stops is numeric; the rest are strings or a
 * boolean.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;

public class AirlineEntity implements Serializable
{

	public String AirlineName;

    public String AirLineImg;

    public String Price;
    
    public String MinPrice;

    public String FlightNumber;

    public String Departure;

    public String Arrival;

    public String Duration;

    public String OutboundLegId;
    
    public int Stops;
    
    public String InboundLegId;
    
    public boolean IsMobile;
    
    public String TotalTime;
}
