/*
 * Shows the detail page for one scenic spot: a pull-to-zoom scroll view with a header of names, a
 * zoomable cover image, a web view of the item's linked article and a list of nearby spots, plus a
 * bottom bar that slides away on scroll. The item arrives either serialized in the launching
 * intent or as a post id, which triggers requests on the RecommendScen singleton whose results
 * come back through onMessageReceive under the actions named in listReceiveActions. onCreate and
 * onNewIntent both run initData and then updateData, so a reused instance redraws for the new
 * item. A share dialog sends the item's link to Weixin, Weibo or the clipboard, with Weibo results
 * routed back through onActivityResult and onResponse. The scaled cover bitmap is recycled
 * whenever the page is refilled and on destroy.
 */
package com.synerel.vstrip.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Debug;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.sdk.share_sdk.manager.WeixinManager;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.NearScenAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.constants.Constants;
import com.synerel.vstrip.logic.RecommendScen;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.model.response.ScenCollectNumResp;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.ViewUtil;
import com.synerel.vstrip.widget.BottomOperateBar;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.TripWebView;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.NoScrollListView;
import com.synerel.vstrip.widget.pulltozoomview.PullToZoomScrollViewEx;

import java.io.Serializable;

/**
 * 资讯详情
 */
public class ScenDetailActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {
    /**
     * Container that initView fills with the inflated head, zoom and content views and links to
     * the title bar.
     */
    private PullToZoomScrollViewEx scrollView;
    private View headView;
    private View zoomView;
    private View contentView;
    private ImageView zoomImg;
    private BottomOperateBar bottomBar;

    private TextView txtSubTitle;
    private TextView txtPlaceName;
    private TextView txtPlaceEName;

    private TripTileBar titleBar;
    /**
     * Target height in pixels for the scaled cover; with zoomWidth (the screen width) it sets the
     * size passed to ViewUtil.scaleBitmap.
     */
    private int zoomHeight;
    /**
     * Built when the activity is constructed; the list it backs is refilled by updateData and by
     * the near_by_scen message, keyed by the item's postId.
     */
    private NearScenAdapter mNearAdapter = new NearScenAdapter(this);
    private NoScrollListView nearListView;
    /**
     * Item currently shown; it stays null when only a post id was passed until the scen_item
     * message delivers it, and the share dialog opens only when it is non-null with a non-empty
     * linkUrl, which the share click handlers depend on.
     */
    private RecmdScenRespData.RecmdScenRespItem mData;

