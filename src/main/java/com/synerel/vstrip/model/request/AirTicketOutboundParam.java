/*
 * Flight search request with places, dates, passenger counts by age group, cabin class and a
 * group-pricing flag.
 */
package com.synerel.vstrip.model.request;

public class AirTicketOutboundParam extends BaseRequest {

    public String originplace;

    public String destinationplace;

    public String outbounddate; //去程日期

    public String inbounddate;  //返程日期

    public int adults;                //成人数

    public int children;            //儿童数

    public int infants;                //婴幼儿数

    public boolean groupPricing;

    public String cabinclass;
}
