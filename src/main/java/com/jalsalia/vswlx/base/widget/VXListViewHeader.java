/*
 * Builds the pull-to-refresh header in code and drives it through two calls: setVisiableHeight
 * sets how much of it shows during a pull, and setState swaps the hint text and the progress bar.
 * The outer container starts at height 0 and pins its 60dp content to its bottom edge, so a
 * growing container reveals the content from its lower edge upward. mState keeps the last state,
 * so a repeated call with the same value changes nothing.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * Pull-to-refresh header of VXListView, built in code. Its visible height follows the pull; the
 * content (id xlistview_header_content) shows a hint and, while refreshing, a progress bar.
 * States: 0 pull to refresh, 1 release to refresh, 2 refreshing.
 */
public class VXListViewHeader extends LinearLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    private LinearLayout mContainer;
    private TextView mHintTextView;
    private ProgressBar mProgressBar;
    /**
     * Starts at the normal state, which matches the initial hint text and the hidden progress bar
     * set in initView.
     */
    private int mState = STATE_NORMAL;

    public VXListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public VXListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Dp values below become pixels as dp times density plus 0.5, truncated, which rounds to
        // the nearest pixel: 60dp at density 1.33 gives 79.8 + 0.5 = 80.3, so 80px.
        float density = context.getResources().getDisplayMetrics().density;
        // The container starts at height 0, so the header is hidden until pulled.
        mContainer = new LinearLayout(context);
        // Bottom gravity keeps the content against the container's bottom edge, so a partial
        // height shows the lower part of the content.
        mContainer.setGravity(Gravity.BOTTOM);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        RelativeLayout content = new RelativeLayout(context);
        content.setId(R.id.xlistview_header_content);
        mContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density + 0.5f)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams textsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(texts, textsParams);

        mHintTextView = new TextView(context);
        mHintTextView.setId(R.id.xlistview_header_hint_textview);
        mHintTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHintTextView.setTextColor(0xFF999999);
        mHintTextView.setText("下拉刷新");
        texts.addView(mHintTextView);

        TextView timeView = new TextView(context);
        timeView.setId(R.id.xlistview_header_time);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        timeView.setTextColor(0xFF999999);
        texts.addView(timeView);

        mProgressBar = new ProgressBar(context);
        mProgressBar.setId(R.id.xlistview_header_progressbar);
        // INVISIBLE rather than GONE keeps its space in the layout; only the refreshing state
        // makes it visible.
        mProgressBar.setVisibility(View.INVISIBLE);
        int size = (int) (30 * density + 0.5f);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(size, size);
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
        progressParams.leftMargin = (int) (40 * density + 0.5f);
        content.addView(mProgressBar, progressParams);
    }

    public void setState(int state) {
        // With the same state as before nothing is redone, so the hint is not rewritten on every
        // call during a pull.
        if (state == mState) {
            return;
        }
        switch (state) {
        case STATE_READY:
            mProgressBar.setVisibility(View.INVISIBLE);
            mHintTextView.setText("松开刷新数据");
            break;
        case STATE_REFRESHING:
            mProgressBar.setVisibility(View.VISIBLE);
            mHintTextView.setText("正在加载...");
            break;
        // Normal, and any value other than 1 or 2, shows the pull hint with the progress bar
        // hidden.
        default:
            mProgressBar.setVisibility(View.INVISIBLE);
            mHintTextView.setText("下拉刷新");
            break;
        }
        mState = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights are clamped: -15 becomes 0, leaving the header fully hidden.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        // Setting the params back is what requests a new layout at the new height.
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the height last set through the layout params, not a measured height, so it is 0
        // before any pull.
        return mContainer.getLayoutParams().height;
    }

    /**
     * Colours the header behind its hint; the argument is a colour value.
     */
    public void setBackGroudColor(int color) {
        mContainer.setBackgroundColor(color);
    }
}
