/*
 * Hosts a two-tab destination screen. A ViewPager of child pages is paired with two tab views, and
 * the two stay in sync: a tab tap moves the pager and logs an analytics event, and any page change
 * updates which tab is selected. When this fragment's own visibility changes, it pushes page names
 * and the parent-showing flag down to both child pages. It then forwards the hidden change only to
 * the page currently shown.
 */
package com.synerel.vstrip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.DestScenPagerAdapter;
import com.synerel.vstrip.base.BaseFragment;

/**
 * Description: new dest scen fragment
 */
public class NewDestScenFragment extends BaseFragment implements View.OnClickListener {
	private View mRootView;
	/**
	 * The two tab views; updateTab marks one of them selected for positions 0 and 1.
	 */
	private View            mTabSelectedView;
	private View            mTabCountryView;
	private ViewPager mViewPager;
	private DestScenPagerAdapter mAdapter;
	private ImageView mMapImg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.layout_fragment_new_dest, container, false);
		mTabSelectedView = mRootView.findViewById(R.id.tab_selected);
		mTabCountryView = mRootView.findViewById(R.id.tab_country);
		mTabSelectedView.setOnClickListener(this);
		mTabCountryView.setOnClickListener(this);
		// Runs before the pager is set up so the first tab is highlighted from the start;
		// updateTab only touches the tab views found just above.
		updateTab(0);
		mViewPager = (ViewPager) mRootView.findViewById(R.id.viewpage);
		mAdapter = new DestScenPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// A limit of 2 keeps up to two pages alive on each side of the current one, so swiping
		// between the two tab pages does not destroy either.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager = (ViewPager) mRootView.findViewById(R.id.viewpage);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Both swipes and setCurrentItem calls from onClick arrive here, so the tab
				// highlight follows the pager whatever moved it.
				updateTab(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		initUmengPageName("");
		return mRootView;
	}

	@Override
	public void onClick(View v) {
		// A tap only moves the pager; the highlight changes later through onPageSelected.
		switch (v.getId()) {
			case R.id.tab_selected:
				mViewPager.setCurrentItem(0);
				VSTUMeng.onEvent(getActivity().getApplicationContext(),R.string.Destination_jingxuanmudidi,null);
				break;
			case R.id.tab_country:
				mViewPager.setCurrentItem(1);
				VSTUMeng.onEvent(getActivity().getApplicationContext(),R.string.Destination_guojia,null);
				break;
			default:
				break;
		}
	}

	/**
	 * Any position other than 0 or 1 leaves both tab states as they are.
	 */
	private void updateTab(int position) {
		switch (position) {
			case 0:
				mTabSelectedView.setSelected(true);
				mTabCountryView.setSelected(false);
				break;
			case 1:
				mTabSelectedView.setSelected(false);
				mTabCountryView.setSelected(true);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The pager is null until onCreateView has run, so a visibility change before that does
		// nothing.
		if (mViewPager != null) {
			int index = mViewPager.getCurrentItem();
			// Child pages are looked up by the tag "android:switcher:<pager id>:<position>". A
			// page that has not been created yet gives null, which is why each use is
			// null-checked. The casts expect a RecommendScenFragment at position 0 and a
			// DestScenFragment at position 1.
			Fragment recommendScenFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":0");
			Fragment destScenFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":1");
			if (recommendScenFragment != null) {
				((RecommendScenFragment) recommendScenFragment).initUmengPageName(getResources().getString(R.string.recommend_scen_list));
				((RecommendScenFragment) recommendScenFragment).setIsParentShowing(isShowing);
			}
			if (destScenFragment != null) {
				((DestScenFragment) destScenFragment).initUmengPageName(getResources().getString(R.string.dest_scen_list));
				((DestScenFragment) destScenFragment).setIsParentShowing(isShowing);
			}
			// Only the page at the current position receives the hidden change; the off-screen
			// page is left alone.
			switch (index) {
				case 0:
					if (recommendScenFragment != null) {
						((RecommendScenFragment) recommendScenFragment).onHiddenChanged(hidden);
					}
					break;
				case 1:
					if (destScenFragment != null) {
						((DestScenFragment) destScenFragment).onHiddenChanged(hidden);
					}
					break;
				default:
					break;
			}
		}
	}
}
