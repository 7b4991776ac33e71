/*
 * Holds one-way fares as a date list plus a map from a string key to a price, with maxValue at -1
 * until set. init empties both collections and resets the max; copy returns an instance with
 * shallow clones of both.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 单程机票数据.
 */
public class FlightsOnewayData implements Serializable {

    public ArrayList<String> Dates = new ArrayList<String>();
    public HashMap<String, Double> Tickets = new HashMap<String,Double>();


    public double maxValue = -1;
    
    
	public void init() {
		if (Dates != null) {
			Dates.clear();
		}
		if (Tickets != null) {
			Tickets.clear();
		}
		maxValue = -1;
	}
	
	public FlightsOnewayData copy() {
		FlightsOnewayData onewayData = new FlightsOnewayData();
		onewayData.Dates = (ArrayList<String>) Dates.clone();
		onewayData.Tickets = (HashMap<String, Double>) Tickets.clone();
		onewayData.maxValue = maxValue;
		return onewayData;
	}
}
