/*
 * Runs the home screen: a FragmentTabHost with three tabs (travel list, product classify, mine) in
 * a bottom bar. A tab is chosen in one of three ways: a tab click, an int index carried in the
 * launching or newly delivered intent, or a call to changeBottomTabToSale. Slide-down and slide-up
 * animations are also built for the bottom bar. The back key does not close the screen; it opens
 * an exit confirmation dialog, and that dialog's right-button callback finishes the activity and
 * ends the process.
 */
package com.jalsalia.vswlx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.widget.FragmentTabHost;
import com.jalsalia.vswlx.view.classify.fragment.ProductClassifyFragment;
import com.jalsalia.vswlx.view.list.fragment.TravelListFragment;
import com.jalsalia.vswlx.view.mine.fragment.MineFragment;

import java.io.Serializable;

public class MainActivity extends BaseActivity implements
		ExcuteDialogFragmentCallBack {
	/**
	 * Each tag string ties a tab to its fragment class; the click listener and gotoSpecificPage
	 * switch tabs by these same strings.
	 */
	public static final String TAB_HOME = "home";
	public static final String TAB_CLASSIFY = "tab_classify";
	public static final String TAB_MINE = "mine";
	/**
	 * The intent extra key whose int value, 0 to 2, gotoSpecificPage maps to the home, classify or
	 * mine tab.
	 */
	public static final String TAB_SELECT_LEVEL_1_TAG = "TAB_SELECT_LEVEL_1_TAG";
	public static final String TAB_SELECT_LEVEL_2_TAG = "TAB_SELECT_LEVEL_2_TAG";

	private LinearLayout mBottomLayout;
	private Animation mHideAnimation, mShowAnimation;
	private boolean isBottomVisiable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_layout);
		mBottomLayout = (LinearLayout) findViewById(R.id.tab_host_index);
		mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		// Each tab is given a tag, a fragment class, no arguments and the id of its button view in
		// the layout; those button ids are reused below to attach the click listener.
		mTabHost.addTab(TAB_HOME, TravelListFragment.class, null,
				R.id.home_travel);
		mTabHost.addTab(TAB_CLASSIFY, ProductClassifyFragment.class, null,
				R.id.cart);
		mTabHost.addTab(TAB_MINE, MineFragment.class, null, R.id.mine);

		mTabHost.setUp(this, getSupportFragmentManager());
		mTabHost.findViewById(R.id.home_travel).setOnClickListener(
				mOnTabClickListener);
		mTabHost.findViewById(R.id.cart)
				.setOnClickListener(mOnTabClickListener);
		mTabHost.findViewById(R.id.mine).setOnClickListener(
				mOnTabClickListener);
		// Marks the home button as selected so it looks current before the user touches any tab.
		mTabHost.findViewById(R.id.home_travel).setSelected(true);

		// Slides the bar down by its own full height (Y goes from 0 to 1.0 of self); for a 120 px
		// bar that is 0 to 120 px over 300 ms. The show animation below runs the same path in
		// reverse.
		mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		mHideAnimation.setDuration(300);
		mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		mShowAnimation.setDuration(300);
		// This call comes after mTabHost is assigned; otherwise gotoSpecificPage would hit its
		// null guard and the launch intent's tab choice would be lost.
		gotoSpecificPage(getIntent());
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate
	 * attaches it. mTabHost is read only at click time.
	 */
	private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.home_travel) {
				mTabHost.setCurrentTabByTag(TAB_HOME);
			} else if (id == R.id.cart) {
				mTabHost.setCurrentTabByTag(TAB_CLASSIFY);
			} else if (id == R.id.mine) {
				mTabHost.setCurrentTabByTag(TAB_MINE);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	protected void onMessageReceive(String action, int what, String msg,
			Serializable data) {
	}

	@Override
	protected String[] listReceiveActions() {
		return new String[0];
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Applies the tab index from an intent delivered to this running instance, so a caller can
		// switch tabs without creating a new activity.
		gotoSpecificPage(intent);
	}

	private void gotoSpecificPage(Intent intent) {
		if (null == intent || null == mTabHost) {
			return;
		}
		// A missing extra yields -1, and -1 or any value outside 0 to 2 matches no case, so the
		// current tab stays. For example, 2 selects the mine tab.
		int index = intent.getIntExtra(TAB_SELECT_LEVEL_1_TAG, -1);
		switch (index) {
		case 0:
			mTabHost.setCurrentTabByTag(TAB_HOME);
			break;
		case 1:
			mTabHost.setCurrentTabByTag(TAB_CLASSIFY);
			break;
		case 2:
			mTabHost.setCurrentTabByTag(TAB_MINE);
			break;
		}
	}

    public void changeBottomTabToSale() {
        // mTabHost is assigned only in onCreate, so this guard makes an earlier call do nothing.
        if (mTabHost != null) {
            mTabHost.setCurrentTabByTag(TAB_HOME);
        }
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Assigned in onCreate and read by the click listener, gotoSpecificPage and
	 * changeBottomTabToSale.
	 */
	private FragmentTabHost mTabHost;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returning true consumes the back press, so the default finish never runs; only the exit
		// dialog can close this screen. Every other key goes to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			showExitDialog();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 退出确认对话框
	 */
	private void showExitDialog() {
		// The dialog is tagged "exit"; the button callbacks below receive a tag but do not check
		// it.
		DialogManager.showSimpleExcuteDialog(this, null, "是否退出?", "exit");
	}

	@Override
	public void onRightBtnClick(String tag) {
		// finish() closes the activity, then System.exit(0) ends the whole process, so no other
		// activity of the app stays alive.
		finish();
		System.exit(0);

	}

	@Override
	public void onLeftBtnClick(String tag) {

	}
}
