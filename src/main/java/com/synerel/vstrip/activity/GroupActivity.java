/*
 * Shows a list of group items in one of two modes chosen by the transfer_from extra. For hotpicks,
 * the item list passed in the intent is shown at once behind an inserted header item, with pull
 * refresh turned off. Otherwise the entity passed in supplies the title and a link URL, which is
 * requested through the shared index singleton, and the callback redraws the list from that
 * singleton's stored group list. Image loading pauses while the list flings and while the activity
 * is paused.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.NewDiscoverScenAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.TravelIndexScen;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.widget.LoadingLayout;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.listview.XListView;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupActivity extends BaseActivity implements XListView.IXListViewListener {

    private TripTileBar tileBar;
    private XListView mListView;
    private LoadingLayout loadingLayout;
    private NewDiscoverScenAdapter mAdapter;
    /**
     * Holds the transfer_from extra; it becomes null when the extra is missing, which selects the
     * non-hotpicks path.
     */
    private String type = "";

    private CustomImageLoader customImageLoader = CustomImageLoader.getInstance();

    private FullInfoEntity mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        initReqData(getIntent());
        // Page names are set only for three fixed topic titles, and any other title gets none.
        if (mData != null && !TextUtils.isEmpty(mData.title)) {
            if ("滑雪专题".equals(mData.title)) {
                initUmengPageName(R.string.huaxue_topic_list);
            } else if ("潜水专题".equals(mData.title)) {
                initUmengPageName(R.string.qianshui_topic_list);
            } else if ("摄影专题".equals(mData.title)) {
                initUmengPageName(R.string.sheying_topic_list);
            }
        }
    }

    private void bindView() {
        setContentView(R.layout.common_list_layout);
        tileBar = (TripTileBar) findViewById(R.id.title_bar);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showProcess();
                onRefresh();
            }
        });
        mListView = (XListView) findViewById(R.id.mListview);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mAdapter = new NewDiscoverScenAdapter(GroupActivity.this);
        mListView.setAdapter(mAdapter, false);
        mListView.setXListViewListener(this);
        // The library loader pauses only on fling (pauseOnScroll false, pauseOnFling true), and
        // the wrapped listener does the same for the custom loader.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_FLING) {
                    customImageLoader.setPauseWork(true);
                } else {
                    customImageLoader.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        }));
    }

    private void initReqData(Intent intent) {
        if (intent != null) {
            Serializable obj = intent.getSerializableExtra("transfer_data");
            type = intent.getStringExtra("transfer_from");
            if (!"hotpicks".equals(type)) {
                if (obj instanceof FullInfoEntity) {
                    // This reads the same extra already held in obj; mData stays null when that
                    // extra is not a FullInfoEntity.
                    mData = (FullInfoEntity) intent.getSerializableExtra("transfer_data");
                }
                if (mData != null && !TextUtils.isEmpty(mData.title)) {
                    tileBar.setTitleText(mData.title);
                } else {
                    tileBar.setTitleText("");
                }
                // Without an entity or a link URL there is nothing to request, so the error view
                // appears at once.
                if (mData == null || TextUtils.isEmpty(mData.linkUrl)) {
                    loadingLayout.showError();
                } else {
                    TravelIndexScen.getInstance().reqGroup(mData.linkUrl, mGroupCallBack);
                }
            } else {
                mListView.setPullRefreshEnable(false);
                mListView.setPullLoadEnable(false);
                if (obj instanceof ArrayList) {
                    ArrayList<HomeListItem> tempList = (ArrayList<HomeListItem>) obj;
                    type = "hotpicks";
                    HomeListItem headItem = new HomeListItem();
                    headItem.coverImage = "res:///" + R.drawable.group_head_cover;
                    headItem.type = "grouphead";
                    // The header goes in at position 0 of the passed list itself, ahead of the
                    // received items, with a resource URI as its cover image and the type
                    // grouphead.
                    tempList.add(0, headItem);
                    updateUi(tempList);
                }
                tileBar.setTitleText("今日推荐");
            }
        }
    }


    @Override
    public void onRefresh() {
        // In hotpicks mode mData stays null, so a retry from the loading layout lands here and
        // shows the error again.
        if (mData == null || TextUtils.isEmpty(mData.linkUrl)) {
            mListView.stopRefresh();
            loadingLayout.showError();
        } else {
            TravelIndexScen.getInstance().reqGroup(mData.linkUrl, mGroupCallBack);
        }

    }

    @Override
    public void onLoadMore() {
    }

    public TravelReqCallBack mGroupCallBack = new TravelReqCallBack() {
        @Override
        public void callBack(Object res, boolean isFromCache) {
            updateUi(res, isFromCache);
        }
    };

    /**
     * Used by the hotpicks path, where no refresh is running, so unlike the other overload it does
     * not stop the list refresh.
     */
    public void updateUi(ArrayList<HomeListItem> updateData) {
        loadingLayout.onLoadingFinish();
        mAdapter.updateData(updateData);
    }

    /**
     * res is not used; the list always comes from TravelIndexScen.getGroupList().
     */
    public void updateUi(Object res, boolean isFromCache) {
        loadingLayout.onLoadingFinish();
        mListView.stopRefresh();
        mAdapter.updateData(TravelIndexScen.getInstance().getGroupList());
        // An empty result from cache shows the no-data view, while an empty network result shows
        // the error view.
        if (mAdapter.getCount() < 1) {
            if (isFromCache) {
                loadingLayout.showNoDataError(0, null);
            } else {
                loadingLayout.showError();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming clears any pause left by onPause or by a fling that was in progress.
        customImageLoader.setPauseWork(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Image loading stays paused while the activity is not in front.
        customImageLoader.setPauseWork(true);
    }
}
