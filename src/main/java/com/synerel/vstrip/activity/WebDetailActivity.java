package com.synerel.vstrip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.google.gson.Gson;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.share.dialog.ShareDialog;
import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.Common;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.CommentEntity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.model.response.CommentListResp;
import com.synerel.vstrip.model.response.CommonDetailResp;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.LogUtils;
import com.synerel.vstrip.utils.ShareUtil;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.TripWebView;

import java.net.URI;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Serves as the click listener for both the load-failure view and the share dialog buttons, and
 * receives Weibo share results through onResponse.
 */
public class WebDetailActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {
    private static final String TAG = "WebDetailActivity";
    private TripWebView mWebView;
    private ProgressBar loadingBar;
    private EmptyErrorView failView;
    private TripTileBar titleBar;

    /**
     * Item being shown; it is replaced when a detail refresh succeeds or when the page reports
     * another postId, so listeners read it at click time instead of capturing it.
     */
    private FullInfoEntity mData;

    private IWeiboShareAPI mWeiboShareAPI;

    /**
     * Created on first use in showShareDialog; the share branches of onClick only run after the
     * dialog has been shown.
     */
    private ShareDialog shareDialog;

    private MyWebViewClient myWebViewClient;

    private ScrollView mBgScrollView;
    private SimpleDraweeView imgScenBg;

    /**
     * Posts the background ScrollView jumps so they run after the current scroll callback returns;
     * it is recreated if found null before posting.
     */
    private Handler mHandler = new Handler();

    /**
     * The order matters: views must exist before initReqData configures them, and initUmeng reads
     * the mData that initReqData has just set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        initView();
        initReqData(getIntent());
        initUmeng();
    }

    /**
     * Picks the analytics page name from the item type; unknown types and a null mData register no
     * page name.
     */
    private void initUmeng() {
        if (mData != null) {
            if ("destination".equals(mData.type)) {
                //目的地详情
                initUmengPageName(R.string.dest_detail);
            } else if ("topicdetail".equals(mData.type)) {
                //专题详情
                initUmengPageName(R.string.topicel_detail);
            } else if ("talentnote".equals(mData.type)) {
                //笔记详情
                initUmengPageName(R.string.note_detail);
            } else if ("videodetail".equals(mData.type)) {
                //视频详情
                initUmengPageName(R.string.video_detail);
            }
        }
    }

    /**
     * Looks up every view and wires the WebView before any URL is loaded, so the bridge and client
     * are in place for the first page.
     */
    private void bindView() {
        setContentView(R.layout.web_detail_layout);

        mBgScrollView = (ScrollView) findViewById(R.id.scroll_bg);

        failView = (EmptyErrorView) findViewById(R.id.load_fail_web_view);
        failView.setOnClickListener(this);
        loadingBar = (ProgressBar) findViewById(R.id.upload_progress);
        titleBar = (TripTileBar) findViewById(R.id.title_bar);
        imgScenBg = (SimpleDraweeView) findViewById(R.id.scen_img_bg);
        mWebView = (TripWebView) findViewById(R.id.m_web_view);
        // JavaScript on the page reaches MyJavaObject under the global name javascriptInterface.
        mWebView.addJavascriptInterface(new MyJavaObject(), "javascriptInterface");
        myWebViewClient = new MyWebViewClient();
        mWebView.setClient(myWebViewClient);
        // A transparent WebView lets the destination background image in the ScrollView behind it
        // show through.
        mWebView.setBackgroundColor(0);
    }

    /**
     * All three right-hand title buttons start hidden; configTitleBar shows them only for the four
     * known detail types.
     */
    private void initView() {
        titleBar.setRight1Visible(View.INVISIBLE);
        titleBar.setRight2Visible(View.INVISIBLE);
        titleBar.setRight3Visible(View.INVISIBLE);
    }

    /**
     * Finishes the activity when there is no Intent or no transfer_data extra, because every later
     * step needs mData.
     */
    private void initReqData(Intent data) {
        if (data != null) {
            mData = (FullInfoEntity) data.getSerializableExtra("transfer_data");
            if (mData == null) {
                finish();
            } else {
                // configDestDetail must run before loadUrl, since it may add the video flag to
                // mData.linkUrl; the detail refresh always follows, even when a link was already
                // loaded.
                configTitleBar();
                configDestDetail();//是否是目的地详情，如果是 需要初始化背景图
                configFavor();
                if (!TextUtils.isEmpty(mData.linkUrl)) {
                    showLoadingBar();
                    mWebView.loadUrl(mData.linkUrl);
                    LogUtils.d(TAG, "initReqData-loadUrl");
                }
                //刷新当前这条数据
                reqDetailData();
            }
        } else {
            finish();
        }
    }

