/*
 * Shows a web page in a TripWebView and ties it to native screens and data. Intent extras set the
 * page type, post id, title and url; types 1 and 3 also request detail data and add share,
 * favourite and comment buttons to the title bar. Messages arriving through onMessageReceive fill
 * the share fields and can switch the page to the detail's link. Links with the viptravel scheme
 * open native screens instead of loading. A JavaScript bridge lets the page change the post id and
 * receive up to five comments back as escaped JSON. Share dialog buttons arrive in onClick and go
 * to Weibo, Weixin or the clipboard, with an analytics event for each.
 */
package com.synerel.vstrip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.share.dialog.ShareDialog;
import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.sdk.share_sdk.manager.WeixinManager;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.Common;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.CommentEntity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.NewsInfo;
import com.synerel.vstrip.model.response.CommentListResp;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.TripWebView;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Receives share dialog clicks, the fail-view retry and Weibo share responses; the broadcast
 * actions it handles are named in listReceiveActions.
 */
public class WebViewActivity extends BaseActivity implements OnClickListener, IWeiboHandler.Response {
    private MyWebViewClient myWebViewClient;
    private EmptyErrorView failView;
    private String url;
    private TripWebView webView;
    private String title;
    private ProgressBar loadingBar;
    private TripTileBar mTitle;
    private String id;
    /**
     * Gates loadPage so the page loads once; only the common_detail handler sets it back to true,
     * and only when the url changes.
     */
    private boolean isLoadPage = true;
    /**
     * Stays -1 when the extra is missing. Types 1 and 3 get the detail request and title-bar
     * actions, and only type 1 sends analytics.
     */
    private int type = -1;

    /** 微博分享 */
    private WBShare wbShare;
    private IWeiboShareAPI mWeiboShareAPI;

