/*
 * Process-wide holder for one GetCountryListResponse, created lazily on the first getInstance
 * call. Whatever the setter stores is what every later getter call returns, and it is null until
 * set.
 */
package com.jalsalia.vswlx.view.mine.controller;

import com.jalsalia.vswlx.view.mine.model.Response.GetCountryListResponse;

public class CountryController {
    private static CountryController instance;
    private GetCountryListResponse countryListResponse = null;
    
    private CountryController() {
    }

    public static CountryController getInstance() {
        if (instance == null) {
            instance = new CountryController();
        }
        return instance;
    }

    public GetCountryListResponse getCountryListResponse() {
        return countryListResponse;
    }

    public void setCountryListResponse(GetCountryListResponse response) {
        countryListResponse = response;
    }

}
