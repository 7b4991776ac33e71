/*
 * Shows a shopping-cart countdown as "dd 天 hh 小时 mm 分 ss 秒后结束". start takes the remaining
 * milliseconds and runs a one-second CountDownTimer whose inner class splits the time into day,
 * hour, minute and second fields and steps them down by one second each tick. When the timer
 * finishes, the view stops and sends the local broadcast "COUNT_DOWN_TIMER_STOP_ACTION" so others
 * can react. As in the order countdown, stop discards the remaining time while cancel keeps it for
 * a later start().
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synerel.sdk.base.LocalBroadcasts;

/**
 * 购物车显示倒计时
 */
public class TimeTickerView extends TextView {

    /**
     * Milliseconds still to count; start() runs only while it is above zero.
     */
    private long totalLeavingTime;
    private TickTimer timer;
    private long lastReadTime;
    public static final int CART_FLAG = 0x00;// 传入标记为购物车时
    public static final int ORDER_FLAG = 0x01;
    private static final String TICK_FORMAT = "%s 天 %s 小时 %s 分 %s 秒后结束";
    private int mTextSyle = 0;
    private int type = CART_FLAG;
    private String flag = "";
    private Context mContext;

    public TimeTickerView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TimeTickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TimeTickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public void init(long time) {
        totalLeavingTime = time;
        lastReadTime = SystemClock.elapsedRealtime();
    }

    public void start() {
        // Cancelling the previous timer keeps a single timer updating the text.
        if (timer != null)
            timer.cancel();
        if (totalLeavingTime > 0) {
            timer = new TickTimer(totalLeavingTime, 1000);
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
            // Saving the last tick's remaining millis lets start() resume instead of beginning
            // again.
            totalLeavingTime = timer.leaving;
            timer.cancel();
            timer = null;
        }
    }

    private class TickTimer extends CountDownTimer {

        private int day;
        private int hour;
        private int min;
        private int sec;

        private long leaving;

        /**
         * For example 90061000 ms is 90061 s, which splits into 1 day, 1 hour, 1 minute and 1
         * second.
         */
        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            long seconds = millisInFuture / 1000;
            sec = (int) (seconds % 60);
            min = (int) (seconds / 60 % 60);
            hour = (int) (seconds / 3600 % 24);
            day = (int) (seconds / 3600 / 24);
            TimeTickerView.this.setText(getHeader(day, hour, min, sec));
        }

        /**
         * Splits the argument by 86400, 3600 and 60; for example 90061 gives "1天1小时1分钟".
         */
        public String getDatePoor(long endDate) {

            long nd = 86400L;
            long nh = 3600L;
            long nm = 60L;
            long ns = 1000L;
            long diff = endDate;
            // 计算差多少天
            long day = diff / nd;
            // 计算差多少小时
            long hour = diff % nd / nh;
            // 计算差多少分钟
            long min = diff % nd % nh / nm;
            long sec = diff % nd % nh % nm / ns;
            return day + "天" + hour + "小时" + min + "分钟";
        }

        /**
         * 返回距离结束还剩多少时间
         *
         * @param day
         * @param hour
         * @param min
         * @param sec
         * @return
         */
        private SpannableString getHeader(int day, int hour, int min, int sec) {
            String time = String.format(TICK_FORMAT, formatTime(day), formatTime(hour), formatTime(min), formatTime(sec));
            SpannableString span = new SpannableString(time);
            return span;
        }

        /**
         * Splits seconds into hours, minutes and seconds but returns only minutes and seconds:
         * 3725 gives hour 1, minute 2, second 5, returned as "02:05".
         */
        private String getFormatTimeMsg(int time) {
            int hour = 0;
            int minute = 0;
            int second = 0;
            hour = time / 3600;//小时
            int temp = time - hour * 3600;
            minute = temp / 60;
            second = temp - minute * 60;
            String minStr = String.valueOf(minute);
            String secStr = String.valueOf(second);
            if (minStr.length() == 1) {
                minStr = "0" + minStr;
            }
            if (secStr.length() == 1) {
                secStr = "0" + secStr;
            }
            return minStr + ":" + secStr;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            leaving = millisUntilFinished;

            // Steps the fields back one second with borrowing, so 1 day 00:00:00 becomes 0 days
            // 23:59:59.
            int days = day, hours = hour, minutes = min, seconds = sec;

            if (seconds == 0) {
                seconds = 59;
                if (minutes == 0) {
                    minutes = 59;
                    if (hours == 0) {
                        // At all zeros it returns without changing the text, which stays at zero
                        // until onFinish.
                        if (days == 0)
                            return;
                        hours = 23;
                        days--;
                    } else {
                        hours--;
                    }
                } else {
                    minutes--;
                }
            } else {
                seconds--;
            }
            TimeTickerView.this.setText(getHeader(days, hours, minutes, seconds));
            day = days;
            hour = hours;
            min = minutes;
            sec = seconds;

        }

        @Override
        public void onFinish() {
            TimeTickerView.this.stop();
            // The broadcast is sent after stop, so receivers see a view that has already cleared
            // its remaining time.
            LocalBroadcasts.sendLocalBroadcast("COUNT_DOWN_TIMER_STOP_ACTION");
        }
    }

    public static String formatTime(int time) {
        // Pads single digits with a leading zero; values above 99 such as day 120 are shown in
        // full.
        return (time < 10 ? "0" + time : Integer.toString(time));
    }

}
