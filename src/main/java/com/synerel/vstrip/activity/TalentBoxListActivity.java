/*
 * Shows a list of travel notes for one box, whose id comes from the launching intent. The request
 * is sent through the shared Daren manager, and mCallBack fills the adapter, the share data and a
 * header built from the response. The share data collected there is what the title-bar share
 * button, the share dialog and Weibo sharing all read, so sharing only works once a response with
 * a share URL has arrived. Image loading is paused while the list flings and while the activity is
 * paused.
 */
package com.synerel.vstrip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.share.dialog.ShareDialog;
import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.DarenNoteAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.Daren;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.response.TalentBoxResp;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;
import com.synerel.vstrip.utils.ShareUtil;
import com.synerel.vstrip.widget.LoadingLayout;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.listview.XListView;

import java.util.ArrayList;

/**
 * Acts as its own pull-to-refresh listener, as the click listener for the share dialog's buttons,
 * and as the receiver of Weibo share responses.
 */
public class TalentBoxListActivity extends BaseActivity implements XListView.IXListViewListener ,View.OnClickListener, IWeiboHandler.Response
{

    private LoadingLayout loadingLayout;
    private XListView mListView;
    private View headerView;
    private FullInfoEntity mData;
    private CustomImageLoader customImageLoader = CustomImageLoader.getInstance();

    private Daren manager = Daren.getInstance();
    private DarenNoteAdapter mAdapter = new DarenNoteAdapter(this);
    private WBShare wbShare;

    /**
     * Runs on every request result, both the first load and each pull-to-refresh, so everything it
     * changes must be safe to redo.
     */
    public TravelReqCallBack mCallBack = new TravelReqCallBack()
    {
        @Override
        public void callBack(Object object, boolean noDataFlag)
        {
            loadingLayout.onLoadingFinish();
            mListView.stopRefresh();
            ArrayList<FullInfoEntity> array = null;
            // A null object leaves array null, and the adapter is refreshed with null in that
            // case.
            TalentBoxResp.Data resp = (TalentBoxResp.Data) object;

            if (resp != null){
                array = resp.boxItems;
                // Fills the shared entity from the response; the share button, WeChat sharing,
                // Weibo sharing and link copying all read these fields later.
                shareEntity.type = TalentBoxListActivity.class.getSimpleName();
                shareEntity.shareUrl = resp.shareUrl;
                shareEntity.title = resp.title;
                shareEntity.subTitle = resp.introduction;
                shareEntity.coverImage = resp.surface;
            }
            mAdapter.refreshData(array);
            // Removes the header first so that repeated refreshes never attach it more than once;
            // it is added back only when there are rows.
            mListView.removeHeaderView(headerView);
            // With no rows, noDataFlag chooses between the empty-data view and the generic error
            // view with its retry button.
            if (mAdapter.getCount() < 1)
            {
                if(noDataFlag){
                    loadingLayout.showNoDataError(0,null);
                }else{
                    loadingLayout.showError();
                }
            }
            else
            {
                configHeaderView(resp);
                mListView.addHeaderView(headerView);
            }
        }
    };


