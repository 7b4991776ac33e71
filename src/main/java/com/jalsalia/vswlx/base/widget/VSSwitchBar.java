/*
 * Builds a label-and-checkbox row in code. The label takes its text from the standard android:text
 * attribute and all spare width. The CheckBox is added last, so it sits at the right end. The
 * three public methods pass straight through to that CheckBox.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row with a label (android:text) and a switch on the right. The switch is a direct
 * child, so a listener can reach the bar through the button's parent.
 */
public class VSSwitchBar extends LinearLayout {

    private TextView mLabel;
    private CompoundButton mSwitch;

    public VSSwitchBar(Context context) {
        this(context, null);
    }

    public VSSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLabel.setTextColor(0xFF333333);
        if (attrs != null) {
            // Asking for a single attribute puts android:text at index 0 of the array.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
            mLabel.setText(a.getText(0));
            a.recycle();
        }
        // Width 0 with weight 1 lets the label absorb spare width and pushes the switch to the
        // right edge.
        addView(mLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new CheckBox(context);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The listener receives the CheckBox as its button argument, not this bar.
     */
    public void setOnCheckdChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }

    /**
     * CompoundButton calls the checked-change listener when this changes the state, so setting it
     * in code notifies the listener too.
     */
    public void setSwitchChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean isSwitchChecked() {
        return mSwitch.isChecked();
    }
}
