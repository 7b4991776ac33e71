/*
 * Builds the two fragments of the destination tab's ViewPager.
 */
package com.synerel.vstrip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.synerel.vstrip.fragment.DestScenFragment;
import com.synerel.vstrip.fragment.RecommendScenFragment;

/**
 * Pages of the destination tab: 0 the recommended destinations, 1 the countries by area.
 */
public class DestScenPagerAdapter extends FragmentPagerAdapter {

    public DestScenPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a page its FragmentManager holds no fragment
        // for, so a new fragment is made on each call.
        if (position == 0) {
            return new RecommendScenFragment();
        }
        return new DestScenFragment();
    }

    @Override
    public int getCount() {
        // Any position other than 0 yields DestScenFragment, so this count bounds the pages.
        return 2;
    }
}
