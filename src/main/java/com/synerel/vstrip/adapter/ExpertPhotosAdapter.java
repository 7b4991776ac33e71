/*
 * Shows a grid of photo URLs. Each cell is an inflated ImageView sized from the screen width and
 * filled by the image loader. Tapping a cell opens ExpertPhotoActivity with the tapped position
 * and the full URL list. Data comes in through either constructor or setPhotoData, which copy into
 * the single ArrayList that getView and the click handler both read.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.ExpertPhotoActivity;
import com.synerel.vstrip.base.ImageLoaderOption;
import com.synerel.vstrip.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpertPhotosAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Kept as an ArrayList because the click handler passes it straight to
	 * Bundle.putStringArrayList.
	 */
	private ArrayList<String> mPhotoData = new ArrayList<String>();

	public ExpertPhotosAdapter(Context context) {
		this(context, null);
	}

	public ExpertPhotosAdapter(Context context, List<String> list) {

		mContext = context;
		if (list != null) {
			mPhotoData.addAll(list);
		}
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Returns the live internal list, not a copy, so changes made through it alter what the grid
	 * shows.
	 */
	public List<String> getPhotoData() {
		return mPhotoData;
	}

	/**
	 * Replaces the contents in place, and a null argument leaves the list empty. Nothing here
	 * calls notifyDataSetChanged.
	 */
	public void setPhotoData(List<String> data) {
		mPhotoData.clear();
		if (data != null) {
			mPhotoData.addAll(data);
		}
	}

	@Override
	public int getCount() {
		return mPhotoData.size();
	}

	@Override
	public Object getItem(int position) {
		return mPhotoData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast below requires this layout's root to be an ImageView. Passing the parent
			// with attach set to false gives the root layout params, which the following lines
			// then overwrite.
			convertView = mLayoutInflater.inflate(R.layout.item_expert_gird_photo, parent, false);
		}
		android.view.ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
		layoutParams.width = getImgWidth();
		layoutParams.height = getImgHeight();
		convertView.setLayoutParams(layoutParams);
		String imgUrl = (String) getItem(position);
        ImageLoader.getInstance().displayImage(imgUrl, (ImageView) convertView, ImageLoaderOption.defaultOption);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bd = new Bundle();
				bd.putInt("home_expert_pos", position);
				// Puts the adapter's own list into the bundle, so the detail screen gets every URL
				// and can start at the tapped index.
				bd.putStringArrayList("home_expert_img_list", mPhotoData);
				Intent intent = new Intent(mContext,ExpertPhotoActivity.class);
				intent.putExtra("home_expert_data", bd);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	// Two columns when there are exactly two photos, otherwise three.
	private int getImgWidth() {
		// Side margins plus gaps between columns are subtracted before dividing. For example, with
		// two photos the width is screen minus dip2px(28), halved. With five photos it is screen
		// minus dip2px(38), divided by three.
		int itemCount = getCount() == 2 ? 2 : 3;
		int imgWidth = DeviceUtil.getScreenWidth() - DeviceUtil.dip2px(10 * (itemCount - 1) + 18);
		return imgWidth / itemCount;
	}

	private int getImgHeight() {
		// Height always uses the three-column figure, so in the two-photo case the cells come out
		// wider than they are tall.
		int itemCount = 3;
		int imgHeight = DeviceUtil.getScreenWidth() - DeviceUtil.dip2px(38);
		return imgHeight / itemCount;
	}
}
