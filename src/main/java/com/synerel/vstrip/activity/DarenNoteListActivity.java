/*
 * Lists the notes held by the Daren singleton, with paging through pull-to-refresh and load-more.
 * The first load, refresh and load-more all report to the same mTalentCallBack, so every outcome
 * is drawn by updateUi. updateUi rebuilds the whole row list from Daren's current note data each
 * time, and chooses between an empty-or-error state and the rows. Image loading is paused while
 * the list flings and while the activity is paused, and resumed otherwise.
 */
package com.synerel.vstrip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.DarenNoteAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.Daren;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.model.entity.TalentData;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.widget.LoadingLayout;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.listview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人画报列表页
 */

public class DarenNoteListActivity extends BaseActivity implements
        XListView.IXListViewListener {
    private XListView mList;
    private DarenNoteAdapter mAdapter;
    private LoadingLayout loadingLayout;
    private TripTileBar titleBar;
    private CustomImageLoader customImageLoader;

    /**
     * Created in the constructor, so it already exists when onCreate calls initData; it ignores
     * the returned data object and only passes on the success flag.
     */
    public TravelReqCallBack mTalentCallBack;

    public DarenNoteListActivity() {
        super();
        customImageLoader = CustomImageLoader.getInstance();
        mTalentCallBack = new TravelReqCallBack() {
            @Override
            public void callBack(Object data, boolean isSuccess) {
                updateUi(isSuccess);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_layout);
        initUmengPageName(R.string.daren_note_list);
        initView();
        initList();
        initData();
    }

    private void initView() {
        titleBar = (TripTileBar) findViewById(R.id.title_bar);
        titleBar.setTitleText("达人画报");
        mList = (XListView) findViewById(R.id.mListview);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
                // The loading view switches to its progress state while the refresh request runs,
                // and updateUi later ends it.
                loadingLayout.showProcess();
            }
        });
        // The universal-image-loader listener pauses ImageLoader only on fling (pauseOnScroll
        // false, pauseOnFling true), and the wrapped listener applies the same rule to
        // CustomImageLoader.
        mList.setOnScrollListener(new PauseOnScrollListener(ImageLoader
                .getInstance(), false, true, new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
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

    private void initList() {
        mList.setXListViewListener(this);
        mList.setPullRefreshEnable(true);
        mList.setPullLoadEnable(false);
        mAdapter = new DarenNoteAdapter(this);
        mList.setAdapter(mAdapter,false);
    }

    private void initData() {
        Daren.getInstance().initNoteList(mTalentCallBack);
    }

    private void updateUi(boolean isSuccess) {
        // Both the pull-down and pull-up indicators are stopped whichever request triggered this,
        // since all three share one callback.
        loadingLayout.onLoadingFinish();
        mList.stopRefresh();
        mList.stopLoadMore();
        if (Daren.getInstance().hasMoreNote()) {
            mList.setPullLoadEnable(true);
        } else {
            mList.setPullLoadEnable(false);
        }

        // A new list is built on each call, so the adapter always gets the full current note set
        // rather than just the latest page.
        List<FullInfoEntity> list = new ArrayList<FullInfoEntity>();
        TalentData talentNoteData = Daren.getInstance().getNoteData();
        if (talentNoteData != null && talentNoteData.talentNotes != null){
            list.addAll(talentNoteData.talentNotes);
        }
        // For an empty result the adapter is still cleared, and the message depends on isSuccess:
        // a no-data view on success, the error view with its retry button on failure.
        if (list.size() < 1) {
            mAdapter.refreshData(list);
            if (isSuccess) {
                loadingLayout.showNoDataError(0, null);
            } else {
                loadingLayout.showError();
            }
        } else {
            // A synthetic "grouphead" item with a local drawable cover is put in front of the
            // notes, so three notes produce four adapter rows with the header at index 0.
            HomeListItem head = new HomeListItem();
            head.coverImage = "res:///" + R.drawable.daren_note_head_cover;
            head.type = "grouphead";
            list.add(0, head);
            mAdapter.refreshData(list);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes image work that onPause stopped, or that a fling left paused.
        customImageLoader.setPauseWork(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停加载图片
        customImageLoader.setPauseWork(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        Daren.getInstance().refreshNoteList(mTalentCallBack);
    }

    @Override
    public void onLoadMore() {
        // The request is sent only while Daren reports more notes.
        if (Daren.getInstance().hasMoreNote()) {
            Daren.getInstance().loadMoreNoteList(mTalentCallBack);
        }

    }
}
