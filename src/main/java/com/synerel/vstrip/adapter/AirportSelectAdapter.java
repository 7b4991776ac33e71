/*
 * Turns a flat list of airports into letter groups for an expandable, fast-scroll list, and passes
 * the picked airport on. setAirportContentData copies the input, groupAirportsByInitial sorts it
 * and buckets it by the first character of Abbr, and allocSections builds the index labels from
 * the groups. mGroupList and mChildrenContentList are parallel: index i of one belongs to index i
 * of the other. A child click writes the chosen airport into the TicketInfo inside the bundle from
 * setDestPlace, starts FlightsInquiryActivity and finishes the host. If setDestPlace was never
 * called, the click does nothing.
 */
package com.synerel.vstrip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.FlightsInquiryActivity;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.AirportItem;
import com.synerel.vstrip.model.entity.AirportSelectData;
import com.synerel.vstrip.model.entity.TicketInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirportSelectAdapter extends BaseExpandableListAdapter
        implements SectionIndexer
{

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Copy of the last non-empty input; it is replaced as a whole on each accepted call.
     */
    protected final List<AirportItem> mOriginalSearchAirportInfoList = new ArrayList<AirportItem>(
            30);
    protected final List<String> mGroupList = new ArrayList<String>(30);
    protected final List<List<AirportSelectData>> mChildrenContentList = new ArrayList<List<AirportSelectData>>(
            30);
    /**
     * One-character labels for the fast-scroll index, rebuilt from mGroupList whenever the data
     * changes.
     */
    protected String[] mSectionCharArr;
    private Bundle mDestBundle;

    public AirportSelectAdapter(Context context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    
    public void setDestPlace(Bundle destBundle){
    	this.mDestBundle = destBundle;
    }

    public void setAirportContentData(List<AirportItem> airportInfoList) {
        // Null or empty input returns early, so the earlier groups and sections stay as they were.
        if (airportInfoList == null || airportInfoList.isEmpty()) {
            return;
        }
        mOriginalSearchAirportInfoList.clear();
        mOriginalSearchAirportInfoList.addAll(airportInfoList);
        groupAirportsByInitial();
        allocSections();
    }

    protected void groupAirportsByInitial() {
        mGroupList.clear();
        mChildrenContentList.clear();
        if (mOriginalSearchAirportInfoList == null
                || mOriginalSearchAirportInfoList.isEmpty()) {
            return;
        }
        List<AirportSelectData> searchAirportDataList = new ArrayList<AirportSelectData>();
        for (AirportItem airportItem : mOriginalSearchAirportInfoList) {
            AirportSelectData selectAirportData = new AirportSelectData(
                    airportItem);
            String cityName = airportItem.Name;
            if (cityName.startsWith(".")) {
                cityName = cityName.substring(1, cityName.length());
            }
            // Grouping is keyed on Abbr; the sort below uses AirportSelectData's natural ordering.
            selectAirportData.pinyin = airportItem.Abbr;
            searchAirportDataList.add(selectAirportData);
        }
        Collections.sort(searchAirportDataList);
        List<AirportSelectData> childList = null;
        // '@' is neither a letter nor '#', so the first item always opens a new group.
        char tempPinyin = '@';
        String tempGroupName = String.valueOf(tempPinyin).toUpperCase();
        for (AirportSelectData airportData : searchAirportDataList) {
            // charAt(0) requires every Abbr to be non-empty.
            char firstPinyin = airportData.pinyin.charAt(0);
            // Characters without case, such as digits and symbols, all go into one "#" group.
            if (!isLetter(firstPinyin)) {
                firstPinyin = '#';
            }
            // This relies on the sorted order to keep equal initials together. A group's children
            // are stored only when the next group opens, so mChildrenContentList lags one entry
            // behind mGroupList until the loop ends.
            if (firstPinyin != tempPinyin) {
                tempPinyin = firstPinyin;
                tempGroupName = String.valueOf(tempPinyin).toUpperCase();
                mGroupList.add(tempGroupName);
                if (childList != null) {
                    mChildrenContentList.add(childList);
                }
                childList = new ArrayList<AirportSelectData>(20);
            }
            airportData.groupName = tempGroupName;
            airportData.groupDisplayName = tempGroupName;
            childList.add(airportData);
        }
        // Stores the last open group; the list is non-empty here, so childList is set.
        mChildrenContentList.add(childList);
        // move the "#" group to the end
        if (mGroupList.size() > 0) {
            // Only position 0 is checked, and both lists are moved together so they stay parallel.
            // Example: if the sorted Abbrs are 1X, BJS, CAN, the groups are #, B, C, which become
            // B, C, #.
            if (mGroupList.get(0).equals("#")) {
                List<AirportSelectData> airportDataList = mChildrenContentList
                        .remove(0);
                mChildrenContentList.add(airportDataList);
                String groupName = mGroupList.remove(0);
                mGroupList.add(groupName);
            }
        }
    }

    protected void allocSections()
    {
        // Groups B, C, # give the sections "B", "C", "#".
        mSectionCharArr = new String[mGroupList.size()];
        for (int i = 0; i < mGroupList.size(); i++)
            mSectionCharArr[i] = String.valueOf(mGroupList.get(i).charAt(0));
    }

    /**
     * True for any cased letter, Latin or not; digits and punctuation return false.
     */
    public static boolean isLetter(char c)
    {
        return Character.isUpperCase(c) || Character.isLowerCase(c);
    }

    @Override
    public int getGroupCount()
    {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Throws if groupPosition is outside the current group list.
        return mChildrenContentList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return mGroupList.get(groupPosition);
    }

    @Override
    public AirportSelectData getChild(int groupPosition, int childPosition)
    {
        return mChildrenContentList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Ids are simply positions, and hasStableIds reports them as stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public int getChildTypeCount()
    {
        return 1;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        AirportSelectData airportData = getChild(groupPosition, childPosition);
        return airportData.type;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent)
    {
        // Recycled group views keep their layout; only the title text is set again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_airport_group,
                    parent, false);
        }
        TextView groupTitleTv = (TextView) convertView
                .findViewById(R.id.search_brand_group_title_tv);
        groupTitleTv.setText(getGroup(groupPosition).toString());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent)
    {
        AirportSelectData childAirportData = getChild(groupPosition,childPosition);
        return getAirportChildView(groupPosition, childPosition, childAirportData, isLastChild, convertView, parent);
    }

    protected View getAirportChildView(int groupPosition, int childPosition,
            AirportSelectData airportData, boolean isLastChild,
            View convertView, ViewGroup parent)
    {
        // The holder is cached on the view under TAG_HOLDER, so a recycled row skips findViewById.
        AirportChildHolder childHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_airport_child,
                    parent, false);
            childHolder = new AirportChildHolder(convertView);
            convertView.setTag(AirportChildHolder.TAG_HOLDER, childHolder);
        }
        else {
            childHolder = (AirportChildHolder) convertView
                    .getTag(AirportChildHolder.TAG_HOLDER);
        }
        // Both branches are needed because a recycled row keeps its old divider state; the first
        // child of each group has no divider.
        if (childPosition == 0) {
            childHolder.line.setVisibility(View.GONE);
        }else{
        	childHolder.line.setVisibility(View.VISIBLE);	
        }
        // The bound item is stored on the row so the click handler reads whatever item the row
        // shows now. The listener is replaced on every bind.
        convertView.setTag(AirportChildHolder.TAG_DATA, airportData);
        convertView.setOnClickListener(new View.OnClickListener()
        {
        	/**
        	 * 选择机场回调
        	 */
            @Override
            public void onClick(View v)
            {
                AirportSelectData airportData = (AirportSelectData) v
                        .getTag(AirportChildHolder.TAG_DATA);
                
                Intent intent = new Intent(mContext,FlightsInquiryActivity.class);
                // Without a bundle the intent is built but never started.
                if(mDestBundle != null){
                	TicketInfo mTicketInfo = (TicketInfo) mDestBundle.getSerializable("air_tickets_info_para");
                	
					// Uses the same test as the activity: an empty origin means this pick is the
					// origin, otherwise it is the destination.
					if(TextUtils.isEmpty(mTicketInfo.originalPlace)){
                		mTicketInfo.originalPlace = airportData.airportInfo.Code;
                		mTicketInfo.originalName = airportData.airportInfo.Name;
                	}else{
                		mTicketInfo.destPlace = airportData.airportInfo.Code;
                		mTicketInfo.destName = airportData.airportInfo.Name;
                	}
					// The key is read after the update, so a destination pick is stored under the
					// new code.
					FlightsInqueryManager.getInstance().putInPortMap(mTicketInfo.destPlace, mTicketInfo);
					// The forwarded extras keep only the updated ticket; any other keys are
					// dropped.
					mDestBundle.clear();
					mDestBundle.putSerializable("air_tickets_info_para", mTicketInfo);
					intent.putExtras(mDestBundle);
					mContext.startActivity(intent);
					((Activity)mContext).finish();
                }
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        // The row label is the airport name, a space, then its code, e.g. "Name CODE".
        stringBuilder.append(airportData.airportInfo.Name).append(" ").append(airportData.airportInfo.Code);
        childHolder.label.setText(stringBuilder.toString());
        
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    static class AirportChildHolder
    {
        /**
         * setTag(int, Object) rejects keys whose top byte is below 2; both keys use 0xFF.
         */
        public static final int TAG_HOLDER = 0xFF000001;
        public static final int TAG_DATA = 0xFF000002;
        public View line;
        public TextView label;

        public AirportChildHolder(View convertView)
        {
            line = convertView.findViewById(R.id.search_brand_child_divider_v);
            label = (TextView) convertView
                    .findViewById(R.id.search_brand_child_label_tv);
        }
    }

    @Override
    public Object[] getSections()
    {
        return mSectionCharArr;
    }

    @Override
    public int getPositionForSection(int sectionIndex)
    {
        // Returns the index of the first section whose label starts with the same character as the
        // requested one. That is sectionIndex itself unless two labels share a character; with B,
        // C, # and index 2 the result is 2.
        char endGroupName = mSectionCharArr[sectionIndex].charAt(0);
        int i = sectionIndex;
        while (i >= 0) {
            for (int j = 0; j < mSectionCharArr.length; j++) {
                char chr = mSectionCharArr[j].charAt(0);
                if (chr == endGroupName)
                    return j;
            }
            i--;
        }
        return 0;
    }

    /**
     * Every position maps to section 0.
     */
    @Override
    public int getSectionForPosition(int position)
    {
        return 0;
    }

}