    private ShareDialog shareDialog;
    /**
     * Filled by the common_detail handler (summary can also come from news_detail). Until then the
     * share actions use nulls.
     */
    private String subtitle, shareUrl, summary, imageUrl, shareTitle;
    /**
     * Null until common_detail arrives, so for types 1 and 3 the share button does nothing before
     * then.
     */
    private FullInfoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView finds webView before initWebView uses it, initIntent reads
        // id before setFavor, and initData switches on the type that initIntent read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        initView();
        initWebView();
        initIntent();
        initData();
    }

    private void initView() {
        mTitle = (TripTileBar) findViewById(R.id.title_bar);
        webView = (TripWebView) findViewById(R.id.m_web_view);
        failView = (EmptyErrorView) findViewById(R.id.load_fail_web_view);
        failView.setOnClickListener(this);
        loadingBar = (ProgressBar) findViewById(R.id.upload_progress);

        // Works like onKeyDown: it steps back through the web history first and finishes the
        // activity only when there is nothing to go back to.
        mTitle.setLeftBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检察webView是否存在回退
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initWebView() {
        // android 4.2以上，需要注解@JavascriptInterface
        webView.addJavascriptInterface(new MyJavaObject(), "javascriptInterface");

        myWebViewClient = new MyWebViewClient();
        webView.setClient(myWebViewClient);
    }

    /**
     * initIntent
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bd = intent.getExtras();
            if (null != bd) {
                // Without extras, type stays -1 and id, title and url stay null, so nothing loads
                // and no title-bar actions are added.
                type = bd.getInt("web_activity_type", -1);// 文章的
                id = bd.getString("web_activity_id");
                title = bd.getString("web_activity_title");
                url = bd.getString("web_activity_url");
            }
        }
        // Runs even when id is null; the icon then depends on what UserInfo.isMyFavor returns for
        // null.
        setFavor();
        this.refreshView();
    }

    /**
     * Both steps need a non-empty url. loadPage still checks isLoadPage, so this is the load that
     * clears the flag.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(url)) {
            mTitle.setTitleText(title);
        }

        if (!TextUtils.isEmpty(url)) {
            loadPage();
        }
    }

    private void initData() {
        // Case 1 has no break and falls through to case 3, so both types share this setup. Every
        // other type gets neither the detail request nor these buttons.
        switch (type) {
        case 1:
            // 专家手记
        case 3:
            // 攻略
            getDetail();

            // 标题栏 设置分享
            mTitle.setRight1Visible(View.VISIBLE);
            mTitle.setRight1ImgClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != entity) {
                        showShareDialog();
                    }
                }
            });

            // 标题栏 设置 收藏
            mTitle.setRight2Visible(View.VISIBLE);
            mTitle.getImgRight2().setImageResource(R.drawable.img_title_collect_selector);

            if (type == 1) {
                // entity is still null here because common_detail has not arrived yet. The
                // common_detail handler installs a new listener that holds the loaded entity.
                mTitle.setRight2ImgClickListener(new TripTileBar.FavorClickListener(UserInfo.FAVOR_TALENTNOTE, entity, loadingBar));
            } else if (type == 3) {
                mTitle.setRight2ImgClickListener(new TripTileBar.FavorClickListener(UserInfo.FAVOR_TOPICDETAIL, entity, loadingBar));
            }

            // 标题栏 设置 评论
            mTitle.setRight3Visible(View.VISIBLE);
            mTitle.getImgRight3().setImageResource(R.drawable.img_title_comment_selector);

            mTitle.setRight3ImgClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(WebViewActivity.this, CommentActivity.class);
                        intent.putExtra("comment_post_id", id);
                        // Request code 1 matches the check in onActivityResult. A result code of 1
                        // there pushes fresh comments into the page.
                        startActivityForResult(intent, 1);
                    }
                }
            });

        }
    }

    /**
     * Picks the pressed or normal collect icon from UserInfo's favourite state for the current id.
     * onMessageReceive calls it after every message, so the icon follows favourite changes.
     */
    private void setFavor() {
        ImageView imgRight2 = mTitle.getImgRight2();
        if (UserInfo.getInstance().isMyFavor(id)) {
            imgRight2.setImageResource(R.drawable.img_title_collect_pressed);
        } else {
            imgRight2.setImageResource(R.drawable.img_title_collect_normal);
        }
    }

    private void getDetail() {
        // Only sends the request. The result is not returned here, and nothing in this method
        // waits for it.
        Common.getInstance().reqDetail(id);
    }

    /**
     * Called when the page reports a different post id; it re-reads the favourite state and
     * requests the new detail.
     */
    private void refresh() {
        setFavor();
        getDetail();
    }

    private void showLoadingBar() {
        if (null != loadingBar) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void dismissLoadingBar() {
        if (null != loadingBar) {
            // INVISIBLE, not GONE, so the bar keeps its layout space.
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String[] listReceiveActions() {
        // onMessageReceive gets only these actions. The last two have empty branches and only
        // reach the trailing setFavor call.
        return new String[] { "news_detail", "common_detail", "do_favorite",
                "get_favorite_status" };
    }

    @Override
    protected void onMessageReceive(String action, int errorCode, String errorMsg, Serializable data) {
        super.onMessageReceive(action, errorCode, errorMsg, data);
        // The news branch shows the share button, which works only once url is set, puts a no-op
        // listener on the favourite button and loads the news url. If the intent url already
        // loaded, isLoadPage is false and loadPage does nothing here.
        if (action.equals("news_detail")) {
            if (null != data) {
                NewsInfo newsInfo = (NewsInfo) data;

                // 标题栏 设置分享
                mTitle.setRight1Visible(View.VISIBLE);
                mTitle.setRight1ImgClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(url)) {
                            showShareDialog();
                        }
                    }
                });

                // 标题栏 设置 收藏
                mTitle.setRight2Visible(View.VISIBLE);
                mTitle.setRight2ImgClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                url = newsInfo.url;
                summary = newsInfo.content;
                loadPage();
            }
        } else if (action.equals("common_detail")) {
            if (null != data) {
                // The cast assumes common_detail always carries a FullInfoEntity.
                entity = (FullInfoEntity) data;

                if (type == 1) {
                    mTitle.setRight2ImgClickListener(new TripTileBar.FavorClickListener(UserInfo.FAVOR_TALENTNOTE, entity,
                            loadingBar));
                } else if (type == 3) {
                    mTitle.setRight2ImgClickListener(new TripTileBar.FavorClickListener(UserInfo.FAVOR_TOPICDETAIL, entity,
                            loadingBar));
                }

                title = entity.title;
                subtitle = entity.subTitle;
                shareUrl = entity.shareUrl;
                summary = entity.summary;
                imageUrl = entity.coverImage;
                // For example, title "A" and subtitle "B" give the share title "A：B".
                shareTitle = title + "：" + subtitle;

                // title
                mTitle.setTitleText("");

                // Switches at most once for each isNeedLoad cycle, and only if a url was set and
                // it differs from entity.linkUrl. isLoadPage is reset so that loadPage passes its
                // gate. callNativeRequest sets isNeedLoad to true again when the post id changes.
                if (isNeedLoad && null != url && !TextUtils.isEmpty(url) && !url.equals(entity.linkUrl)) {
                    url = entity.linkUrl;
                    isLoadPage = true;
                    loadPage();
                    isNeedLoad = false;
                }
            }
        } else if (action.equals("get_favorite_status")) {

        } else if (action.equals("do_favorite")) {

        }
        // Runs for every listed action, so the favourite icon is refreshed even by the empty
        // branches.
        setFavor();
    }

    /**
     * Loads once; later calls are no-ops until common_detail resets the flag for a new url. The fail-view retry in onClick
     * calls webView.loadUrl directly and so bypasses this flag.
     */
    private void loadPage() {
        if (isLoadPage) {
            isLoadPage = false;
            showLoadingBar();
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CpFrontBack.num != 1) { // 如果存在存在前后台切换，则屏蔽掉
            this.bbPage();
        }
    }

    /**
     * CP埋点
     */
    private void bbPage() {
        if (type == 1) {
            // Page-enter analytics apply only to type 1, with the post id as the property.
            CpPage page = new CpPage(CpConfig.page_prefix + "master_detail");
            CpPage.property(page, id);
            CpPage.enter(page);
        }
    }

    /** 是否需要
     * reload 详情页面 */
    private boolean isNeedLoad = true;

    private class MyWebViewClient extends WebViewClient {
        /**
         * Tracks one page load at a time: onPageStarted resets it, onReceivedError sets it and
         * onPageFinished reads it.
         */
        private boolean isError = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String originUrl) {
            if (!TextUtils.isEmpty(originUrl)) {
                try {
                    URI uri = new URI(originUrl);
                    /** 查看达人主页
                     * URI = viptravel://showExpertIndividual?userId=... */
                    if (uri.getScheme().equals("viptravel") && uri.getHost().equals("showExpertIndividual")) {
                        String userId = "";
                        // If userId appears more than once, the last one wins. With no userId, no
                        // screen opens but the method still returns true.
                        String[] arr = uri.getQuery().split("&");
                        for (String param : arr) {
                            if (param.startsWith("userId=")) {
                                userId = param.substring("userId=".length());
                            }
                        }

                        if (!TextUtils.isEmpty(userId)) {
                            Intent intent = new Intent();
                            intent.putExtra("userId", userId);
                            intent.setAction("com.synerel.vstrip.DAREN_LIST");
                            startActivity(intent);
                        }
                    } else if (originUrl.equals("viptravel://talentnote/viewComment")) {
                        // 印象列表
                        Intent intent = new Intent(WebViewActivity.this, CommentActivity.class);
                        intent.putExtra("comment_post_id", id);
                        // The whole link, query included, goes to CommentActivity unchanged.
                        intent.putExtra("COMMENT_JS_TYPE", originUrl);
                        startActivityForResult(intent, 1);
                    } else if (originUrl.equals("viptravel://talentnote/postComment")) {
                        // 评论页面
                        Intent intent = new Intent(WebViewActivity.this, CommentActivity.class);
                        intent.putExtra("comment_post_id", id);
                        intent.putExtra("COMMENT_JS_TYPE", originUrl);
                        startActivityForResult(intent, 1);
                    } else if (originUrl.startsWith("viptravel://talentnote/viewComment?")) {
                        // 印象列表
                        Intent intent = new Intent(WebViewActivity.this, CommentActivity.class);
                        intent.putExtra("comment_post_id", id);
                        intent.putExtra("COMMENT_JS_TYPE", originUrl);
                        startActivityForResult(intent, 1);
                    } else {
                        return super.shouldOverrideUrlLoading(view, originUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading(view, originUrl);
                }
            } else {
                return super.shouldOverrideUrlLoading(view, originUrl);
            }
            // Reached only by a native branch, so the WebView does not load this url.
            return true;
        };

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is hidden whatever the outcome. The fail view shows only if an error was
            // reported since the page started.
            dismissLoadingBar();
            if (isError) {
                failView.setVisibility(View.VISIBLE);
            } else {
                failView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissLoadingBar();
            // The flag only takes effect in onPageFinished, which toggles the fail view.
            isError = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Setting the field to null makes later callWebView and back-key handling skip the
        // WebView.
        webView.destroy();
        webView = null;

        super.onDestroy();
    }

    private class MyJavaObject {
        /**
         * 回调本地函数
         * 
         * @param parmJson
         */
        @JavascriptInterface
        public void callNativeRequest(final String parmJson, final String postId) {
            // JavaScript interface methods run off the UI thread, so the work moves there.
            // parmJson is not used.
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(postId)) {
                        // For example, with id "10" and postId "11": id becomes "11", isNeedLoad
                        // turns true and refresh requests the new detail, whose common_detail may
                        // then load the new linkUrl. Comments are sent on every call, whether or
                        // not the id changed.
                        if (!postId.equals(id)) {
                            id = postId;
                            isNeedLoad = true;
                            refresh();
                        }
                    }

                    sendCommentToWeb();
                }
            });
        }
    }

    private void callWebView(String parmJson) {
        if (null != webView) {
            // The payload sits inside a single-quoted JS string passed to the page's
            // callbackFromNative, so it must be escaped first.
            webView.loadUrl("javascript:callbackFromNative('" + toJsStringContent(parmJson) + "');");
        }
    }

    private static String toJsStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '\\':
                sb.append("\\\\");
                break;
            case '\'':
                sb.append("\\'");
                break;
            case '"':
                sb.append("\\\"");
                break;
            case '%':
                sb.append("\\u0025");
                break;
            case '<':
                sb.append("\\u003c");
                break;
            case '>':
                sb.append("\\u003e");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\u2028':
                sb.append("\\u2028");
                break;
            case '\u2029':
                sb.append("\\u2029");
                break;
            default:
                if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
                break;
            }
        }
        return sb.toString();
    }

    /**
     * 发送评论
     */
    private void sendCommentToWeb() {
        if (!TextUtils.isEmpty(id)) {
            // The callback ignores obj and isSuccessful and reads the stored response from
            // UserInfo. If that response or its data is null, nothing is sent to the page.
            UserInfo.getInstance().reqCommentList(id, true, new TravelReqCallBack() {

                @Override
                public void callBack(Object obj, boolean isSuccessful) {
                    CommentListResp commentListResp = UserInfo.getInstance().getCommentListResp();
                    if (null != commentListResp && null != commentListResp.data) {
                        CommentListResp.Data jsData = new CommentListResp.Data();
                        if (null != commentListResp.data.entityList) {
                            // Copies at most five comments while count keeps the full total. For
                            // example, count 12 sends five items with count 12, and count 3 sends
                            // three.
                            int len = Math.min(5, commentListResp.data.count);

                            jsData.count = commentListResp.data.count;
                            for (int i = 0; i < len; i++) {
                                CommentEntity item = commentListResp.data.entityList.get(i);
                                jsData.entityList.add(item);
                            }
                        } else {
                            commentListResp.data.entityList = new ArrayList<>();
                        }
                        String jsStr = new Gson().toJson(jsData);
                        callWebView(jsStr);
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当前返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 检察webView是否存在回退
            if (null != webView && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    };

    @Override
    public void onClick(View v) {
        final int view_id = v.getId();
        if (R.id.load_fail_web_view == view_id) {
            webView.loadUrl(url);
            showLoadingBar();
        } else if (R.id.cancel == view_id) {
            shareDialog.dismiss();
        } else if (R.id.sina == view_id) {
            startWeiboShare();
            // Platform ids sent to analytics: "2" for Weibo, "1" for a Weixin chat, "7" for
            // Moments and "99" for copying the link.
            bbEvent("2", "master");
            shareDialog.dismiss();
        } else if (R.id.weixin_pengyou == view_id) {

            WeixinManager weixinMgr = new WeixinManager(this);
            // The final argument picks the target: false shares to a chat here and true shares to
            // Moments in the next branch.
            weixinMgr.shareToWx(shareTitle, summary, shareUrl, imageUrl, false);
            bbEvent("1", "master");
            shareDialog.dismiss();
            /** 朋友圈分享 */
        } else if (R.id.pengyouquan == view_id) {
            WeixinManager weixinMgr = new WeixinManager(this);
            weixinMgr.shareToWx(shareTitle, summary, shareUrl, imageUrl, true);
            bbEvent("7", "master");
            shareDialog.dismiss();

        } else if (R.id.copy_url == view_id) {
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies only shareUrl as plain text, which is null until common_detail arrives.
            clip.setText(shareUrl);
            ToastUtils.showToast("复制成功");
            bbEvent("99", "master");
            shareDialog.dismiss();
        }
    }

    private void bbEvent(String platformId, String pageType) {
        // Only type 1 sends the event, with JSON such as
        // {"special_detail_id":"10","share_platform_id":"2","page_type":"master"}.
        if (type == 1) {
            try {
                String propety = new JSONStringer().object().key("special_detail_id").value(id)
                        .key("share_platform_id").value(platformId).key("page_type").value(pageType).endObject()
                        .toString();
                CpEvent.trig(CpConfig.event_prefix + "share_to", propety);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void showShareDialog() {
        // The dialog is created on first use and reused after that, with its listener set once.
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
            shareDialog.initListener(this);
        }

        shareDialog.show();

    }

    /** 微博分享返回 */
    @Override
    public void onResponse(BaseResponse baseResp) {
        // 0 shows success, 1 shows cancel and 2 shows the error message; other codes are silent.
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
        default:
            break;
        }
    }

    /** 微博分享 */
    private void startWeiboShare() {
        wbShare = new WBShare(this);
        // The text joins shareTitle and shareUrl, so both should be set by common_detail first.
        wbShare.share("我分享了#唯美旅行App#【" + shareTitle + "】快来看看吧>>>" + shareUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Comment screens return result code 1 with request code 1, and that resends the comments.
        // Any other result goes to the Weibo share if one was started.
        if (requestCode == 1 && resultCode == 1) {
            this.sendCommentToWeb();
        } else if (wbShare != null) {
            wbShare.onActivityResult(requestCode, resultCode, data);
        }
    }
}
