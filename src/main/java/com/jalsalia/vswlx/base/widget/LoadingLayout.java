package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsalia.vswlx.base.interfaces.LoadCallBack;

/**
 * Overlay that shows a page's load state: a progress view while loading and an error view that
 * retries on a tap. Both views are built in code and lie over the layout's other children.
 */
public class LoadingLayout extends FrameLayout implements LoadCallBack {

    private static final String DEFAULT_ERROR_TEXT = "加载失败，点击屏幕重新加载";

    private View mProcessView;
    private TextView mErrorView;
    private View.OnClickListener mRefreshClickListener;

    public LoadingLayout(Context context) {
        super(context);
        initView();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LinearLayout processView = new LinearLayout(getContext());
        processView.setOrientation(LinearLayout.VERTICAL);
        processView.setGravity(Gravity.CENTER);
        processView.setBackgroundColor(Color.WHITE);
        processView.setClickable(true);
        processView.addView(new ProgressBar(getContext()));
        TextView loadingText = new TextView(getContext());
        loadingText.setText("加载中...");
        loadingText.setTextColor(0xFF999999);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        processView.addView(loadingText);
        mProcessView = processView;
        addView(mProcessView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mErrorView = new TextView(getContext());
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setBackgroundColor(0xFFECECEC);
        mErrorView.setTextColor(0xFF999999);
        mErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mErrorView.setText(DEFAULT_ERROR_TEXT);
        mErrorView.setVisibility(View.GONE);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefreshClickListener != null) {
                    mRefreshClickListener.onClick(v);
                }
            }
        });
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Called when the error view is tapped.
     */
    public void setRefreshClickListener(View.OnClickListener listener) {
        mRefreshClickListener = listener;
    }

    /**
     * Shows the progress view over the content and hides the error view.
     */
    public void showProcess() {
        setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mProcessView.setVisibility(View.VISIBLE);
        mProcessView.bringToFront();
    }

    /**
     * Hides the progress view; an error view that is shown stays.
     */
    public void removeProcess() {
        mProcessView.setVisibility(View.GONE);
    }

    /**
     * Shows the error view with the default text, in place of the progress view.
     */
    public void showError() {
        setVisibility(View.VISIBLE);
        mProcessView.setVisibility(View.GONE);
        mErrorView.setText(DEFAULT_ERROR_TEXT);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.bringToFront();
    }

    /**
     * Replaces the error view's text; an empty text keeps the default.
     */
    public void updateErrorText(String text) {
        if (text != null && text.length() > 0) {
            mErrorView.setText(text);
        }
    }

    @Override
    public void onLoadingStart() {
        showProcess();
    }

    @Override
    public void onLoadingFinish() {
        removeProcess();
    }

    @Override
    public void onLoadFail(int code, String msg) {
        showError();
    }
}
