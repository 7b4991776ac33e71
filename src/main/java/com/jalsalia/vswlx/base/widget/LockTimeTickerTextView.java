/*
 * Shows a countdown for a locked order as "仅剩 mm:ss" text. start takes the remaining milliseconds
 * and runs a one-second CountDownTimer whose inner class keeps its own minute and second fields
 * and updates the text each tick. When time runs out, it hides itself and changes the neighbouring
 * cancel button and status views in its layout to show the order as cancelled for buying again.
 * stop discards the remaining time, while cancel keeps it so a later start() resumes from there.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 *
 * 锁单--订单倒计时
 */
public class LockTimeTickerTextView extends TextView {

    /**
     * Milliseconds still to count; start() does nothing while it is zero or negative.
     */
    private long totalLeavingTime;
    private TickTimerView timer;
    private long lastReadTime;
    public static final int CART_FLAG = 0x00;// 传入标记为购物车时
    public static final int ORDER_FLAG = 0x01;
    private static final String TICK_FORMAT = "仅剩 %s:%s";
    private int mTextSyle = 0;
    private int type = CART_FLAG;
    private String flag = "";
    private Context mContext;

    public LockTimeTickerTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public LockTimeTickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public LockTimeTickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * Records the time to count from; it expects the view to be attached under a parent and
     * grandparent View, since it walks up two levels.
     */
    public void init(long time) {
        totalLeavingTime = time;
        lastReadTime = SystemClock.elapsedRealtime();
        View parentView = (View) this.getParent();
        TextView btn = (TextView) ((View) parentView.getParent()).findViewById(R.id.status);
    }

    public void start() {
        // Any running timer is cancelled first, so at most one countdown drives the text.
        if (timer != null) {
            timer.cancel();
        }
        if (totalLeavingTime > 0) {
            timer = new TickTimerView(totalLeavingTime, 1000L);
            timer.start();
        }
    }

    public void start(long time) {
        init(time);
        start();
    }

    public void start(long time, int flag, String countdownFlag) {
        this.type = flag;
        this.flag = countdownFlag;
        start(time);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        totalLeavingTime = 0;
    }

    public void cancel() {
        if (timer != null) {
            // Keeps the millis from the last tick, so calling start() afterwards resumes near
            // where it paused.
            totalLeavingTime = timer.leaving;
            timer.cancel();
            timer = null;
        }
    }

    private class TickTimerView extends CountDownTimer {

        private int min;
        private int sec;

        /**
         * Millis remaining at the latest tick, read by cancel().
         */
        private long leaving;

        public TickTimerView(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Hours are folded into minutes: 125000 ms gives 02:05, and 3725000 ms shows 62:05.
            long seconds = millisInFuture / 1000;
            sec = (int) (seconds % 60);
            min = (int) (seconds / 60);
            // Shows the starting value at once, before the first tick.
            LockTimeTickerTextView.this.setText(getHeader(min, sec));
        }

        private SpannableString getHeader(int min, int sec) {
            String time = String.format(TICK_FORMAT, formatTime(min), formatTime(sec));
            SpannableString span = new SpannableString(time);
            return span;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            leaving = millisUntilFinished;

            // Counts down one second from the stored fields rather than from millisUntilFinished;
            // for example 01:00 becomes 00:59.
            int minutes = min, seconds = sec;

            if (seconds == 0) {
                seconds = 59;
                if (minutes == 0) {
                    // At 00:00 the text is cleared and the fields stay at zero.
                    LockTimeTickerTextView.this.setText("");
                    return;
                }
                minutes--;
            } else {
                seconds--;
            }
            LockTimeTickerTextView.this.setText(getHeader(minutes, seconds));
            min = minutes;
            sec = seconds;
        }

        @Override
        public void onFinish() {
            // Stops first so totalLeavingTime is zero and a later start() does not restart.
            LockTimeTickerTextView.this.stop();
            LockTimeTickerTextView.this.setVisibility(View.GONE);
            TextView bookBtn = (TextView) ((View)LockTimeTickerTextView.this.getParent()).findViewById(R.id.cancel_btn);
            TextView status = (TextView) ((View) ((View)LockTimeTickerTextView.this.getParent()).getParent()).findViewById(R.id.status);
            // The button and status change only when a cancel_btn exists beside this view.
            if(bookBtn != null){
                bookBtn.setText("重新购买");
                bookBtn.setVisibility(View.VISIBLE);
                status.setText("已取消");
            }
        }
    }

    public static String formatTime(int time) {
        // Pads to two digits: 5 gives "05", 12 gives "12".
        return (time < 10 ? "0" + time : Integer.toString(time));
    }
}
