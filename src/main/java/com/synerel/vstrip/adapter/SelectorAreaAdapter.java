/*
 * Lists the areas held by the DestinationScen singleton for the user to switch between, and
 * highlights the current one. updateData copies the singleton's list into mDataList and must be
 * called to fill the adapter. A click shows a progress dialog and asks DestinationScen to change
 * area. It then records a page view named after the current area read back from the singleton.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.model.entity.AreaEntity;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

import java.util.ArrayList;

public class SelectorAreaAdapter extends BaseAdapter {

	/**
	 * Reordered copy of the singleton's areas. getData returns this same list, so changes made
	 * through it affect the rows.
	 */
	private ArrayList<AreaEntity> mDataList = new ArrayList<AreaEntity>();
	// 上下文
	private Context mContext;

	public SelectorAreaAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * For example, [A, B, C] becomes [C, A, B]. On null or empty data the list is cleared and the
	 * method notifies and returns.
	 */
	public void updateData() {
		mDataList.clear();
		ArrayList<AreaEntity> data = DestinationScen.getInstance().areaList;
		if (data == null || data.size() < 1) {
			notifyDataSetChanged();
			return;
		}
		// 最后一项排在最前面
		AreaEntity current = data.get(data.size() - 1);
		mDataList.add(current);
		for (int i = 0; i < data.size() - 1; i++) {
			mDataList.add(data.get(i));
		}
		notifyDataSetChanged();
	}

	public ArrayList<AreaEntity> getData() {
		return mDataList;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Position indexes the reordered list, so row 0 is the singleton's last area.
		final AreaEntity item = mDataList.get(position);
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.selector_item, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.area_name);
			holder.lineDevide = convertView.findViewById(R.id.devide_line);
			convertView.setTag(holder);
		}
		setTextColor(holder.tvTitle, item);
		holder.tvTitle.setText(item.name);
		// Only the last row hides its divider. INVISIBLE keeps the space the divider takes.
		if (position == (mDataList.size() - 1)) {
			holder.lineDevide.setVisibility(View.INVISIBLE);
		} else {
			holder.lineDevide.setVisibility(View.VISIBLE);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SimpleProgressDialog.show(mContext);
				DestinationScen.getInstance().changeArea(item);
				CpPage page = new CpPage(CpConfig.page_prefix + "channel");
				// The property comes from the current area after changeArea returns, not from item
				// directly.
				CpPage.property(page, DestinationScen.getInstance().getCurrentArea().name);
				CpPage.enter(page);
			}
		});
		return convertView;
	}

	private void setTextColor(TextView text, AreaEntity item) {
		// Matches by id, so the current area is highlighted even when it is a different object.
		// With a null item or no current area the color is left as the recycled row had it.
		AreaEntity current = DestinationScen.getInstance().getCurrentArea();
		if (item == null || current == null)
			return;
		if (item.id.equals(current.id)) {
			text.setTextColor(mContext.getResources().getColor(R.color.main_color_3));
		} else {
			text.setTextColor(Color.WHITE);
		}
	}

	private static class ViewHolder {
		public TextView tvTitle;
		public View lineDevide;
	}
}
