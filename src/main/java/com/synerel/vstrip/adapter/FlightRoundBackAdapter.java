/*
 * Draws the return-leg fare chart of a round trip. Dates, prices and gray flags sit in parallel
 * lists that share each column's index. Data arrives only through the overridden
 * notifyDataSetChanged, which copies the manager's flight data for the return leg. Bars are sized
 * by calculateHeight within 60% of the height given to setBarMaxHeight. The same toggle selection
 * as the one-way chart drives the price tip, and getSecletPrice and getSelectDate report the
 * current pick.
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

/**
 * @Description: 往返机票的(返程)adapter
 **/
public class FlightRoundBackAdapter extends BaseAdapter{

	private Context mContext;
	private int selectPos = -1;
	/**
	 * -1 means nothing is selected; preSelectPos lets a second tap on the same column clear the
	 * selection.
	 */
	private int preSelectPos = -1;//单选
	private FlightTicketModel mlistData;
	private int maxBarHeight = -1;
	
	public FlightRoundBackAdapter(Context context){
		mlistData = new FlightTicketModel();
		mContext = context;
	}
	
	/**
	 * Worked example: select 2 selects 2, select 2 again clears the selection to -1, and select 4
	 * then selects 4.
	 */
	public void setSelectItem(int position){
		this.selectPos = position;
		if(this.selectPos == this.preSelectPos){
			this.selectPos = -1;
			this.preSelectPos = -1;
		}else{
			this.preSelectPos = this.selectPos;
		}
	}
	
	public int getSelectPos(){
		return selectPos;
	}
	
	//获取选中项的价格信息
	public double getSecletPrice(){
		double price;
		// Returns -1 when nothing is selected or the index is past the end, the same value a chart
		// column uses for a date with no fare.
		if(this.selectPos < 0 || this.selectPos > getCount()-1){
			price = -1;
		}else{
			String date = mlistData.dateList.get(selectPos);
			price = mlistData.priceList.get(selectPos);
		}
		return price;
	}
	
	public String getSelectDate(){
		String date = "";
		// Gives an empty string when there is no valid selection.
		if(this.selectPos < 0 || this.selectPos > getCount()-1){
			date = "";
		}else{
			date = mlistData.dateList.get(selectPos);
		}
		return date;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// The copy taken for the return leg is fixed until the next call, so changes inside the
		// manager do not show before then.
		this.mlistData = FlightsInqueryManager.getInstance().getFlightListData().copy(Constants.FlightsTag.ROUND_BACK);
		super.notifyDataSetChanged();
	}
	
	public void setBarMaxHeight(int maxHeight){
		// Keeps 60% of the given height, for example 500 becomes 300.
		this.maxBarHeight = (int)(maxHeight*1.0*0.6);
	}
	
	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		
		ViewHolder holder;
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.flight_one_way_item, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		/************* 处理数据 *************/
		String date = mlistData.dateList.get(pos);
		// priceList and grayList are read at the same index as dateList, so both must be at least
		// as long as dateList.
		double price = mlistData.priceList.get(pos);
		holder.txtDate.setText(DateUtils.parseDateToWeek(date) + DateUtils.getDayNum(date));
		holder.tipDate.setText(DateUtils.getMD(date));
		holder.tipPrice.setText("￥"+String.valueOf((int)price));
		if (price < 0) {// 表示无数据
			holder.imgEmpty.setVisibility(View.VISIBLE);
			holder.barItem.setVisibility(View.INVISIBLE);
			holder.tipDate.setVisibility(View.INVISIBLE);
			holder.tipPrice.setVisibility(View.INVISIBLE);
		} else {
			// 有数据
			//计算高度，显示出来
			if(maxBarHeight != -1 && mlistData.maxValue > 0){
				ViewGroup.LayoutParams barParam = holder.barItem.getLayoutParams();
				barParam.height = calculateHeight(price);
				holder.barItem.setLayoutParams(barParam);
			}
			holder.imgEmpty.setVisibility(View.INVISIBLE);
			holder.barItem.setVisibility(View.VISIBLE);
			holder.tipDate.setVisibility(View.VISIBLE);
			holder.tipPrice.setVisibility(View.VISIBLE);
			//日期选择，灰色/非灰色
			if(mlistData.grayList.get(pos))
				holder.barItem.setBackgroundResource(R.drawable.color_selector_flight_bar_gray);
			else
				holder.barItem.setBackgroundResource(R.drawable.color_selector_flight_bar);
		}
		
		/************** 处理选中状态 *************/
		//判断是否选中变化
		if (selectPos == pos) {
			holder.barItem.setText(String.valueOf((int)price));
			if(price > 0){
				holder.tipLayout.setVisibility(View.VISIBLE);
			}else{
				//选中无数据的时候不显示价格
				holder.tipLayout.setVisibility(View.INVISIBLE);
			}
			holder.txtDate.setSelected(true);
			holder.barItem.setSelected(true);
			holder.imgEmpty.setSelected(true);
		} else {
			holder.barItem.setText(String.valueOf((int)price));
			holder.tipLayout.setVisibility(View.INVISIBLE);
			holder.txtDate.setSelected(false);
			holder.barItem.setSelected(false);
			holder.imgEmpty.setSelected(false);
		}
		
		return v;
	}
	
	//计算高度
	public int calculateHeight(double priceSource){
		double priceHigh = mlistData.maxValue, priceLow = mlistData.minValue;
		// Equal high and low would make the divisor below zero, so every bar simply gets full
		// height.
		if(priceHigh == priceLow)//同一个价格的时候，就统一高度
			return maxBarHeight;
		double priceValue = priceSource/3 + 2* ((double)priceHigh)/3 - priceLow;
		double maxValue = priceHigh - priceLow;
		return (int)(maxBarHeight*1.0 * priceValue * 1.0 /maxValue);
	}

	@Override
	public int getCount() {
		// The count comes from dateList alone, and the other two lists are read by the same index.
		return mlistData.dateList.size();
	}

	@Override
	public Object getItem(int position) {
		return mlistData.dateList.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}
	
	static public class ViewHolder {
		public LinearLayout tipLayout;// 提示布局
		public TextView tipDate;
		public TextView tipPrice;
		public AutoScaleTextView barItem;// 柱状图显示
		public ImageView imgEmpty;//无库存时的数据
		public TextView txtDate;//日期
		public ViewHolder(View view){
			tipLayout = (LinearLayout) view.findViewById(R.id.tip_layout);
			tipDate = (TextView) view.findViewById(R.id.tip_date);
			tipPrice = (TextView) view.findViewById(R.id.tip_price);
			barItem = (AutoScaleTextView) view.findViewById(R.id.bar);
			imgEmpty = (ImageView)view.findViewById(R.id.empty_day);
			txtDate = (TextView) view.findViewById(R.id.date);
		}
	}
}
