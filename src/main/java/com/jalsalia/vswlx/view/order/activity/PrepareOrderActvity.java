/*
 * Hosts the calendar step before ordering. It attaches a PrepareOrderFragment built from the
 * intent extras and handles back like the order screen, but finishes without a dialog. Every touch
 * event the activity receives is forwarded to listeners added through registerMyOnTouchListener,
 * and the listener list is cleared in onDestroy.
 */
package com.jalsalia.vswlx.view.order.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.order.fragment.PrepareOrderFragment;

import java.util.ArrayList;

public class PrepareOrderActvity extends BaseActivity {
	PrepareOrderFragment preOrderFragment;
	
	/**
	 * Capacity 10 is only the starting size; the list grows as needed, accepts the same listener
	 * twice, and unregister removes one occurrence.
	 */
	private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(10);

	public interface MyOnTouchListener  {
		public boolean onTouch(MotionEvent ev);
	}

	public void registerMyOnTouchListener(MyOnTouchListener listener) {
		onTouchListeners.add(listener);
	}

	public void unregisterMyOnTouchListener(MyOnTouchListener listener) {
		onTouchListeners.remove(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendarorder_activity_layout);
		preOrderFragment = PrepareOrderFragment.newInstance(getIntent().getExtras());
		if(getSupportFragmentManager() !=null){
			FragmentExchangeController.initFragment(getSupportFragmentManager(),
					preOrderFragment, preOrderFragment.getTAG());
		}
		initUmengPageName("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// Back with the price detail window showing only closes it and returns false.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			if (preOrderFragment.isShowPriceDetailWindow()){
				preOrderFragment.closeDetailPopWindow();
			}else {
				finish();
				res = true;
			}
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
	
	/**
	 * 分发事件
	 * */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// Each listener's return value is ignored. A listener must not register or unregister
		// during its onTouch, because changing the list mid-loop makes the for-each throw
		// ConcurrentModificationException.
		for (MyOnTouchListener mMyOnTouchListener : onTouchListeners) {
			mMyOnTouchListener.onTouch(ev);
		}
		
		return super.onTouchEvent(ev);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		// Adds one item with id 1 and order 1; onMenuItemSelected does nothing extra with it.
		menu.add(0, 1, 1, "今天");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onDestroy() {
		onTouchListeners.clear();
		super.onDestroy();
	}
}
