/*
 * Plain holder for an airport's name, code and abbreviation, all strings.
 */
package com.synerel.vstrip.model.entity;

public class AirportItem{
    
    public String Name;
    
    public String Code;
    
    public String Abbr;
    
}
