/*
 * Builds a form row in code. The static helper adds and styles the title and value, and the
 * constructor then appends a hidden arrow. XML attributes then override text, appearance, the
 * title icon, the arrow and clickability. Subclasses reach the three children through the
 * protected fields, and VSEditableInfoBar reuses addTitleAndValue with an edit field as the value.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * One form row: a title on the left, a value (or its hint) filling the rest and an optional arrow
 * on the right. Built in code and set up from the VSInfoBar attributes.
 */
public class VSInfoBar extends LinearLayout {

    protected TextView mLabelText;
    protected TextView mValueText;
    protected ImageView mArrowView;

    public VSInfoBar(Context context) {
        // Passing null skips the attribute block, so a bar built in code has no arrow and stays
        // with LinearLayout's default clickability.
        this(context, null);
    }

    public VSInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelText = new TextView(context);
        mValueText = new TextView(context);
        addTitleAndValue(this, mLabelText, mValueText);

        mArrowView = new ImageView(context);
        // GONE takes no space, so the value keeps the full remaining width until an arrow drawable
        // is given.
        mArrowView.setVisibility(GONE);
        addView(mArrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VSInfoBar);
            int titleAppearance = a.getResourceId(R.styleable.VSInfoBar_infobar_title_text_appearance, 0);
            if (titleAppearance != 0) {
                // Applied after the helper, so an appearance replaces the 15sp size and colour it
                // set.
                mLabelText.setTextAppearance(context, titleAppearance);
            }
            int valueAppearance = a.getResourceId(R.styleable.VSInfoBar_infobar_value_text_appearance, 0);
            if (valueAppearance != 0) {
                mValueText.setTextAppearance(context, valueAppearance);
            }
            // An absent attribute gives null, which leaves the title, value or hint empty.
            mLabelText.setText(a.getString(R.styleable.VSInfoBar_infobar_title_text));
            mValueText.setText(a.getString(R.styleable.VSInfoBar_infobar_value_text));
            mValueText.setHint(a.getString(R.styleable.VSInfoBar_infobar_value_hint));
            if (a.hasValue(R.styleable.VSInfoBar_infobar_value_hint_color)) {
                mValueText.setHintTextColor(a.getColor(R.styleable.VSInfoBar_infobar_value_hint_color, 0xFF999999));
            }
            Drawable drawable = a.getDrawable(R.styleable.VSInfoBar_infobar_drawable);
            // The icon is shown only when a drawable is given and hasDrawable is not false, since
            // hasDrawable defaults to true. The padding defaults to 0.
            if (drawable != null && a.getBoolean(R.styleable.VSInfoBar_hasDrawable, true)) {
                mLabelText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mLabelText.setCompoundDrawablePadding(a.getDimensionPixelSize(R.styleable.VSInfoBar_infobar_drawable_padding, 0));
            }
            Drawable arrow = a.getDrawable(R.styleable.VSInfoBar_infobar_arrow);
            // Same rule as the icon: the arrow appears when a drawable is given, unless hasArrow
            // is false.
            if (arrow != null && a.getBoolean(R.styleable.VSInfoBar_hasArrow, true)) {
                mArrowView.setImageDrawable(arrow);
                mArrowView.setVisibility(VISIBLE);
            }
            // When attributes are present the bar is clickable by default and can be turned off in
            // XML.
            setClickable(a.getBoolean(R.styleable.VSInfoBar_infobar_clickable, true));
            a.recycle();
        }
    }

    public void setValueText(String value) {
        mValueText.setText(value);
    }

    /**
     * Lays the bar out as a row: the title on the left and the single-line value filling the
     * rest, both in 15sp dark text.
     */
    static void addTitleAndValue(LinearLayout bar, TextView title, TextView value) {
        // This sets orientation and gravity on the bar passed in, so a caller's own settings made
        // before this call are overwritten.
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);

        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(0xFF333333);
        bar.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        value.setTextColor(0xFF333333);
        value.setSingleLine(true);
        // Width 0 with weight 1 gives the value all width left after the title and any visible
        // arrow.
        LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.leftMargin = dip2px(bar.getContext(), 10);
        bar.addView(value, valueParams);
    }

    static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel for positive values. Example: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
