/*
 * Holds one flight ticket search: origin and destination codes with names, outbound and return
 * dates, and a ticket type.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;

public class TicketInfo implements Serializable {
    public static final String AIRPORT_SUFFIX = "-iata";
    public static final String CITY_SUFFIX = "-sky";
    public String originalPlace, originalName, destPlace, destName;
    public String outBoundDate, inBoundDate;

    //    机票类型
    public int ticketType;

    /**
     * Resets ticketType to 1 and each string field to empty, so no field is left null.
     */
    public void init() {
        ticketType = 1;
        originalPlace = "";
        destPlace = "";
        outBoundDate = "";
        inBoundDate = "";
        originalName = "";
        destName = "";
    }

    /**
     * Copies all seven fields into a new instance; strings are immutable, so the two objects stay
     * independent afterwards.
     */
    public TicketInfo copyMyself() {
        TicketInfo aTicketInfo = new TicketInfo();
        aTicketInfo.ticketType = ticketType;
        aTicketInfo.originalPlace = originalPlace;
        aTicketInfo.originalName = originalName;
        aTicketInfo.destPlace = destPlace;
        aTicketInfo.destName = destName;
        aTicketInfo.outBoundDate = outBoundDate;
        aTicketInfo.inBoundDate = inBoundDate;
        return aTicketInfo;
    }
}
