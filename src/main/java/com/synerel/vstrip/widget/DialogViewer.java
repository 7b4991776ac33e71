/*
 * Builds its whole layout in code. The constructor calls buildView, which stacks the title, the
 * message, a divider and a button row in a vertical LinearLayout on a white rounded background,
 * and then widens the window. Each button made by createButton sends its clicks to this dialog.
 * onClick tells the buttons apart by comparing the clicked view with the two stored fields. A
 * button whose text is empty is never created, so its field stays null and can never match.
 */
package com.synerel.vstrip.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog with an optional title, an optional message and up to two buttons; an empty
 * text hides its part. A button click dismisses the dialog, then reports (dialog, true, false) for
 * the left button and (dialog, false, true) for the right one to the listener, if any; a listener's
 * own dismiss of it changes nothing. messageStyle 0 centres the message; any other value aligns it
 * to the left, for long text such as update notes.
 */
public class DialogViewer extends Dialog implements View.OnClickListener {

    /**
     * May be null; then a button click only dismisses the dialog.
     */
    private final DialogListener mListener;
    /**
     * Kept only for the identity check in onClick; stays null when leftText is empty.
     */
    private TextView mLeftButton;
    private TextView mRightButton;

    public DialogViewer(Context context, String title, int messageStyle, String message,
            String leftText, String rightText) {
        this(context, title, messageStyle, message, leftText, rightText, null);
    }

    public DialogViewer(Context context, String title, int messageStyle, String message,
            String leftText, String rightText, DialogListener listener) {
        super(context);
        mListener = listener;
        // Must come before setContentView, because the platform rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildView(context, title, messageStyle, message, leftText, rightText));
        Window window = getWindow();
        // A transparent window background lets the rounded corners of the white panel show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the dialog width to 80% of the screen width; a 1080 px wide screen gives 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(lp);
    }

    private View buildView(Context context, String title, int messageStyle, String message,
            String leftText, String rightText) {
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, so 60 px at density 3.0. The same conversion gives the corner radius,
        // the message's top gap and the button height.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * density);
        root.setBackgroundDrawable(bg);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(0xFF333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            // When a message follows, the title drops its bottom padding and the message's 12 dp
            // top padding sets the gap instead.
            titleView.setPadding(padding, padding, padding, TextUtils.isEmpty(message) ? padding : 0);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(0xFF666666);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setGravity(messageStyle == 0 ? Gravity.CENTER : Gravity.LEFT);
            messageView.setPadding(padding, (int) (12 * density), padding, padding);
            root.addView(messageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        boolean hasLeft = !TextUtils.isEmpty(leftText);
        boolean hasRight = !TextUtils.isEmpty(rightText);
        if (hasLeft || hasRight) {
            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            // At least 1 px: at density 1.0, 0.5 dp truncates to 0 and the divider would vanish.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, (int) (0.5f * density))));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            int buttonHeight = (int) (46 * density);
            if (hasLeft) {
                mLeftButton = createButton(context, leftText, 0xFF666666);
                // Width 0 with weight 1: two buttons split the row equally around the divider, and
                // a lone button fills the row.
                buttons.addView(mLeftButton, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
            }
            if (hasLeft && hasRight) {
                View split = new View(context);
                split.setBackgroundColor(0xFFE5E5E5);
                buttons.addView(split, new LinearLayout.LayoutParams(
                        Math.max(1, (int) (0.5f * density)), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (hasRight) {
                mRightButton = createButton(context, rightText, 0xFFF10180);
                buttons.addView(mRightButton, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    /**
     * Every button registers this dialog as its click listener, which is what routes clicks to
     * onClick.
     */
    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first and happens even when no listener is set.
        dismiss();
        if (mListener == null) {
            return;
        }
        // Views are matched by identity; a missing button's field is null, so it never equals the
        // clicked view.
        if (v == mLeftButton) {
            mListener.onDialogClick(this, true, false);
        } else if (v == mRightButton) {
            mListener.onDialogClick(this, false, true);
        }
    }
}
