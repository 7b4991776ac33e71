/*
 * Carries two AirportItem lists, origins and destinations, next to code and msg.
 */
package com.synerel.vstrip.model.response;

import com.synerel.vstrip.model.entity.AirportItem;

import java.util.ArrayList;

public class AirportResp extends BaseResponse {

    /**
     * data has no initializer and stays null until assigned, but a new DataArray starts with both
     * lists empty.
     */
    public DataArray data;

    public static class DataArray {
        public ArrayList<AirportItem> originPlaces = new ArrayList<>();
        public ArrayList<AirportItem> destinationPlaces = new ArrayList<>();
    }
}
