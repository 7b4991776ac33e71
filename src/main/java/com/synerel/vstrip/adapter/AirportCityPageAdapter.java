/*
 * Gives the city picker's pager two pages and builds a new fragment whenever the pager asks for
 * one; every position other than 0 gets the foreign page.
 */
package com.synerel.vstrip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.synerel.vstrip.fragment.AirportSelectForeignFrag;
import com.synerel.vstrip.fragment.AirportSelectInternalFrag;

/**
 * Pages of the airport city picker: 0 domestic cities, 1 foreign cities.
 */
public class AirportCityPageAdapter extends FragmentPagerAdapter {

    public AirportCityPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new AirportSelectInternalFrag();
        }
        return new AirportSelectForeignFrag();
    }

    @Override
    public int getCount() {
        // Must match the positions getItem tells apart.
        return 2;
    }
}
