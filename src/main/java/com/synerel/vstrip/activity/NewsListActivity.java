/*
 * Shows a pull-to-refresh news list whose data lives in the News singleton. This screen only asks
 * News to refresh or load more, then reacts to the "news_list_refresh" and "news_list_more"
 * messages it subscribes to. Each message sets the list's load-more state from News.hasMore. After
 * either message, the screen shows the list or the empty/error view depending on whether the
 * adapter has rows, and tapping the error view starts a fresh load.
 */
package com.synerel.vstrip.activity;

import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.NewsListAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.logic.News;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.XListView;

import java.io.Serializable;

/**
 * 资讯列表
 */
public class NewsListActivity extends BaseActivity implements XListView.IXListViewListener,View.OnClickListener{


    private TripTileBar titleBar;
    private XListView mList;
    private NewsListAdapter mAdapter;
    private EmptyErrorView errorView ;// 空白和失败页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        // The order matters: initList uses mList found in initView, and initData starts loading
        // only after the adapter is attached.
        initIntent();
        initView();
        initList();
        initData();

    }

    private void initIntent() {
        if (null != getIntent()){
        }
    }

    private void initView() {
        titleBar = (TripTileBar) findViewById(R.id.daren_title_bar);
        mList = (XListView) findViewById(R.id.mListview);
        errorView = (EmptyErrorView) findViewById(R.id.load_fail_view);
        errorView.setOnClickListener(this);
    }

    /**
     * 初始化List布局
     */
    private void initList() {
        mList.setXListViewListener(this);
        mList.setPullRefreshEnable(true);
        // Loading more stays off until a message reports that News.hasMore is true.
        mList.setPullLoadEnable(false);
        // Images keep loading during a normal scroll and pause only during a fling.
        mList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));

        mAdapter = new NewsListAdapter(this);
        mList.setAdapter(mAdapter, false);
    }

    private void initData() {
        // Dismissed only when a "news_list_refresh" message arrives.
        SimpleProgressDialog.show(this);
        News.getInstance().refreshNewsList();
    }

    // onReceive回调函数，处理消息回调，刷新页面
    @Override
    protected void onMessageReceive(String action, int status, String msg, Serializable result) {
        super.onMessageReceive(action, status, msg, result);
        //刷新列表
        if ("news_list_refresh".equals(action)) {
            SimpleProgressDialog.dismiss();
            // The adapter is refreshed only when News holds data, but stopRefresh runs either way.
            if (null != News.getInstance().getNewsData()) {
                mAdapter.refreshData();
            }
            mList.stopRefresh();
            if (News.getInstance().hasMore()) {
                mList.setPullLoadEnable(true);
            }else{
                mList.setPullLoadEnable(false);
            }
        }
        //加载更多
        else if ("news_list_more".equals(action)) {
            mList.stopLoadMore();
            if (News.getInstance().hasMore()) {
                mList.setPullLoadEnable(true);
            }else{
                mList.setPullLoadEnable(false);
            }
        }

        //显示空白或者失败页面
        if (mAdapter.getCount() < 1) {
            mList.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            mList.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String[] listReceiveActions() {
        return new String[] {
                "news_list_refresh",
                "news_list_more"
        };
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
        News.getInstance().refreshNewsList();
    }

    @Override
    public void onLoadMore() {
        // Asks for another page only while News reports more.
        if (News.getInstance().hasMore()) {
            News.getInstance().loadMoreNewsList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_fail_view:
                // Retrying from the error view repeats the first load, progress dialog included,
                // instead of a pull refresh.
                initData();
                break;
            default:
                break;
        }
    }
}
