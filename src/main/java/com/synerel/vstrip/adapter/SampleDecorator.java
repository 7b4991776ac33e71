/*
 * Sets the text of each calendar cell in a picker: the day of month, or 今天 for today, optionally
 * followed on a second line by a departure or return label. Which label appears depends on the
 * selection mode given to the constructor and on the cell's selection or range state. isBoth picks
 * the label for a BOTH cell. Cells outside the current month are blanked.
 */
package com.synerel.vstrip.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.MonthCellDescriptor;
import com.synerel.vstrip.R;
import com.synerel.vstrip.utils.StringUtils;

import java.util.Date;

public class SampleDecorator implements CalendarCellDecorator {
	private boolean isBoth = false;
	private CalendarPickerView.SelectionMode mode;
	public SampleDecorator(CalendarPickerView.SelectionMode mode){
		this.mode = mode;
	}
	
	public void setIsBoth(boolean isBoth){
		this.isBoth = isBoth;
	}
	public boolean isBoth(){
		return isBoth;
	}

	@Override
	public void decorate(CalendarCellView cell, Date date) {
		String tempText = Integer.toString(date.getDate());
		String subText = "";
		if (cell.isToday()) {
			 tempText = "今天";
		}
		if(mode == CalendarPickerView.SelectionMode.SINGLE){
			if(cell.isSelected()){
				 subText = "出发";
			}
		}else if(mode == CalendarPickerView.SelectionMode.MULTIPLERANGE){
			 if(cell.getRangeState() == MonthCellDescriptor.RangeState.FIRST){
				 subText = "出发";
			 }				
			 if(cell.getRangeState() == MonthCellDescriptor.RangeState.LAST){
				 subText = "返程";
			 }
			 if(cell.getRangeState() == MonthCellDescriptor.RangeState.BOTH){
				 if(isBoth){
					 subText = "出/返";
				 }else{
					 subText = "出发";
				 }
			 }			
		}
		SpannableString sp;
		if(!TextUtils.isEmpty(subText)){
			sp = new SpannableString(tempText+"\n"+subText);
		}else{
			sp = new SpannableString(tempText);
		}
		sp.setSpan(new RelativeSizeSpan(1f), 0, tempText.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		if(cell.isCurrentMonth()){
			// Only the label part is colored, from the end of the day text to the end of the
			// string. For today with a departure label the string is 今天, a newline and 出发, so
			// characters 2 to 5 are colored.
			cell.setText(StringUtils.formateStringColor(sp.toString(), tempText.length(), sp.length(), cell.getResources().getColor(R.color.color_d9d4f4)));
		}else{
			cell.setText("");
		}
	}
}
