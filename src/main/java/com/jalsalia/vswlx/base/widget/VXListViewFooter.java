/*
 * Builds the footer's views in code with fixed ids, and setState switches which of them show. An
 * outer layout holds one content row with the progress bar and the hint. setBottomMargin and
 * getBottomMargin act on that row's margin, which turns a pull distance into visible space.
 * mHintText keeps the normal hint, so setState can restore it after the ready and loading texts.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

/**
 * Load-more footer of VXListView, built in code: a hint text, or a progress bar while loading.
 * Pulling up past the end grows its bottom margin. States: 0 normal (the hint set last),
 * 1 release to load, 2 loading.
 */
public class VXListViewFooter extends LinearLayout {

    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    private LinearLayout mContentView;
    private ProgressBar mProgressBar;
    private TextView mHintView;
    /**
     * The normal-state hint, kept so the default branch of setState can bring it back; setHintText
     * replaces it.
     */
    private String mHintText = "查看更多";

    public VXListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public VXListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 10dp rounded to whole pixels, for example 30 at density 3; it is used as padding and as
        // the hint's left margin.
        int padding = (int) (10 * density + 0.5f);
        mContentView = new LinearLayout(context);
        mContentView.setId(R.id.xlistview_footer_content);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setPadding(padding, padding, padding, padding);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int size = (int) (24 * density + 0.5f);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setId(R.id.xlistview_footer_progressbar);
        // Hidden at start; only the loading state shows it.
        mProgressBar.setVisibility(View.GONE);
        mContentView.addView(mProgressBar, new LayoutParams(size, size));

        mHintView = new TextView(context);
        mHintView.setId(R.id.xlistview_footer_hint_textview);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHintView.setTextColor(0xFF999999);
        mHintView.setText(mHintText);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.leftMargin = padding;
        mContentView.addView(mHintView, hintParams);
    }

    /**
     * Any value other than 1 or 2, including 0, falls to the default branch and shows the saved
     * hint.
     */
    public void setState(int state) {
        switch (state) {
        case STATE_READY:
            mProgressBar.setVisibility(View.GONE);
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText("松开载入更多");
            break;
        case STATE_LOADING:
            mProgressBar.setVisibility(View.VISIBLE);
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText("正在加载...");
            break;
        default:
            mProgressBar.setVisibility(View.GONE);
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText(mHintText);
            break;
        }
    }

    /**
     * The hint of the normal state; shown at once.
     */
    public void setHintText(String text) {
        mHintText = text;
        mHintView.setText(text);
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored, so this method never sets a margin below 0; 0 is accepted
        // and removes the extra space.
        if (height < 0) {
            return;
        }
        // The cast holds because mContentView was added with LinearLayout.LayoutParams. Setting
        // the params back makes the row lay out again with the new margin.
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        // Returns the last margin set through setBottomMargin, or 0 before the first call.
        return ((LayoutParams) mContentView.getLayoutParams()).bottomMargin;
    }

    /**
     * Shows the footer's content again at its natural height.
     */
    public void show() {
        // Only makes the row visible; the bottom margin is left as it is.
        mContentView.setVisibility(View.VISIBLE);
    }
}
