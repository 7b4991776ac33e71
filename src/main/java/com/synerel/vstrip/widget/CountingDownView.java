/*
 * TextView that counts down for 60 seconds, refreshing its text once a second with the remaining
 * whole seconds formatted through a string resource. startCountDown replaces any running timer;
 * when the count ends, or stopCountDown is called, the timer is cancelled and dropped, and only a
 * natural finish notifies the CountingListener.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synerel.vstrip.R;

public class CountingDownView extends TextView {

	 /**
	  * Total duration and tick interval in milliseconds, 60 s and 1 s; no setter changes them.
	  */
	 private long millisInFuture = 60 * 1000;
	 private long countDownInterval = 1 * 1000;
	 private CountDownTimer mCountDownTimer;
	 
	 private CountingListener listener = null;
	
	public CountingDownView(Context context) {
		super(context);
	}
	 
	public CountingDownView(Context context,AttributeSet attrs){
		super(context,attrs);
	}
	
	public CountingDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	}
	
	
	
	/**
     * 开始倒计时，每秒刷新剩余秒数
     */
    public void startCountDown() {
        // Each call cancels any running timer before building a new one.
        stopCountDown();
        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
            	 // Integer division drops the fraction: 59500 ms left displays 59.
            	 setTime(getResources().getString(R.string.counting_down_seconds, String.valueOf((int)(millisUntilFinished/1000))));
            }
            @Override
            public void onFinish() {
            	// The timer reference is cleared before the listener is notified.
            	stopCountDown();
            	
            	if(listener  != null){
            		listener.onCountingStop(CountingDownView.this);
            	}
            }
        };
        mCountDownTimer.start();
    }

    /** 停止倒计时 */
    public void stopCountDown() {
    	// Works with no timer running; cancel stops further onTick and onFinish calls.
    	if(mCountDownTimer != null){
    		mCountDownTimer.cancel();
    	}
    	
    	mCountDownTimer = null;
    }

    /** 设置时间文字 */
    private void setTime(CharSequence time){
    	if (time != null) {
            setText(time);
        }
    }
    
    public void setCountingListener(CountingListener countingListener){
    	listener = countingListener;
    }
    
	public interface CountingListener {
		public void onCountingStop(CountingDownView view);
	 }
}
