/*
 * Feeds a list of country destination cards. updateData pulls the current list from the
 * DestinationScen singleton into the adapter's own list and asks the list to redraw. getView
 * builds or reuses a row through a view holder, fills in names, destination count and cover image,
 * and attaches a click that opens CountryDetailActivity with that country.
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
import com.synerel.vstrip.activity.CountryDetailActivity;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.model.entity.CountryEntity;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;

public class DestScenAdapter extends BaseAdapter {
	
	private Context mContext;
	
	private ArrayList<CountryEntity> allItems = new ArrayList<CountryEntity>();

	public DestScenAdapter(Context context){
	    this.mContext = context;
	}
	
	/**
	 * The list starts empty, so nothing shows until this runs; it refills the adapter's own list
	 * instead of keeping the singleton's list, so later changes to the singleton only appear after
	 * the next call.
	 */
	public void updateData(){
		this.allItems.clear();
		this.allItems.addAll(DestinationScen.getInstance().getDestScenList());
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return allItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Declared final so the click listener below captures the country for this bind; a
		// recycled row gets a new listener on every bind, so a click always opens the country now
		// shown.
		final CountryEntity country = allItems.get(position);
		DestScenViewHolder holder;
		
		if (convertView == null ){
		    convertView = LayoutInflater.from(mContext).inflate(R.layout.destination_scen_list_item,null);
			holder = new DestScenViewHolder();
			holder.coverImage = (SimpleDraweeView) convertView .findViewById(R.id.coverImage);
			holder.subTitle = (TextView) convertView .findViewById(R.id.subTitle);
			holder.title = (TextView) convertView .findViewById(R.id.title);
			holder.destinationCount = (TextView) convertView .findViewById(R.id.destinationCount);
			convertView.setTag(holder);
		}else{
			holder = (DestScenViewHolder) convertView.getTag();
		}
		
		holder.subTitle.setText(country.placeEname);
		holder.title.setText(country.placeName);
		// The count is followed by a fixed Chinese suffix that reads as a number of destinations.
		holder.destinationCount.setText(country.destinationCount+"个目的地");
		// The delay flag is worked out from the position and the views and handed to the image
		// loader.
		final boolean shouldDelay = FrescoUtil.shouldDelay(position, convertView, parent);
		// Fixes the cover's width-to-height ratio, so a row 294 px wide gets a cover about 200 px
		// tall.
		holder.coverImage.setAspectRatio(1.4693878F);
        FrescoUtil.loadImageProgressive(holder.coverImage, ImageUtils.createImgUrl(country.coverImage), shouldDelay, null);
        
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View clickedView) {
			    Intent intent = new Intent();
			    intent.setClass(mContext, CountryDetailActivity.class);
				Bundle bundle = new Bundle();
				// CountryDetailActivity has to read the country back under this key, and
				// putSerializable only accepts a Serializable, so CountryEntity must implement it.
				bundle.putSerializable("country_detail_page_intent", country);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Caches the row's child views on the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	public static class DestScenViewHolder {
		public SimpleDraweeView coverImage;
		public TextView subTitle;
		public TextView title;
		public TextView destinationCount;
	}
}
