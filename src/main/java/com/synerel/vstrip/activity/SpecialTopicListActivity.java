/*
 * Lists travel topics kept by the SpecialTopic singleton in a pull-to-refresh XListView. The first
 * load, pull-down refresh and pull-up loading all go through the manager with the shared
 * mTopicCallBack, which calls updateUi with the success flag. updateUi stops the list's indicators
 * and enables load-more only when the manager reports more. It then copies the manager's list and
 * either shows a no-data or error state, or adds a header row in front. CustomImageLoader is
 * paused during flings and while the activity is paused.
 */
package com.synerel.vstrip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.NewDiscoverScenAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.SpecialTopic;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.widget.LoadingLayout;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.listview.XListView;

import java.util.ArrayList;

public class SpecialTopicListActivity extends BaseActivity implements XListView.IXListViewListener {
    private TripTileBar tileBar;
    private LoadingLayout loadingLayout;
    private XListView mListView;
    private NewDiscoverScenAdapter mAdapter;
    /**
     * Singleton, so the topic list and paging state live in the manager and not in this activity.
     */
    private SpecialTopic manager = SpecialTopic.getInstance();
    private CustomImageLoader customImageLoader = CustomImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        initView();
        initReqData();
        initUmengPageName(R.string.special_topic_list);
    }

    private void bindView() {
        setContentView(R.layout.common_list_layout);
        tileBar = (TripTileBar) findViewById(R.id.title_bar);
        tileBar.setTitleText("旅游专题");
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
                // Shows the loading state after starting a refresh from the retry button; updateUi
                // ends it.
                loadingLayout.showProcess();
            }
        });
        mListView = (XListView) findViewById(R.id.mListview);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until a response reports that more topics exist.
        mListView.setPullLoadEnable(false);
        mAdapter = new NewDiscoverScenAdapter(this);
        mListView.setAdapter(mAdapter, false);
        // The universal image loader's listener is given pauseOnScroll false and pauseOnFling
        // true, and it forwards scroll events to the inner listener. The inner listener pauses
        // CustomImageLoader the same way.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                case SCROLL_STATE_FLING:
                    customImageLoader.setPauseWork(true);
                    break;
                default:
                    // Any state other than a fling resumes CustomImageLoader.
                    customImageLoader.setPauseWork(false);
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        }));
    }

    private void initView() {
    }

    private void initReqData() {
        manager.initTopicList(mTopicCallBack);
    }

    @Override
    public void onRefresh() {
        manager.pullDownFresh(mTopicCallBack);
    }

    @Override
    public void onLoadMore() {
        manager.pullUpMore(mTopicCallBack);
    }

    /**
     * All three requests share this callback, so every response goes through the same updateUi
     * path.
     */
    public TravelReqCallBack mTopicCallBack = new TravelReqCallBack() {

        @Override
        public void callBack(Object object, boolean success) {
            updateUi(success);
        }
    };

    private void updateUi(boolean success) {
        // All three stop calls run whichever request finished, so no indicator stays active.
        loadingLayout.onLoadingFinish();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        if (SpecialTopic.getInstance().hasMore()){
            mListView.setPullLoadEnable(true);
        } else {
            mListView.setPullLoadEnable(false);
        }
        ArrayList<HomeListItem> mTopicList = manager.getTopicList();
        // A copy, so inserting the header never changes the manager's own list.
        ArrayList<HomeListItem> showTopicList = new ArrayList<HomeListItem>();
        if (mTopicList != null) {
            showTopicList.addAll(mTopicList);
        }
        if (showTopicList.size() < 1) {
            // An empty list still reaches the adapter, so earlier rows are cleared. The success
            // flag then chooses the no-data view over the error view.
            mAdapter.updateData(showTopicList);
            if (success) {
                loadingLayout.showNoDataError(0, null);
            } else {
                loadingLayout.showError();
            }
        } else {
            HomeListItem itemHeader = new HomeListItem();
            itemHeader.coverImage = "res:///" + R.drawable.special_topic_head_cover;
            itemHeader.type = "grouphead";
            showTopicList.add(0, itemHeader);
            mAdapter.updateData(showTopicList);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes image work when the screen returns, undoing the pause set in onPause.
        customImageLoader.setPauseWork(false);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses image work while the screen is not in front.
        customImageLoader.setPauseWork(true);
    }
    
    
}
