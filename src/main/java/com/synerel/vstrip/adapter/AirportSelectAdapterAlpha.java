/*
 * Backs an expandable airport picker list: setAirportContentData copies group titles and per-group
 * airport lists from a cache holder, then rebuilds the one-character section array used for
 * fast-scroll indexing. Groups titled "热" or "历" report a single child. That child shows all of
 * the group's airports as a grid through AirportCityGridAdapter, while every other group shows one
 * row per airport. Tapping a row packs the airport's city id and name into a TicketInfo and
 * returns it to the hosting Activity under "transfer_data". It then finishes that Activity and
 * records the airport in FlightsInqueryManager's history.
 */
package com.synerel.vstrip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.cache.AirportCacheDataHolder;
import com.synerel.vstrip.model.entity.AirportSelectDataAlpha;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom adapter use to show airport items. This is a extend of the {@link BaseExpandableListAdapter}, and the structure used is
 * exactly same as {@link BaseExpandableListAdapter}.
 * 
 */
public class AirportSelectAdapterAlpha extends BaseExpandableListAdapter implements SectionIndexer {
	/**
	 * Group titles, index-aligned with mChildrenContentList: entry i of that list holds the
	 * airports for title i.
	 */
	protected List<String> mGroupList = new ArrayList<String>();
	protected List<List<AirportSelectDataAlpha>> mChildrenContentList = new ArrayList<List<AirportSelectDataAlpha>>();

	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * First character of each group title, rebuilt by allocSections whenever data is set; null
	 * until setAirportContentData has run with a non-null holder.
	 */
	protected String[] mSectionCharArr;
	private Bundle mDestBundle;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public AirportSelectAdapterAlpha(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setDestPlace(Bundle arg) {
		mDestBundle = arg;
	}

	/**
	 * Set airport data source to adapter
	 * 
	 * @param dataHolder
	 */
	public void setAirportContentData(AirportCacheDataHolder.AirportDataHolder dataHolder) {
		// A null holder leaves the current lists and sections untouched. Otherwise the holder's
		// elements are added to this adapter's own lists, so a later clear here does not empty the
		// holder's lists, though the airport objects are shared.
		if (dataHolder != null) {
			mGroupList.clear();
			mGroupList.addAll(dataHolder.mGroupList);
			mChildrenContentList.clear();
			mChildrenContentList.addAll(dataHolder.mChildrenContentList);
			allocSections();
		}
	}

	/**
	 * Allocate the section char array according to the group data
	 */
	protected void allocSections() {
		// charAt(0) needs every title to be non-empty; an empty title throws
		// StringIndexOutOfBoundsException. Example: titles ["热", "A", "B"] give sections ["热",
		// "A", "B"].
		mSectionCharArr = new String[mGroupList.size()];
		for (int i = 0; i < mGroupList.size(); i++)
			mSectionCharArr[i] = String.valueOf(mGroupList.get(i).charAt(0));
	}

	@Override
	public int getGroupCount() {
		return mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Grid groups fold all their airports into one child row, so the count is 1 whatever the
		// list size; other groups report one child per airport.
		if(mGroupList.get(groupPosition).equals("热") || mGroupList.get(groupPosition).equals("历")) {
			return 1;
		} else {
			return mChildrenContentList.get(groupPosition).size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (mGroupList.get(groupPosition).equals("热") || mGroupList.get(groupPosition).equals("历")) {
			// For grid groups the whole airport list is the child, and childPosition is ignored.
			return mChildrenContentList.get(groupPosition);
		} else {
			return mChildrenContentList.get(groupPosition).get(childPosition);
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildTypeCount() {
		// There are two child type
		return 2;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Type 0 marks the grid row of "热"/"历" groups and type 1 the plain airport row. The list
		// then only hands a recycled view to the builder that made it, which keeps the holder
		// casts valid. This must stay in step with the count of 2 above and the branch in
		// getChildView.
		if (mGroupList.get(groupPosition).equals("热") || mGroupList.get(groupPosition).equals("历")) {
			return 0;
		} else {
			return 1;
		}

	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_airport_group, parent, false);
		}

		TextView label = (TextView) convertView.findViewById(R.id.search_brand_group_title_tv);
		String labelText = getGroup(groupPosition).toString();
		// The short titles "热" and "历" are shown as "热门城市" and "历史选择"; any other title is shown
		// unchanged.
		if (labelText.equals("热")) {
			labelText = "热门城市";
			label.setText(labelText);
		} else if(labelText.equals("历")) {
			labelText = "历史选择";
			label.setText(labelText);
		} else {
			label.setText(labelText);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (mGroupList.get(groupPosition).equals("热") || mGroupList.get(groupPosition).equals("历")) {
			// The view to show group data is a gridview
			return getAirportChildGridView(groupPosition, childPosition, mChildrenContentList.get(groupPosition), isLastChild, convertView,
					parent);
		} else {
			return getAirportChildView(groupPosition, childPosition, mChildrenContentList.get(groupPosition).get(childPosition), isLastChild,
					convertView, parent);
		}
	}

	/**
	 * Builds the grid row once and keeps its AirportCityGridAdapter reachable through the holder
	 * tag. On reuse it passes the new list to that existing adapter via refreshData rather than
	 * creating another adapter.
	 */
	protected View getAirportChildGridView(int groupPosition, int childPosition, List<AirportSelectDataAlpha> data, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.airport_city_grid_item, parent, false);
			AirportChildGridHolder holder = new AirportChildGridHolder();
			holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridview);
			AirportCityGridAdapter gridAdapter = new AirportCityGridAdapter(mContext, data);
			holder.gridView.setAdapter(gridAdapter);
			convertView.setTag(holder);
		} else {
			AirportCityGridAdapter adapter = (AirportCityGridAdapter) ((AirportChildGridHolder) convertView.getTag()).gridView.getAdapter();
			adapter.refreshData(data);
		}

		return convertView;
	}

