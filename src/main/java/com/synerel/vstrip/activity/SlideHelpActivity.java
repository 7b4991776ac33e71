/*
 * First-launch guide. If the "need_slide_help" preference, which defaults to true, is set, three
 * full-page images are shown in a ViewPager with a circle indicator; otherwise MainMenuActivity
 * opens at once. Leaving the guide by tapping the third page or swiping past it stores false,
 * starts MainMenuActivity and finishes, so later launches skip the guide. The page views are built
 * once in onCreate and kept in mViews, and MyPageAdapter only attaches and detaches them.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.utils.PreferencesUtils;
import com.synerel.vstrip.widget.AutoScaleImageView;
import com.synerel.vstrip.widget.indicator.CirclePageIndicator;

@SuppressWarnings("deprecation")
public class SlideHelpActivity extends BaseActivity {

	/**
	 * Drawable ids in page order. Their count sets the adapter's page count, so it must match the
	 * length of mViews.
	 */
	private int[] imgs = new int[] { R.drawable.slide_help_1, R.drawable.slide_help_2 , R.drawable.slide_help_3};
	private View[] mViews;
	private static float IMAGE_RATIO = 0.5625f; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isFirstLaunch = PreferencesUtils.getBoolean("need_slide_help", true);
		if (isFirstLaunch) {
			setContentView(R.layout.slide_help_layout);
			// index is 1-based, so pages one to three read imgs[0] to imgs[2].
			int index = 1;
			View mView1 = getLayoutInflater().inflate(
					R.layout.slide_help_viewpager_item, null);
			AutoScaleImageView img = (AutoScaleImageView) mView1.findViewById(R.id.img);
			img.setImageResource(imgs[index - 1]);
			index++;
			View mView2 = getLayoutInflater().inflate(
					R.layout.slide_help_viewpager_item, null);
			img = (AutoScaleImageView) mView2.findViewById(R.id.img);
			img.setImageResource(imgs[index - 1]);
			index++;
			final View mView3 = getLayoutInflater().inflate(
					R.layout.slide_help_viewpager_item, null);
			img = (AutoScaleImageView) mView3.findViewById(R.id.img);
			// Only the last page responds to a tap, which ends the guide.
			mView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PreferencesUtils.saveBoolean("need_slide_help", false);
					startActivity(new Intent(SlideHelpActivity.this, MainMenuActivity.class));
					finish();
				}
			});
			img.setImageResource(imgs[index - 1]);
			mViews = new View[] { mView1, mView2, mView3 };
			final ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
			pager.setAdapter(new MyPageAdapter());
			CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.viewpager_indicator);
			indicator.setViewPager(pager);
			indicator.setSnap(false);
			indicator.setExtraOffset(6f);
			// Catches a swipe past the last page, which a page change alone would not report.
			indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

				// Records whether the pager settled after the current drag began.
				public boolean misScrolled ;
				public void onPageScrollStateChanged(int state) {
					switch (state) {
						case ViewPager.SCROLL_STATE_DRAGGING:  
				        	misScrolled = false;
				            break;
				        case ViewPager.SCROLL_STATE_SETTLING:  
				        	misScrolled = true;  
				            break;
				        case ViewPager.SCROLL_STATE_IDLE:  
				            // The guide exits only when a drag ends idle on the last page without
				            // settling. Dragging on page three gives DRAGGING (false) then IDLE,
				            // and the guide exits. Swiping from page two to three passes through
				            // SETTLING (true), so the guide stays.
				            if(pager.getCurrentItem()==pager.getAdapter().getCount()-1&&!misScrolled)  
				            {  
				            	PreferencesUtils.saveBoolean("need_slide_help", false);
				    			startActivity(new Intent(SlideHelpActivity.this, MainMenuActivity.class));
				    			finish(); 
				            }  
				            // Reset to true so a later idle with no new drag cannot trigger an
				            // exit.
				            misScrolled=true;  
				            break;  
					}
				}
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				public void onPageSelected(int arg0) {
				}
				
			});
		} else {
			startActivity(new Intent(SlideHelpActivity.this, MainMenuActivity.class));
			SlideHelpActivity.this.finish();
		}
	}

	private class MyPageAdapter extends PagerAdapter {
		/**
		 * Hands out the prebuilt view for the page. The view itself is the key object, as
		 * isViewFromObject compares by identity.
		 */
		public Object instantiateItem(ViewGroup container, int item) {
			container.addView(mViews[item]);
			return mViews[item];
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViews[position]);
		}

		public int getCount() {
			// Taken from imgs, so it must not exceed the three entries in mViews.
			return imgs.length;
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
}
