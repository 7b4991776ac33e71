package com.synerel.vstrip.widget.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.synerel.vstrip.R;

/**
 * Side panel made of a handle (the child with id panelHandle) and a content view (the child with
 * id panelContent). A click on the handle opens or closes the panel; closed, only the handle
 * shows. The content slides in and out sideways, from the side away from the handle. The panel
 * starts closed.
 */
public class Panel extends LinearLayout implements View.OnClickListener {

    private static final int ANIMATION_DURATION = 250;

    private View mHandle;
    private View mContent;
    private boolean mOpen;

    public Panel(Context context) {
        super(context);
    }

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHandle = findViewById(R.id.panelHandle);
        mContent = findViewById(R.id.panelContent);
        mHandle.setOnClickListener(this);
        mContent.setVisibility(View.GONE);
        mOpen = false;
    }

    public boolean isOpen() {
        return mOpen;
    }

    /**
     * Opens or closes the panel, sliding the content when animate is true. Asking for the state
     * the panel is already in does nothing.
     */
    public void setOpen(boolean open, boolean animate) {
        if (open == mOpen) {
            return;
        }
        mOpen = open;
        mContent.clearAnimation();
        if (open) {
            mContent.setVisibility(View.VISIBLE);
        }
        if (!animate) {
            if (!open) {
                mContent.setVisibility(View.GONE);
            }
            return;
        }
        // The content comes in from, and goes out to, the side away from the handle.
        float side = indexOfChild(mHandle) < indexOfChild(mContent) ? 1f : -1f;
        TranslateAnimation animation = open
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, side, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, side,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(ANIMATION_DURATION);
        if (!open) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    if (!mOpen) {
                        mContent.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        mContent.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        setOpen(!mOpen, true);
    }
}
