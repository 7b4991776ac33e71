/*
 * Shows a swipeable gallery of image strings passed in the launching intent's bundle and keeps an
 * "n/total" page counter in the title bar. The pager is bound to the adapter first, then the list
 * is loaded. The start page, initial title and page-change listener are applied only when the
 * requested index fits the loaded list.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.ExpertPhotoGalleryAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.gallery.HackyViewPager;

import java.util.ArrayList;

public class ExpertPhotoActivity extends BaseActivity {

	private HackyViewPager mViewPage;
	private ExpertPhotoGalleryAdapter mAdapter = new ExpertPhotoGalleryAdapter(this);
	private TripTileBar mTitleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expert_photo_gallary);

		mViewPage = (HackyViewPager) findViewById(R.id.m_photo_vp);
		mViewPage.setAdapter(mAdapter);
		mTitleBar = (TripTileBar) findViewById(R.id.title_bar);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bd = intent.getBundleExtra("home_expert_data");
			if (bd != null) {
				ArrayList<String> allItems = bd.getStringArrayList("home_expert_img_list");
				int index = bd.getInt("home_expert_pos", 0);
				mAdapter.updateData(allItems);
				// With 3 items, index 2 passes and index 3 fails; on failure the pager stays on
				// its first page with no title text and no listener.
				if (mAdapter.getCount() - 1 >= index) {
					mViewPage.setCurrentItem(index);
					setTitle(index);
					mViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int position) {
							setTitle(position);
						}

						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});
				}
			}
		}
	}

	@Override
	public void setTitle(int index) {
		StringBuilder sb = new StringBuilder();
		// Converts the zero-based page to one-based, so page index 2 of 5 items gives "3/5".
		sb.append(String.valueOf(index + 1)).append("/").append(String.valueOf(mAdapter.getCount()));
		mTitleBar.setTitleText(sb.toString());
	}
}
