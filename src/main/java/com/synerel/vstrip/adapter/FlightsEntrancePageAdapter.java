package com.synerel.vstrip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.synerel.vstrip.fragment.FlightsOnewayEntranceFrag;
import com.synerel.vstrip.fragment.FlightsRoundEntranceFrag;

/**
 * Pages of the flight ticket entrance: 0 one way, 1 round trip.
 */
public class FlightsEntrancePageAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments = new Fragment[2];

    public FlightsEntrancePageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FlightsOnewayEntranceFrag();
        }
        return new FlightsRoundEntranceFrag();
    }

    /**
     * Records the page fragment, whether new or restored by the FragmentManager.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    /**
     * @return the fragment of the page, or null before the pager has made it
     */
    public Fragment getFragment(int position) {
        if (position < 0 || position >= fragments.length) {
            return null;
        }
        return fragments[position];
    }
}
