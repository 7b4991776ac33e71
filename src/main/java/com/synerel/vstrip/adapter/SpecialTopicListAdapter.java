/*
 * Lists the current special topics as image cards. updateData copies the subjectPosts list from
 * the SpecialTopic singleton and notifies the list. getView inflates or reuses one card layout per
 * row and fills it from the entity. A tap opens WebViewActivity with web type 3, the post id and
 * its link URL.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.WebViewActivity;
import com.synerel.vstrip.logic.SpecialTopic;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.response.SpecialTopicListResp;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;

public class SpecialTopicListAdapter extends BaseAdapter{

	
	private static class ViewHolder {
		public SimpleDraweeView imageView;
	    public TextView txtTitle;
	    public TextView txtSubTitle;
	    public TextView txtLike;
	}
	
	
	/**
	 * Holds the list's own copy of the topics, so the singleton's list can change without the
	 * adapter showing it until the next updateData.
	 */
	private ArrayList<FullInfoEntity> allItems = new ArrayList<FullInfoEntity>();
	private Context mContext;
	/**
	 * Bottom spacing between cards, in pixels, converted from 5 dp once in the constructor.
	 */
	private int paddingLen;
	
	public SpecialTopicListAdapter(Context context) {
		paddingLen = DeviceUtil.dip2px(5.0F);
		mContext = context;
	}
	
	public void updateData() {
		// Cleared first, so a missing response or a null subjectPosts leaves an empty list instead
		// of stale rows.
		allItems.clear();
		SpecialTopicListResp.SpecialData data = SpecialTopic.getInstance().getmTopicListData();
		if (data != null) {
			if (data.subjectPosts != null) {
				// ArrayList.clone is shallow: the list is new, but the FullInfoEntity objects are
				// shared with the singleton.
				ArrayList<FullInfoEntity> items = (ArrayList<FullInfoEntity>)data.subjectPosts.clone();
				allItems.addAll(items);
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

	private View getSpecialTopicItemView(final FullInfoEntity item,View view,int position,ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// Only one row layout exists, so any recycled view carries this ViewHolder and needs no
		// type check.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.special_topic_gone_item_layout,null);
			// Padding is set only when the view is inflated. Recycled views keep it because
			// nothing changes it later.
			view.setPadding(0, 0, 0, paddingLen);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (SimpleDraweeView)view.findViewById(R.id.img_near);
			viewHolder.txtTitle = (TextView)view.findViewById(R.id.title);
			viewHolder.txtSubTitle = (TextView) view.findViewById(R.id.sub_title);
			viewHolder.txtLike = (TextView) view.findViewById(R.id.txt_like);
			
			view.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder)view.getTag();
		}
		boolean fromCache = FrescoUtil.shouldDelay(position, view, viewGroup);
		viewHolder.imageView.setAspectRatio(1.887538F);
		FrescoUtil.loadImageProgressive(viewHolder.imageView, 
				ImageUtils.createImgUrl(item.coverImage), fromCache, null);
		viewHolder.txtTitle.setText(item.title);
		viewHolder.txtSubTitle.setText(item.subTitle);
		viewHolder.txtLike.setText(String.valueOf(item.pv));
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Bundle bundle = new Bundle();
					// Type 3 is the value WebViewActivity receives for topic pages opened from
					// this list.
					bundle.putInt("web_activity_type", 3);
					bundle.putString("web_activity_id", item.postId);
					bundle.putString("web_activity_url", item.linkUrl);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(mContext, WebViewActivity.class);
					mContext.startActivity(intent);
			}
		});
		
		return view;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		FullInfoEntity item = allItems.get(position);
		view = getSpecialTopicItemView(item,view,position,viewGroup);
		return view;
	}
}
