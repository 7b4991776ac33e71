package com.synerel.vstrip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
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
import com.synerel.vstrip.base.ImageLoaderOption;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.logic.RecommendScen;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.CommentEntity;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.model.response.CommentListResp;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.NetworkHelper;
import com.synerel.vstrip.widget.AutoScaleImageView;
import com.synerel.vstrip.widget.DialogViewer;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.TripScrollView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.TripWebView;

import java.io.Serializable;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * 目的地详情页
 * 
 */
public class ScenDetailNewActivity extends BaseActivity implements View.OnClickListener,IWeiboHandler.Response {

	private TripWebView mWeb;
	/**
	 * Post id of the current item; an empty string means no id is known, and every comment, favor
	 * and analytics path checks for that.
	 */
	private String mPostId="";
	private MyWebViewClient mWebClient;
	private TripScrollView mWebScrollView;
	private ScrollView mBgScrollView;
	private TripTileBar titleBar;
	private AutoScaleImageView imgScenBg;
	private LinearLayout webContent;
	private EmptyErrorView failView;
	private ProgressBar loadingBar;
	private Animation mHideAnimation;
	private Animation mShowAnimation;
	private boolean isBottomVisiable = true;
	private RecmdScenRespData.RecmdScenRespItem mData;
	private ShareDialog shareDialog;
	private WBShare wbShare;
	private IWeiboShareAPI mWeiboShareAPI;
	private boolean mHasVideo;
	private String webUrl;
	/**
	 * Scroll target written by JavaScript through setMulti, as a fraction of the web content
	 * height; 0 or less means no automatic scroll.
	 */
	private float multiple =0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindView();
		initView();
		// Views must be bound before initReqData, because it loads images and URLs into imgScenBg
		// and mWeb.
		initReqData(getIntent());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The page-enter analytics event is skipped when CpFrontBack.num equals 1.
		if(CpFrontBack.num != 1) {
			bbPage();
		}
	}

	private void bbPage(){
		CpPage page=new CpPage(CpConfig.page_prefix+"destination_detail");
		CpPage.property(page, mPostId);
		CpPage.enter(page);
	}
	private void bindView() {
		setContentView(R.layout.scen_detial_new_page);
		mBgScrollView = (ScrollView) findViewById(R.id.scroll_bg);
		mWebScrollView = (TripScrollView) findViewById(R.id.scroll_web);
		failView = (EmptyErrorView) findViewById(R.id.load_fail_web_view);
		failView.setOnClickListener(this);
		loadingBar = (ProgressBar) findViewById(R.id.upload_progress);
		titleBar = (TripTileBar) findViewById(R.id.title_bar);
		imgScenBg = (AutoScaleImageView) findViewById(R.id.scen_img_bg);
		webContent = (LinearLayout) findViewById(R.id.web_content);
		// The web view is built on the application context rather than the activity, and is
		// inserted at index 0 so it comes before any other child of webContent.
		mWeb = new TripWebView(VipTripApplication.getAppInstance(), null);
		// Page scripts reach JsInteration as "video" and MyJavaObject as "javascriptInterface".
		mWeb.addJavascriptInterface(new JsInteration(), "video");
		mWeb.addJavascriptInterface(new MyJavaObject(), "javascriptInterface");
		webContent.addView(mWeb, 0);
		mWeb.setBackgroundColor(0);
		mWebClient = new MyWebViewClient();
		mWeb.setClient(mWebClient);
		// 背景随网页按比例滚动
		mWebScrollView.setOnScrollViewChangedListener(new TripScrollView.OnScrollViewChangedListener() {
			// Running background offset, because each callback only contributes the scaled change
			// since the last one, not an absolute position.
			int allScroll = 0;
			int screenHeight = DeviceUtil.getScreenHeight();
			@Override
			public void onInternalScrollChanged(int curX, int curY,
					int oldX, int oldY) {
				int differ = oldY - curY;
				int webHeight = mWebScrollView.getChildAt(0).getHeight();
				int bgHeight = mBgScrollView.getChildAt(0).getHeight();
				int height1 = webHeight - screenHeight;
				int height2 = bgHeight - screenHeight;
				// Maps web scroll range onto background scroll range. Example: web content 3000,
				// background 1500, screen 1000 gives height1 2000 and height2 500. Scrolling the
				// web down 100 px (differ -100) moves the background 100*500/2000 = 25 px.
				int scrollDiffer = (int) (differ * -1 * 1.0f / height1 * height2);
				allScroll += scrollDiffer;
				mBgScrollView.scrollTo(0, allScroll);
			}
		});
		titleBar.setLeftBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Result code 1 is set before finishing when the title-bar back button is used,
				// unlike the hardware back key.
				setResult(1);
				finish();
			}
		});

		titleBar.setRight1ImgClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sharing needs item data with a link, so the dialog stays closed until the item
				// has arrived.
				if(mData != null && !TextUtils.isEmpty(mData.linkUrl)){
					showShareDialog();
				}
			}
		});
		titleBar.setRight3ImgClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(mPostId)){
					Intent intent1 = new Intent(ScenDetailNewActivity.this, CommentActivity.class);
					intent1.putExtra("comment_post_id", mPostId);
					startActivityForResult(intent1, 1);
				}
			}
		});

		// Hide slides the view down by its own height, and show slides it back up. Both take 300
		// ms.
		mHideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		mHideAnimation.setDuration(300);
		mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		mShowAnimation.setDuration(300);
	}

	private void initView(){

	}
	//显示背景的WebView
	private void updateWebView(){
		// Also used as the retry action of failView. Without data it only shows the error view
		// again.
		if(mData == null){
			failView.setVisibility(View.VISIBLE);
			return;
		}
		failView.setVisibility(View.GONE);
		String imgUrl = mData.backgroundImage; 
		// After the bitmap loads, the view is resized to its width times the image aspect ratio,
		// but never shorter than the screen. Example: 800x1200 image in a 1080 wide view gives
		// 1620 px height.
		ImageLoader.getInstance().displayImage(imgUrl, imgScenBg,ImageLoaderOption.noMemoryCacheOption, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String arg0, View arg1) {

			}

			@Override
			public void onLoadingFailed(String arg0, View arg1,
					FailReason arg2) {

			}

			@Override
			public void onLoadingComplete(String arg0, View arg1, final Bitmap bitmap) {
				imgScenBg.setImageBitmap(bitmap);
				// Posted so the view has been laid out and getWidth returns its real width.
				imgScenBg.post(new Runnable() {
					@Override
					public void run() {
						float width = bitmap != null ? bitmap.getWidth() : 0;
						float height = bitmap != null ? bitmap.getHeight() : 0;
						float imgWidth = imgScenBg.getWidth();
						float imgHeight = 0;
						if(height != 0 && width != 0){
							imgHeight = imgWidth * height /width;
						}
						if(imgHeight < DeviceUtil.getScreenHeight()){
							imgHeight = DeviceUtil.getScreenHeight();
						}
						ViewGroup.LayoutParams lParams = imgScenBg.getLayoutParams();
						lParams.width = (int) imgWidth;
						lParams.height = (int) imgHeight;
						imgScenBg.setLayoutParams(lParams);
					}
				});
			}

			@Override
			public void onLoadingCancelled(String arg0, View arg1) {

			}
		});

		webUrl = mData.linkUrl;
		if(mHasVideo){
			// The flag is appended as a query string, so it assumes linkUrl has no query of its
			// own.
			webUrl = webUrl + "?hasVideo=1";
		}
		mWeb.loadUrl(webUrl);

	}
	//如果为网络请求，则要通过postid请求条目
	private void initReqData(Intent intent) {
		showLoadingBar();
		if(intent != null) {
			webUrl = null;
			mData = (RecmdScenRespData.RecmdScenRespItem) intent.getSerializableExtra("scen_detail_data");
			mHasVideo = intent.getBooleanExtra("scen_detail_hasVideo",false);
			if(mData != null){
				String imgUrl = mData.backgroundImage; 
				// Same background loading and resizing as in updateWebView, run at once when the
				// Intent carries the full item.
				ImageLoader.getInstance().displayImage(imgUrl, imgScenBg,ImageLoaderOption.noMemoryCacheOption, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {

					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {

					}

					@Override
					public void onLoadingComplete(String arg0, View arg1, final Bitmap bitmap) {
						imgScenBg.setImageBitmap(bitmap);
						imgScenBg.post(new Runnable() {
							@Override
							public void run() {
								float width = bitmap != null ? bitmap.getWidth() : 0;
								float height = bitmap != null ? bitmap.getHeight() : 0;
								float imgWidth = imgScenBg.getWidth();
								float imgHeight = 0;
								if(height != 0 && width != 0){
									imgHeight = imgWidth * height /width;
								}
								if(imgHeight < DeviceUtil.getScreenHeight()){
									imgHeight = DeviceUtil.getScreenHeight();
								}
								ViewGroup.LayoutParams lParams = imgScenBg.getLayoutParams();
								lParams.width = (int) imgWidth;
								lParams.height = (int) imgHeight;
								imgScenBg.setLayoutParams(lParams);
							}
						});
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {

					}
				});

				webUrl = mData.linkUrl;
				if(mHasVideo){
					webUrl = webUrl + "?hasVideo=1";
				}
				mWeb.loadUrl(webUrl);
			}
			// The id comes from the item when present, otherwise from the "scen_detail_post_id"
			// extra. Either way a detail request is sent, whose answer arrives as the "scen_item"
			// action.
			if(mData != null) {
				mPostId = mData.postId;
			} else {
				String postId = intent.getStringExtra("scen_detail_post_id");
				mPostId = postId;
			}
			if(!TextUtils.isEmpty(mPostId)) {
				RecommendScen.getInstance().reqScenItemDetail(mPostId);
			}
			// Shows the filled or empty favorite icon depending on whether the current id is in
			// the user's favorites.
			setFavor();

		}
	}

	private void setFavor() {
		ImageView imgRight2 = titleBar.getImgRight2();
		if(UserInfo.getInstance().isMyFavor(mPostId)) {
			imgRight2.setImageResource(R.drawable.img_title_collect_pressed);
		} else {
			imgRight2.setImageResource(R.drawable.img_title_collect_normal);
		}
	}

	private void reqMineCollect() {
		UserInfo.getInstance().reqFavorList(UserInfo.FAVOR_DESTINATION, true, null);
	}

	private void showLoadingBar() {
		if(loadingBar != null){
			loadingBar.setVisibility(View.VISIBLE);
		}
	}
	private void dismissLoadingBar() {
		if(loadingBar != null){
			loadingBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected String[] listReceiveActions() {
		// Broadcast actions this activity subscribes to. Only "scen_item" is acted on here.
		return new String[] { "near_by_scen", "scen_item", "collect_num"};
	}
	@Override
	protected void onMessageReceive(String action, int type, String msg, Serializable data) {
		super.onMessageReceive(action, type, msg, data);

		// True only for "scen_item", since that action can never equal "near_by_scen".
		if(!action.equals("near_by_scen") && action.equals("scen_item")) {
			dismissLoadingBar();
			// The fetched detail replaces any item from the Intent. The page is loaded only if
			// initReqData did not already start one.
			RecmdScenRespData.RecmdScenRespItem detail = RecommendScen.getInstance().getSingleScenDetail();
			mData = detail;
			if(TextUtils.isEmpty(webUrl)){
				updateWebView();
			}
			// The favorite button is wired only after detail arrives, so it works on the fetched
			// item.
			titleBar.setRight2ImgClickListener(new TripTileBar.FavorClickListener(UserInfo.FAVOR_DESTINATION,mData, loadingBar));
		}
	}


	@Override
	protected void onDestroy() {
		// The web view is detached from its parent before destroy, then references are dropped so
		// callbacks arriving later see null.
		if(webContent != null){
			webContent.removeAllViews();
		}
		if(mWeb != null){
			mWeb.destroy();
		}
		mWeb = null;
		webContent = null;
		mWebClient = null;
		super.onDestroy();

	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		initView();
		initReqData(intent);
	}

	private class MyJavaObject {
		@JavascriptInterface
		public void callNativeRequest(String jsType) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sendCommentToWeb();
				}
			});
		}
	}

	public class JsInteration{
		int playFlag = 1;
		@JavascriptInterface
		public void setMulti(float x){
			// Stores the fraction and triggers doScroll right away; onPageFinished triggers it
			// again once content is in place.
			multiple = x;
			doScroll();
		}
		@JavascriptInterface
		public void checkNetwork(){
			// For any network type other than 4 or 0 a warning dialog about mobile data use is
			// shown on the UI thread.
			int netType = NetworkHelper.getNetWork(getApplicationContext());
			if(netType != 4 && netType != 0){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogViewer viewer = new DialogViewer(ScenDetailNewActivity.this, "高能预警", 0, "未连接wifi，播放视频将会使用流量的", "我知道了", null);
						viewer.show();
					}
				});
			}
		}
	}
	private class MyWebViewClient extends WebViewClient {
		/**
		 * Set by onReceivedError and cleared on each page start, so onPageFinished shows the error
		 * view only for a failure in the current load.
		 */
		private boolean isError = false;
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				if(!TextUtils.isEmpty(url)) {
					URI uri = new URI(url);
					if((uri.getScheme().equals("viptravel") && uri.getHost().equals("flightchart"))) {
						String name = "";
						String code = "";
						for(String s : uri.getQuery().split("&")) {
							if(s.startsWith("name=")) {
								name = s.substring("name=".length());
							} else if(s.startsWith("code=")) {
								code = s.substring("code=".length());
							}
						}
						if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
							FlightsInqueryManager manager = FlightsInqueryManager.getInstance();
							// Without a stored port for this code, the airport picker opens with
							// the destination prefilled. Otherwise flight inquiry opens with the
							// stored ticket info.
							TicketInfo resalt = manager.getSelectedPort(code);
							if(resalt == null) {
								Intent mIntent = new Intent(ScenDetailNewActivity.this, AirportSelectAcitivty.class);
								Bundle data = new Bundle();
								resalt = new TicketInfo();
								resalt.destPlace = code;
								resalt.destName = name;
								data.putSerializable("air_tickets_info_para", resalt);
								mIntent.putExtras(data);
								startActivity(mIntent);
							} else {
								Intent mIntent = new Intent(ScenDetailNewActivity.this, FlightsInquiryActivity.class);
								Bundle data = new Bundle();
								data.putSerializable("air_tickets_info_para", resalt);
								mIntent.putExtras(data);
								startActivity(mIntent);
							}
							// Departure is reported as "0" when the ticket has no origin name.
							String propety=new JSONStringer().object()
									.key("destination_detail_id").value(mPostId)
									.key("departure").value(TextUtils.isEmpty(resalt.originalName)?"0":resalt.originalName)
									.key("arrival").value(resalt.destName)
									.endObject().toString();
							CpEvent.trig(CpConfig.event_prefix+"destination_flight",propety);
						}
					}
					// Comment links need a post id. All three forms open CommentActivity with
					// request code 1 and pass the raw URL as COMMENT_JS_TYPE.
					if(!TextUtils.isEmpty(mPostId)){
						if(url.equals("viptravel://talentnote/viewComment")){
							Intent intent1 = new Intent(ScenDetailNewActivity.this, CommentActivity.class);
							intent1.putExtra("comment_post_id", mPostId);
							intent1.putExtra("COMMENT_JS_TYPE", url);
							startActivityForResult(intent1, 1);
						} else if(url.equals("viptravel://talentnote/postComment")){
							Intent intent2 = new Intent(ScenDetailNewActivity.this, CommentActivity.class);
							intent2.putExtra("comment_post_id", mPostId);
							intent2.putExtra("COMMENT_JS_TYPE", url);
							startActivityForResult(intent2, 1);
						} else if(url.startsWith("viptravel://talentnote/viewComment?")){
							Intent intent2 = new Intent(ScenDetailNewActivity.this, CommentActivity.class);
							intent2.putExtra("comment_post_id", mPostId);
							intent2.putExtra("COMMENT_JS_TYPE", url);
							startActivityForResult(intent2, 1);
						}
					}
				}
			} catch (Exception e) {
			}
			// Any exception above, such as a URL with no query, is caught so this line is still
			// reached. Only http and https URLs load in the web view; every other URL, and null,
			// is consumed.
			return !(url != null && (url.startsWith("http://") || url.startsWith("https://")));
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			showLoadingBar();
			isError = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dismissLoadingBar();
			// Success hides the error view, then the JavaScript-requested scroll is applied.
			if(isError){
				failView.setVisibility(View.VISIBLE);
			} else {
				failView.setVisibility(View.GONE);
			}
			doScroll();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			dismissLoadingBar();
			isError = true;
		}
	}

	private void callWebView(String jsonStr){
		if(mWeb != null){
			// The JSON is inlined as a JavaScript literal argument to the page's
			// callbackFromNative function.
			mWeb.loadUrl("javascript:callbackFromNative(" + jsonStr + ");");
		}
	}

	private void sendCommentToWeb(){
		if(!TextUtils.isEmpty(mPostId)){
			// Fetches the comment list and sends at most the first five to the page. Example: 12
			// comments give count 5 and entries 0 to 4. Failure or an empty list sends nothing.
			UserInfo.getInstance().reqCommentList(mPostId, true, new TravelReqCallBack() {
				@Override
				public void callBack(Object obj, boolean isSuccess) {
					if(isSuccess){
						CommentListResp commentListResp = UserInfo.getInstance().getCommentListResp();
						if(commentListResp != null && commentListResp.data != null && 
								commentListResp.data.entityList != null && commentListResp.data.entityList.size() > 0){
							CommentListResp.Data tempData = new CommentListResp.Data();
							int size = commentListResp.data.entityList.size();
							size = size > 5 ? 5 : size;
							tempData.count = size;
							for(int i = 0 ; i < size ; i++){
								CommentEntity parseItem = commentListResp.data.entityList.get(i);
								tempData.entityList.add(parseItem);
							}
							String result = new Gson().toJson(tempData);

							callWebView(result);
						}
					}
				}
			});
		}
	}

	/**
	 * From KitKat on, the call runs through evaluateJavascript and its result is logged. Earlier
	 * versions use a javascript: URL, which gives no result.
	 */
	private void doPlay(String method,int flag){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			mWeb.evaluateJavascript(method + "("+ flag +")", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					Log.i("test",value);
				}
			});
		} else {
			String call = "javascript:" + method + "("+ flag +")";
			mWeb.loadUrl(call);
		}
	}

	private void doScroll(){
		if(multiple > 0){
			// Height is read now, but the scroll runs 500 ms later to let the page settle.
			// Example: multiple 0.5 with 4000 px content scrolls to 2000.
			final int webHeight = mWebScrollView.getChildAt(0).getHeight();
			mWebScrollView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mWebScrollView.smoothScrollTo(0, (int)(webHeight * multiple));
				}
			}, 500);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the web view's history, and leaves the activity only when there is
		// none.
		if (KeyEvent.KEYCODE_BACK == keyCode
				&& mWeb != null) 
		{
			if (mWeb.canGoBack()) 
			{
				mWeb.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	public void showShareDialog() {
		// Created once and reused; this activity receives its button clicks through onClick.
		if(shareDialog == null){
			shareDialog = new ShareDialog(this);
			shareDialog.initListener(this);
		}
		shareDialog.show();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// One handler serves the retry view and every share dialog button. The share branches read
		// mData, which the share button only allows once item data with a link is loaded.
		if(id == R.id.load_fail_web_view){
			updateWebView();
		} else if(id == R.id.cancel){
			shareDialog.dismiss();
		} else if(id == R.id.sina){
			startWeiboShare();
			bbEvent("2","destination");
			shareDialog.dismiss();
		} else if(id == R.id.weixin_pengyou){
			WeixinManager weixinManager = new WeixinManager (this);
			String summary = "";
			// The share text falls back to the subtitle when the summary is empty. The last
			// shareToWx argument chooses moments (true) over a chat (false).
			if(!TextUtils.isEmpty(mData.summary)){
				summary = mData.summary;
			}else {
				summary = mData.subTitle;
			}
			weixinManager.shareToWx(mData.title, summary, mData.shareUrl,mData.coverImage,false);
			bbEvent("1","destination");
			shareDialog.dismiss();
		} else if(id == R.id.pengyouquan){
			WeixinManager weixinManager = new WeixinManager (this);
			String summary = "";
			if(!TextUtils.isEmpty(mData.summary)){
				summary = mData.summary;
			}else {
				summary = mData.subTitle;
			}
			weixinManager.shareToWx(mData.title, summary, mData.shareUrl,mData.coverImage,true);
			bbEvent("7","destination");
			shareDialog.dismiss();
		} else if(id == R.id.copy_url){
			// Uses the android.text clipboard API, which copies plain text.
			ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE); 
			cm.setText(mData.shareUrl); 
			ToastUtils.showToast("复制成功");
			bbEvent("99","destination");
			shareDialog.dismiss();
		}
	}
	/**
	 * Reports a share with the platform id given by the caller: "2" Weibo, "1" chat, "7" moments,
	 * "99" copy link.
	 */
	private void bbEvent(String platId,String pageType){
		try {
			String propety = new JSONStringer().object()
					.key("special_detail_id").value(mPostId)
					.key("share_platform_id").value(platId)
					.key("page_type").value(pageType)
					.endObject().toString();
			CpEvent.trig(CpConfig.event_prefix+"share_to",propety);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void startWeiboShare () {
		wbShare = new WBShare(this);
		// A new WBShare is created per share and kept so onActivityResult can forward its result.
		wbShare.share("我分享了#唯美旅行App#【"+mData.title+"】快来看看吧>>>"+mData.shareUrl+" @ExampleTravelApp");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 with result 1 comes back from the comment screen and refreshes the comments in
		// the page. Any other result goes to the Weibo share if one was started.
		if(requestCode == 1 && resultCode == 1){
			sendCommentToWeb();
		} else if(wbShare != null){
			wbShare.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0: 成功, 1: 取消, 2: 失败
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
}
