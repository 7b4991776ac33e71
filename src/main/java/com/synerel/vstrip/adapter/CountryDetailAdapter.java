/*
 * Builds a country page list. updateData puts one info-bar entry for the country first, then one
 * entry per scenic spot in that country, both fetched from DestinationScen with the id last given
 * to setCountryId. Each entry is wrapped in a CountryItemHolder tagged TYPE_1 or TYPE_2.
 * getItemViewType maps these to view types 0 and 1, and getView uses the tag to pick a builder.
 * The info bar opens web pages for the overview and practical info, logging a CpPage for each, and
 * opens the photo wall. Scenic rows show a cover, name and counts, and open a detail page.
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
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.PhotoWallActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.model.entity.CountryEntity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.RecmdScenRespData;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;

public class CountryDetailAdapter extends BaseAdapter {

	private Context mContext;
	
	private ArrayList<CountryItemHolder> allItems = new ArrayList<CountryDetailAdapter.CountryItemHolder>();
	private String parentId;
	
	
	public CountryDetailAdapter(Context context) {
		mContext = context;
	}
	
	public void setCountryId(String countryId) {
		parentId = countryId;
	}
	
	public void updateData() {
		allItems.clear();
		CountryEntity countryDetail = DestinationScen.getInstance().getCountryDetail(parentId);
		// The header entry is added even when getCountryDetail returns null; getInfoBarView then
		// clears its listeners.
		CountryItemHolder countryHeader = new CountryItemHolder(ViewType.TYPE_1, countryDetail);
		allItems.add(countryHeader);
		
		ArrayList<RecmdScenRespData.RecmdScenRespItem> scenList = DestinationScen.getInstance().getScensInCountry(parentId);
		// A null or empty scenic list adds no rows, leaving only the header.
		if (scenList != null && scenList.size() > 0) {
			for (RecmdScenRespData.RecmdScenRespItem recmdScenRespItem : scenList) {
				CountryItemHolder scenItem = new CountryItemHolder(ViewType.TYPE_2, recmdScenRespItem);
				allItems.add(scenItem);
			}
		}
		notifyDataSetChanged();
	}

	public enum ViewType {
		TYPE_1, TYPE_2
	}
	
	/**
	 * Pairs a row kind with its data: a CountryEntity for TYPE_1 and a RecmdScenRespItem for
	 * TYPE_2. The builders cast data according to this pairing.
	 */
	public static class CountryItemHolder {
		public ViewType type;
		public Object data;
		
		public CountryItemHolder(ViewType type, Object data) {
			this.type = type;
			this.data = data;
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
	
	@Override
	public int getItemViewType(int position) {
		ViewType type = allItems.get(position).type;
		// TYPE_1 gives 0 and TYPE_2 gives 1, which keeps the result within 0 to
		// getViewTypeCount()-1.
		int nType = -1;
		switch (type) {
		case TYPE_1:
			nType = 0;
			break;
		case TYPE_2:
			nType = 1;
			break;
		}
		return nType;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CountryItemHolder item = allItems.get(position);
		View v = null;
		switch (item.type) {
		case TYPE_1:
			v = getInfoBarView(item.data, convertView, position);
			break;
		case TYPE_2:
			v = getScenItemView(item.data, convertView, position, parent);
			break;
		}
		return v;
	}

	public static class InfoBarViewHolder {
		public View countryView;
		public View usefulInfo;
		public View timeWall;
		/**
		 * The entity last bound to this view, used to skip rebinding when an equal country is
		 * shown again.
		 */
		public Object mEntity;
	}
	
	private View getInfoBarView(final Object o, View convertView, int position) {
		InfoBarViewHolder vb;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.country_detial_info_bar, null);
			
			View countryView = convertView.findViewById(R.id.country_info);
			View usefulInfo = convertView.findViewById(R.id.useful_info);
			View timeWall = convertView.findViewById(R.id.photo_wall); 
			
			vb = new InfoBarViewHolder();
			vb.countryView = countryView;
			vb.usefulInfo = usefulInfo;
			vb.timeWall = timeWall;
			
			convertView.setTag(vb);
		} else {
			vb = (InfoBarViewHolder) convertView.getTag();
		}
		
		// If the recycled bar already shows an equal entity, its listeners are kept and the method
		// returns early. A null entity always falls through and clears the listeners.
		if (o != null && o.equals(vb.mEntity)) {
			return convertView;
		}
		
		vb.mEntity = o;
		// Casting null is allowed here; the listeners that use item are only set when o is
		// non-null.
		final CountryEntity item = (CountryEntity) o;
		
		if (o == null) {
			vb.countryView.setOnClickListener(null);
			vb.usefulInfo.setOnClickListener(null);
			vb.timeWall.setOnClickListener(null);
		} else {
			vb.countryView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext, WebDetailActivity.class);
					FullInfoEntity info = new FullInfoEntity();
					info.title = item.placeName + "概况";
					info.linkUrl = item.summaryUrl;
					i.putExtra("transfer_data", info);
					mContext.startActivity(i);

					// Each tap also records a CpPage named with the shared prefix plus
					// "nation_info", with the place name as its property.
					CpPage cpPage = new CpPage(CpConfig.page_prefix + "nation_info");
					CpPage.property(cpPage, item.placeName);
					CpPage.enter(cpPage);
				}
			});
			
			vb.usefulInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mContext, WebDetailActivity.class);
					FullInfoEntity infoEntity = new FullInfoEntity();
					infoEntity.title = "实用信息";
					infoEntity.linkUrl = item.practicalInfoUrl;
					i.putExtra("transfer_data", infoEntity);
					mContext.startActivity(i);

					// Same logging as the overview button, under "useful_info".
					CpPage cpPage = new CpPage(CpConfig.page_prefix + "useful_info");
					CpPage.property(cpPage, item.placeName);
					CpPage.enter(cpPage);
				}
			});
			
			vb.timeWall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// The whole CountryEntity is passed under "photo_wall_intent", so it must stay
					// Serializable.
					bundle.putSerializable("photo_wall_intent", item);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					intent.setClass(mContext, PhotoWallActivity.class);
					mContext.startActivity(intent);
				}
			});
		}
		
		return convertView;
	}
	
	public static class ScenViewHolder {
		public SimpleDraweeView img;
		public TextView name, like, eye;
	}
	
	/**
	 * Recycled views come only from other type-1 rows, so the ScenViewHolder cast holds. Image
	 * loading is delayed or not according to FrescoUtil.shouldDelay for this position and parent.
	 */
	private View getScenItemView(final Object data, View contentView, int index, ViewGroup parent) {
		View convertView = contentView;
		ScenViewHolder tag;
		
		final RecmdScenRespData.RecmdScenRespItem item = (RecmdScenRespData.RecmdScenRespItem) data;
		
		String coverImageUrl = item.coverImage;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.country_detail_list_item, null);
			ScenViewHolder holder = new ScenViewHolder();
			holder.img = (SimpleDraweeView) convertView.findViewById(R.id.img_cover);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.like = (TextView) convertView.findViewById(R.id.like);
			holder.eye = (TextView) convertView.findViewById(R.id.eye);
			convertView.setTag(holder);
		}
		tag = (ScenViewHolder) convertView.getTag();
		boolean shouldDelay = FrescoUtil.shouldDelay(index, convertView, parent);
		tag.img.setAspectRatio(1.469387755f);
		// The cover path passes through ImageUtils.createImgUrl before loading.
		FrescoUtil.loadImageProgressive(tag.img, ImageUtils.createImgUrl(coverImageUrl), shouldDelay,null);

		tag.name.setText(item.placeName);
		tag.like.setText(String.valueOf(item.collect));
		tag.eye.setText(String.valueOf(item.pv));
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, WebDetailActivity.class);
				// The scenic item itself goes under "transfer_data", the key the info bar uses for
				// a FullInfoEntity. WebDetailActivity therefore receives either type under that
				// key.
				i.putExtra("transfer_data", item);
				mContext.startActivity(i);
			}
		});
		
		return convertView;
	}
}
