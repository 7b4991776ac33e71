/*
 * Feeds a pinned-section list of flight results. Each search result becomes one header row
 * followed by one row per flight, and header rows stay pinned while scrolling. generateData
 * rebuilds the row list. When type is 2, it starts from the cached outbound selection saved by
 * saveOutboundCache, so that earlier choice shows above the new results. Tapping a flight row with
 * type 1 on a ticketType 2 trip saves the header and the tapped row, shows progress and asks
 * AirTicket for inbound flights; other taps open TravelDetailActivity with the leg ids and the
 * request id.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.TravelDetailActivity;
import com.synerel.vstrip.logic.AirTicket;
import com.synerel.vstrip.model.entity.AirTicketData;
import com.synerel.vstrip.model.entity.AirTicketListItem;
import com.synerel.vstrip.model.entity.AirlineEntity;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class AirTicketAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter, View.OnClickListener {
    private Context mContext;
    /**
     * Outbound leg id taken from the cached selection; it is filled into results that carry no
     * outbound leg id of their own.
     */
    private String outBoundLegId;
    /**
     * Header and flight rows mixed in display order, so a list position is also the index into
     * this list.
     */
    private List<AirTicketListItem> items;
    /**
     * Position of the last tapped row, read by saveOutboundCache.
     */
    private int currentPosition;
    /**
     * Selects the mode: 2 prepends the cached outbound selection, and 1 lets a tap on a ticketType
     * 2 trip fetch inbound flights.
     */
    private int type;

    public AirTicketAdapter(Context context, AirTicketData airTicketData) {
        mContext = context;
        // This constructor ignores the data and leaves type at 0, so the list starts empty.
        items = new ArrayList<AirTicketListItem>();
    }

    public AirTicketAdapter(Context context, AirTicketData airTicketData, int type) {
        mContext = context;
        this.type = type;
        generateData(airTicketData, false);
    }

    private void generateData(AirTicketData airTicketData, boolean refresh) {
        if (refresh) {
            items.clear();
        }
        if (type == 2) {
            // The cache holds [header, chosen flight] as written by saveOutboundCache, so index 1
            // is the chosen outbound flight; it is copied into a new list before rows are
            // appended.
            List<AirTicketListItem> cache = AirTicket.getInstance().selectOutboundCache;
            items = cache != null ? new ArrayList<AirTicketListItem>(cache) : null;
            if (items != null && items.size() >= 2) {
                outBoundLegId = items.get(1).airlineEntity.OutboundLegId;
            }
        } else {
            items = new ArrayList<AirTicketListItem>();
        }
        if (airTicketData != null) {
            // One header row carries the route, date and direction for the section.
            AirTicketListItem headItem = new AirTicketListItem();
            headItem.type = AirTicketListItem.TITLE;
            headItem.Originplace = airTicketData.Originplace;
            headItem.Destinationplace = airTicketData.Destinationplace;
            headItem.Outbounddate = airTicketData.Outbounddate;
            headItem.IsBackTracking = airTicketData.IsBackTracking;
            items.add(headItem);
            List<AirlineEntity> datas = airTicketData.List;
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    AirTicketListItem item = new AirTicketListItem();
                    item.type = AirTicketListItem.ITEM;
                    item.RequestId = airTicketData.RequestId;
                    item.airlineEntity = datas.get(i);
                    // Flights without their own outbound leg id inherit the cached one, which
                    // onClick later passes on as "outBoundLegId".
                    if (TextUtils.isEmpty(item.airlineEntity.OutboundLegId)) {
                        item.airlineEntity.OutboundLegId = outBoundLegId;
                    }
                    // Each flight row copies the header's places because getView reads the airport
                    // codes from the row itself.
                    item.Originplace = headItem.Originplace;
                    item.Destinationplace = headItem.Destinationplace;
                    items.add(item);
                }
            }
        }
    }

    public void refreshData(AirTicketData airTicketData, boolean refresh) {
        generateData(airTicketData, refresh);
    }


    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, since ListView expects view types from 0
        // up to this count minus one.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public AirTicketListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Rows of view type 0 stay pinned at the top while their section scrolls.
        return viewType == 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AirTicketListItem item = getItem(position);
        ViewHolder holder;
        int itemType = getItemViewType(position);
        // A new row view is inflated for its type; a recycled view already carries a ViewHolder
        // built for the same type, because ListView recycles only within a view type.
        if (convertView == null) {
            switch (itemType) {
                case AirTicketListItem.TITLE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.air_ticket_head, null);
                    break;
                case AirTicketListItem.ITEM:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.air_ticket_item, null);
                    break;
                default:
                    break;
            }
            holder = new ViewHolder(convertView, itemType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stored so onClick can map the tapped view back to its position.
        holder.index = position;
        switch (itemType) {
            case AirTicketListItem.TITLE:
                if (item.IsBackTracking) {
                    holder.titleText.setText(R.string.airticket_fan_cheng);
                } else {
                    holder.titleText.setText(R.string.airticket_qi_cheng);
                }
                // Header text is the date, then the origin name with its code; the destination
                // line updates only when a destination is present.
                String title = item.Outbounddate + " ";
                if (item.Originplace != null) {
                    title += item.Originplace.Name + String.format(mContext.getResources().getString(R.string.airticket_code), item.Originplace.Code);
                }
                holder.titleStartContent.setText(title);
                if (item.Destinationplace != null) {
                    title = item.Destinationplace.Name + String.format(mContext.getResources().getString(R.string.airticket_code), item.Destinationplace.Code);
                    holder.titleEndContent.setText(title);
                }
                break;
            case AirTicketListItem.ITEM:
                holder.airName.setText(item.airlineEntity.AirlineName);
                holder.startTime.setText(DateUtils.ticketDateFormat(item.airlineEntity.Departure));
                holder.startCode.setText(String.format(mContext.getResources().getString(R.string.airticket_code), item.Originplace.Code));
                holder.endTime.setText(DateUtils.ticketDateFormat(item.airlineEntity.Arrival));
                holder.endCode.setText(String.format(mContext.getResources().getString(R.string.airticket_code), item.Destinationplace.Code));
                holder.totleTime.setText(DateUtils.ticketMinuteConvert(item.airlineEntity.TotalTime));
                holder.airPrice.setText(item.airlineEntity.Price);
                // Only stop counts 0 to 3 set an icon and label: 0 uses the no-transfer text, and
                // 1 to 3 format the count into the transfer text.
                if (item.airlineEntity.Stops == 0) {
                    holder.typeImage.setImageResource(R.drawable.air_type_0);
                    holder.airType.setText(R.string.airticket_no_turn);
                } else if (item.airlineEntity.Stops == 1) {
                    holder.typeImage.setImageResource(R.drawable.air_type_1);
                    holder.airType.setText(String.format(mContext.getResources().getString(R.string.airticket_turn_count), item.airlineEntity.Stops));
                } else if (item.airlineEntity.Stops == 2) {
                    holder.typeImage.setImageResource(R.drawable.air_type_2);
                    holder.airType.setText(String.format(mContext.getResources().getString(R.string.airticket_turn_count), item.airlineEntity.Stops));
                } else if (item.airlineEntity.Stops == 3) {
                    holder.typeImage.setImageResource(R.drawable.air_type_3);
                    holder.airType.setText(String.format(mContext.getResources().getString(R.string.airticket_turn_count), item.airlineEntity.Stops));
                }
                // The click handler reads the ViewHolder from this view's tag, which was set when
                // the view was created.
                convertView.setOnClickListener(this);
                break;
            default:
                break;
        }

        return convertView;
    }

    private static class ViewHolder {
        public int index;

        private TextView titleText;
        private TextView titleStartContent;
        private TextView titleEndContent;
        public TextView airName;
        public TextView startTime;
        public TextView startCode;
        public ImageView typeImage;
        public TextView airType;
        public TextView totleTime;
        public TextView endTime;
        public TextView endCode;
        public TextView airPrice;

        public ViewHolder(View view, int itemType) {
            if (itemType == AirTicketListItem.TITLE) {
                titleText = (TextView) view.findViewById(R.id.air_ticket_txt);
                titleStartContent = (TextView) view.findViewById(R.id.air_ticket_head_start);
                titleEndContent = (TextView) view.findViewById(R.id.air_ticket_head_end);
            } else {
                airName = (TextView) view.findViewById(R.id.air_ticket_name);
                startTime = (TextView) view.findViewById(R.id.air_ticket_start_time);
                startCode = (TextView) view.findViewById(R.id.air_ticket_start_code);
                typeImage = (ImageView) view.findViewById(R.id.air_ticket_type_image);
                endTime = (TextView) view.findViewById(R.id.air_ticket_end_time);
                endCode = (TextView) view.findViewById(R.id.air_ticket_end_code);
                airType = (TextView) view.findViewById(R.id.air_ticket_type);
                totleTime = (TextView) view.findViewById(R.id.air_ticket_total_time);
                airPrice = (TextView) view.findViewById(R.id.air_ticket_price);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only flight rows get this listener, so the tag is always the ViewHolder of an item row.
        currentPosition = ((ViewHolder) v.getTag()).index;
        AirTicketListItem listItem = getItem(currentPosition);
        int ticketType = AirTicket.getInstance().getTicketInfo().ticketType;
        // With type 2 on a ticketType 2 trip, tapping row 1, the cached outbound flight, redirects
        // to row 3, the first flight after the new header. For example, with 5 rows position 1
        // becomes position 3, but with 3 rows there is no row 3 and the tap stays on row 1.
        if (type == 2 && ticketType == 2 && currentPosition == 1 && currentPosition + 2 <= getCount() - 1) {
            listItem = getItem(currentPosition + 2);
        }
        // An outbound flight is being chosen on a ticketType 2 trip, so it is cached and inbound
        // flights are requested instead of opening the details screen.
        if (type == 1 && ticketType == 2) {
            if (listItem.airlineEntity != null) {
                saveOutboundCache();
                SimpleProgressDialog.show(mContext);
                AirTicket.getInstance().getAirTicketInboundInfo(listItem.RequestId, listItem.airlineEntity.OutboundLegId);
            }
        } else {
            // Every other case opens the details screen with both leg ids and the request id.
            Intent intent = new Intent(mContext, TravelDetailActivity.class);
            intent.putExtra("inboundLegId", listItem.airlineEntity.InboundLegId);
            intent.putExtra("outBoundLegId", listItem.airlineEntity.OutboundLegId);
            intent.putExtra("requestId", listItem.RequestId);
            mContext.startActivity(intent);
        }
    }

    public void saveOutboundCache() {
        List<AirTicketListItem> data = new ArrayList<AirTicketListItem>();
        // Saves exactly [header, tapped row], the layout that generateData expects to read back
        // when type is 2.
        data.add(getItem(0));
        data.add(getItem(currentPosition));
        AirTicket.getInstance().saveOutboundCache(data);
    }
}