    /**
     * Only for the "destination" type: shows the background ScrollView, adds the video flag to the
     * link, loads the background image and ties background scrolling to WebView scrolling. Any
     * other type hides the ScrollView.
     */
    private void configDestDetail() {
        if (mData != null && "destination".equals(mData.type)) {
            //目的地详情
            mBgScrollView.setVisibility(View.VISIBLE);
            mWebView.setBackgroundColor(0);
            //处理下目的地的地址，如果有视频拼接hasVideo=1
            if (!TextUtils.isEmpty(mData.linkUrl) && "1".equals(mData.isVideo) && !mData.linkUrl.endsWith("?hasVideo=1")) {
                // The endsWith check keeps a second call, such as the one after a detail refresh,
                // from adding the flag twice.
                mData.linkUrl = mData.linkUrl + "?hasVideo=1";
            }
            //判断背景图是否存在
            if ("destination".equals(mData.type) && !TextUtils.isEmpty(mData.backgroundImage)) {
                // The background loads only when the item has a backgroundImage URL, and the
                // scroll listener below is registered only in that case.
                final String backgroundImage = mData.backgroundImage;
                // Runs once Fresco has the final image; only static bitmaps are measured, so any
                // other image type leaves the layout size unchanged.
                BaseControllerListener imgListener = new BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        CloseableStaticBitmap result = null;
                        if (imageInfo instanceof CloseableStaticBitmap) {
                            result = (CloseableStaticBitmap) imageInfo;
                        }
                        if (result != null) {
                            final Bitmap bmpSrc = result.getUnderlyingBitmap();
                            // Posted to the view so getWidth() is read after layout; before layout
                            // it can still be 0.
                            imgScenBg.post(new Runnable() {
                                @Override
                                public void run() {
                                    float paramsWidth = imgScenBg.getWidth();
                                    float paramsHeight = 0;

                                    float bitmapWidth = 0;
                                    float bitmapHeight = 0;
                                    if (bmpSrc != null) {
                                        bitmapWidth = bmpSrc.getWidth();
                                        bitmapHeight = bmpSrc.getHeight();
                                    }
                                    // Scales the height to keep the bitmap's aspect ratio at the
                                    // view's width: 1080 wide with a 750x1334 bitmap gives
                                    // 1080*1334/750 = 1920.96, cast to 1920 below.
                                    if (bitmapHeight != 0 && bitmapWidth != 0) {
                                        //根据屏幕宽 计算动态高度
                                        paramsHeight = ((paramsWidth * bitmapHeight) / bitmapWidth);
                                    }
                                    // The height is never below the screen height, so with a 2160
                                    // screen the 1920 above becomes 2160; a zero-sized bitmap also
                                    // falls back to the screen height.
                                    if (paramsHeight < DeviceUtil.getScreenHeight()) {
                                        paramsHeight = DeviceUtil.getScreenHeight();
                                    }
                                    ViewGroup.LayoutParams imgSceneLayoutParams = imgScenBg.getLayoutParams();
                                    imgSceneLayoutParams.width = (int) paramsWidth;
                                    imgSceneLayoutParams.height = (int) paramsHeight;
                                    imgScenBg.setLayoutParams(imgSceneLayoutParams);
                                }
                            });
                        }
                    }
                };
                FrescoUtil.loadImageProgressive(imgScenBg, backgroundImage, false,imgListener);
                //监听webView底部，改变ScrollView的滚动 实现错觉
                mWebView.setOnCustomScroolChangeListener(new TripWebView.ScrollInterface() {
                    @Override
                    public void onSChanged(int l, int t, int oldl, int oldt) {
                        // Treats the page as at the bottom when content height times scale is
                        // within 100 px of height plus scrollY. For example, content 2000 at scale
                        // 1.5 is 3000, and view 1000 plus scroll 1950 is 2950, a gap of 50, so the
                        // background jumps to its bottom.
                        if (Math.abs(mWebView.getContentHeight() * mWebView.getScale() - (mWebView.getHeight() + mWebView.getScrollY())) < 100) {
                            if (mHandler == null) {
                                mHandler = new Handler();
                            }
                            //WebView滚动到底部
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBgScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                        // Within 100 px of the top, the background jumps back to its top; on a
                        // very short page both posts can run in one callback.
                        if (mWebView.getScrollY() < 100) {
                            if (mHandler == null) {
                                mHandler = new Handler();
                            }
                            //WebView滚动到顶部
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBgScrollView.fullScroll(ScrollView.FOCUS_UP);
                                }
                            });
                        }
                    }
                });
            }
        } else {
            // Non-destination items keep the ScrollView out of layout entirely.
            mBgScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Can run twice, once from initReqData and again after a detail refresh; each run replaces the
     * listeners, so they use the current type.
     */
    private void configTitleBar() {
        if (mData != null) {
            titleBar.setLeftBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back on the title bar steps back through WebView history first and closes
                    // the activity only when there is no page to return to.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
            // These four types get an empty title and the share, favourite and comment buttons;
            // any other type only shows mData.title when it is set.
            if ("destination".equals(mData.type) || "topicdetail".equals(mData.type)
                    || "talentnote".equals(mData.type) || "videodetail".equals(mData.type)) {
                titleBar.setTitleText("");
                titleBar.setRight1Visible(View.VISIBLE);
                titleBar.setRight1ImgClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a shareUrl the dialog is not opened and a toast asks the user to
                        // retry.
                        if (mData != null && !TextUtils.isEmpty(mData.shareUrl)) {
                            showShareDialog();
                            //友盟
                            VSTUMeng.onEvent(getApplicationContext(),R.string.Detail_zixunfenxiang,null);
                        }else {
                            ToastUtils.showToast("分享链接为空，请重试！");
                        }
                    }
                });
                titleBar.setRight2Visible(View.VISIBLE);
                // This listener receives the mData of this call, so a later configTitleBar is
                // needed to point it at refreshed data.
                titleBar.setRight2ImgClickListener(new TripTileBar.FavorClickListener(mData.type, mData, loadingBar));
                titleBar.setRight3Visible(View.VISIBLE);
                titleBar.getImgRight3().setImageResource(R.drawable.img_title_comment_selector);
                titleBar.setRight3ImgClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 is the one onActivityResult checks to reload comments
                        // after a comment is posted.
                        if (mData != null && !TextUtils.isEmpty(mData.postId)) {
                            Intent intent = new Intent(WebDetailActivity.this, CommentActivity.class);
                            intent.putExtra("comment_post_id", mData.postId);
                            startActivityForResult(intent, 1);
                        }
                        //友盟
                        VSTUMeng.onEvent(getApplicationContext(),R.string.Detail_zixunpinglun,null);
                    }
                });
            } else if (!TextUtils.isEmpty(mData.title)) {
                // Only reached for types outside the four above.
                titleBar.setTitleText(mData.title);
            }
        }
    }

    /**
     * 刷新详情数据
     */
    private void reqDetailData() {
        // By the grouping of the condition, destination, topic and note items are refreshed even
        // with an empty postId; a video item needs a postId.
        if (mData != null && ("destination".equals(mData.type) || "topicdetail".equals(mData.type)
                || "talentnote".equals(mData.type) || ("videodetail".equals(mData.type) && !TextUtils.isEmpty(mData.postId)))) {
            Common.getInstance().reqDetail(mData.postId, new TravelReqCallBack() {
                @Override
                public void callBack(Object object, boolean addMore) {
                    // The reply only counts as success when it is a FullInfoEntity; any other
                    // reply, including null, shows the failure view only when there is no local
                    // link, because otherwise the page is already loading.
                    if (object != null && object instanceof FullInfoEntity) {
                        failView.setVisibility(View.GONE);
                        boolean isDestination = false;
                        if (object != null) {
                            // A reply with a non-null article is handled as the article form;
                            // otherwise the reply itself becomes the new entity.
                            CommonDetailResp.CommonEntity commonEntity = (CommonDetailResp.CommonEntity) object;
                            if (commonEntity != null && commonEntity.article != null) {
                                isDestination = true;
                            }
                        }
                        LogUtils.d(TAG, "isDestination=" + isDestination);
                        if (isDestination) {
                            CommonDetailResp.CommonEntity commonEntity = (CommonDetailResp.CommonEntity) object;
                            if (commonEntity != null && commonEntity.article != null) {
                                //本地数据没有linkUrl时使用详情接口返回的地址
                                if (TextUtils.isEmpty(mData.linkUrl)) {
                                    //如果url不存在
                                    if (!TextUtils.isEmpty(commonEntity.article.linkUrl)) {
                                        //处理下目的地的地址，如果有视频拼接hasVideo=1
                                        if ("1".equals(commonEntity.article.isVideo)) {
                                            // Unlike configDestDetail, this link gets the flag
                                            // with no endsWith check; the server link is loaded
                                            // only when no local link exists.
                                            commonEntity.article.linkUrl = commonEntity.article.linkUrl + "?hasVideo=1";
                                        }
                                        showLoadingBar();
                                        mWebView.loadUrl(commonEntity.article.linkUrl);
                                    } else {
                                        failView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The article replaces mData even when nothing is reloaded, so
                                // share, favourite and comment actions use the server data from
                                // now on.
                                mData = commonEntity.article;
                            } else {
                                //本地url不存在且详情为空，显示失败界面
                                if (TextUtils.isEmpty(mData.linkUrl)) {
                                    failView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Same rule as the article form: the server link is loaded only if the
                            // local item had none, and an empty server link shows the failure
                            // view.
                            FullInfoEntity entity = (FullInfoEntity) object;
                            if (TextUtils.isEmpty(mData.linkUrl)) {
                                if (!TextUtils.isEmpty(entity.linkUrl)) {
                                    showLoadingBar();
                                    mWebView.loadUrl(entity.linkUrl);
                                } else {
                                    failView.setVisibility(View.VISIBLE);
                                }
                            }
                            mData = entity;
                        }
                        // Runs the setup again so the title buttons, background and favourite icon
                        // match the refreshed mData.
                        configTitleBar();
                        configDestDetail();//是否是目的地详情，如果是 需要初始化背景图
                        configFavor();
                    } else {
                        //详情刷新失败，判断本地url是否存在，不存在显示失败界面
                        if (TextUtils.isEmpty(mData.linkUrl)) {
                            // With a local link the page may still load, so the failure view is
                            // not forced on.
                            failView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the favourite icon from the user's saved favourites by postId; with a null mData the
     * icon keeps its current image.
     */
    private void configFavor() {
        ImageView favor = titleBar.getImgRight2();
        if (mData != null) {
            if (UserInfo.getInstance().isMyFavor(mData.postId)) {
                favor.setImageResource(R.drawable.img_title_collect_pressed);
            } else {
                favor.setImageResource(R.drawable.img_title_collect_normal);
            }
        }
    }

    private void showLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's layout space, so the views around it do not
     * shift.
     */
    private void dismissLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends a result to the page by running callbackFromNative with the value as a quoted
     * JavaScript string literal.
     */
    private void callWebView(String result) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:callbackFromNative(" + toJsStringLiteral(result) + ");");
            LogUtils.d(TAG, "callWebView-loadUrl");
        }
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("'");
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    sb.append(c);
                } else {
                    String hex = Integer.toHexString(c);
                    sb.append("\\u");
                    for (int p = hex.length(); p < 4; p++) {
                        sb.append('0');
                    }
                    sb.append(hex);
                }
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * 加载前五条评论
     */
    private void sendCommentToWeb() {
        // Does nothing without a postId; the result is read from the UserInfo cache, not from the
        // callback argument.
        if (mData != null && !TextUtils.isEmpty(mData.postId)) {
            UserInfo.getInstance().reqCommentList(mData.postId, true, new TravelReqCallBack() {
                @Override
                public void callBack(Object object, boolean addMore) {
                    // A null response or null data sends nothing to the page.
                    CommentListResp response = UserInfo.getInstance().getCommentListResp();
                    if (response != null && response.data != null) {
                        CommentListResp.Data result = new CommentListResp.Data();
                        if (response.data.entityList != null) {
                            int count = response.data.count;
                            // Copies at most five comments and reports the full total: count 12
                            // sends 5 entries with count 12, and count 3 sends 3. The loop bound
                            // comes from count, not from the list's size.
                            int size = Math.min(5, count);
                            result.count = count;
                            for (int i = 0; i < size; i++) {
                                CommentEntity commentEntity = response.data.entityList.get(i);
                                result.entityList.add(commentEntity);
                            }
                        } else {
                            response.data.entityList = new ArrayList<CommentEntity>();
                        }
                        // Serialised to JSON with Gson and handed to callWebView, so the page
                        // receives a JSON string.
                        Gson gson = new Gson();
                        String data = gson.toJson(result);
                        callWebView(data);
                    }
                }
            });
        }
    }

    /**
     * Back goes back through WebView history while there is any; otherwise the default handling
     * runs, which normally closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (KeyEvent.KEYCODE_BACK == keyCode && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() so the WebView is torn down after its content
        // has been cleared.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles both the failure view and the share dialog buttons, which are registered through
        // shareDialog.initListener(this).
        switch (view.getId()) {
            case R.id.load_fail_web_view://错误区域
                // Retry reloads the known link; without one it asks for the detail again, whose
                // reply can supply a link.
                if (mData != null && !TextUtils.isEmpty(mData.linkUrl)) {
                    showLoadingBar();
                    mWebView.loadUrl(mData.linkUrl);
                } else {
                    showLoadingBar();
                    reqDetailData();
                }
                break;
            // The share buttons call the share helper with mData, log a share event with a
            // platform id, then close the dialog.
            case R.id.cancel: {
                shareDialog.dismiss();
            }
            break;
            case R.id.sina: {
                startWeiboShare();
                bbEvent("2", "master");
                shareDialog.dismiss();
            }
            break;
            case R.id.weixin_pengyou: {
                if (mData != null) {
                    ShareUtil.shareToWXFriend(this, mData);
                    bbEvent("1", "master");
                    shareDialog.dismiss();
                }
            }
            break;
            case R.id.pengyouquan: {
                if (mData != null) {
                    ShareUtil.shareToWXAll(this, mData);
                    bbEvent("7", "master");
                    shareDialog.dismiss();
                }
            }
            break;
            case R.id.copy_url: {
                // Copies shareUrl to the clipboard; with no shareUrl the dialog stays open and
                // nothing is logged.
                if(mData!=null && !TextUtils.isEmpty(mData.shareUrl)){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(mData.shareUrl);
                    ToastUtils.showToast("复制成功");
                    bbEvent("99", "master");
                    shareDialog.dismiss();
                }
            }
            break;
        }
    }

    /**
     * Logs a share event only for "talentnote" items with a postId, sending JSON of the form
     * {"special_detail_id":postId,"share_platform_id":shareId,"page_type":pageType}.
     */
    private void bbEvent(String shareId, String pageType) {
        if (mData != null && "talentnote".equals(mData.type)) {
            if (mData != null && !TextUtils.isEmpty(mData.postId)) {
                try {
                    String properties = new JSONStringer().object().key("special_detail_id")
                            .value(mData.postId).key("share_platform_id").value(shareId)
                            .key("page_type").value(pageType).endObject().toString();
                    CpEvent.trig(CpConfig.event_prefix + "share_to", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the dialog once and wires its buttons to onClick; later calls show the same instance
     * again.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.initListener(this);
        }
        shareDialog.show();//显示弹出框
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Shows a toast for result codes 0, 1 and 2; any other code shows nothing.
        switch (baseResp.errCode) {
            case 0:
                ToastUtils.showLongToast("ok");

                break;
            case 1:
                ToastUtils.showLongToast("取消");
                break;
            case 2:
                ToastUtils.showLongToast("Error Message: " + baseResp.errMsg);
                break;
        }
    }

    /**
     * Kept after startWeiboShare so onActivityResult can pass the share result back to it.
     */
    private WBShare wbShare;

    /**
     * A new WBShare is made for each share, replacing the one before.
     */
    private void startWeiboShare() {
        if (mData != null) {
            wbShare = new WBShare(this);
            ShareUtil.shareToWB(wbShare, mData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //评论成功 重新加载五条评论
        if (requestCode == 1 && resultCode == 1) {
            // Request code 1 with result code 1 means a comment was posted, so the first five
            // comments are sent to the page again; every other result goes to the Weibo helper if
            // a share has started.
            sendCommentToWeb();
        } else if (wbShare != null) { //微博的结果回调
            wbShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 自定义webView客户端
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * Set by onReceivedError and cleared by onPageStarted, so onPageFinished knows whether the
         * load that just ended failed.
         */
        private boolean isError = false;

        /**
         * 拦截指定的URL，实现页面跳转
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading the URL. Custom viptravel hosts and
            // matching http paths open native screens instead, and everything else falls through
            // to the default. A URL that fails to parse, or a handled host with no query, throws
            // and is caught, leaving the default behaviour.
            if (!TextUtils.isEmpty(url)) {
                try {
                    URI uri = new URI(url);
                    //滚动锚点
                    if (uri.getScheme().equals("viptravel") && uri.getHost().equals("anchor")) {
                        // Anchor links are consumed so the WebView stays on the page; only an
                        // analytics event is logged.
                        VSTUMeng.onEvent(getApplicationContext(), R.string.Detail_zixunmaodian, null);
                        return true;
                    }
                    //打开达人主页
                    if (uri.getScheme().equals("viptravel") && uri.getHost().equals("showExpertIndividual")) {
                        String query = uri.getQuery();
                        String querys[] = query.split("&");
                        int len = querys.length;
                        String userId = "";
                        for (int i = 0; i < len; i++) {
                            String str = querys[i];
                            if (str.startsWith("userId=")) {
                                userId = str.substring("userId=".length());
                            }
                        }
                        if (!TextUtils.isEmpty(userId)) {
                            Intent intent = new Intent(WebDetailActivity.this, DarenHomeActivity.class);
                            FullInfoEntity data = new FullInfoEntity();
                            data.userId = userId;
                            intent.putExtra("transfer_data", data);
                            startActivity(intent);
                        }

                        return true;
                    }
                    //飞机票的协议
                    //viptravel://flightchart?code=XMN&name=厦门
                    if (uri.getScheme().equals("viptravel") && uri.getHost().equals("flightchart")) {
                        // Reads code and name from the query; both must be set to open the flight
                        // search, but the URL is consumed and the analytics event logged either
                        // way.
                        String query = uri.getQuery();
                        String querys[] = query.split("&");
                        int len = querys.length;
                        String destStr = "";
                        String nameStr = "";
                        for (int i = 0; i < len; i++) {
                            String str = querys[i];
                            if (str.startsWith("name=")) {
                                nameStr = str.substring("name=".length());
                            } else if (str.startsWith("code=")) {
                                destStr = str.substring("code=".length());
                            }
                        }
                        if (!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(destStr)) {
                            // Looks up a saved port under the code plus "-iata"; if none is found,
                            // a TicketInfo with a fixed origin and the given destination is built
                            // instead.
                            TicketInfo re = FlightsInqueryManager.getInstance().getSelectedPort(destStr + "-iata");
                            if (re == null) {
                                re = new TicketInfo();
                                re.originalPlace = "BJSA";
                                re.originalName = "北京";
                                re.destPlace = destStr + "-iata";
                                re.destName = nameStr;
                            }
                            Intent intent = new Intent(WebDetailActivity.this, FlightsInquiryActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("air_tickets_info_para", re);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            //机票打点事件
                            if (mData != null && !TextUtils.isEmpty(mData.postId)) {
                                try {
                                    // The flight event is sent only when the current item has a
                                    // postId; an empty departure name is logged as "0".
                                    String properties = new JSONStringer().object().key("destination_detail_id")
                                            .value(mData.postId).key("departure")
                                            .value((TextUtils.isEmpty(re.originalName) ? "0" : re.originalName)).key("arrival")
                                            .value(re.destName).endObject().toString();
                                    CpEvent.trig(CpConfig.event_prefix + "destination_flight", properties);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        //友盟统计，目的点详情的机票点击
                        VSTUMeng.onEvent(getApplicationContext(), R.string.Detail_xiangqingyejipiaoanniu, null);
                        return true;
                    }
                    //按路径末段的“类型-编号”跳转原生页面
                    if (uri.getScheme().equals("http") && uri.getHost().equals("mip-api.synerel.com")) {
                        // For this http host, the last path part of the form "type-id" picks a
                        // native screen. For example, /x/15-300 gives type "15" and id "300" and
                        // opens TalentBoxListActivity with id 300. Type "16" opens the travel
                        // detail with GID set to the id.
                        String path = uri.getPath();
                        LogUtils.d(TAG, "path = " + path);
                        if (path != null && path.length() > 0 && path.contains("/")) {
                            int index = path.lastIndexOf('/');
                            if (index != -1 && index < path.length()) {
                                String typeIndex = path.substring(index + 1);
                                if (typeIndex != null && typeIndex.contains("-")) {
                                    String[] types = typeIndex.split("-");
                                    if (types != null && types.length == 2) {

                                        // Any other type, or a last part that does not split into
                                        // exactly two pieces, falls through and the WebView loads
                                        // the URL as usual.
                                        LogUtils.d(TAG, "typeIndex=" + types[0] + ",articleIndex=" + types[1]);

                                        if ("15".equals(types[0])) {
                                            //进入攻略列表
                                            FullInfoEntity data = new FullInfoEntity();
                                            data.id = types[1];
                                            Intent intent = new Intent(WebDetailActivity.this, TalentBoxListActivity.class);
                                            intent.putExtra("transfer_data", data);
                                            startActivity(intent);
                                            return true;
                                        } else if ("16".equals(types[0])) {
                                            //进入原生旅游详情页
                                            Intent intent = new Intent(WebDetailActivity.this,
                                                    com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity.class);
                                            intent.putExtra("GID", types[1]);
                                            startActivity(intent);
                                            return true;
                                        }

                                    }
                                }
                            }
                        }
                    }
                    // Comment links from the page open CommentActivity with request code 1, which
                    // matches the reload in onActivityResult. The URL is passed as
                    // COMMENT_JS_TYPE. These links are only caught when the item has a postId.
                    if (mData != null && !TextUtils.isEmpty(mData.postId)) {
                        //js的评论跳转：viptravel://talentnote/viewComment 查看评论，viptravel://talentnote/postComment 发评论
                        if (url.equals("viptravel://talentnote/viewComment")) {
                            Intent intent = new Intent(WebDetailActivity.this, CommentActivity.class);
                            intent.putExtra("comment_post_id", mData.postId);
                            intent.putExtra("COMMENT_JS_TYPE", url);
                            startActivityForResult(intent, 1);
                            return true;
                        } else if (url.equals("viptravel://talentnote/postComment")) {
                            Intent intent = new Intent(WebDetailActivity.this, CommentActivity.class);
                            intent.putExtra("comment_post_id", mData.postId);
                            intent.putExtra("COMMENT_JS_TYPE", url);
                            startActivityForResult(intent, 1);
                            return true;
                            //带参数的查看评论跳转viptravel://talentnote/viewComment?
                        } else if (url.startsWith("viptravel://talentnote/viewComment?")) {
                            Intent intent = new Intent(WebDetailActivity.this, CommentActivity.class);
                            intent.putExtra("comment_post_id", mData.postId);
                            intent.putExtra("COMMENT_JS_TYPE", url);
                            startActivityForResult(intent, 1);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached for every URL not handled above, so the WebView navigates to it.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Each new load shows the progress bar and clears the error flag, so an earlier failure
         * does not mark this load as failed.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingBar();
            isError = false;
            LogUtils.d(TAG, "onPageStarted");
        }

        /**
         * The failure view is shown or hidden here, after the load ends, using the flag set during
         * it.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingBar();
            if (isError) {
                failView.setVisibility(View.VISIBLE);
            } else {
                failView.setVisibility(View.GONE);
            }
            LogUtils.d(TAG, "onPageFinished");
        }

        /**
         * Only records the failure; the failure view is shown when onPageFinished follows.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissLoadingBar();
            isError = true;
            LogUtils.d(TAG, "onReceivedError");
        }
    }


    /**
     * 供给H5调用的Java方法
     */
    private class MyJavaObject {

        /**
         * Called by page script, which runs off the UI thread, so the work is moved to the UI
         * thread. A new non-empty postId replaces mData with a minimal entity that keeps the
         * current type and link, then refreshes the favourite icon and the detail. Comments are
         * sent back to the page in every case.
         */
        @JavascriptInterface
        public void callNativeRequest(final String requestType, final String postId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same postId, an empty one or a null mData skips the replacement but
                    // still sends comments.
                    if (!TextUtils.isEmpty(postId) && mData != null && !postId.equals(mData.postId)) {
                        FullInfoEntity entity = new FullInfoEntity();
                        entity.postId = postId;
                        entity.type = mData.type;
                        entity.linkUrl=mData.linkUrl;
                        mData = entity;
                        configFavor();//刷新收藏状态
                        reqDetailData();//刷新对应的数据
                    }
                    sendCommentToWeb();
                }
            });
        }

        /**
         * Opens the native player with the current item, and only for "videodetail" items; any
         * other type ignores the call.
         */
        @JavascriptInterface
        public void callNativePlay() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mData != null && "videodetail".equals(mData.type)) {
                        Intent intent = new Intent(WebDetailActivity.this, VideoPlayActivity.class);
                        intent.putExtra("transfer_data", mData);
                        startActivity(intent);
                    }
                }
            });
        }
    }

}
