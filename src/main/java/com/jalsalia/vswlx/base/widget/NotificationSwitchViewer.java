package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn from three images: the track when on, the track when off, and the knob,
 * which sits right when on and left when off. A tap flips it and tells the listener.
 */
public class NotificationSwitchViewer extends View {

    /**
     * Told when a tap flipped the switch.
     */
    public interface NotificationListener {
        void onSwitched(View view, boolean isOn);
    }

    private Drawable mOnDrawable;
    private Drawable mOffDrawable;
    private Drawable mButtonDrawable;
    private boolean mIsOn = false;

    public NotificationSwitchViewer(Context context) {
        super(context);
    }

    public NotificationSwitchViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResource(int onResId, int offResId, int buttonResId) {
        mOnDrawable = getResources().getDrawable(onResId);
        mOffDrawable = getResources().getDrawable(offResId);
        mButtonDrawable = getResources().getDrawable(buttonResId);
        requestLayout();
        invalidate();
    }

    public void setSwitchState(boolean isOn) {
        mIsOn = isOn;
        invalidate();
    }

    /**
     * Makes a tap flip the switch and then tell the listener the new state.
     */
    public void onClick(final NotificationListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSwitchState(!mIsOn);
                if (listener != null) {
                    listener.onSwitched(NotificationSwitchViewer.this, mIsOn);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable track = mOnDrawable != null ? mOnDrawable : mOffDrawable;
        if (track != null) {
            setMeasuredDimension(resolveSize(track.getIntrinsicWidth(), widthMeasureSpec),
                    resolveSize(track.getIntrinsicHeight(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable track = mIsOn ? mOnDrawable : mOffDrawable;
        if (track != null) {
            track.setBounds(0, 0, getWidth(), getHeight());
            track.draw(canvas);
        }
        if (mButtonDrawable != null) {
            int size = getHeight();
            int left = mIsOn ? getWidth() - size : 0;
            mButtonDrawable.setBounds(left, 0, left + size, size);
            mButtonDrawable.draw(canvas);
        }
    }
}