    private TripWebView mWeb;
    private MyWebViewClient mWebClient;
    /**
     * Id reported to page statistics in onResume; the explicit post-id extra overrides the item's
     * postId when both are present.
     */
    private String mPostId = "";
    private boolean isInit = false;
    private ScenCollectNumResp.ScenCollectNumData numData;
    private TextView nearTxt;
    private ImageView[] imgStar = new ImageView[5];
    /**
     * Scaled cover owned by this activity; recycleBitmap recycles and clears it before a new one
     * is made and on destroy.
     */
    private Bitmap scaleBitmap;
    /**
     * Whether the bottom bar was last shown, so changeBottomLayout animates only when the
     * requested state differs from this.
     */
    private boolean isBottomVisiable = true;
    private Animation mHideAnimation, mShowAnimation;
    private int zoomWidth = DeviceUtil.getScreenWidth();
    private IWeiboShareAPI mWeiboShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because initData and updateData write into the views it looks
        // up.
        super.onCreate(savedInstanceState);
        initView();
        Intent intent = getIntent();
        initData(intent);
        updateData();
    }

    private void initView() {
        zoomHeight = getResources().getDimensionPixelSize(R.dimen.zoom_img_height);
        setContentView(R.layout.scen_detial_page);
        titleBar = (TripTileBar) findViewById(R.id.title_bar);
        bottomBar = (BottomOperateBar) findViewById(R.id.bottom_bar);

        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);

        // The three parts are inflated without a parent and handed to the scroll view, which
        // places them.
        headView = LayoutInflater.from(this).inflate(R.layout.scen_detail_head_view, null, false);
        zoomView = LayoutInflater.from(this).inflate(R.layout.scen_detail_zoom_view, null, false);
        contentView = LayoutInflater.from(this).inflate(R.layout.scen_detail_content_view, null, false);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        scrollView.setExternalTitle(titleBar);

        // The header texts and stars live inside headView rather than the activity layout, so they
        // are looked up there.
        txtSubTitle = (TextView) headView.findViewById(R.id.txt_subTitle);
        txtPlaceName = (TextView) headView.findViewById(R.id.txt_placeName);
        txtPlaceEName = (TextView) headView.findViewById(R.id.txt_placeEName);

        imgStar[0] = (ImageView) headView.findViewById(R.id.star_1);
        imgStar[1] = (ImageView) headView.findViewById(R.id.star_2);
        imgStar[2] = (ImageView) headView.findViewById(R.id.star_3);
        imgStar[3] = (ImageView) headView.findViewById(R.id.star_4);
        imgStar[4] = (ImageView) headView.findViewById(R.id.star_5);

        zoomImg = (ImageView) zoomView.findViewById(R.id.iv_zoom);

        // The web view is created in code with the application context and inserted at index 0 of
        // the content layout, so the article sits above the nearby-spot heading and list.
        mWeb = new TripWebView(VipTripApplication.getAppInstance(), null);
        mWebClient = new MyWebViewClient();
        mWeb.setClient(mWebClient);

        ((LinearLayout) contentView).addView(mWeb, 0);

        nearTxt = (TextView) contentView.findViewById(R.id.near_scen_logo);
        nearListView = (NoScrollListView) contentView.findViewById(R.id.near_list);
        nearListView.setAdapter(mNearAdapter);

        // Scrolling reported as up shows the bottom bar and anything else hides it.
        scrollView.setScrollChangeListener(new PullToZoomScrollViewEx.ScrollUpDown() {
            @Override
            public void scrollUp(boolean on) {
                if (on) {
                    changeBottomLayout(true);
                } else {
                    changeBottomLayout(false);
                }
            }
        });

        titleBar.setLeftBackClickListener(new View.OnClickListener() {//返回按钮点击
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRight1ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//分享点击
                // Sharing is offered only with a link, because every share target in onClick uses
                // linkUrl.
                if (mData != null && !TextUtils.isEmpty(mData.linkUrl)) {
                    showShareDialog();
                }
            }
        });

        // Hide slides the bar down by its own height (Y from 0 to 1.0 of itself) over 300 ms; the
        // show animation below is the exact reverse.
        mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHideAnimation.setDuration(300);
        mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAnimation.setDuration(300);
    }


    /**
     * Refills every view from mData and does nothing while it is null; it first recycles the old
     * cover, which puts the placeholder back, resets the scroll view and clears the title
     * background.
     */
    public void updateData() {
        if (mData != null) {
            recycleBitmap();
            scrollView.initAll();
            titleBar.setImgBg(null);
            txtSubTitle.setText(mData.subTitle);
            txtPlaceName.setText(mData.placeName);
            txtPlaceEName.setText(mData.placeEname);

            setStar();

            //图片
            String imgUrl = mData.coverImage;
            // The cover loads asynchronously; on completion any earlier scaled copy is recycled
            // before the new image is scaled to screen width by zoomHeight, and if scaling runs
            // out of memory the placeholder set by recycleBitmap stays visible.
            ImageLoader.getInstance().loadImage(imgUrl, null, null, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    if (loadedImage != null) {
                        try {
                            recycleBitmap();
                            scaleBitmap = ViewUtil.scaleBitmap(loadedImage, zoomWidth, zoomHeight);
                            if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                                zoomView.setTag(scaleBitmap);
                                zoomImg.setImageBitmap(scaleBitmap);
                            }
                        } catch (OutOfMemoryError e) {

                        }
                    }
                }
            });

            //图文介绍
            String webUrl = mData.linkUrl;
            mWeb.loadUrl(webUrl);

            // The adapter gets the post id before refreshing so it shows this item's nearby list;
            // a count of 0 hides the heading, 1 or more shows it.
            mNearAdapter.setPostId(mData.postId);
            mNearAdapter.updateData();
            if (mNearAdapter.getCount() < 1) {
                nearTxt.setVisibility(View.GONE);
            } else {
                nearTxt.setVisibility(View.VISIBLE);
            }
            // The bottom bar is given the item again whenever the collect_num message arrives.
            bottomBar.setData(mData);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
        updateData();

    }

    /**
     * Handles two extras, either or both. A serialized item is shown at once and only its nearby
     * list and collect count are requested; a post id also requests the full item, which later
     * arrives as scen_item, and wins for mPostId. mData is overwritten even when the item extra is
     * absent, so an intent carrying only a post id leaves the page unchanged until that message
     * arrives.
     */
    private void initData(Intent intent) {
        if (intent != null) {
            mData = (RecmdScenRespData.RecmdScenRespItem) intent.getSerializableExtra("scen_detail_data");
            if (mData != null) {
                RecommendScen.getInstance().reqNearByScen(mData.postId);
                RecommendScen.getInstance().reqScenCollectNum(mData.postId);
                mPostId = mData.postId;
            }
            String postId = intent.getStringExtra("scen_detail_post_id");
            if (!TextUtils.isEmpty(postId)) {
                RecommendScen.getInstance().reqScenItemDetail(postId);
                RecommendScen.getInstance().reqNearByScen(postId);
                RecommendScen.getInstance().reqScenCollectNum(postId);
                mPostId = postId;
            }
            isInit = true;
        }
    }

    /**
     * The placeholder goes on zoomImg before recycling so the view no longer draws the bitmap
     * being freed; the finally block clears the field even if recycling throws, so a later call
     * never recycles the same bitmap twice.
     */
    private void recycleBitmap() {
        try {
            if (zoomImg != null) {
                zoomImg.setImageResource(R.drawable.scen_detail_zoom_src);
            }
            if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                scaleBitmap.recycle();
                System.gc();
                debug();
            }
        } catch (Exception e) {
        } finally {
            scaleBitmap = null;
        }
    }

    @Override
    protected String[] listReceiveActions() {
        // Actions delivered to onMessageReceive; each name must match a comparison there to have
        // any effect.
        return new String[]{"near_by_scen", "scen_item", "collect_num"};
    }

    @Override
    protected void onMessageReceive(String action, int stateCode, String message, Serializable reference) {
        super.onMessageReceive(action, stateCode, message, reference);
        // near_by_scen refreshes only the list and heading, scen_item takes the fetched item and
        // redraws the whole page, and collect_num passes the currently held item to the bottom
        // bar.
        if (action.equals("near_by_scen")) {
            mNearAdapter.updateData();
            if (mNearAdapter.getCount() < 1) {
                nearTxt.setVisibility(View.GONE);
            } else {
                nearTxt.setVisibility(View.VISIBLE);
            }
        } else if (action.equals("scen_item")) {
            mData = RecommendScen.getInstance().getSingleScenDetail();
            updateData();
        } else if (action.equals("collect_num")) {
            bottomBar.setData(mData);
        }
    }

    /**
     * Passing true shows the bar and false hides it; the opposite animation is cancelled first,
     * and the new one starts only if it has not started or has ended, so a stream of scroll events
     * in the same direction neither restarts a slide nor changes anything once the state already
     * matches.
     */
    public void changeBottomLayout(boolean on) {
        if (on && !isBottomVisiable) {
            if (!mHideAnimation.hasEnded()) {
                mHideAnimation.cancel();
            }
            if (!mShowAnimation.hasStarted() || mShowAnimation.hasEnded()) {
                bottomBar.setVisibility(View.VISIBLE);
                bottomBar.startAnimation(mShowAnimation);
                isBottomVisiable = true;
            }
        } else if (!on && isBottomVisiable) {
            if (!mShowAnimation.hasEnded()) {
                mShowAnimation.cancel();
            }
            if (!mHideAnimation.hasStarted() || mHideAnimation.hasEnded()) {
                bottomBar.startAnimation(mHideAnimation);
                bottomBar.setVisibility(View.GONE);
                isBottomVisiable = false;
            }
        }
    }

    private void setStar() {
    }


    /**
     * Logs native heap total, allocated and free sizes in bytes, called after each recycle.
     */
    private void debug() {
        Log.i("DragLayer", "NativeHeapSizeTotal:" + Debug.getNativeHeapSize() + "bytes");
        Log.i("DragLayer", "NativeAllocatedHeapSize:" + Debug.getNativeHeapAllocatedSize() + "bytes");
        Log.i("DragLayer", "NativeAllocatedFree:" + Debug.getNativeHeapFreeSize() + "bytes");
    }

    /**
     * Ties the progress dialog to each page load; mLoadError is remembered across the load so that
     * a finish callback after an error leaves the hidden web view hidden.
     */
    private class MyWebViewClient extends WebViewClient {
        private boolean mLoadError = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset at each start so an earlier failure does not hide a later successful page.
            mLoadError = false;
            SimpleProgressDialog.show(ScenDetailActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            SimpleProgressDialog.dismiss();
            if (mWeb != null && !mLoadError) {
                mWeb.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hides the web view and ends the spinner; the flag blocks onPageFinished from showing
            // it again.
            mLoadError = true;
            SimpleProgressDialog.dismiss();
            if (mWeb != null) {
                mWeb.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Share dialog views, re-created on every showShareDialog call.
     */
    private View wxFriend;
    private View wxCircle;
    private View sina;
    private View copyUrl;
    private View vCancel;
    private View layoutView;
    private View emptyAbove;
    private Dialog dialog = null;
    private WBShare wbShare;

    /**
     * initDialogView must run first because initListener attaches this activity as listener to the
     * views it assigns.
     */
    public void showShareDialog() {
        initDialogView();
        initListener();
    }

    private void initDialogView() {
        layoutView = LayoutInflater.from(this).inflate(R.layout.share_pop, null);
        wxFriend = layoutView.findViewById(R.id.weixin_pengyou);
        wxCircle = layoutView.findViewById(R.id.pengyouquan);
        sina = layoutView.findViewById(R.id.sina);
        copyUrl = layoutView.findViewById(R.id.copy_url);
        vCancel = layoutView.findViewById(R.id.cancel);
        dialog = new Dialog(this, R.style.TranslucentTheme);
        dialog.setContentView(layoutView);
        // Not cancelable, so the back key is handled by the key listener below, which dismisses on
        // any key event and consumes it.
        dialog.setCancelable(false);
        //取消时关闭对话框
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        //按键（含返回键）时关闭对话框
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                return true;
            }
        });
        // Centres the dialog window and sets its layout parameters to fill the parent.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.show();
    }

    private void initListener() {
        wxFriend.setOnClickListener(this);
        wxCircle.setOnClickListener(this);
        sina.setOnClickListener(this);
        copyUrl.setOnClickListener(this);
        vCancel.setOnClickListener(this);
        if (emptyAbove != null) {
            emptyAbove.setOnClickListener(this);
            emptyAbove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles the cover, detaches the web view from the content layout before destroying it,
        // then drops both references.
        recycleBitmap();
        if (contentView != null) {
            ((LinearLayout) contentView).removeAllViews();
        }
        mWeb.destroy();
        mWeb = null;
        contentView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view unless CpFrontBack.num is 1; topic-detail items go under url_special
        // with a fixed prefix before the post id, everything else under information_detail with
        // the plain id.
        if (CpFrontBack.num != 1) {
            if (mData != null && Constants.MainItemType.topicdetail.toString().equals(mData.type)) {
                CpPage url_special = new CpPage(CpConfig.page_prefix + "url_special");
                CpPage.property(url_special, "4_" + mPostId);
                CpPage.enter(url_special);
            } else {
                CpPage page = new CpPage(CpConfig.page_prefix + "information_detail");
                CpPage.property(page, mPostId + "");
                CpPage.enter(page);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the share dialog buttons and dismisses after each action; mData is non-null here
        // because the dialog only opens with an item.
        switch (v.getId()) {
            case R.id.cancel:
                dialog.dismiss();
                break;

            case R.id.sina:
                startWeiboShare();
                dialog.dismiss();
                break;
            case R.id.weixin_pengyou:
                WeixinManager wxManager = new WeixinManager(this);
                // Uses summary, falling back to subTitle when it is empty; the last argument is
                // false here and true for the pengyouquan button, and the link gets a fixed share
                // suffix appended.
                String summary1 = !TextUtils.isEmpty(mData.summary) ? mData.summary : mData.subTitle;
                wxManager.shareToWx(mData.title, summary1, mData.linkUrl + "/share/?_downloadApp_=1", mData.coverImage, false);
                dialog.dismiss();
                break;

            case R.id.pengyouquan:
                WeixinManager wxManager1 = new WeixinManager(this);
                String summary2 = !TextUtils.isEmpty(mData.summary) ? mData.summary : mData.subTitle;
                wxManager1.shareToWx(mData.title, summary2, mData.linkUrl + "/share/?_downloadApp_=1", mData.coverImage, true);
                dialog.dismiss();
                break;

            case R.id.copy_url:
                // Copies the bare linkUrl, without the share suffix used by the other targets.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(mData.linkUrl);
                ToastUtils.showToast("复制成功");
                dialog.dismiss();
                break;
        }
    }

    private void startWeiboShare() {
        // Kept in a field so onActivityResult can forward results to this share instance.
        wbShare = new WBShare(this);
        wbShare.share("我分享了#唯美旅行App#【" + mData.title + "】快来看看吧>>>" + mData.linkUrl + "/share/?_downloadApp_=1 @SampleJourney");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after a Weibo share has been started from this activity.
        if (wbShare != null) {
            wbShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Shows a toast for the three handled codes; any other code is ignored.
        switch (baseResponse.errCode) {
            case 0: // ok
                Toast.makeText(this, "ok", Toast.LENGTH_LONG).show();
                break;
            case 1: // cancel
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                break;
            case 2: // fail
                Toast.makeText(this, "Error Message: " + baseResponse.errMsg,
                        Toast.LENGTH_LONG).show();
                break;
        }
    }
}
