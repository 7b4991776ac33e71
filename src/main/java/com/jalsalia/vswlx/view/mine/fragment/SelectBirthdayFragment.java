/*
 * Lets the user pick a birth date on three scroll pickers for year, month and day, then hands the
 * date to the host activity and pops itself off the back stack. The picker listeners only record
 * the chosen positions in yearIndex, monthIndex and dayIndex. On confirm, onClick reads those
 * positions, strips the unit character from each entry and clamps the day to the length of the
 * chosen month. Any other click, including one on the background, just pops the fragment.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.widget.PickerView;
import com.jalsalia.vswlx.view.mine.activity.ModifyPassengerActivity;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectBirthdayFragment extends BaseFragment implements View.OnClickListener{
	
	PickerView yearPickView;
	PickerView dayPickView;
	PickerView monthPickView;
	TextView cancelBtn;
	TextView confirmBtn;
	/**
	 * Positions into yearList, monthList and dayList. They start at the middle of each list, so
	 * confirming without scrolling uses those entries.
	 */
	private int yearIndex;
	private int dayIndex;
	private int monthIndex;
	ArrayList<String> yearList;
	ArrayList<String> monthList;
	ArrayList<String> dayList;

	public SelectBirthdayFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.set_birthday_dialog_layout, null);
		yearPickView = (PickerView)rootView.findViewById(R.id.year_pick);
		dayPickView = (PickerView)rootView.findViewById(R.id.day_pick);
		monthPickView = (PickerView)rootView.findViewById(R.id.month_pick);
		cancelBtn = (TextView)rootView.findViewById(R.id.cancel);
		confirmBtn = (TextView)rootView.findViewById(R.id.confirm);
		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		
		yearList = new ArrayList<String>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Covers year-50 up to year-11, which is 40 entries. With the start index 40/2=20, the
        // default entry is year-30.
        for (int i = year - 50; i < year - 10; i++) {
			yearList.add(i + "年");
		}
        yearPickView.setData(yearList);
        yearIndex = yearList.size() / 2;
        yearPickView.setOnSelectListener(new PickerView.onSelectListener() {
			
			@Override
			public void onSelect(int index, String text) {
				yearIndex = index;
			}
		});
        
        monthList = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
        	monthList.add(i + "月");
		}
        monthPickView.setData(monthList);
        monthIndex = monthList.size() / 2;
        monthPickView.setOnSelectListener(new PickerView.onSelectListener() {
			
			@Override
			public void onSelect(int index, String text) {
				monthIndex = index;
			}
		});
        
        dayList = new ArrayList<String>();
        // Always 31 days whatever month is picked. The confirm handler trims impossible dates
        // afterwards.
        for (int i = 1; i < 32; i++) {
        	dayList.add(i + "日");
		}
        dayPickView.setData(dayList);
        dayIndex = dayList.size() / 2;
        dayPickView.setOnSelectListener(new PickerView.onSelectListener() {
			
			@Override
			public void onSelect(int index, String text) {
				dayIndex = index;
				
			}
		});
        
        // The root has neither the cancel nor the confirm id, so a tap on the background falls to
        // the last branch of onClick and closes the picker.
        rootView.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel) {
			getFragmentManager().popBackStack();
		} else if (id == R.id.confirm) {
			Activity activity = getActivity();
			String year = yearList.get(yearIndex);
			// Drops the one-character unit suffix, for example "1990年" becomes "1990", so the
			// parts can be parsed as integers.
			year = year.substring(0, year.length() - 1);
			String month = monthList.get(monthIndex);
			month = month.substring(0, month.length() - 1);
			String day = dayList.get(dayIndex);
			day = day.substring(0, day.length() - 1);
			Calendar cal = Calendar.getInstance();
			cal.clear();
			// Calendar months are zero-based, so "2" becomes 1, and day 1 keeps the lookup inside
			// the chosen month.
			cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
			int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			// Clamps days past the end of the month. For example, picking 31 with February 2001
			// gives maxDay 28, so day becomes "28".
			if (Integer.parseInt(day) > maxDay) {
				day = String.valueOf(maxDay);
			}
			
			// Only these two host activities receive the date. Any other host just sees the
			// fragment close.
			if (activity instanceof UserSettingActivity) {
				((UserSettingActivity)activity).onBirthdaySelected(year, month, day);
			} else if(activity instanceof ModifyPassengerActivity) {
                ((ModifyPassengerActivity)activity).onBirthdaySelected(year, month, day);
            }
			getFragmentManager().popBackStack();
		} else {
			getFragmentManager().popBackStack();
		}
	}

}
