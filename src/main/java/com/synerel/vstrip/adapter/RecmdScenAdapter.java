/*
 * Backs a list of recommended scenes read from the RecommendScen singleton. The constructor leaves
 * the list empty, so updateData must be called to fill it. Each call rebuilds allItems by wrapping
 * every scene in a holder and then notifies the list. getView and getItemViewType dispatch on the
 * holder type. Scene rows reuse a ScenViewHolder cached in the row's tag to bind the cover, titles
 * and counters, and set a click that opens the web detail screen.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.logic.RecommendScen;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;
import com.synerel.vstrip.widget.indicator.CirclePageIndicator;
import com.synerel.vstrip.widget.viewpage.AutoScrollViewPager;

import java.util.ArrayList;

public class RecmdScenAdapter extends BaseAdapter {
	//数据-banner或者topic\field\line
	private ArrayList<RcmdScenItemHolder> allItems = new ArrayList<RcmdScenItemHolder>();
	private RecmdBannerAdapter bannerAdapter;
	//上下文
	private Context mContext;
	public RecmdScenAdapter(Context context){
		this.mContext = context;
	}
	
	/**
	 * 用推荐场景列表重建所有条目并刷新
	 */
	public void updateData(){
		this.allItems.clear();
		// The scene list is read afresh on each call, so changes in RecommendScen appear only
		// after updateData runs again. A null or empty list leaves zero rows.
		ArrayList<RecmdScenRespData.RecmdScenRespItem> allItemsData = RecommendScen.getInstance().getScenList();
		if(allItemsData != null && allItemsData.size() > 0){
			for(RecmdScenRespData.RecmdScenRespItem itemItem: allItemsData){				
				// Every scene is wrapped as TYPE_2, so all rows built here go through
				// getScenItemView.
				RcmdScenItemHolder holder = new RcmdScenItemHolder(ViewType.TYPE_2,itemItem);
				allItems.add(holder);
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return allItems.size();
	}

	@Override
	public Object getItem(int position) {
		return allItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RcmdScenItemHolder item = allItems.get(position);
		switch(item.type){
			case TYPE_1:{
				view = getBannerItemView(item.data,view);
				break;
			}
			case TYPE_2:{
				view = getScenItemView(item.data,view,position,parent);
				break;
			}
		}
		return view;
	}

	@Override
	public int getItemViewType(int position) {	
		RcmdScenItemHolder itemHolder = allItems.get(position);
		int viewType = -1;
		// Maps TYPE_1 to 0 and TYPE_2 to 1. These values must stay within 0 to getViewTypeCount
		// minus one so the list recycles a row only into a row of the same type.
		switch(itemHolder.type){
			case TYPE_1:
				viewType = 0;
				break;
			case TYPE_2:
				viewType = 1;
				break;
			default:
				viewType = -1;
				break;
		} 
		
		return viewType;
	}
	
	@Override
	public int getViewTypeCount() {
		// Two, matching the two values getItemViewType returns for the enum.
		return 2;
	}
	
	@SuppressWarnings("unused")
	private View getBannerItemView(Object data,View view){
		//banner样式暂未实现，原样返回
		return view;
	}
	
	private View getScenItemView(Object data,View view,int position,ViewGroup parent){
		final RecmdScenRespData.RecmdScenRespItem itemData = 	(RecmdScenRespData.RecmdScenRespItem)data;
		String imgUrl = itemData.coverImage;
		final ScenViewHolder viewHolder;
		// A row is inflated only when no recycled view is given. The holder stored in its tag lets
		// later calls skip the findViewById lookups.
		if(view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.layout_recmd_scen_item, null);
			viewHolder = new ScenViewHolder();
			viewHolder.img = (SimpleDraweeView)view.findViewById(R.id.img);
			viewHolder.enTitle = (TextView)view.findViewById(R.id.enTitle);
			viewHolder.title = (TextView)view.findViewById(R.id.title);
			viewHolder.subTitle = (TextView)view.findViewById(R.id.subTitle);
			viewHolder.txtTopic = (TextView)view.findViewById(R.id.txt_topic);
			viewHolder.vNormal = view.findViewById(R.id.v_normal);
			viewHolder.vTopic = view.findViewById(R.id.v_topic);

			viewHolder.vgPointBar = (ViewGroup)view.findViewById(R.id.vg_pointbar);
			viewHolder.videoIv = (ImageView)view.findViewById(R.id.iv_video_play);
			viewHolder.likeTv = (TextView)view.findViewById(R.id.tv_like);
			viewHolder.viewTv = (TextView)view.findViewById(R.id.tv_view);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ScenViewHolder)view.getTag();
		}
		boolean isShouldDelay = FrescoUtil.shouldDelay(position, view, parent);
		// Fixed ratio, so an image 1080 px wide is shown 735 px tall.
		viewHolder.img.setAspectRatio(1.4693878f);
		FrescoUtil.loadImageProgressive(viewHolder.img, ImageUtils.createImgUrl(imgUrl), isShouldDelay,null);
		//正常和话题模式切换
		if(!TextUtils.isEmpty(itemData.type)){
			//地名样式
			if(itemData.type.equals("destination")){
				// Only destination and topicdetail switch the panels. For any other type neither
				// panel is touched, so a recycled row keeps the visibility it had before.
				viewHolder.vNormal.setVisibility(View.VISIBLE);
				viewHolder.vTopic.setVisibility(View.INVISIBLE);
			//话题样式
			} else if(itemData.type.equals("topicdetail")){
				viewHolder.vNormal.setVisibility(View.INVISIBLE);
				viewHolder.vTopic.setVisibility(View.VISIBLE);
			}
		}
		viewHolder.enTitle.setText(itemData.placeEname);
		// The main title falls back to the item title when placeName is empty. The topic text
		// always shows the item title.
		if(!TextUtils.isEmpty(itemData.placeName))
			viewHolder.title.setText(itemData.placeName);
		else
			viewHolder.title.setText(itemData.title);
		viewHolder.subTitle.setText(itemData.subTitle);
		viewHolder.txtTopic.setText(itemData.title);
		viewHolder.likeTv.setText(String.valueOf(itemData.collect));
		viewHolder.viewTv.setText(String.valueOf(itemData.pv));
		
		viewHolder.videoIv.setVisibility(View.GONE);
		
		// The listener is set again on every bind, so a recycled row opens the item it now shows
		// rather than the one it was created for.
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,WebDetailActivity.class);
				intent.putExtra("transfer_data", itemData);
				mContext.startActivity(intent);
			}			
		});
		return view;
	}
	
	//bannerView对应用到的ViewHolder
	public static class BannerViewHolder{
		public CirclePageIndicator indicator;
		public AutoScrollViewPager viewPager;
	}
	//场景view对应用到的ViewHolder
	public static class ScenViewHolder{
		public SimpleDraweeView img;
		public TextView enTitle;
		public TextView title;
		public TextView subTitle;
		
		public TextView txtTopic;
		public View vNormal;
		public View vTopic;

		public ViewGroup vgPointBar;
		public ImageView videoIv;
		public TextView likeTv;
		public TextView viewTv;
	}
	public static enum ViewType{TYPE_1/* banner */,TYPE_2 /*scentypelistitem*/}
	/**
	 * Pairs a row type with its data. getView casts the data by type, so a TYPE_2 holder must
	 * carry a RecmdScenRespItem.
	 */
	public static class RcmdScenItemHolder{
		public ViewType type;
		public Object data;
		public RcmdScenItemHolder(ViewType type,Object data){
			this.type = type;
			this.data = data;
		}
	}
	
}
