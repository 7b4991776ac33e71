/*
 * Custom dialog with an optional title, a content area that callers fill with their own views, and
 * up to three buttons. Each button setter makes its button visible and returns the dialog, so
 * calls can be chained. setMiddleButton switches to a single-button layout by hiding the positive
 * and negative buttons. The setCancelable override turns cancellation off whatever flag is passed.
 */
package com.synerel.vstrip.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.vstrip.R;

public class VSDialog extends Dialog {
    private LinearLayout mContentLayout;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private Button mMiddleButton;

    public VSDialog(Context context) {
        super(context, R.style.myDialogTheme);
        // Requesting no title must come before setContentView, since Android refuses window
        // features once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_default);
        mContentLayout = (LinearLayout) this.findViewById(R.id.dialog_content_main);
        mPositiveButton = (Button) this.findViewById(R.id.dialog_positive_button);
        mNegativeButton = (Button) this.findViewById(R.id.dialog_negative_button);
        mMiddleButton = (Button)this.findViewById(R.id.dialog_middle_button);
    }

    /**
     * Whatever flag is passed, the dialog is made non-cancelable, so Back cannot dismiss it after
     * this call.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(false);
    }

    public void addView(View view) {
        mContentLayout.addView(view);
    }
    /**
     * Like addView, this appends rather than replaces, so calling it twice stacks both views.
     */
    public void setView(View view) {
        mContentLayout.addView(view);
    }

    public void setTitle(CharSequence title) {
        // A null or empty title leaves the title bar as the layout defines it; otherwise the text
        // is set and the bar is shown.
        if (title != null && !"".equals(title)) {
            LinearLayout mTitle = (LinearLayout) this.findViewById(R.id.dialog_title_layout);
            ((TextView) this.findViewById(R.id.dialog_title)).setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    /**
     * Zero for color, size or background keeps the button's current value; textColorRes is a color
     * resource id and textSize is in scaled pixels.
     */
    public VSDialog setPositiveButton(CharSequence title, int textColorRes, float textSize, int backroundRes,
                                      View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(title);
        if (textColorRes != 0) {
            mPositiveButton.setTextColor(getContext().getResources().getColor(textColorRes));
        }
        if (0.0f != textSize) {
            mPositiveButton.setTextSize(textSize);
        }
        if (backroundRes != 0) {
            mPositiveButton.setBackgroundResource(backroundRes);
        }

        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setPositiveButton(CharSequence title, int backroundRes, View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(title);
        mPositiveButton.setBackgroundResource(backroundRes);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Keeps the button's current background and text styling; only the text and listener change.
     */
    public VSDialog setPositiveButton(CharSequence title, View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(title);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setPositiveButton(int backroundRes, View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setBackgroundResource(backroundRes);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the button with its layout text and style, only attaching the listener.
     */
    public VSDialog setPositiveButton(View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Follows the same rules as the five-argument positive setter: zero values leave color, size
     * and background untouched.
     */
    public VSDialog setNegativeButton(CharSequence title, int textColorRes, float textSize, int backroundRes,
                                      View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(title);
        if (textColorRes != 0) {
            mNegativeButton.setTextColor(getContext().getResources().getColor(textColorRes));
        }
        if (0.0f != textSize) {
            mNegativeButton.setTextSize(textSize);
        }
        if (backroundRes != 0) {
            mNegativeButton.setBackgroundResource(backroundRes);
        }
        mNegativeButton.setOnClickListener(listener);
        return this;
    }

    /**
     * A zero background id leaves the layout's background in place.
     */
    public VSDialog setNegativeButton(CharSequence title, int backroundRes, View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(title);
        if (backroundRes != 0) {
            mNegativeButton.setBackgroundResource(backroundRes);
        }
        mNegativeButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setNegativeButton(CharSequence title, View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(title);
        mNegativeButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setNegativeButton(int backroundRes, View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setBackgroundResource(backroundRes);
        mNegativeButton.setOnClickListener(listener);
        return this;
    }

    public VSDialog setNegativeButton(View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setOnClickListener(listener);
        return this;
    }
    /**
     * Hides both side buttons so only the middle one remains; a later positive or negative setter
     * makes its button visible again beside it.
     */
    public VSDialog setMiddleButton(CharSequence title, View.OnClickListener listener){
        mNegativeButton.setVisibility(View.GONE);
        mPositiveButton.setVisibility(View.GONE);
        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText(title);
        mMiddleButton.setOnClickListener(listener);
        return this;
    }
}
