/*
 * Shows the detail screen for one special topic: a pull-to-zoom scroll view with a cover image, a
 * title header, three tabbed sections (a web page, a related list and a past list) and share
 * actions. onCreate inflates and wires the views through bindView, then initView resets them and
 * initReqData fills them from the Intent's FullInfoEntity and sends three requests through the
 * shared SpecialTopic singleton. Replies come back through onMessageReceive under the three action
 * names from listReceiveActions, and the head reply fills only the fields the Intent left empty.
 * Every share action reads the head data held by the manager. onNewIntent reuses the bound views
 * and runs initView then initReqData again.
 */
package com.synerel.vstrip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.share.dialog.ShareDialog;
import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.sdk.share_sdk.manager.WeixinManager;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.SpecialTopicGoneAdapter;
import com.synerel.vstrip.adapter.SpecialTopicRelatedAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.logic.SpecialTopic;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.response.SpecialTopicHeadResp;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.ViewUtil;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.TripWebView;
import com.synerel.vstrip.widget.indicator.SpecialTopicTabPageIndicator;
import com.synerel.vstrip.widget.listview.NoScrollListView;
import com.synerel.vstrip.widget.pulltozoomview.SpecialTopicScrollView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONStringer;

public class SpecialTopicDetailActivity extends BaseActivity implements
        View.OnClickListener, IWeiboHandler.Response {
    /**
     * Shared singleton: it sends the requests, and getHeadData returns whatever head data it holds
     * when called, which is what updateHead and every share action read.
     */
    private SpecialTopic manager = SpecialTopic.getInstance();
    /**
     * Entity taken from the launching Intent, or null when the extra is missing; updateHead checks
     * it field by field to decide what the Intent already supplied.
     */
    private FullInfoEntity topicInfo;
    /**
     * Runs the queued tab switches; getMyHandler recreates it if it is null.
     */
    private Handler mHandler = new Handler();

    // view holder
    private SpecialTopicRelatedAdapter adapterRelated;
    private SpecialTopicGoneAdapter adapterGone;
    /**
     * This indicator lives in the header view; tempIndictor comes from the activity layout, and
     * both share tabListener and are kept on the same position.
     */
    private SpecialTopicTabPageIndicator mainIndictor;
    private SpecialTopicTabPageIndicator tempIndictor;
    private View tab1Content;
    private View tab2Content;
    private View tab3Content;
    private TripTileBar mTitle;
    private TextView headTitle;
    private TextView headSubTile;
    private TripWebView webDetail;
    private NoScrollListView relateListView;
    private NoScrollListView pastListView;
    private ImageView imgZoom;

    // 图片缩放相关的参数
    private int zoomWidth = DeviceUtil.getScreenWidth();
    private int zoomHeight;

    // 分享相关的组件参数
    private ShareDialog shareDialog;
    private IWeiboShareAPI mWeiboShareAPI;
    private WBShare wbShare;

    // 滑动相关布局
    private SpecialTopicScrollView mainScrollView;
    private ProgressBar loadingBar;
    private EmptyErrorView failView;

    /**
     * Bitmap currently shown in imgZoom; recycleBitmap releases it before each new cover load and
     * on destroy.
     */
    private Bitmap scaleBitmap;

    // 进入页面初始化出所有的view
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView must run first because initView and initReqData use the views it looks up.
        bindView();
        initView();
        initReqData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Views are already bound, so only the reset and the reload run; initView clears the tabs,
        // header, web view and lists before the new entity is applied.
        initView();
        initReqData(intent);
    }

    private View mHeaderView;
    private View mZoomView;
    private View mContentView;
    private MyWebViewClient myWebViewClient;

    private void bindView() {
        setContentView(R.layout.special_topic_detail_layout);
        // Read here rather than at field init because resources need the created activity.
        zoomHeight = getResources().getDimensionPixelSize(
                R.dimen.topic_zoom_img_height);
        // 初始化pull view
        mainScrollView = (SpecialTopicScrollView) findViewById(R.id.main_scroll_view);
        mainScrollView.setDescendantFocusability();

        // The three parts are inflated with no parent and handed to the scroll view, so ids inside
        // them are looked up through these roots.
        mHeaderView = LayoutInflater.from(this).inflate(
                R.layout.special_topic_head_view, null, false);
        mZoomView = LayoutInflater.from(this).inflate(
                R.layout.special_topic_zoom_view, null, false);
        mContentView = LayoutInflater.from(this).inflate(
                R.layout.special_topic_content_view, null, false);

        mainScrollView.setHeaderView(mHeaderView);
        mainScrollView.setZoomView(mZoomView);
        mainScrollView.setScrollContentView(mContentView);

        // 初始化view holder
        headTitle = (TextView) mHeaderView.findViewById(R.id.head_title);
        headSubTile = (TextView) mHeaderView.findViewById(R.id.head_subTitle);
        imgZoom = (ImageView) findViewById(R.id.iv_zoom);
        tab1Content = mContentView.findViewById(R.id.tab1_content);
        tab2Content = mContentView.findViewById(R.id.tab2_content);
        tab3Content = mContentView.findViewById(R.id.tab3_content);
        webDetail = (TripWebView) mContentView.findViewById(R.id.web_detail);

        //给webview加上client
        myWebViewClient = new MyWebViewClient();
        // The client hides the loading bar when a page finishes or fails, and swaps in failView
        // after an error.
        webDetail.setClient(myWebViewClient);

        failView = (EmptyErrorView) mContentView
                .findViewById(R.id.load_fail_web_view);
        failView.setBackgroundColor(getResources().getColor(
                R.color.app_bg_white_with_transparent));
        // The top padding is given in pixels, as setPadding expects.
        failView.setPadding(0, 250, 0, 0);
        relateListView = (NoScrollListView) mContentView
                .findViewById(R.id.related_list);
        pastListView = (NoScrollListView) mContentView
                .findViewById(R.id.more_list);
        adapterRelated = new SpecialTopicRelatedAdapter(this);
        adapterGone = new SpecialTopicGoneAdapter(this);
        relateListView.setAdapter(adapterRelated);
        pastListView.setAdapter(adapterGone);

        // indictor
        mainIndictor = (SpecialTopicTabPageIndicator) mHeaderView
                .findViewById(R.id.main_indicator);
        // Both indicators report to the same listener, so a tap on either one switches the content
        // and moves both.
        mainIndictor.setOnTabSselectedListener(tabListener);
        tempIndictor = (SpecialTopicTabPageIndicator) findViewById(R.id.temp_indicator);
        tempIndictor.setOnTabSselectedListener(tabListener);

        // topTitle
        mTitle = (TripTileBar) findViewById(R.id.title_bar);
        mTitle.setRight1ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialTopicHeadResp.Data data = manager.getHeadData();
                // The share dialog opens only once head data with a non-empty url has arrived;
                // before that the button does nothing.
                if (data == null || TextUtils.isEmpty(data.url)) {
                    return;
                }
                showShareDialog();
            }
        });
        mTitle.setRight2ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments need the topic's postId, so the button does nothing until an entity has
                // been loaded.
                if (topicInfo != null) {
                    CommentActivity.jumpToCommment(
                            SpecialTopicDetailActivity.this, topicInfo.postId);
                }
            }
        });

        // The scroll view receives both indicators and the title bar, whose backgrounds initView
        // sets to alpha 0.
        mainScrollView.setExternalItems(mainIndictor, tempIndictor, mTitle);
        loadingBar = (ProgressBar) findViewById(R.id.upload_progress);
    }

    private void initView() {
        // Title bar and indicators start with fully transparent backgrounds on every reset.
        mTitle.getBackground().setAlpha(0);
        mainIndictor.getBackground().setAlpha(0);
        tempIndictor.getBackground().setAlpha(0);

        mainScrollView.initScrollView();

        // Resets to the first tab so the indicators agree with tab1Content being the visible
        // section.
        mainIndictor.setCurrentItem(0);
        tempIndictor.setCurrentItem(0);
        tab1Content.setVisibility(View.VISIBLE);
        tab2Content.setVisibility(View.GONE);
        tab3Content.setVisibility(View.GONE);

        initHead();
        initListView();
    }

    private void initHead() {
        // Default drawable shown until a cover image loads, and kept if the load fails.
        imgZoom.setImageResource(R.drawable.special_topic_zoom_src);

        webDetail.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        headTitle.setText("");
        headSubTile.setText("");

    }

    private void initReqData(Intent intent) {
        // Cleared first so that a new Intent without the extra does not keep the previous entity;
        // the early returns leave the screen in its reset state and send no requests.
        topicInfo = null;
        if (intent == null) {
            return;
        }
        topicInfo = (FullInfoEntity) intent
                .getSerializableExtra("topic_detail_data");
        if (topicInfo == null) {
            return;
        }

        //加载封面图片
        recycleBitmap();
        if (!TextUtils.isEmpty(topicInfo.coverImage)) {
            String imgUrl = topicInfo.coverImage;
            // Captured so that the callback can tell whether it still belongs to the current
            // entity.
            final FullInfoEntity requestedInfo = topicInfo;
            ImageLoader.getInstance().loadImage(imgUrl, null, null,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // After onNewIntent, topicInfo points to a different object, so a late
                            // load for the earlier topic is dropped instead of replacing the new
                            // cover.
                            if (loadedImage == null || requestedInfo != topicInfo) {
                                return;
                            }
                            try {
                                // Scales to the screen width by zoomHeight before display.
                                scaleBitmap = ViewUtil.scaleBitmap(
                                        loadedImage, zoomWidth,
                                        zoomHeight);

                                if (scaleBitmap == null
                                        || scaleBitmap.isRecycled()) {
                                    return;
                                }
                                imgZoom.setImageBitmap(scaleBitmap);
                            } catch (OutOfMemoryError e) {
                                // 内存不足时保留默认图片
                            }

                        }
                    });
        }

        //加载网页
        if (!TextUtils.isEmpty(topicInfo.linkUrl)) {
            failView.setVisibility(View.GONE);
            webDetail.setVisibility(View.VISIBLE);
            //清楚历史记录
            webDetail.clearHistory();
            webDetail.loadUrl(topicInfo.linkUrl);
            // The loading bar stays visible until MyWebViewClient sees the page finish or fail.
            showLoadingBar();
        }

        //设置标题
        if (!TextUtils.isEmpty(topicInfo.title)) {
            headTitle.setText(topicInfo.title);
            mTitle.setTag(topicInfo.title);
        }
        if (!TextUtils.isEmpty(topicInfo.subTitle)) {
            headSubTile.setText(topicInfo.subTitle);
        }

        // Without a postId no requests are sent, so no head, related or past replies follow for
        // this entity.
        if (TextUtils.isEmpty(topicInfo.postId)) {
            return;
        }
        // Each reply arrives later in onMessageReceive under its action name.
        manager.reqSpecialTopicHead(topicInfo.postId);
        manager.reqSpecialTopicRelated(topicInfo.postId);
        manager.reqSpecialTopicGone(topicInfo.postId);
    }

    private void initListView() {
        // Resets both lists; their content comes from updateData when a reply arrives.
        adapterRelated.init();
        adapterGone.init();
    }

    /**
     * Uses the head data only for the parts the Intent left empty; for example, an Intent with a
     * title but no coverImage gets its cover from data.surface and keeps its own title.
     */
    private void updateHead() {
        SpecialTopicHeadResp.Data data = manager.getHeadData();
        // 网络头部图片
        if (topicInfo == null || TextUtils.isEmpty(topicInfo.coverImage)) {
            if (data != null) {
                // Releases the current cover before loading data.surface into the same field.
                recycleBitmap();
                String imgUrl = data.surface;
                ImageLoader.getInstance().loadImage(imgUrl, null, null,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view,
                                        loadedImage);
                                if (loadedImage == null) {
                                    return;
                                }
                                try {
                                    scaleBitmap = ViewUtil
                                            .scaleBitmap(loadedImage,
                                                    zoomWidth, zoomHeight);
                                    if (scaleBitmap == null
                                            || scaleBitmap.isRecycled()) {
                                        return;
                                    }
                                    imgZoom.setImageBitmap(scaleBitmap);
                                } catch (OutOfMemoryError e) {
                                    // 内存不足时保留默认图片
                                }
                            }
                        });
            }
        }

        // The head reply's url is loaded only when the Intent gave no linkUrl, so a page already
        // loading from the Intent is not replaced.
        if ((topicInfo == null || TextUtils.isEmpty(topicInfo.linkUrl))
                && data != null) {
            failView.setVisibility(View.GONE);
            webDetail.setVisibility(View.VISIBLE);
            webDetail.clearHistory();
            webDetail.loadUrl(data.url);
            showLoadingBar();
        }

        if ((topicInfo == null || TextUtils.isEmpty(topicInfo.title))
                && data != null) {
            headTitle.setText(data.title);
            mTitle.setTag(data.title);
        }

        if ((topicInfo == null || TextUtils.isEmpty(topicInfo.subTitle))
                && data != null) {
            headSubTile.setText(data.subTitle);
        }
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[] { "special_topic_head",
                "special_topic_gone",
                "special_topic_related" };
    }

    @Override
    protected void onMessageReceive(String action, int errorCode, String msg,
            Serializable data) {
        super.onMessageReceive(action, errorCode, msg, data);
        // errorCode is not checked here; each branch reads whatever the manager currently holds.
        if (action.equals("special_topic_head")) {
            updateHead();
        } else if (action.equals("special_topic_related")) {
            adapterRelated.updateData();
        } else if (action.equals("special_topic_gone")) {
            adapterGone.updateData();
        }
    }

    // 回收图片
    private void recycleBitmap() {
        try {
            if (imgZoom != null) {
                imgZoom.setImageResource(R.drawable.special_topic_zoom_src);
            }
            if (scaleBitmap == null || scaleBitmap.isRecycled()) {
                return;
            }
            scaleBitmap.recycle();
            System.gc();
        } catch (Exception e) {
        } finally {
            // Cleared even if recycling throws, so repeated calls return early at the null check.
            scaleBitmap = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the cover bitmap before the base class tears the activity down.
        recycleBitmap();

        super.onDestroy();
    }

    private void showLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void dismissLoadingBar() {
        if (loadingBar != null) {
            // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    private Handler getMyHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * Built once and reused; its buttons call back into onClick because the activity is passed as
     * the listener.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.initListener(this);
        }
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel:
            shareDialog.dismiss();
            break;
        case R.id.sina:
            startWeiboShare();
            // Each platform reports its own share_platform_id: 2 for Weibo, 1 for the WeChat
            // friend share, 7 for the moments share and 99 for copying the link.
            bbEvent("2", "destination");
            shareDialog.dismiss();
            break;
        case R.id.weixin_pengyou:
            SpecialTopicHeadResp.Data data = manager.getHeadData();
            // With no head data the dialog simply closes and nothing is shared or reported.
            if (data == null) {
                shareDialog.dismiss();
            } else {
                WeixinManager manager = new WeixinManager(this);
                // Shares "title:subTitle" as the title, the summary, the url with "?share=android"
                // appended and the surface image; the pengyouquan case differs only in passing
                // true here and in its event id.
                manager.shareToWx(data.title + ":" + data.subTitle, data.summary,
                        data.url + "?share=android", data.surface, false);
                bbEvent("1", "destination");
                shareDialog.dismiss();
            }
            break;
        case R.id.pengyouquan:
            SpecialTopicHeadResp.Data _data = manager.getHeadData();
            if (_data == null) {
                shareDialog.dismiss();
            } else {
                WeixinManager manager = new WeixinManager(this);
                manager.shareToWx(_data.title + ":" + _data.subTitle, _data.summary,
                        _data.url + "?share=android", _data.surface, true);
                bbEvent("7", "destination");
                shareDialog.dismiss();
            }
            break;
        case R.id.copy_url:
            SpecialTopicHeadResp.Data __data = manager.getHeadData();
            if (__data == null) {
                shareDialog.dismiss();
            } else {
                // Copies the same tagged url that the other share targets send.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(__data.url + "?share=android");
                ToastUtils.showToast("复制成功");
                bbEvent("99", "destination");
                shareDialog.dismiss();
            }
            break;
        default:
            break;
        }
    }

    /**
     * isError is reset when each page starts, set by onReceivedError and read in onPageFinished; a
     * failed load therefore ends with failView shown and the web view hidden.
     */
    private class MyWebViewClient extends WebViewClient{

        private boolean isError = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingBar();
            if (isError){
                failView.setVisibility(View.VISIBLE);
                webDetail.setVisibility(View.GONE);
            }else {
                webDetail.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissLoadingBar();
            isError = true;
        }
    }

    /**
     * Builds a JSON object with the keys special_detail_id, share_platform_id and page_type and
     * fires it as the prefixed "share_to" event; on a JSONException the event is not sent.
     */
    private void bbEvent(String id, String type){
        try {
            JSONStringer prop = new JSONStringer().object()
                    .key("special_detail_id").value("")
                    .key("share_platform_id").value(id)
                    .key("page_type").value(type).endObject();
            CpEvent.trig(CpConfig.event_prefix + "share_to", prop.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startWeiboShare() {
        SpecialTopicHeadResp.Data data = manager.getHeadData();
        // With no head data the dialog is closed here; when called from onClick it is closed again
        // there.
        if (data == null) {
            shareDialog.dismiss();
        } else {
            // Kept in a field so onActivityResult can forward the share result to it.
            wbShare = new WBShare(this);
            // The post text embeds the topic title and the url with "?share=android".
            wbShare.share("我分享了#唯美旅行App#【"+data.title+"】快来看看吧>>>"+
            		data.url+"?share=android");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after a Weibo share has been started.
        if (wbShare != null) {
            wbShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Code 0 shows "ok", 1 a cancel notice and 2 the error message; any other code shows
        // nothing.
        switch (baseResponse.errCode) {
        case 0:
            ToastUtils.showLongToast("ok");
            break;
        case 1:
            ToastUtils.showLongToast("取消");
            break;
        case 2:
            ToastUtils.showLongToast("Error Message: "
                    + baseResponse.errMsg);
            break;
        default:
            break;
        }
    }

    /**
     * Each tab change is posted to the handler, so it runs after the indicator's callback returns;
     * both indicators are set to the position, and for example position 1 shows only tab2Content.
     */
    SpecialTopicTabPageIndicator.OnTabSelectedListener tabListener = new SpecialTopicTabPageIndicator.OnTabSelectedListener() {

        @Override
        public void onTabSelected(final int position) {
            getMyHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A tab switch always hides the loading bar, even while the page is still
                    // loading.
                    dismissLoadingBar();
                    mainIndictor.setCurrentItem(position);
                    tempIndictor.setCurrentItem(position);

                    switch (position) {
                    case 0:
                        tab1Content.setVisibility(View.VISIBLE);
                        tab2Content.setVisibility(View.GONE);
                        tab3Content.setVisibility(View.GONE);
                        break;
                    case 1:
                        tab1Content.setVisibility(View.GONE);
                        tab2Content.setVisibility(View.VISIBLE);
                        tab3Content.setVisibility(View.GONE);
                        break;
                    case 2:
                        tab1Content.setVisibility(View.GONE);
                        tab2Content.setVisibility(View.GONE);
                        tab3Content.setVisibility(View.VISIBLE);
                        break;
                    // A position outside 0 to 2 moves the indicators but leaves the content
                    // unchanged.
                    default:
                        break;
                    }
                }
            });
        }
    };
}
