package com.jalsalia.vswlx.view.home.entity;

import java.util.ArrayList;

/**
 * The banner row at the top of the home page: its advertisements in display order.
 */
public class TopAdvModel {
    public ArrayList<AdDot> advUrlList = new ArrayList<AdDot>();
}
