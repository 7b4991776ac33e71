/*
 * Turns one ticket's outbound and inbound flight legs into a two-level list for
 * AnimatedExpandableListView. Each direction becomes a group header that sums up the whole
 * journey, and each leg becomes a child row under it. generateData builds GroupItem objects that
 * own their ChildItem lists, working out the per-group summaries and the layovers between
 * consecutive legs up front. The view methods only read that prepared model and recycle header and
 * row views through the GroupHolder and ChildHolder kept in each view's tag. The items list is
 * shared state: the first generateData call creates it, and each later call appends more groups.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.model.entity.AirTicketDetailData;
import com.synerel.vstrip.model.entity.LegEntity;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.widget.listview.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class TravelDetailAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Groups in display order, with outbound before inbound when both come from one generateData
     * call; null until generateData first runs.
     */
    private List<GroupItem> items;

    /**
     * Leaves items null, so generateData has to be called before the list asks for group counts.
     */
    public TravelDetailAdapter(Context context) {
        super();
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public TravelDetailAdapter(Context context, AirTicketDetailData data) {
        super();
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        generateData(data);
    }

    /**
     * A direction whose leg list is null or empty adds no group, so one call on a fresh adapter
     * yields zero, one or two groups. Null data still creates the empty list.
     */
    public void generateData(AirTicketDetailData data) {
        if (items == null) {
            items = new ArrayList<GroupItem>();
        }
        if (data != null) {
            List<LegEntity> fleList = data.OutboundLeg;
            if (fleList != null && fleList.size() > 0) {
                GroupItem groupItem = new GroupItem();
                groupItem.isOutBound = true;
                groupItem.outbounddate = data.Outbounddate;
                generdata(groupItem, fleList);
            }

            List<LegEntity> inList = data.InboundLeg;
            if (inList != null && inList.size() > 0) {
                GroupItem groupItem = new GroupItem();
                groupItem.isOutBound = false;
                groupItem.inbounddate = data.Inbounddate;
                generdata(groupItem, inList);
            }
        }
    }

    /**
     * Builds one ChildItem per leg and appends the finished group to items. Header summary fields
     * come from the ends of the list: departure time, airline name, flight number and origin code
     * from leg 0, and arrival time and destination code from the last leg. For example, with 3
     * legs the count is 3, legs 0 and 1 get a stayTime from their Arrival to the next leg's
     * Departure, and leg 2 is marked isLast.
     */
    private void generdata(GroupItem group, List<LegEntity> fleList) {
        int count = fleList.size();
        group.count = count;
        group.items = new ArrayList<ChildItem>();
        for (int i = 0; i < count; i++) {
            ChildItem item = new ChildItem();

            item.AirlineName = fleList.get(i).AirlineName;
            item.Arrival = fleList.get(i).Arrival;
            item.Departure = fleList.get(i).Departure;
            item.Destinationplace = fleList.get(i).Destinationplace;
            item.Duration = fleList.get(i).Duration;
            item.FlightNumber = fleList.get(i).FlightNumber;
            item.Originplace = fleList.get(i).Originplace;

            // With a single leg, this branch and the last-leg branch both apply to that one leg,
            // so the group starts and ends with it.
            if (i == 0) {
                group.firstairlineName = fleList.get(i).AirlineName;
                group.firstFlightNumber = fleList.get(i).FlightNumber;
                group.firstAirlineCode = fleList.get(i).Originplace.Code;
                group.departure = fleList.get(i).Departure;
            }

            // Stays empty for the last leg, so no layover is computed for it. It is also left
            // empty when the next leg has no Departure, and stayTime then stays null.
            String tempTimeNext = "";
            if (i == count - 1) {
                group.arrival = fleList.get(i).Arrival;
                group.lastAirlineCode = fleList.get(i).Destinationplace.Code;
                item.isLast = true;
            } else {
                tempTimeNext = fleList.get(i + 1).Departure;
            }

            if (!TextUtils.isEmpty(tempTimeNext)) {
                item.stayTime = DateUtils.ticketCalStayTime(item.Arrival, tempTimeNext);
            }

            group.items.add(item);
        }

        items.add(group);
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and hasStableIds reports true for them.
        return childPosition;
    }

    /**
     * Binds one leg row, wrapping the origin and destination codes in the airticket_code format
     * string after each place name.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildItem item = getChild(groupPosition, childPosition);

        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.travel_detail_child_item, parent, false);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        String tempStartCode = String.format(mContext.getResources().getString(R.string.airticket_code),
                item.Originplace.Code);
        String tempEndCode = String.format(mContext.getResources().getString(R.string.airticket_code),
                item.Destinationplace.Code);
        holder.outBoundTime.setText(DateUtils.ticketDateFormat2(item.Departure));
        holder.airLineName.setText(item.AirlineName + " | " + item.FlightNumber);
        holder.startContent.setText(DateUtils.ticketDateFormat(item.Departure) + " " + item.Originplace.Name
                + tempStartCode);
        holder.intervalTime.setText(DateUtils.ticketMinuteConvert(item.Duration));
        holder.endContent.setText(DateUtils.ticketDateFormat(item.Arrival) + " " + item.Destinationplace.Name
                + tempEndCode);
        // The last leg has no following flight, so its stay line is cleared and removed from the
        // layout. Other legs show stayTime through the travel_detail_stay format.
        if (item.isLast) {
            holder.stayTime.setText("");
            holder.stayTime.setVisibility(View.GONE);
        } else {
            holder.stayTime.setText(String.format(mContext.getResources().getString(R.string.travel_detail_stay),
                    item.stayTime));
            holder.stayTime.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return items.get(groupPosition).items.size();
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupItem item = getGroup(groupPosition);

        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.travel_detail_group_item, parent, false);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Only the first header gets a top margin of 13, a raw pixel value set on the layout
        // params. The explicit 0 in the other branch matters because a recycled view may still
        // carry the margin from position 0.
        if (groupPosition == 0) {
            ((LinearLayout.LayoutParams) convertView.findViewById(R.id.item_container).getLayoutParams()).topMargin = (int) 13;
        } else {
            ((LinearLayout.LayoutParams) convertView.findViewById(R.id.item_container).getLayoutParams()).topMargin = 0;
        }

        // Direction picks the icon, the label and which of the two dates to show; the other date
        // field is never set for that group.
        if (item.isOutBound) {
            holder.typeImg.setImageResource(R.drawable.qicheng_big);
            holder.typeTv.setText(R.string.airticket_qi_cheng);

            holder.outBoundTime.setText("| " + DateUtils.ticketDateFormat1(item.outbounddate));
        } else {
            holder.typeImg.setImageResource(R.drawable.fancheng_big);

            holder.typeTv.setText(R.string.airticket_fan_cheng);

            holder.outBoundTime.setText("| " + DateUtils.ticketDateFormat1(item.inbounddate));
        }

        // The leg count picks the stop indicator: 1 leg gives air_type_0 and 4 legs give
        // air_type_3. Counts above four match no case and leave the image the recycled view
        // already had.
        switch (item.count) {
        case 1:
            holder.stopImg.setImageResource(R.drawable.air_type_0);
            break;
        case 2:
            holder.stopImg.setImageResource(R.drawable.air_type_1);
            break;
        case 3:
            holder.stopImg.setImageResource(R.drawable.air_type_2);
            break;
        case 4:
            holder.stopImg.setImageResource(R.drawable.air_type_3);
            break;
        default:
            break;
        }

        // Shows the leg count followed by a fixed text suffix.
        holder.airCount.setText("| " + item.count + "个航班");
        holder.startContent.setText(DateUtils.ticketDateFormat(item.departure));
        holder.startCode.setText(String.format(mContext.getResources().getString(R.string.airticket_code),
                item.firstAirlineCode));

        holder.endContent.setText(DateUtils.ticketDateFormat(item.arrival));
        holder.endCode.setText(String.format(mContext.getResources().getString(R.string.airticket_code),
                item.lastAirlineCode));

        holder.airLineName.setText(item.firstairlineName);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Summary of one direction, filled only by generdata; outbounddate or inbounddate is set
     * according to isOutBound.
     */
    class GroupItem {
        public boolean isOutBound;
        public String outbounddate;
        public String inbounddate;
        public int count;

        public String departure;
        public String arrival;

        public String firstairlineName;
        public String firstFlightNumber;

        public String firstAirlineCode;
        public String lastAirlineCode;

        public List<ChildItem> items;
    }

    /**
     * Leg copy plus display data. isLast marks the final leg, and stayTime holds the
     * ticketCalStayTime result for the gap to the next leg, or null when there is none.
     */
    class ChildItem extends LegEntity {
        public boolean isLast;
        public String stayTime;
    }

    /**
     * Caches header subviews so findViewById runs once per inflated header view.
     */
    class GroupHolder {
        public ImageView typeImg;
        public TextView typeTv;
        public TextView outBoundTime;
        public TextView airCount;
        public TextView startContent;
        public ImageView stopImg;
        public TextView startCode;
        public TextView endContent;
        public TextView endCode;
        public TextView airLineName;

        public void initView(View convertView) {
            typeImg = (ImageView) convertView.findViewById(R.id.group_item_type_img);
            typeTv = (TextView) convertView.findViewById(R.id.group_item_type);
            outBoundTime = (TextView) convertView.findViewById(R.id.group_item_outbound_time);
            airCount = (TextView) convertView.findViewById(R.id.group_item_count);
            startContent = (TextView) convertView.findViewById(R.id.group_item_start_time);
            stopImg = (ImageView) convertView.findViewById(R.id.group_item_stop);
            startCode = (TextView) convertView.findViewById(R.id.group_item_start_code);
            endContent = (TextView) convertView.findViewById(R.id.group_item_end_time);
            endCode = (TextView) convertView.findViewById(R.id.group_item_end_code);
            airLineName = (TextView) convertView.findViewById(R.id.group_item_name);
        }
    }

    /**
     * Caches row subviews for the same reuse as GroupHolder.
     */
    class ChildHolder {
        public TextView outBoundTime;
        public TextView airLineName;
        public TextView startContent;
        public TextView intervalTime;
        public TextView endContent;
        public TextView stayTime;

        public void initView(View convertView) {
            outBoundTime = (TextView) convertView.findViewById(R.id.child_item_date);
            airLineName = (TextView) convertView.findViewById(R.id.child_item_name);
            endContent = (TextView) convertView.findViewById(R.id.child_item_end);
            intervalTime = (TextView) convertView.findViewById(R.id.child_item_interval_time);
            startContent = (TextView) convertView.findViewById(R.id.child_item_start);
            stayTime = (TextView) convertView.findViewById(R.id.child_item_stay_time);
        }
    }
}
