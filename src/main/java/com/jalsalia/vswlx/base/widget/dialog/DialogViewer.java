/*
 * Builds a two-button confirm dialog in its constructor: a white vertical panel with a bold
 * centred title, an optional message and a row of two equal-width buttons. Both buttons report to
 * the one listener through a pair of flags, left as (true, false) and right as (false, true). Only
 * the right button then dismisses the dialog, and only if it is still showing. Every size goes
 * through dip2px, so the layout scales with screen density.
 */
package com.jalsalia.vswlx.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: a title with an optional icon, an optional message and two buttons, built in
 * code. The listener hears both buttons; after the right button the dialog closes itself, while
 * closing on the left button is left to the listener.
 */
public class DialogViewer extends Dialog {

    /**
     * May be null; both click handlers check it before calling.
     */
    private DialogListener mListener;

    /**
     * @param iconResId an icon left of the title, or 0 for none
     * @param content   a message under the title, or null for none
     */
    public DialogViewer(Context context, String title, int iconResId, String content,
                        String leftText, String rightText, DialogListener listener) {
        super(context);
        mListener = listener;
        // Must come before setContentView below, since Android only accepts window features before
        // content is added; it drops the default title bar so only the built title shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, dip2px(context, 12));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        // 0 means no icon; any other value is used as a drawable resource, drawn left of the title
        // at its own size.
        if (iconResId != 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            titleView.setCompoundDrawablePadding(dip2px(context, 8));
        }
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // With a null message the buttons sit directly under the title, with their 16dp top margin
        // as the only gap.
        if (content != null) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextColor(0xFF666666);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentParams.topMargin = dip2px(context, 12);
            root.addView(contentView, contentParams);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button leftButton = new Button(context);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDialogClick(DialogViewer.this, true, false);
                }
            }
        });
        // Zero width with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button rightButton = new Button(context);
        rightButton.setText(rightText);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDialogClick(DialogViewer.this, false, true);
                }
                // Checked because the listener may already have dismissed the dialog.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dip2px(context, 16);
        root.addView(buttons, buttonsParams);

        setContentView(root);
        // A transparent window background leaves the white root as the only visible panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 20dp at density 1.33 gives
        // 26.6 + 0.5 = 27.1, so 27px rather than 26.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
