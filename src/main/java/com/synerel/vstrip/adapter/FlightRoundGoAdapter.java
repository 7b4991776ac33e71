/*
 * Backs a list of dates in which each row shows a date label built by DateUtils, a price bar and,
 * for the selected row, a tip with date and price. Each time notifyDataSetChanged runs, the data
 * is taken as a FlightTicketModel from FlightsInqueryManager for the ROUND_GO tag. getView reads
 * that model together with the selection set by setSelectItem and the bar ceiling set by
 * setBarMaxHeight. calculateHeight scales each bar between the model's minimum and maximum prices.
 * getSelectDate and getSecletPrice report the current selection to the host.
 */
package com.synerel.vstrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.constants.Constants;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.FlightTicketModel;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.widget.AutoScaleTextView;

public class FlightRoundGoAdapter extends BaseAdapter{

	private Context mContext;
	private int selectPos = -1;//默认的初始位置是没有选中的位置
    /**
     * -1 means no row is selected; preSelectPos keeps the last selection so setSelectItem can tell
     * when the same row is chosen a second time.
     */
    private int preSelectPos = -1;

	/**
	 * Holds lists indexed by row: dateList sets the count, and priceList and grayList are read at
	 * the same index, so they must be at least as long. maxValue and minValue bound the bar scale.
	 * The whole model is replaced on every notifyDataSetChanged.
	 */
	private FlightTicketModel mlistData = new FlightTicketModel();

	/**
	 * Stays -1 until setBarMaxHeight runs; while it is -1, getView leaves each bar at the height
	 * its view already has.
	 */
	private int maxBarHeight = -1;

	public FlightRoundGoAdapter(Context mContext){
		this.mContext = mContext;
	}

	/**
	 * Toggles selection: choosing the selected row again sets both fields back to -1. For example,
	 * calls with 3 then 3 leave nothing selected, while 3 then 5 select 5.
	 */
	public void setSelectItem(int pos){
		selectPos = pos;
        if(selectPos == preSelectPos){
            selectPos = -1;
            preSelectPos = -1;
        }else{
            preSelectPos = selectPos;
        }
	}
	public int getSelectPos(){
		return selectPos;
	}

	/**
	 * Returns the price of the selected row, or -1 when nothing is selected or the index lies
	 * outside the current count after a data refresh.
	 */
	public double getSecletPrice(){
	    double ret = -1;
        if(selectPos >= 0 && selectPos <= getCount() - 1){
            String sDate = mlistData.dateList.get(selectPos);
            ret = mlistData.priceList.get(selectPos);
        }
        return ret;
    }

	/**
	 * Returns the selected row's date string, or an empty string when there is no valid selection.
	 */
	public String getSelectDate(){
		String ret = "";
        if(selectPos >= 0 && selectPos <= getCount() - 1){
            ret = mlistData.dateList.get(selectPos);
        }
        return ret;
    }

	@Override
	public void notifyDataSetChanged() {
		// Pulls the ROUND_GO model before the base call, so every refresh draws the manager's
		// current data. The selection index is kept as it was and is applied to the new lists.
		mlistData = FlightsInqueryManager.getInstance().getFlightListData().copy(Constants.FlightsTag.ROUND_GO);
		super.notifyDataSetChanged();
	}

	public void setBarMaxHeight(int height){
		// Bars reach at most 60% of the given height; for example, 500 px gives 300.
		maxBarHeight = (int) (height * 1.0f * 0.6);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.flight_one_way_item,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		String date = mlistData.dateList.get(position);
		Double price =  mlistData.priceList.get(position);
		holder.txtDate.setText(DateUtils.parseDateToWeek(date) + DateUtils.getDayNum(date));
		holder.tipDate.setText(DateUtils.getMD(date));
		holder.tipPrice.setText("￥"+String.valueOf(price.intValue()));
		// A negative price marks a date without a fare, so only the empty image shows. Each branch
		// sets all four visibilities because a reused row view may come from either state.
		if(price < 0){
			holder.imgEmpty.setVisibility(View.VISIBLE);
			holder.barItem.setVisibility(View.INVISIBLE);
			holder.tipDate.setVisibility(View.INVISIBLE);
			holder.tipPrice.setVisibility(View.INVISIBLE);
		}else{
			// Heights are scaled only after setBarMaxHeight has run and when the model's maximum
			// is positive.
			if(maxBarHeight != -1 && mlistData.maxValue > 0){
				ViewGroup.LayoutParams lp = holder.barItem.getLayoutParams();
				lp.height = calculateHeight(mlistData.priceList.get(position));
				holder.barItem.setLayoutParams(lp);
			}
			holder.imgEmpty.setVisibility(View.INVISIBLE);
			holder.barItem.setVisibility(View.VISIBLE);
			holder.tipDate.setVisibility(View.VISIBLE);
			holder.tipPrice.setVisibility(View.VISIBLE);
			// The grayList flag at the same index picks the gray bar drawable.
			if(mlistData.grayList.get(position)){
				holder.barItem.setBackgroundResource(R.drawable.color_selector_flight_bar_gray);
			}else{
				holder.barItem.setBackgroundResource(R.drawable.color_selector_flight_bar);
			}
		}
		if(selectPos == position){
			holder.barItem.setText(String.valueOf(price.intValue()));
			// The tip with date and price appears only for a selected row whose price is above
			// zero. The bar text is the whole-number price in both branches.
			if(price > 0){
			    holder.tipLayout.setVisibility(View.VISIBLE);
			}else{
			    holder.tipLayout.setVisibility(View.INVISIBLE);
			}

			holder.txtDate.setSelected(true);
			holder.barItem.setSelected(true);
			holder.imgEmpty.setSelected(true);
		}else{
			holder.barItem.setText(String.valueOf(price.intValue()));
			holder.tipLayout.setVisibility(View.INVISIBLE);
			holder.txtDate.setSelected(false);
			holder.barItem.setSelected(false);
			holder.imgEmpty.setSelected(false);
		}
		
		return convertView;
	}

	/**
	 * Worked example with minValue 300, maxValue 900 and maxBarHeight 300: a price of 600 gives
	 * (600 + 200 - 300) / 600 = 0.833, so the bar is 250 px. When the bounds are equal, the full
	 * height is returned before any division by zero can happen.
	 */
	public int calculateHeight(double price){
		double max = mlistData.maxValue;
		double min = mlistData.minValue;

		if(max == min){
			return maxBarHeight;
		}
		// the lowest price maps to 2/3 of the max bar height, the highest price to the full height
		double deltaHeight = 2.0 * max / 3.0 + price / 3.0 - min;
		deltaHeight /= (max - min);
		double result = deltaHeight * maxBarHeight;
		return (int) result;
	}

	@Override
	public int getCount() {
		return mlistData.dateList.size();
	}

	@Override
	public Object getItem(int position) {
		// Each row's item is its date string.
		return mlistData.dateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder{
		public TextView txtDate;
		public LinearLayout tipLayout;
		public TextView tipDate;
		public TextView tipPrice;
		public AutoScaleTextView barItem;
		public ImageView imgEmpty;
		public ViewHolder(View view){
			tipLayout = (LinearLayout) view.findViewById(R.id.tip_layout);
			tipDate = (TextView) view.findViewById(R.id.tip_date);
			tipPrice = (TextView) view.findViewById(R.id.tip_price);
			barItem = (AutoScaleTextView) view.findViewById(R.id.bar);
			imgEmpty = (ImageView) view.findViewById(R.id.empty_day);
			txtDate = (TextView) view.findViewById(R.id.date);
		}
	}

}
