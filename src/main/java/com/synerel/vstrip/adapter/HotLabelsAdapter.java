/*
 * Shows up to five recommended labels as clickable text rows built from the list inside a
 * HomeListItem. setData trims that list into mPhotoData, which every adapter method reads. One
 * shared click listener reads the entity stored as each TextView's tag. For items of type
 * hotlabel, it opens LabelSearchResultActivity with that label's id and logs an event through
 * VSTUMeng.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.LabelSearchResultActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.HomeListItem;

import java.util.ArrayList;
import java.util.List;

public class HotLabelsAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mLayoutInflater;
	private ArrayList<FullInfoEntity> mPhotoData = new ArrayList<FullInfoEntity>();

	public HotLabelsAdapter(Context context) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Counts the given list, not the items the adapter holds. A list of eight reports 8 here while
	 * getCount reports 5.
	 */
	public int getRealCount(List<HomeListItem> datas) {
		return datas.size();
	}

	/**
	 * keeps at most the first five items of the given list
	 * return data
	 */
	private List<FullInfoEntity> parseData(List<HomeListItem> datas) {
		if (mPhotoData == null) {
			mPhotoData = new ArrayList<FullInfoEntity>();
		}
		mPhotoData.clear();
		// A null list leaves the adapter empty after the clear.
		if (datas != null) {
			if (datas.size() <= 5) {
				mPhotoData.addAll(datas);
			}else{
				for (int i = 0; i < 5; i++) {
					mPhotoData.add(datas.get(i));
				}
			}
		}
		return mPhotoData;
	}

	/**
	 * Only replaces the stored items; the rows on screen change only when notifyDataSetChanged is
	 * called.
	 */
	public void setData(HomeListItem entity) {
		parseData(entity.list);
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
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.hot_labels_item,
					parent, false);
			holder = new ViewHolder();
			holder.tv=(TextView) convertView.findViewById(R.id.hotlabels_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FullInfoEntity item = (FullInfoEntity) getItem(position);
        holder.tv.setText(item.title);
        // The entity is kept on the view's tag so that the one shared listener knows which label
        // was tapped.
        holder.tv.setTag(item);
        holder.tv.setOnClickListener(listener);
		return convertView;
	}

	public class ViewHolder {
		public TextView tv;
	}
	
	  View.OnClickListener listener = new View.OnClickListener() {
		  
		@Override
		public void onClick(View v) {
			FullInfoEntity item = (FullInfoEntity) v.getTag();
			// Other item types are ignored. An empty id skips the screen launch, but the event is
			// still logged.
			if ("hotlabel".equals(item.type)) {
				if(!TextUtils.isEmpty(item.id)){
					Intent intent = new Intent(mContext, LabelSearchResultActivity.class);
					ArrayList<String> ids = new ArrayList<String>();
					ids.add(item.id);
					intent.putExtra("type", item.type);
					// The search screen receives the type and a one-element id list under
					// selectLabels.
					intent.putStringArrayListExtra("selectLabels", ids);
					mContext.startActivity(intent);
				}
				VSTUMeng.onEvent(mContext, R.string.Home_tuijianbiaoqian, null);
			}
		}
	};
}
