package com.jalsalia.vswlx.view.home.entity;

/**
 * One place (city or country) of the place lists: its code, its name, the first letter used to
 * group it in indexed lists, and whether it lies abroad.
 */
public class PlaceName {
    public String code;
    public String name;
    public String firstWord;
    public boolean isOffshore;
}
