/*
 * Shows a list of search result types in which one entry is marked selected, and tracks its index
 * in currentSelectIndex. setPhotoData replaces the list with a leading 全部 entry already selected,
 * followed by the given types, and resets the index to 0 to match. A click clears the flag on the
 * previous entry, marks the clicked one, redraws the list and passes the chosen entry to the
 * SelectCallBack.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.base.SelectCallBack;
import com.synerel.vstrip.model.entity.LableSearchTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTypeAdapter extends BaseAdapter {
	private int currentSelectIndex = 0;
	private SelectCallBack selectCallBack;
	// 数据
	private ArrayList<LableSearchTypeInfo> typeInfos = new ArrayList<LableSearchTypeInfo>();
	private Context mContext;

	public SearchResultTypeAdapter(Context context) {
		this(context, null);
	}

	public SearchResultTypeAdapter(Context context, List<LableSearchTypeInfo> infos) {
		this.mContext = context;
		if (infos != null) {
			typeInfos.addAll(infos);
		}
	}

	@Override
	public int getCount() {
		return typeInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return typeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectCallBack(SelectCallBack selectCallBack) {
		this.selectCallBack = selectCallBack;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.label_type_list_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.label_search_type_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LableSearchTypeInfo info = (LableSearchTypeInfo) getItem(position);
		holder.title.setText(info.title);
		if (info.isSelect) {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.main_color_3));
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		// The item is stored under a key so the click handler can read the entry bound to this
		// row, while the plain tag keeps the ViewHolder.
		convertView.setTag(R.id.label_search_type_item_title, info);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LableSearchTypeInfo info = (LableSearchTypeInfo) v.getTag(R.id.label_search_type_item_title);
				// Keeps a single selected entry. For example, clicking position 3 while 0 is
				// selected clears entry 0 and marks entry 3.
				if (currentSelectIndex != -1) {
					((LableSearchTypeInfo) getItem(currentSelectIndex)).isSelect = false;
				}
				currentSelectIndex = position;
				info.isSelect = true;
				notifyDataSetChanged();
				// selectCallBack must be set before the first click. It runs after the list has
				// been asked to redraw.
				selectCallBack.onSelectCallBack(info);
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public TextView title;
	}

	public List<LableSearchTypeInfo> getTypeInfos() {
		return typeInfos;
	}

	public void setPhotoData(List<LableSearchTypeInfo> infos) {
		typeInfos.clear();
		currentSelectIndex = 0;
		typeInfos.add(new LableSearchTypeInfo("all", "全部", true));
		if (infos != null) {
			// Inserting at index 1 keeps the 全部 entry first, matching the reset index of 0.
			typeInfos.addAll(1, infos);
		}
		notifyDataSetChanged();
	}
}
