/*
 * Adds to AirTicketData a row kind, TITLE or ITEM, and a single AirlineEntity.
 */
package com.synerel.vstrip.model.entity;

public class AirTicketListItem extends AirTicketData
{

	public static final int TITLE = 0;
	public static final int ITEM = 1;
	public AirlineEntity airlineEntity;
	public int type;
}
