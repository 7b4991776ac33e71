package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;

/**
 * The three filters of the product list: product type, destination and departure city. None of
 * them is null; an empty code means "all".
 */
public class FilterGroupModel implements Serializable {
    private FilterTravelType filtetProductType = new FilterTravelType();
    private FilterCityModel filtetDestion = new FilterCityModel();
    private FilterCityModel filtetCity = new FilterCityModel();

    /**
     * A place filter: the place's code and the name shown on the filter tab.
     */
    public static class FilterCityModel implements Serializable {
        private String code;
        private String cityName;

        public FilterCityModel() {
        }

        public FilterCityModel(String code, String cityName) {
            this.code = code;
            this.cityName = cityName;
        }

        public String getCode() {
            return code;
        }

        public String getCityName() {
            return cityName;
        }
    }

    public FilterTravelType getFiltetProductType() {
        return filtetProductType;
    }

    public void setFiltetProductType(FilterTravelType filtetProductType) {
        this.filtetProductType = filtetProductType;
    }

    public FilterCityModel getFiltetDestion() {
        return filtetDestion;
    }

    public void setFiltetDestion(FilterCityModel filtetDestion) {
        this.filtetDestion = filtetDestion;
    }

    public FilterCityModel getFiltetCity() {
        return filtetCity;
    }

    public void setFiltetCity(FilterCityModel filtetCity) {
        this.filtetCity = filtetCity;
    }
}
