/*
 * Same shape as AirportSelectData, but it wraps an AirportItemAlpha and is Serializable; instances
 * order by their pinyin key.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;

public class AirportSelectDataAlpha implements Comparable<AirportSelectDataAlpha>, Serializable{

	public int type;
    
   	public AirportItemAlpha airportInfo;
   	
   	public String groupName;
   	
   	public String groupDisplayName;
   	
   	/**
   	 * Defaults to empty, so an unset key compares as an empty string instead of throwing.
   	 */
   	public String pinyin = "";
   	
   	public AirportSelectDataAlpha(){
   	}
   	public AirportSelectDataAlpha(AirportItemAlpha airportInfo){
        this.airportInfo = airportInfo;
    }
   	public AirportSelectDataAlpha(int type,AirportItemAlpha airportInfo){
   		this.type = type;
        this.airportInfo = airportInfo;
    }

	/**
	 * Case-sensitive comparison by code unit: for example "bj" comes before "sh", and "Z" before
	 * "a".
	 */
	@Override
	public int compareTo(AirportSelectDataAlpha another) {
		return pinyin.compareTo(another.pinyin);
	}
}
