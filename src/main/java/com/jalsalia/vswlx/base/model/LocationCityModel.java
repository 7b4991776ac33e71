package com.jalsalia.vswlx.base.model;

/**
 * A located city with its coordinates, kept as the strings the location service reports.
 */
public class LocationCityModel {

    private String city;
    private String latitude;
    private String longitude;

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
