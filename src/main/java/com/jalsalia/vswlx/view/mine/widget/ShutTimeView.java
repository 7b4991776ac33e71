/*
 * Turns a TextView into a send-code button with a two-minute countdown. While a CountDownTimer
 * runs, each tick disables the view and shows the whole seconds left, and when it ends the view is
 * enabled again with the send text. lastTime holds the moment a code was last sent, or 0 for none,
 * and startShutTime either shows the send state at once or starts the timer. The timer is built in
 * each constructor from getBeginTime(), and since lastTime is still 0 then, its length is always
 * 120000 ms, whatever later calls pass.
 */
package com.jalsalia.vswlx.view.mine.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

public class ShutTimeView extends TextView {
    private Context mContext;
    protected long lastTime;
    protected static final int OPEN = 1;
    protected static final int CLOSE = 0;
    protected CountDownTimer timer;

    public ShutTimeView(Context context) {
        super(context);
        timer = new CountDownTimer(getBeginTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setViewState3(0);
                // Integer division drops the fraction, so 119500 ms left shows as 119 followed by
                // the string.
                setText(millisUntilFinished / 1000 + getResources().getString(R.string.session_findpassword_after_getcode_again));
                setTextColor(getResources().getColor(R.color.order_status_zi));
            }

            @Override
            public void onFinish() {
                // Clearing lastTime makes a later getBeginTime() fall back to the full 120000.
                lastTime = 0;
                setViewState3(1);
                setText(getResources().getString(R.string.send_validate_code));
                setTextColor(getResources().getColor(R.color.order_status_zi));
            }
        };

        this.mContext = context;
    }

    public ShutTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer = new CountDownTimer(getBeginTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setViewState3(0);
                setText(millisUntilFinished / 1000 + getResources().getString(R.string.session_findpassword_after_getcode_again));
                setTextColor(getResources().getColor(R.color.order_status_zi));
            }

            @Override
            public void onFinish() {
                lastTime = 0;
                setViewState3(1);
                setText(getResources().getString(R.string.send_validate_code));
                setTextColor(getResources().getColor(R.color.order_status_zi));
            }
        };
        this.mContext = context;
    }

    public ShutTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        timer = new CountDownTimer(getBeginTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setViewState3(0);
                setText(millisUntilFinished / 1000 + getResources().getString(R.string.session_findpassword_after_getcode_again));
                setTextColor(getResources().getColor(R.color.order_status_zi));
            }

            @Override
            public void onFinish() {
                lastTime = 0;
                setViewState3(1);
                setText(getResources().getString(R.string.send_validate_code));
                setTextColor(getResources().getColor(R.color.order_status_zi));
            }
        };
        this.mContext = context;
    }

    /**
     * Only tag 1 (OPEN) enables the view; 0 or any other value disables it and centers its text.
     */
    protected void setViewState3(int tag) {
        if(tag == OPEN){
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
            setGravity(Gravity.CENTER);
        }
    }

    public long getBeginTime() {
        // Returns the time elapsed since lastTime only when it lies strictly between 0 and 120000
        // ms, so a lastTime 30000 ms ago gives 30000. A zero, future or older lastTime gives
        // 120000.
        if (lastTime != 0) {
            if (System.currentTimeMillis() - lastTime > 0) {
                if (System.currentTimeMillis() - lastTime < 120000) {
                    return System.currentTimeMillis() - lastTime;
                }
            }
        }
        return 120000;
    }

    public void startShutTime(long _lastTime) {
        lastTime = _lastTime;
        // If more than 120000 ms have passed since _lastTime, skip the timer and show the send state
        // at once in color_4fc5e8. Otherwise start the timer.
        if (System.currentTimeMillis() - lastTime > 120000) {
                lastTime = 0;
                setViewState3(1);
                setText(getResources().getString(R.string.send_validate_code));
                setTextColor(getResources().getColor(R.color.color_4fc5e8));
        } else {
            timer.start();
        }
    }

    public void startShutTime() {
        // Resets the saved send time so the countdown carries no earlier send moment.
        lastTime = 0;
        timer.start();
    }
}
