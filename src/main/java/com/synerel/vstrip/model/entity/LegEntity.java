/*
 * Extends AirlineEntity with the leg's origin and destination as AirTicketPlace objects.
 */
package com.synerel.vstrip.model.entity;

public class LegEntity extends AirlineEntity {
    /**
     * leg始发地
     */
    public AirTicketPlace Originplace;
    /**
     * leg目的地
     */
    public AirTicketPlace Destinationplace;

}
