/*
 * Feeds the past-topics list. The list starts with a single loading row; after updateData it holds
 * either one empty-message row or one row per topic. Every row is a SpecialTopicDataHolder tagged
 * with a ViewType, and getView sends TYPE_1 and TYPE_3 to a text-only layout and TYPE_2 to a topic
 * card with image, titles and view count. Data comes from the SpecialTopic singleton, and tapping
 * a card starts a TOPIC_DETAIL intent with that topic.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.logic.SpecialTopic;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.response.SpecialTopicGoneResp;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;

public class SpecialTopicGoneAdapter extends BaseAdapter{

	public enum ViewType {
		TYPE_1,//empty.
		TYPE_2,//special topic info.
		TYPE_3,//loading
	}
	
	/**
	 * oneItem is only set for TYPE_2 rows and stays null for the empty and loading rows.
	 */
	public static class SpecialTopicDataHolder {
		public ViewType type;
		public FullInfoEntity oneItem;
	}
	
	public static class EmptyViewHolder {
		public ImageView emptyImg;  
		public TextView txtSummery;
		public Button btnGo;
	}
	
	private static class ViewHolder {
		public SimpleDraweeView imageView;
	    public TextView txtTitle;
	    public TextView txtSubTitle;
	    public TextView txtLike;
	}
	
	private ArrayList<SpecialTopicDataHolder> allItems = new ArrayList<SpecialTopicGoneAdapter.SpecialTopicDataHolder>();
	private Context mContext;
	
	public SpecialTopicGoneAdapter(Context context) {
		mContext = context;
		// Filling the list here means the loading row is visible before any data arrives.
		init();
	}
	
	/**
	 * Public, so it can be called again to return to the loading state. It discards whatever rows
	 * were shown before.
	 */
	public void init() {
		allItems.clear();
		SpecialTopicDataHolder emptyModel = new SpecialTopicDataHolder();
	    emptyModel.type = ViewType.TYPE_3;
	    allItems.add(emptyModel);
		notifyDataSetChanged();
	}
	
	public void updateData() {
		ArrayList<FullInfoEntity> items = null;
		SpecialTopicGoneResp.Data data = SpecialTopic.getInstance().getGoneData();
		if (data != null) {
			// If the singleton has no data yet, items stays null and the list switches to the
			// empty-message row instead of the loading row.
			items = data.subjectPosts;
		}
		
		parseItems(items);
	    notifyDataSetChanged();
	}
	
	private void parseItems(ArrayList<FullInfoEntity> items) {
		allItems.clear();
		// A null or empty list still produces exactly one row, so getCount never returns zero
		// here.
		if(items == null || items.size() < 1){

	    	SpecialTopicDataHolder emptyModel = new SpecialTopicDataHolder();
	    	emptyModel.type = ViewType.TYPE_1;
	    	allItems.add(emptyModel);
		}
		else{
			for (int i = 0; i < items.size(); i ++) {
				SpecialTopicDataHolder itemModel = new SpecialTopicDataHolder();
				itemModel.type = ViewType.TYPE_2;
				itemModel.oneItem = items.get(i);
				allItems.add(itemModel);
			}
		}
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

	private View getEmptyView(Object data,View view,int pos,ViewType type) {
		TextView txtSummery = null;
		
    	EmptyViewHolder viewHolder;
    	// Both layouts come through the same recycler, so a convertView can belong to the other
    	// row kind. The instanceof check reuses only views inflated from this layout and inflates
    	// a new one otherwise.
    	if(view != null && view.getTag() instanceof EmptyViewHolder){
    		viewHolder = (EmptyViewHolder)view.getTag();
    	}
    	else{
    		view = LayoutInflater.from(mContext).inflate(R.layout.empty_layout_1,null);
    		txtSummery = (TextView) view.findViewById(R.id.empty_summery);
    		viewHolder = new EmptyViewHolder();
    		viewHolder.txtSummery = txtSummery;
    		view.setTag(viewHolder);
    	}
    	switch (type) {
		// TYPE_1 shows the message that no more past topics exist, and TYPE_3 shows the loading
		// text.
		case TYPE_1:
			viewHolder.txtSummery.setText("暂时没有往期更多哦！");
			break;
		case TYPE_3:
			viewHolder.txtSummery.setText("正在加载...");
		default:
			break;
		}

    	
    	return view;
	}
	
	private View getSpecialTopicItemView(final FullInfoEntity item,View view,int position,ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// Same recycling guard as the empty view: a recycled empty-row view fails this check and
		// is replaced.
		if (view != null && view.getTag() instanceof ViewHolder) {
			viewHolder = (ViewHolder)view.getTag();
		}
		else {
			view = LayoutInflater.from(mContext).inflate(R.layout.special_topic_gone_item_layout,null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (SimpleDraweeView)view.findViewById(R.id.img_near);
			viewHolder.txtTitle = (TextView)view.findViewById(R.id.title);
			viewHolder.txtSubTitle = (TextView) view.findViewById(R.id.sub_title);
			viewHolder.txtLike = (TextView) view.findViewById(R.id.txt_like);
			view.setTag(viewHolder);
		}
		// The shouldDelay result is passed as the fromCache flag of the progressive load just
		// below.
		boolean fromCache = FrescoUtil.shouldDelay(position, view, viewGroup);
		// Fixes the image's width-to-height ratio, so the card height follows the list width
		// before the image has loaded.
		viewHolder.imageView.setAspectRatio(1.887538F);
		FrescoUtil.loadImageProgressive(viewHolder.imageView, 
				ImageUtils.createImgUrl(item.coverImage), fromCache, null);
		viewHolder.txtTitle.setText(item.title);
		viewHolder.txtSubTitle.setText(item.subTitle);
		// pv is shown as the like count.
		viewHolder.txtLike.setText(String.valueOf(item.pv));
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Implicit intent by action name, with the whole topic entity as an extra.
				Intent intent = new Intent("com.synerel.vstrip.TOPIC_DETAIL");
				intent.putExtra("topic_detail_data", item);
				mContext.startActivity(intent);
			}
		});
		
		return view;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		SpecialTopicDataHolder item = allItems.get(position);
		// item.type is always set by init or parseItems, so the default branch is never reached.
		switch (item.type) {
			case TYPE_1:
			case TYPE_3:
				view = getEmptyView(item.oneItem,view,position,item.type);
				break;
			case TYPE_2:
				view = getSpecialTopicItemView(item.oneItem,view,position,viewGroup);
				break;
			default:
				break;
		}
		return view;
	}
}
