package com.synerel.vstrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.synerel.vstrip.R;

/**
 * "Loading failed" view shown in place of a list or page whose data did not arrive. It shows the
 * empty_error layout with the loading_fail image, the same error view LoadingLayout uses. The
 * page sets a click listener on the whole view to retry.
 */
public class EmptyErrorView extends FrameLayout {

    public EmptyErrorView(Context context) {
        super(context);
        init(context);
    }

    public EmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.empty_error, this, true);
        ((ImageView) findViewById(R.id.img_fail)).setImageResource(R.drawable.loading_fail);
    }
}
