/*
 * Lists city search results as flat rows, one per AirportItemAlpha, using the same row layout as
 * the airport picker. updateData replaces the contents and notifies observers. A tapped row
 * returns the city id and name to the host Activity as a TicketInfo under "transfer_data" and
 * finishes it. It then wraps the item in an AirportSelectDataAlpha and adds it to
 * FlightsInqueryManager's history.
 */
package com.synerel.vstrip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.AirportItemAlpha;
import com.synerel.vstrip.model.entity.AirportSelectDataAlpha;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySearchResultAdapter extends BaseAdapter {

	private List<AirportItemAlpha> allItems = new ArrayList<AirportItemAlpha>();
	private Context mContext;
	
	
	public CitySearchResultAdapter(Context context) {
		mContext = context;
	}
	
	public void updateData(List<AirportItemAlpha> items) {
		// Cleared first, so a null or empty argument leaves the list empty rather than keeping the
		// previous results.
		allItems.clear();
		if (items != null && items.size() > 0)
			allItems.addAll(items);
		LogUtils.d("viptravel", "allItems.size() = "+allItems.size());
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
	public View getView(int position, View convertView, ViewGroup parent) {
		AirportChildHolder holder;
		AirportItemAlpha item = allItems.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.select_airport_child, null);
			holder = new AirportChildHolder(convertView);
			convertView.setTag(CitySearchResultAdapter.AirportChildHolder.TAG_HOLDER, holder);
		} else {
			holder = (AirportChildHolder) convertView.getTag(CitySearchResultAdapter.AirportChildHolder.TAG_HOLDER);
		}
		// Only the very first result hides its divider.
		if (position == 0) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		// Put the item into the tag for later use
		convertView.setTag(CitySearchResultAdapter.AirportChildHolder.TAG_DATA, item);
		// A new listener is attached on every bind. It reads the item from the TAG_DATA tag set
		// just above, so a recycled row acts on its current item.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// common airportitem
				AirportItemAlpha temp = (AirportItemAlpha) v.getTag(CitySearchResultAdapter.AirportChildHolder.TAG_DATA);
				TicketInfo mEntity = new TicketInfo();
				mEntity.originalPlace = temp.cityid;
				mEntity.originalName = temp.cityname;
				
				Intent data = new Intent();
				data.putExtra("transfer_data", mEntity);
				if (mContext != null) {
					// mContext must be an Activity or this cast throws ClassCastException. The
					// city is returned in the extras with RESULT_CANCELED, then the Activity is
					// finished.
					Activity activity = (Activity) mContext;
					activity.setResult(Activity.RESULT_CANCELED, data);
					activity.finish();
				}
				
				AirportSelectDataAlpha item = new AirportSelectDataAlpha(temp);
				FlightsInqueryManager.getInstance().addItemToHistory(item);
			}
		});
		
		holder.label.setText(item.cityname);
		// The country suffix is hidden when there is no country name or the country id is "CN".
		// Otherwise it appears in parentheses, e.g. country name "X" shows "(X)".
		if (TextUtils.isEmpty(item.countryname) || "CN".equals(item.countryid)) {
			holder.countryName.setVisibility(View.GONE);
		} else {
			holder.countryName.setVisibility(View.VISIBLE);
			holder.countryName.setText("(" + item.countryname + ")");
		}
		return convertView;
	}
	
	/**
	 * Like the picker's holder but with an extra country label; it uses the same tag key values.
	 */
	static class AirportChildHolder {
		public static final int TAG_DATA = 0xff000002;
		public static final int TAG_HOLDER = 0xff000001;
		public View line;
		public TextView label;
		public TextView countryName; 

		public AirportChildHolder(View v) {
			line = v.findViewById(R.id.search_brand_child_divider_v);
			label = (TextView) v.findViewById(R.id.search_brand_child_label_tv);
			countryName = (TextView) v.findViewById(R.id.country_name);
		}
	}
}
