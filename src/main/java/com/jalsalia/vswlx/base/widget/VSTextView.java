package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * A TextView with one compound drawable of a chosen size on a chosen side (0 left, 1 top,
 * 2 right, 3 bottom), set from the VSTextView attributes or in code.
 */
public class VSTextView extends TextView {

    public VSTextView(Context context) {
        super(context);
    }

    public VSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VSTextView);
        Drawable drawable = a.getDrawable(R.styleable.VSTextView_text_drawable_src);
        if (drawable != null) {
            setCompoundDrawable(drawable,
                    a.getInt(R.styleable.VSTextView_text_drawable_direction, 0),
                    a.getDimensionPixelSize(R.styleable.VSTextView_text_drawable_width, 0),
                    a.getDimensionPixelSize(R.styleable.VSTextView_text_drawable_height, 0));
        }
        a.recycle();
    }

    /**
     * Puts the drawable on the given side; a width or height of 0 keeps the drawable's own size.
     */
    public void setCompoundDrawable(Drawable drawable, int direction, int width, int height) {
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, w, h);
        switch (direction) {
        case 1:
            setCompoundDrawables(null, drawable, null, null);
            break;
        case 2:
            setCompoundDrawables(null, null, drawable, null);
            break;
        case 3:
            setCompoundDrawables(null, null, null, drawable);
            break;
        default:
            setCompoundDrawables(drawable, null, null, null);
            break;
        }
    }
}