	/**
	 * Keeps the holder under the int tag TAG_HOLDER and the bound airport under TAG_DATA. The
	 * click listener reads the airport from the clicked view's tag, so a recycled row acts on the
	 * airport it currently shows.
	 */
	protected View getAirportChildView(int groupPosition, int childPosition, AirportSelectDataAlpha data, boolean isLastChild, View convertView, ViewGroup parent) {
		AirportChildHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.select_airport_child, parent, false);
			holder = new AirportChildHolder(convertView);
			convertView.setTag(AirportChildHolder.TAG_HOLDER, holder);
		} else {
			holder = (AirportChildHolder) convertView.getTag(AirportChildHolder.TAG_HOLDER);
		}
		// The divider is hidden on the first row of each group and shown on every later row; both
		// cases are set because rows are recycled.
		if (childPosition == 0) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		convertView.setTag(AirportChildHolder.TAG_DATA, data);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// common airportitem
				AirportSelectDataAlpha temp = (AirportSelectDataAlpha) v.getTag(AirportChildHolder.TAG_DATA);
				TicketInfo mEntity = new TicketInfo();
				mEntity.originalPlace = temp.airportInfo.cityid;
				mEntity.originalName = temp.airportInfo.cityname;
				
				Intent data = new Intent();
				data.putExtra("transfer_data", mEntity);
				if (mContext != null) {
					// The cast needs the adapter to have been built with an Activity. The chosen
					// city travels in the intent extras with result code RESULT_CANCELED.
					Activity activity = (Activity) mContext;
					activity.setResult(Activity.RESULT_CANCELED, data);
					activity.finish();
				}
				// finish() only schedules the Activity's teardown, so this history update still
				// runs after it.
				FlightsInqueryManager.getInstance().addItemToHistory(temp);

			}
		});
		holder.label.setText(data.airportInfo.cityname);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object[] getSections() {
		return mSectionCharArr;
	}

	/**
	 * Get the position which given section start
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		// Scans the section array from the start for the first entry with this section's first
		// character, so duplicate initials resolve to the earliest group. Example: sections
		// ["热","A","A","B"] with sectionIndex 2 return 1. A match is always found, since entry
		// sectionIndex itself qualifies.
		char firstLetter = mSectionCharArr[sectionIndex].charAt(0);
		for (int i = sectionIndex; i >= 0; i--) {
			for (int j = 0; j < mSectionCharArr.length; j++) {
				if (mSectionCharArr[j].charAt(0) == firstLetter)
					return j;
			}
		}

		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	private static final class AirportChildGridHolder {
		public NoScrollGridView gridView;
	}

	static class AirportChildHolder {
		/**
		 * Keys for the two int-keyed tags on each plain airport row: one holds the
		 * AirportChildHolder, the other the airport bound to that row.
		 */
		public static final int TAG_DATA = 0xff000002;
		public static final int TAG_HOLDER = 0xff000001;
		public View line;
		public TextView label;

		public AirportChildHolder(View v) {
			line = v.findViewById(R.id.search_brand_child_divider_v);
			label = (TextView) v.findViewById(R.id.search_brand_child_label_tv);
		}
	}
}
