package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A VSInfoBar whose title and value views callers may read and change directly.
 */
public class VSCommonInfoBar extends VSInfoBar {

    public VSCommonInfoBar(Context context) {
        super(context);
    }

    public VSCommonInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelText(String label) {
        mLabelText.setText(label);
    }

    public TextView getmLabelText() {
        return mLabelText;
    }

    public TextView getmValueText() {
        return mValueText;
    }
}
