/*
 * Frame layout that overlays loading, error and no-data views on its other children. The loading
 * view is inflated and added at construction; the error and no-data views are inflated and added
 * on their first show call and reused afterwards. Each show method hides the loading view, makes
 * its own view visible and brings it to the front so it covers siblings; showContent hides all
 * three. The LoadCallBack methods map onto these: start shows progress, finish hides it, failure
 * hides it and shows the error view.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vstrip.R;

/**
 * 可用于加载中和加载出错的状态状态切换 load status layout ues for network error, no data, processing...status<br/>
 */
public class LoadingLayout extends FrameLayout implements LoadCallBack {
    /**
     * loadingLayout is set by the constructors; errorLayout and nodataLayout stay null until first
     * shown.
     */
    private View loadingLayout;
    private TextView loadingTextView;
    private View.OnClickListener mRefreshClickListener;
    private View nodataLayout;
    private View errorLayout;
    private TextView errorTextView;

    private Context context;

    /**
     * Layout resources for the three overlays, fixed before setUpPartProcessLayout runs in the
     * constructor.
     */
    private int errorLayoutId;
    private int loadinglayoutId;
    private int nodataLayoutId;

    /**
     * Creates a new instance of LoadingLayout.
     *
     * @param context the Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     */
    public LoadingLayout(Context context) {
        super(context);
        this.context = context;
        // 代码创建时使用默认布局
        loadinglayoutId = R.layout.loading_layout;
        // Error and no-data overlays share the empty_error layout by default; both look up
        // img_fail in it.
        errorLayoutId = R.layout.empty_error;
        nodataLayoutId = R.layout.empty_error;
        setUpPartProcessLayout();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            // 加载xml中属性
            TypedArray tarray = context.obtainStyledAttributes(attrs,
                    R.styleable.LoadingLayout);
            if (tarray != null) {
                // Attributes are read by index 0, 1 and 2 of the LoadingLayout styleable, falling
                // back to the defaults when unset.
                loadinglayoutId = tarray.getResourceId(0, R.layout.loading_layout);
                errorLayoutId = tarray.getResourceId(1, R.layout.empty_error);
                nodataLayoutId = tarray.getResourceId(2, R.layout.empty_error);
                tarray.recycle();
            }
        }
        setUpPartProcessLayout();
    }

    public void setRefreshClickListener(View.OnClickListener onclick) {
        mRefreshClickListener = onclick;
    }

    protected void setUpPartProcessLayout() {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the layout params are supplied when it is added below.
        loadingLayout = inflater.inflate(loadinglayoutId,
                null);
        loadingTextView = (TextView) loadingLayout
                .findViewById(R.id.loading_text);
        // 控件居中
        LayoutParams param =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(loadingLayout, param);
    }

    /** 显示加载进度 */
    public void showProcess() {
        // Also hides error and no-data views, so retrying from an error state shows only the
        // progress view.
        if (loadingLayout != null) {
            // bringToFront moves it to the last child position so it draws over the other
            // children.
            loadingLayout.setVisibility(View.VISIBLE);
            // 提前，避免覆盖
            loadingLayout.bringToFront();
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (nodataLayout != null) {
            nodataLayout.setVisibility(View.GONE);
        }
    }

    /** 移除加载进度 */
    public void removeProcess() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /** 显示异常 */
    public void showError() {
        // Inflation happens once; the background, image and click listener set here are not
        // reapplied on later calls.
        if (errorLayout == null) {
            errorLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    errorLayoutId, null);
             errorLayout.setBackgroundColor(0xFFECECEC);
            ((ImageView) errorLayout.findViewById(R.id.img_fail))
                    .setImageResource(R.drawable.loading_fail);
            // 如果指定了刷新逻辑，点击异常页触发刷新
            if (mRefreshClickListener != null) {
                // The refresh listener is attached only if it was set before this first showError
                // call.
                if (errorLayout != null) {
                    errorLayout.setOnClickListener(mRefreshClickListener);
                }
            }
            LayoutParams param =
                    new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            addView(errorLayout, param);
        }

        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.bringToFront();
    }

    /** 显示异常，无背景色 */
    public void showErrorNoBackgroundColor() {
        // showError runs first so errorLayout is non-null; the transparent background then stays
        // on later showError calls, since the grey is set only at inflation.
        showError();
        errorLayout.setBackgroundResource(android.R.color.transparent);
    }

    /** 移除异常 */
    public void removeError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    // 空数据状态，无背景
    public void showNoDataErrorNoBackground(int resId, String hint) {

        showNoDataError(resId, hint);
        // nodataLayout is non-null after showNoDataError, so the transparent background replaces
        // the grey set at inflation.
        nodataLayout.setBackgroundResource(android.R.color.transparent);
    }

    /** 空数据异常 */
    public void showNoDataError(int resId, String hint) {

        // resId, hint and the refresh listener take effect only on the first call, which inflates
        // the view; later calls reuse it unchanged.
        if (nodataLayout == null) {

            nodataLayout = ((LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(nodataLayoutId, null);
            nodataLayout.setBackgroundColor(0xFFECECEC);
            ImageView iv = (ImageView) nodataLayout.findViewById(R.id.img_fail);
            // Values below 1, such as 0, select the default no-data icon.
            if (resId < 1) {
                iv.setImageResource(R.drawable.icon_no_data);
            } else {
                iv.setImageResource(resId);
            }

            TextView tv_hint = (TextView) nodataLayout.findViewById(R.id.txt_fail);
            // A null or empty hint falls back to the built-in message.
            if (TextUtils.isEmpty(hint)) {
                hint = "暂时没有相关内容哦!";
            }
            tv_hint.setText(hint);

            if (mRefreshClickListener != null) {
                nodataLayout.setOnClickListener(mRefreshClickListener);
            }
            LayoutParams param =
                    new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            addView(nodataLayout, param);
        }
        // Only the loading view is hidden here; bringToFront puts no-data above a visible error
        // view.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        nodataLayout.setVisibility(View.VISIBLE);
        nodataLayout.bringToFront();
    }

    /** 移除空数据异常 */
    public void removeNoDataError() {
        if (nodataLayout != null) {
            nodataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示内容布局
     *
     */
    public void showContent() {
        // Hides all three overlays, leaving the layout's other children visible.
        if (nodataLayout != null) {
            nodataLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void updateErrorText(String text) {
        if (errorTextView != null){
            errorTextView.setText(text);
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
    public void onLoadFail(int errorCode, String error) {
        // Hides progress first, then shows or reuses the error view.
        removeProcess();
        showError();
    }
}
