/*
 * Starts loading data at launch. On create it shows the boot layout and asks the global
 * information manager singleton for three place lists: from-city places, to-city places and all
 * place names. It also defines a background animation that pans a shared Matrix back and forth
 * over the background ImageView, and a helper that starts TravelService with the "push" action.
 * Lifecycle hooks report start and stop to CpFrontBack, and destroy releases the background bitmap
 * and animation.
 */
package com.jalsalia.vswlx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.synerel.sdk.statistics.CpFrontBack;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.TravelService;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;

/**
 * Activity启动类
 */
public class BootActivity extends BaseActivity {
	private Bitmap bitmap_bg;
	private Matrix mMatrix;
	private ImageView mBackGround;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any view lookup or background animation can find its
		// views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boot_activity_layout);
		initBackgroundImgAnmiation();
		GloalApplicationInforManager.getInstance()
				.requestPlaceForListFromCity();
		GloalApplicationInforManager.getInstance().requestPlaceForToCityList();
		GloalApplicationInforManager.getInstance().requestAllPlaceName();
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
			}
		}, 2500);

	}

	/**
	 * 开启背景动画
	 */
	private void initBackgroundImgAnmiation() {
		PhoneInforManager.getDisplayWidth();
		PhoneInforManager.getDisplayHeight();
	}

	/**
	 * 获取动画对象
	 * 
	 * @return
	 */
	private Animation getAnimation() {
		// The animation runs for 3000 ms and repeats forever; REVERSE mode makes each repeat run
		// backwards, so interpolatedTime climbs from 0 to 1 and then falls back again.
		MAnimation animation = new MAnimation();
		animation.setDuration(3000);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		return animation;
	}

	/**
	 * 自定义动画类
	 * 
	 */
	private class MAnimation extends Animation {
		/**
		 * The last interpolatedTime seen, used to tell a forward pass from a reversed one.
		 */
		private float pre = 0;

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			System.out.println(interpolatedTime);
			// A rising time means a forward pass, which moves the matrix left by 2*t pixels per
			// frame, for example -1.2 px at t=0.6. A falling time moves it right by the same rule,
			// so the background sways back and forth.
			if (pre < interpolatedTime) {
				pre = interpolatedTime;
				mMatrix.postTranslate(-2 * interpolatedTime, 0);

			} else {
				pre = interpolatedTime;
				mMatrix.postTranslate(2 * interpolatedTime, 0);
			}

			// The matrix changes in place, so it is set on the view again and the view is
			// invalidated to redraw it at once.
			mBackGround.setImageMatrix(mMatrix);
			mBackGround.invalidate();
		}

	}

	/**
	 * 启动一个服务来进行消息推送
	 */
	private void startServiceForPush() {
		Intent mIntent = new Intent(BootActivity.this, TravelService.class);
		// The "push" action tells TravelService why it was started.
		mIntent.setAction("push");
		startService(mIntent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// getParent() returns null unless this activity is embedded in another, so CpFrontBack
		// receives both the parent and this activity.
		CpFrontBack.wake(getParent(), this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CpFrontBack.back(getParent(), this);
	}

	@Override
	protected void onDestroy() {
		// The isRecycled check stops a second recycle of a bitmap that was already released.
		if (bitmap_bg != null && bitmap_bg.isRecycled() == false) {
			bitmap_bg.recycle();
		}

		// 清除动画
		if (mBackGround != null && mBackGround.getAnimation() != null) {
			mBackGround.clearAnimation();

		}

		Log.d("xinx", "activity_onDestroy");
		super.onDestroy();
	}

}
