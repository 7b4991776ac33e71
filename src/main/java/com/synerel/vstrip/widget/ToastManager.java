/*
 * Shows short centered messages by one of two paths, chosen once when the class loads. When the
 * device model starts with "mi", a single view is added once to the WindowManager and is then
 * shown and hidden by messages to a static handler. Otherwise each call builds a new Toast from
 * the same layout. Every public overload ends in show(Context, int, String), and the duration
 * variant wraps it to cancel the toast early.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import com.synerel.vstrip.R;

public class ToastManager {

    /**
     * Decided once at class load from Build.MODEL, lower-cased with Locale.ROOT so the check does
     * not change with the user's language setting.
     */
    private static boolean isCustomToast = Build.MODEL.toLowerCase(Locale.ROOT).startsWith("mi"); // 校验是否为小米的机器，如果是，使用WindowManager显示Toast
    /**
     * Created with Handler(), so it binds to the looper of the thread that first loads this class.
     * That thread must have a looper, and all showing and hiding of the shared view runs on it.
     */
    private static ToastHandler handler = new ToastHandler();
    private static View toast_view;
    private static WindowManager mWindowManager;

    private static class ToastHandler extends Handler {
        static final int TOAST = 111;
        static final int DISTOAST = 222;

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case TOAST:
                    // Cancels a pending hide so each new message restarts the 1500 ms timer:
                    // messages at 0 ms and 1000 ms keep the view up until 2500 ms.
                    removeMessages(DISTOAST);
                    toast_view.setVisibility(View.VISIBLE);
                    MessageHolder holder = (MessageHolder) message.obj;
                    int icon_id = holder.icon_id;
                    String toast_msg = holder.toast_msg;
                    TextView tv_message = (TextView) toast_view.findViewById(R.id.message);
                    tv_message.setText(toast_msg);
                    sendEmptyMessageDelayed(DISTOAST, 1500);
                    break;

                case DISTOAST:
                    // The view stays attached to the window and is only hidden, so the next TOAST
                    // message just makes it visible again with new text.
                    toast_view.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(message);
        }
    }

    public static void show(Context activity, boolean isSuccess, String message) {
        // Maps success to the ok icon and failure to the error icon, then delegates.
        show(activity, (isSuccess) ? R.drawable.toast_ok_icon : R.drawable.toast_error_icon, message);
    }

    public static void show(Context activity, String message) {
        // Passes 0 as the icon id.
        show(activity, 0, message);
    }

    public static void show(Context activity, boolean isSuccess, int resId) {
        show(activity, (isSuccess) ? R.drawable.toast_ok_icon : R.drawable.toast_error_icon,
                activity.getResources().getString(resId));
    }

    private static class MessageHolder {
        int icon_id;
        String toast_msg;

        MessageHolder(int resId, String toast_msg) {
            icon_id = resId;
            this.toast_msg = toast_msg;
        }
    }

    /**
     * Returns the Toast on the standard path. On the custom path it returns null, because there is
     * no Toast object for a caller to cancel. The method is synchronized so the shared view is
     * created once even when calls overlap.
     */
    public synchronized static Toast show(Context activity, int resId, String message) {
        if (isCustomToast) {
            // The view is inflated and added only once and is never removed. Later calls reuse it,
            // so the application context is used for inflation.
            if (toast_view == null) {
                toast_view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.toast, null);
                mWindowManager = (WindowManager) activity.getApplicationContext().getSystemService(
                        Context.WINDOW_SERVICE);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.CENTER;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                params.flags = 2008;
                params.format = PixelFormat.TRANSLUCENT;
                // verticalMargin is a fraction of the screen height, moving the centered view off
                // the exact middle.
                params.verticalMargin = 0.1F;
                params.windowAnimations = 0;
                mWindowManager.addView(toast_view, params);
            }
            // The text is passed to the handler rather than set here, so the shared view is only
            // updated on the handler's thread.
            Message msg = Message.obtain(handler);
            msg.what = ToastHandler.TOAST;
            msg.obj = new MessageHolder(resId, message);
            handler.sendMessage(msg);
            return null;

        } else {
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // getToastView inflates a fresh view on each call, so standard toasts share no view or
            // state.
            toast.setView(getToastView(activity, resId, message));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            return toast;
        }
    }

    public static void show(Context activity, String message, int duration) {
        show(activity, 0, message, duration);
    }

    /**
     * Cancels the toast 500 ms before the given duration: duration 2000 cancels after 1500 ms. A
     * duration under 500 gives a negative delay, so the cancel runs as soon as possible. On the
     * custom path show returns null, nothing is scheduled, and the handler's fixed 1500 ms
     * applies.
     */
    public synchronized static void show(Context activity, final int icon_id,
            final String message, final int duration) {
        final Toast toast = show(activity, icon_id, message);
        if (toast != null) {
            toast.getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, duration - 500);
        }
    }

    public static void show(Context activity, boolean isSuccess, String message, int duration) {
        show(activity, (isSuccess) ? R.drawable.toast_ok_icon : R.drawable.toast_error_icon, message,
                duration);
    }

    private static View getToastView(Context context, int resId, String message) {
        // Inflates with the caller's context, unlike the shared custom view, which uses the
        // application context.
        View toast_view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView tv_message = (TextView) toast_view.findViewById(R.id.message);
        tv_message.setText(message);
        return toast_view;
    }
}
