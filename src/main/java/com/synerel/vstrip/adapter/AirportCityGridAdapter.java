/*
 * Builds each grid cell in code as a one-line, centred text view that shows the city name of an
 * AirportSelectDataAlpha, and reuses the cells the grid hands back. The item rides on the cell's
 * tag; one shared click listener reads it back and fills a TicketInfo with the city id and name
 * for the picker's result.
 */
package com.synerel.vstrip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.AirportSelectDataAlpha;
import com.synerel.vstrip.model.entity.TicketInfo;

import java.util.List;

/**
 * Grid of city names (the hot and the recently chosen cities of the airport picker). A tap
 * chooses the city the same way as a row of the city list: the picker activity returns it as
 * "transfer_data" and closes, and the city goes into the history.
 */
public class AirportCityGridAdapter extends CopiedListAdapter<AirportSelectDataAlpha> {

    /**
     * mContext and mData, used below, come from CopiedListAdapter.
     */
    public AirportCityGridAdapter(Context context, List<AirportSelectDataAlpha> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            // Converts 8 dp to pixels with rounding: at a density of 2.0, 8 * 2.0 + 0.5 = 16.5,
            // which is cast to 16 px.
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density + 0.5f);
            cell.setPadding(padding, padding, padding, padding);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine(true);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cell.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            cell.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
            cell.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener is set once per new cell; a reused cell keeps it, and only its tag and
            // text change.
            cell.setOnClickListener(mClickListener);
        }
        AirportSelectDataAlpha item = mData.get(position);
        cell.setTag(item);
        // An item without airport info shows an empty cell, and a tap on it does nothing.
        cell.setText(item.airportInfo == null ? "" : item.airportInfo.cityname);
        return cell;
    }

    /**
     * Field initializers run while the adapter is being built, so this listener exists before the
     * first getView call.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AirportSelectDataAlpha item = (AirportSelectDataAlpha) v.getTag();
            if (item == null || item.airportInfo == null) {
                return;
            }
            TicketInfo ticketInfo = new TicketInfo();
            ticketInfo.originalPlace = item.airportInfo.cityid;
            ticketInfo.originalName = item.airportInfo.cityname;
            Intent data = new Intent();
            data.putExtra("transfer_data", ticketInfo);
            // With a context that is not an activity, nothing is returned and nothing closes, but
            // the city still goes into the history.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.setResult(Activity.RESULT_CANCELED, data);
                activity.finish();
            }
            // finish only asks for the close, so this line still runs after it.
            FlightsInqueryManager.getInstance().addItemToHistory(item);
        }
    };
}
