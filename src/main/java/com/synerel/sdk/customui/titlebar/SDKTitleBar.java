/*
 * Title bar view that creates its three TextViews in the constructor and fills them from the
 * layout's attributes. Each click is then sent to the one listener. The right view is hidden when
 * it ends up with neither a label nor an icon. The listener may be set or replaced at any time,
 * and a click while none is set does nothing.
 */
package com.synerel.sdk.customui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * Title bar with a left side, a centred title and a right side. Each side shows an optional icon
 * and an optional label, set in the layout through the SDKTitleBar attributes (leftIcon,
 * leftIconAlign, leftIconSize, leftLabel, leftTextColor, leftTextSize, the same for the right
 * side, title, titleTextColor). The icon align is the icon's place beside the label: 0 left
 * (default), 1 top, 2 right, 3 bottom. A left side with neither icon nor label shows "返回". Clicks
 * go to the ISDKTitleBar set with setSDKTitlebarListener.
 */
public class SDKTitleBar extends RelativeLayout {

    private static final int DEFAULT_HEIGHT_DP = 48;

    private static final int DEFAULT_TEXT_COLOR = 0xff333333;

    private static final String DEFAULT_LEFT_LABEL = "返回";

    private TextView mLeftView;

    private TextView mTitleView;

    private TextView mRightView;

    private ISDKTitleBar mListener;

    public SDKTitleBar(Context context) {
        this(context, null);
    }

    public SDKTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A minimum rather than a fixed height lets taller content, such as a large icon above a
        // label, still grow the bar.
        setMinimumHeight(dp(DEFAULT_HEIGHT_DP));
        // A background that the super constructor already read from the layout is kept; only a bar
        // without one is painted white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        mLeftView = newText(15, ALIGN_PARENT_LEFT);
        mTitleView = newText(18, CENTER_IN_PARENT);
        mRightView = newText(15, ALIGN_PARENT_RIGHT);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title takes at most three fifths of the screen width and is cut with an ellipsis; on
        // a screen 1080 px wide that is 648 px.
        mTitleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);

        // The side views must exist before this point so applySide can fill them, and the array is
        // recycled in finally even if parsing throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SDKTitleBar);
        try {
            applySide(mLeftView, a, R.styleable.SDKTitleBar_leftIcon, R.styleable.SDKTitleBar_leftIconAlign,
                    R.styleable.SDKTitleBar_leftIconSize, R.styleable.SDKTitleBar_leftLabel,
                    R.styleable.SDKTitleBar_leftTextColor, R.styleable.SDKTitleBar_leftTextSize);
            applySide(mRightView, a, R.styleable.SDKTitleBar_rightIcon, R.styleable.SDKTitleBar_rightIconAlign,
                    R.styleable.SDKTitleBar_rightIconSize, R.styleable.SDKTitleBar_rightLabel,
                    R.styleable.SDKTitleBar_rightTextColor, R.styleable.SDKTitleBar_rightTextSize);
            mTitleView.setText(a.getString(R.styleable.SDKTitleBar_title));
            mTitleView.setTextColor(a.getColor(R.styleable.SDKTitleBar_titleTextColor, DEFAULT_TEXT_COLOR));
        } finally {
            a.recycle();
        }
        // This check runs after the attributes are applied, since only then is it known whether
        // the layout gave a label or an icon.
        if (TextUtils.isEmpty(mLeftView.getText()) && !hasIcon(mLeftView)) {
            mLeftView.setText(DEFAULT_LEFT_LABEL);
        }
        // GONE rather than INVISIBLE, so an empty right side takes no space and cannot be clicked.
        mRightView.setVisibility(TextUtils.isEmpty(mRightView.getText()) && !hasIcon(mRightView) ? GONE : VISIBLE);

        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftClicked();
                }
            }
        });
        mTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleClicked();
                }
            }
        });
        mRightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightClicked();
                }
            }
        });
    }

    public void setSDKTitlebarListener(ISDKTitleBar listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * Adds a new child at the side that rule names, with 12dp padding on every side as its touch
     * area, and returns it for the caller to configure.
     */
    private TextView newText(int textSizeSp, int rule) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        // Keeps the view vertically centred when the bar is taller than its content.
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }

    /**
     * Fills one side from the attribute indices passed for that side, so the left and right sides
     * share the same parsing.
     */
    private void applySide(TextView view, TypedArray a, int iconIndex, int alignIndex, int sizeIndex,
                           int labelIndex, int colorIndex, int textSizeIndex) {
        view.setText(a.getString(labelIndex));
        view.setTextColor(a.getColor(colorIndex, DEFAULT_TEXT_COLOR));
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; without a value the 15sp
        // that newText set stays.
        if (a.hasValue(textSizeIndex)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(textSizeIndex, view.getTextSize()));
        }
        Drawable icon = a.getDrawable(iconIndex);
        if (icon != null) {
            // -1 marks an unset size, and any size of 0 or less falls back to the icon's intrinsic
            // size; for example, a 24 by 24 px drawable stays 24 by 24.
            int size = a.getDimensionPixelSize(sizeIndex, -1);
            if (size > 0) {
                icon.setBounds(0, 0, size, size);
            } else {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            Drawable[] drawables = new Drawable[4];
            // The align value picks the slot among left, top, right and bottom, in the order
            // setCompoundDrawables takes them; a value outside 0 to 3, say 7, falls back to 0, the
            // left slot.
            int align = a.getInt(alignIndex, 0);
            drawables[align >= 0 && align < 4 ? align : 0] = icon;
            view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            view.setCompoundDrawablePadding(dp(4));
        }
    }

    /**
     * True when any of the four compound drawable slots holds a drawable, which applySide sets
     * only when an icon attribute was given.
     */
    private static boolean hasIcon(TextView view) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts dp to pixels with the display density and truncates; at density 2.75, 12dp becomes
     * 33 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
