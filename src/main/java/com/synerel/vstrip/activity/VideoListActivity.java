/*
 * Lists featured videos in a pull-to-refresh list. Every request, whether first load, refresh or
 * load more, goes through the Video singleton with one shared callback. That callback redraws from
 * the singleton's current list and turns load-more on only while it reports more pages. Image
 * loading is paused during flings and while the screen is not in front.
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
import com.synerel.vstrip.logic.Video;
import com.synerel.vstrip.model.entity.HomeListItem;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.widget.LoadingLayout;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.listview.XListView;

import java.util.ArrayList;

public class VideoListActivity extends BaseActivity implements XListView.IXListViewListener{
	
	private XListView mListView;
	private Video manager = Video.getInstance();
    private NewDiscoverScenAdapter mAdapter;
    private LoadingLayout loadingLayout;
    private TripTileBar tileBar;
    private CustomImageLoader customImageLoader = CustomImageLoader.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUmengPageName(R.string.video_list);
		bindView();
		initView();
		initReqData();
	}
	private void bindView(){
		setContentView(R.layout.common_list_layout);
		tileBar = (TripTileBar) findViewById(R.id.title_bar);
		tileBar.setTitleText("精选视频");
		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		// The retry button of the error view reloads the first page and shows progress again.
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
		// Load-more stays off until a reply shows that more pages exist.
		mListView.setPullLoadEnable(false);
        mAdapter = new NewDiscoverScenAdapter(this);
        mListView.setAdapter(mAdapter,false);
	    // Universal Image Loader is set to pause on fling but not on slow scroll. The custom
	    // loader is paused on the same fling state in the wrapped listener.
	    mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true,new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					VideoListActivity.this.customImageLoader.setPauseWork(true);
				} else {
					VideoListActivity.this.customImageLoader.setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		}));
	}
	private void initView(){
		
	}
	private void initReqData(){
		this.manager.initVideoList(mVideoCallBack);
	}
	
	@Override
	public void onRefresh() {
		this.manager.pullDownFresh(mVideoCallBack);
	}

	@Override
	public void onLoadMore() {
		this.manager.pullUpMore(mVideoCallBack);
	}

	/**
	 * One callback serves all three request kinds, so it redraws from the singleton rather than
	 * from result.
	 */
	public TravelReqCallBack mVideoCallBack = new TravelReqCallBack() {
		@Override
		public void callBack(Object result, boolean isSuccess) {
			updateUi(isSuccess);
		}
	};
	/**
	 * Copies the singleton's list before adding the header, so the inserted item never enters the
	 * shared list. Example: 5 videos become 6 adapter items, with the "grouphead" item first.
	 */
	private void updateUi(boolean isSuccess) {
		
		loadingLayout.onLoadingFinish();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		if(Video.getInstance().hasMore()){
			mListView.setPullLoadEnable(true);
		}else{
			mListView.setPullLoadEnable(false);
		}
		ArrayList<HomeListItem> tempList =  Video.getInstance().getVideoList();
		ArrayList<HomeListItem> releateList = new ArrayList<HomeListItem>();
		if(tempList != null){
			releateList.addAll(tempList);
		}
		// On an empty list, a successful request shows the no-data view and a failed one shows the
		// error view.
		if(releateList.size() < 1){
			mAdapter.updateData(releateList);
			if(isSuccess){
				loadingLayout.showNoDataError(0, null);
			 }else{
				loadingLayout.showError();
			}
			
		}else{
			HomeListItem item = new HomeListItem();
			item.coverImage = "res:///" + R.drawable.ic_video_group_head;
			item.type = "grouphead";
			releateList.add(0,item);

			mAdapter.updateData(releateList);
		}
	}
	
	 @Override
	    protected void onResume() {
	        super.onResume();
	        customImageLoader.setPauseWork(false);
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        // Paused while the screen is in the background, and resumed in onResume.
	        customImageLoader.setPauseWork(true);
	    }
}
