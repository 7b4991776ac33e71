/*
 * Wraps an AirportItem with a row type, group names and a pinyin sort key, so lists of these can
 * be sorted.
 */
package com.synerel.vstrip.model.entity;

public class AirportSelectData implements Comparable<AirportSelectData>{
    
	public int type;
    
   	public AirportItem airportInfo;
   	
   	public String groupName;
   	
   	public String groupDisplayName;
   	
   	/**
   	 * Starts empty rather than null, so compareTo does not throw for an object whose key was never
   	 * set.
   	 */
   	public String pinyin = "";
   	
   	public AirportSelectData(){
   	}
   	public AirportSelectData(AirportItem airportInfo){
        this.airportInfo = airportInfo;
    }
   	public AirportSelectData(int type,AirportItem airportInfo){
   		this.type = type;
        this.airportInfo = airportInfo;
    }

	/**
	 * Orders by String.compareTo on pinyin, by UTF-16 code unit, so uppercase sorts before
	 * lowercase; equal keys return 0.
	 */
	@Override
	public int compareTo(AirportSelectData another) {
		return pinyin.compareTo(another.pinyin);
	}
}
