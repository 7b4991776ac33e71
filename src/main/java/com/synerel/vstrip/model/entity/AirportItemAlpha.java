package com.synerel.vstrip.model.entity;

import java.io.Serializable;

/**
 * A city with an airport, as a row of the airport table of the assets database "country.db"
 * (read through FinalDb). countryid "CN" marks domestic cities; hot is 1 for the cities shown
 * in the "热" group.
 */
public class AirportItemAlpha implements Serializable {

    /** Primary key of the row; FinalDb needs one on every table class. */
    public int id;

    public String cityid;

    public String cityname;

    public String countryid;

    public String countryname;

    public String abbr;

    public String pingyin;

    public int hot;
}
