/*
 * Shows a paged list of favorites for the one content type given in the intent. The type from the
 * "transfer_data" entity sets the adapter's type, the title, and the argument of every UserInfo
 * favor request. The list is reloaded each time the activity resumes, and both refresh and
 * load-more report through mFavorCallBack to updateUi. If the entity has no type, no request is
 * made and the error view is shown.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.UserFavorAdapterAlpha;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.widget.LoadingLayout;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.listview.XListView;

public class FavorListActivity extends BaseActivity implements
        XListView.IXListViewListener {
    private UserInfo manager;
    private UserFavorAdapterAlpha mAdapter;
    private XListView mListView;
    private TripTileBar tileBar;
    private LoadingLayout loadingLayout;
    private FullInfoEntity mData;

    /**
     * Built in the constructor and shared by refresh and load-more, so updateUi cannot tell which
     * request completed and resets both indicators.
     */
    public TravelReqCallBack mFavorCallBack;

    public FavorListActivity() {
        super();
        manager = UserInfo.getInstance();
        mFavorCallBack = new TravelReqCallBack() {
            @Override
            public void callBack(Object data, boolean isSuccess) {
                updateUi(isSuccess);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        initView();
        // initReqData runs before the first onResume, which dereferences mData.type.
        initReqData(getIntent());
    }

    private void bindView() {
        setContentView(R.layout.common_list_layout);
        tileBar = (TripTileBar) findViewById(R.id.title_bar);
        tileBar.setTitleText("收藏");
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
                loadingLayout.showProcess();
            }
        });
        mListView = (XListView) findViewById(R.id.mListview);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mAdapter = new UserFavorAdapterAlpha(this);
        mListView.setAdapter(mAdapter,false);
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
                .getInstance(), false, true));

    }

    private void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen reloads the
        // favorites from the first page.
        if (!TextUtils.isEmpty(mData.type)) {
            onRefresh();
        } else {
            loadingLayout.showError();
        }

    }

    private void initReqData(Intent intent) {
        if (intent != null) {
            mData = (FullInfoEntity) intent.getSerializableExtra("transfer_data");
            // A missing extra is replaced by an empty entity, whose empty type later makes
            // onResume show the error view.
            if (mData == null) {
                mData = new FullInfoEntity();
            }
            mAdapter.setType(mData.type);
        }
        // Only these four types get their own title; any other type keeps the title set in
        // bindView.
        if ("videodetail".equals(mData.type)) {
            tileBar.setTitleText("视频");
        } else if ("talentnote".equals(mData.type)) {
            tileBar.setTitleText("达人游记");
        } else if ("topicdetail".equals(mData.type)) {
            tileBar.setTitleText("专题");
        } else if ("destination".equals(mData.type)) {
            tileBar.setTitleText("目的地");
        }

    }

    @Override
    public void onRefresh() {
        // The retry button on the loading view also calls this method.
        manager.pullDownFreshFavor(mData.type, mFavorCallBack);
    }

    @Override
    public void onLoadMore() {
        manager.pullUpMoreFavor(mData.type, mFavorCallBack);
    }

    private void updateUi(boolean isSuccess) {
        loadingLayout.onLoadingFinish();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // 底部加载更多开关
        if (UserInfo.getInstance().hasMoreFavor(mData.type)) {
            mListView.setPullLoadEnable(true);
        } else {
            mListView.setPullLoadEnable(false);
        }

        mAdapter.updateData();
        // Only the empty case shows a message, a no-data view on success or the retry error view
        // on failure; a non-empty result just leaves the rows in place.
        if (mAdapter.getCount() < 1) {
            if (isSuccess) {
                loadingLayout.showNoDataError(0, null);
            } else {
                loadingLayout.showError();
            }
        }
    }

}
