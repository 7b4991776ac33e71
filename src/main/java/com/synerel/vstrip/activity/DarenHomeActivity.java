/*
 * Shows one user's profile header and paged list for the userId passed in the intent, and lets the
 * user share that page. Loading, refresh and load-more requests go to the Daren singleton with
 * mData.userId. Results are read back from Daren in onMessageReceive when the daren_list_refresh
 * or daren_list_more action arrives. That handler fills the header, the adapter, the load-more
 * switch, the empty view and shareEntity. The title-bar share button and the share dialog's
 * buttons both read shareEntity, so sharing only works once a refresh has filled shareUrl.
 */
package com.synerel.vstrip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.share.dialog.ShareDialog;
import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.DarenHomeAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.logic.Daren;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.TalentData;
import com.synerel.vstrip.model.entity.TalentEntity;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;
import com.synerel.vstrip.utils.ShareUtil;
import com.synerel.vstrip.utils.StringUtils;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.XListView;

import java.io.Serializable;

/*
 *达人主页
 */
public class DarenHomeActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener, IWeiboHandler.Response {
    private XListView mList;
    private DarenHomeAdapter mAdapter;
    private View header;
    private TripTileBar titleBar;
    private EmptyErrorView errorView;

    private HeaderHolder headerHolder;
    /**
     * Entity passed in under "transfer_data"; only its userId is used to build requests, and it
     * stays null if the extra is missing, which turns loading, refreshing and load-more into
     * no-ops.
     */
    private FullInfoEntity mData;
    private ShareDialog shareDialog;
    private IWeiboShareAPI mWeiboShareAPI;
    private WBShare wbShare;
    /**
     * Created empty up front so the share button can check shareUrl before any data has arrived;
     * its fields are overwritten after each received message.
     */
    private FullInfoEntity shareEntity = new FullInfoEntity();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daren_home);
        // The intent must be read before initData, because initData uses mData to decide whether
        // to request anything.
        initIntent();
        initView();
        initList();
        initData();
        initUmengPageName(R.string.daren_home);
    }
    

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mData = (FullInfoEntity) intent
                    .getSerializableExtra("transfer_data");
        }
    }

    private void initView() {
        titleBar = (TripTileBar) findViewById(R.id.daren_title_bar);
        titleBar.setRight1Visible(View.VISIBLE);
        titleBar.setRight1ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Until a message with share data has filled shareUrl, pressing share only shows a
                // toast and the dialog is never opened.
                if (TextUtils.isEmpty(shareEntity.shareUrl)) {
                    ToastUtils.showToast("分享链接为空，请重试！");
                }else {
                    showShareDialog();
                }
            }
        });

        mList = (XListView) findViewById(R.id.mListview);
        
        errorView = (EmptyErrorView) findViewById(R.id.load_fail_view);
        // The activity is the click listener, so tapping the error view lands in onClick and calls
        // initData again as a retry.
        errorView.setOnClickListener(this);
    }
       
    private void initList() {
        mList.setXListViewListener(this);
        mList.setPullRefreshEnable(true);
        // Load-more starts disabled and is switched on only after a response reports that Daren
        // has more pages.
        mList.setPullLoadEnable(false);
        mAdapter = new DarenHomeAdapter(this);
        mList.setAdapter(mAdapter,false);
    }
    
    private void initHeader() {
        // headerHolder is created only here, so headerHolder.refresh in onMessageReceive relies on
        // this block having run at least once; the header-count guard limits how often the header
        // view gets added.
        if (mList.getHeaderViewsCount()<=2){
            header = View.inflate(getApplicationContext(),
                    R.layout.daren_list_header, null);
            headerHolder = new HeaderHolder(header);
            mList.addHeaderView(header);
        }
    }
    private void initData() {
        // A missing intent entity or an empty userId sends no request and shows no progress
        // dialog, so the screen stays blank.
        if (mData != null){
            if (!TextUtils.isEmpty(mData.userId)) {
                // The dialog shown here is dismissed only when a daren_list_refresh message
                // arrives.
                SimpleProgressDialog.show(this);
                Daren.getInstance().refreshDarenList(mData.userId);
            }
        }
    }
    
    private void initTitle(String title) {
        titleBar.setTitleText(title + "的游记");
    }
    @Override
    protected void onMessageReceive(String action, int code, String msg, Serializable data) {
        super.onMessageReceive(action, code, msg, data);
        

        // A refresh result rebuilds the header and title and resets the pull-to-refresh state; a
        // load-more result only updates rows and the footer.
        if ("daren_list_refresh".equals(action)) {
            SimpleProgressDialog.dismiss();
            TalentData darenData = Daren.getInstance().getDarenData();
                // If Daren holds no data, the header and adapter are left unchanged, but the
                // refresh indicator is still stopped below.
                if (darenData != null){
                    initHeader();
                    headerHolder.refresh(darenData.talent);
                    if (darenData.talent != null){
                        initTitle(darenData.talent.name);
                    }
                    mAdapter.refreshData();
                }

            mList.stopRefresh();
            // The load-more footer follows Daren.hasMore after every page, so it disappears once
            // the last page has loaded.
            if ( Daren.getInstance().hasMore()) {
                mList.setPullLoadEnable(true);
            } else {
                mList.setPullLoadEnable(false);
            }
        } else if ("daren_list_more".equals(action)) {
            mAdapter.refreshData();
            mList.stopLoadMore();
            if (Daren.getInstance().hasMore() ) {
                mList.setPullLoadEnable(true);
            } else {
                mList.setPullLoadEnable(false);
            }
        }

        // This runs after either action: with zero adapter rows the list is hidden and the error
        // view, which doubles as the retry button, is shown instead.
        if (mAdapter.getCount() < 1) {
            mList.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            mList.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
      //分享实体
        TalentData darenData = Daren.getInstance().getDarenData();
        if (darenData != null) {
            // The type is this class's simple name, "DarenHomeActivity", so the share helpers
            // receive that string as the content type.
            shareEntity.type = DarenHomeActivity.class.getSimpleName();
            shareEntity.shareUrl = darenData.shareUrl;
            shareEntity.subTitle = darenData.shareIntroduction;
            if (darenData.talent != null){
                shareEntity.coverImage = darenData.talent.cover;
                // If talent is missing, the cover and title keep their values from any earlier
                // message while the URL and subtitle are still updated.
                shareEntity.title = StringUtils.getShareTitle(darenData.talent.name, darenData.talent.summary);
            }
        }

    }

    @Override
    protected String[] listReceiveActions() {
        return new String[] { "daren_list_refresh", "daren_list_more" };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        if (mData != null){
            if (!TextUtils.isEmpty(mData.userId)){
                Daren.getInstance().refreshDarenList(mData.userId);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (Daren.getInstance().hasMore()) {
            if (mData != null){
                if (!TextUtils.isEmpty(mData.userId)){
                    Daren.getInstance().loadMoreDarenList(mData.userId);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Serves both the error view and the share dialog's buttons, because showShareDialog
        // registers this activity as the dialog's listener.
        int id = v.getId();
        if (id == R.id.load_fail_view) {
            initData();
        } else if (id == R.id.cancel) {
            shareDialog.dismiss();
        } else if (id == R.id.sina) {
            // The dialog is dismissed after the Weibo share has been started.
            startWeiboShare();
            shareDialog.dismiss();
        } else if (id == R.id.weixin_pengyou) {
            ShareUtil.shareToWXFriend(this, shareEntity);
            shareDialog.dismiss();
        } else if (id == R.id.pengyouquan) {
            ShareUtil.shareToWXAll(this, shareEntity);
            shareDialog.dismiss();
        } else if (id == R.id.copy_url) {
            // With an empty URL nothing is copied and the dialog stays open.
            if (!TextUtils.isEmpty(shareEntity.shareUrl)) {
                ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                c.setText(shareEntity.shareUrl);
                ToastUtils.showToast("复制成功");
                shareDialog.dismiss();
            }
        }
    }
    
    public void showShareDialog() {
        // The dialog is built once and reused, so its listener is registered only a single time.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.initListener(this);
        }
        shareDialog.show();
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
        }
    }
    
    private void startWeiboShare() {
        // Sharing is skipped when mData is null; wbShare is kept in a field so onActivityResult
        // can forward results to it.
        if (mData != null) {
            wbShare = new WBShare(this);
            ShareUtil.shareToWB(wbShare, shareEntity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only after a Weibo share has created wbShare.
        if (wbShare != null) {
            wbShare.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Binds the header's name, English name, summary and two images to the talent returned by a
     * refresh.
     */
    class HeaderHolder {
        public TextView name;
        public TextView engName;
        public TextView summary;
        public SimpleDraweeView headImg;
        public SimpleDraweeView bgImg;

        public HeaderHolder(View headerView) {
            bgImg = (SimpleDraweeView) headerView.findViewById(R.id.img);
            headImg = (SimpleDraweeView) headerView
                    .findViewById(R.id.daren_head);
            name = (TextView) headerView.findViewById(R.id.name);
            engName = (TextView) headerView.findViewById(R.id.eng_name);
            summary = (TextView) headerView.findViewById(R.id.summary);
        }

        public void refresh(TalentEntity talent) {
            if (talent != null) {
                // An aspect ratio of 2.56 fixes the height from the width, so a 1080-pixel-wide
                // cover is about 422 pixels tall (1080 / 2.56).
                bgImg.setAspectRatio(2.56f);
                // The cover URL goes through ImageUtils.createImgUrl first, while the portrait URL
                // is passed as it is.
                FrescoUtil.loadImageProgressive(bgImg, ImageUtils.createImgUrl(talent.cover), false, null);
                FrescoUtil.loadImageProgressive(headImg, talent.portrait, false, null);
                if (!TextUtils.isEmpty(talent.name)) {
                    name.setVisibility(View.VISIBLE);
                    name.setText(talent.name);
                } else {
                    name.setVisibility(View.GONE);
                }
                // 英文名
                if (!TextUtils.isEmpty(talent.englishName)) {
                    engName.setVisibility(View.VISIBLE);
                    engName.setText("英文名：" + talent.englishName);
                } else {
                    engName.setVisibility(View.GONE);
                }
                // The summary is always set, even when empty, unlike the name fields, which are
                // hidden when empty.
                summary.setText(talent.summary);

            }
        }
    }

}