    private ShareDialog shareDialog;
    /**
     * Starts with no share URL, so the share button shows a toast instead of the dialog until a
     * response has set one.
     */
    private FullInfoEntity shareEntity = new FullInfoEntity();
    private IWeiboShareAPI mWeiboShareAPI;
    private TripTileBar titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // bindView must run before initReqData, because the request callback and the title update
        // use the views bound here.
        bindView();
        initView();
        initReqData(getIntent());
        initUmengPageName(R.string.note_box);

    }


    private void bindView()
    {
        setContentView(R.layout.common_list_layout);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        titleBar  = (TripTileBar) findViewById(R.id.title_bar);
        titleBar.setTitleText("达人游记");
        titleBar.setRight1Visible(View.VISIBLE);
        titleBar.setRight1ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Blocks sharing until a response has supplied a share URL.
                if(TextUtils.isEmpty(shareEntity.shareUrl))
                {
                    ToastUtils.showToast("分享链接为空，请重试！");
                    return;
                }
                showShareDialog();
            }
        });
        loadingLayout.setRefreshClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retry reuses the same request as pull-to-refresh, then shows the progress state
                // until mCallBack finishes loading.
                onRefresh();
                loadingLayout.showProcess();
            }
        });

        mListView = (XListView) findViewById(R.id.mListview);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        // Load-more is off, so the whole list comes from a single request and onLoadMore is never
        // needed.
        mListView.setPullLoadEnable(false);
        mAdapter = new DarenNoteAdapter(this);
        mListView.setAdapter(mAdapter, false);
        // Drives customImageLoader: work is paused only while flinging and resumed in every other
        // scroll state.
        AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                //暂停抓取
                if (scrollState == SCROLL_STATE_FLING) {
                    customImageLoader.setPauseWork(true);
                }
                else
                {
                    // If scroll state is not flinging, enable image loading
                    customImageLoader.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        };
        // PauseOnScrollListener pauses the Universal Image Loader only on fling, not on plain
        // scroll, and passes each scroll event on to the listener above, so both loaders pause
        // together.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, listener));

        // Inflated once and reused; each successful response rewrites its views in
        // configHeaderView.
        headerView = LayoutInflater.from(this).inflate(R.layout.talent_box_head, null);

    }

    /**
     * Sets up the header from the response; each text view is hidden when its field is empty, and
     * the introduction's divider line follows the introduction.
     */
    private void configHeaderView(final TalentBoxResp.Data resp)
    {
        if (resp != null)
        {
            TextView titleView = (TextView) headerView.findViewById(R.id.title);
            TextView userNameView = (TextView) headerView.findViewById(R.id.user_name);
            View devideLine = headerView.findViewById(R.id.devide_line);
            TextView introduceView = (TextView) headerView.findViewById(R.id.introduce);
            SimpleDraweeView imageView = (SimpleDraweeView) headerView.findViewById(R.id.img);
            final ImageView imgBlur = (ImageView) headerView.findViewById(R.id.img_bg);
            // The background view starts hidden and is shown only after the cover has decoded as a
            // static bitmap.
            imgBlur.setVisibility(View.GONE);
            // A fixed aspect ratio makes the drawee's height follow its width.
            imageView.setAspectRatio(1.4693878f);

            if (!TextUtils.isEmpty(resp.title))
            {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(resp.title);
            }
            else
            {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(resp.userName))
            {
                userNameView.setVisibility(View.VISIBLE);
                userNameView.setText("by " + resp.userName);
            }
            else
            {
                userNameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(resp.introduction))
            {
                devideLine.setVisibility(View.VISIBLE);
                introduceView.setVisibility(View.VISIBLE);
                introduceView.setText(resp.introduction);
            }
            else
            {
                devideLine.setVisibility(View.GONE);
                introduceView.setVisibility(View.GONE);
            }


            BaseControllerListener mControlListener = new BaseControllerListener()
            {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable anim)
                {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // Any image info that is not a static bitmap leaves the background view
                    // hidden.
                    CloseableStaticBitmap closeableStaticBitmap = (imageInfo instanceof CloseableStaticBitmap) ? (CloseableStaticBitmap) imageInfo : null;

                    if (closeableStaticBitmap == null)
                    {
                        imgBlur.setVisibility(View.GONE);
                    }
                    else
                    {
                        imgBlur.setVisibility(View.VISIBLE);
                        imgBlur.setImageBitmap(null);

                        // Clears the previous bitmap, then passes the decoded cover bitmap to
                        // customImageLoader under a key made of the cover URL plus a fixed suffix.
                        customImageLoader.loadImage(resp.surface + "_blur_all", imgBlur, closeableStaticBitmap.getUnderlyingBitmap(), 0);
                    }


                }
            };
            // The listener above runs when Fresco sets the final cover image, which is what
            // triggers the background load.
            FrescoUtil.loadImageProgressive(imageView, ImageUtils.createImgUrl(resp.surface), false, mControlListener);
        }
    }


    private void initView()
    {

    }

    /**
     * Without a transfer_data extra, no request is sent, the default title stays, and refresh does
     * nothing.
     */
    private void initReqData(Intent intent)
    {
        if (intent != null)
        {
            mData = (FullInfoEntity) intent.getSerializableExtra("transfer_data");
        }
        if (mData != null)
        {
            manager.reqTalentBox(mData.id, mCallBack);
            if (!TextUtils.isEmpty(mData.title))
            {
                // A non-empty title from the intent replaces the default title text set in
                // bindView.
                titleBar.setTitleText(mData.title);
            }
        }
    }

    //====生命周期====
    @Override
    protected void onResume()
    {
        super.onResume();
        // Matches onPause, so image work resumes whenever the activity is visible again.
        customImageLoader.setPauseWork(false);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        customImageLoader.setPauseWork(true);
    }

    /**
     * Sends the same request as the first load; mCallBack then replaces the whole list.
     */
    @Override
    public void onRefresh()
    {
        if (mData != null)
        {
            manager.reqTalentBox(mData.id, mCallBack);
        }
    }

    @Override
    public void onLoadMore()
    {

    }

    /**
     * Handles the buttons of the share dialog, which is the only place this activity is registered
     * as their click listener; each case closes the dialog after acting.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.cancel:
                shareDialog.dismiss();
                break;
            case R.id.sina:
                // 微博分享
                startWeiboShare();
                shareDialog.dismiss();
                break;
            case R.id.weixin_pengyou:
                // 微信朋友
                ShareUtil.shareToWXFriend(this, shareEntity);
                shareDialog.dismiss();
                break;
            case R.id.pengyouquan:
                // 微信朋友圈
                ShareUtil.shareToWXAll(this, shareEntity);
                shareDialog.dismiss();
                break;
            // With an empty share URL this returns early and leaves the dialog open.
            case R.id.copy_url:
                // 拷贝链接
                if (TextUtils.isEmpty(shareEntity.shareUrl))
                    return;
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareEntity.shareUrl);
                ToastUtils.showToast("复制成功");
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * Builds the dialog lazily on first use and reuses it afterwards.
     */
    public void showShareDialog()
    {
        if (shareDialog == null)
        {
            shareDialog = new ShareDialog(this);
            shareDialog.initListener(this);
        }
        shareDialog.show();
    }
    /**
     * Codes 0, 1 and 2 each show a toast; any other code shows nothing.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
            case 0:
                ToastUtils.showLongToast("ok");
                break;
            case 1:
                ToastUtils.showLongToast("取消");
                break;
            case 2:
                ToastUtils.showLongToast("Error Message: "+baseResponse.errMsg);
                break;
        }
    }

    /**
     * Does nothing when the activity was launched without transfer_data; otherwise a new WBShare
     * is created for each share and kept for onActivityResult.
     */
    private void startWeiboShare(){
        if (mData != null){
            wbShare = new WBShare(this);
            ShareUtil.shareToWB(wbShare,shareEntity);
        }
    }

    /**
     * Passes results on only after a Weibo share has been started; before that, wbShare is still
     * null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(wbShare!=null){
            wbShare.onActivityResult(requestCode,resultCode,data);
        }
    }


}
