/*
 * Builds the one-way price calendar. Each FlightsOnewayData batch is written into two 730-slot
 * arrays indexed by day offset from the start date, with -1.0 meaning no price. The leading run of
 * filled days is then copied into onewayFlights together with its highest price. put records each
 * date once in onewayMapData and goDates, fills the arrays through putDateInArray, and then
 * rebuilds onewayFlights.
 */
package com.synerel.vstrip.model.entity;

import android.text.TextUtils;

import com.synerel.vstrip.utils.DateUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class FlightOnewayDataModel {

	/**
	 * 单程日历控件各日期的价格
	 */
	private double[] coreDataArray = new double[730];

	/**
	 * 单程日历控件的日期列表
	 */
	public String[] goDateList = new String[730];

	/**
	 * 日历起始日期（当天）
	 */
	private String benginDate = DateUtils.getCurrentDate();

	/**
	 * 以日期为键的单程机票数据map
	 */
	public HashMap<String, FlightsOnewayData> onewayMapData = new HashMap<String, FlightsOnewayData>();

	/**
	 * 单程出发日有序序列
	 */
	public LinkedList<String> goDates = new LinkedList<String>();

	public FlightsOnewayData onewayFlights = new FlightsOnewayData();

	/**
	 * 初始化
	 */
	public FlightOnewayDataModel() {
		// Marks every day as having no price (-1.0) and no date before any batch arrives.
		for (int index = 0; index < 730; index++) {
			coreDataArray[index] = -1.0;
			goDateList[index] = null;
		}

		onewayMapData.clear();
		goDates.clear();
	}

	private void convertToList() {
		// onewayFlights is refilled on every put, after init; the shared slot index keeps each
		// date paired with its price.
		onewayFlights.init();

		int index = 0;

		for (String date : goDateList) {
			// Copying stops at the first empty slot, so only consecutive days from slot 0 are
			// copied; if slot 0 is empty, nothing is copied.
			if (TextUtils.isEmpty(date)) {
				break;
			}
			onewayFlights.Dates.add(date);
			onewayFlights.Tickets.put(date, coreDataArray[index]);
			index++;
		}

		setMaxValueOneway();
	}

	public boolean put(String date, FlightsOnewayData flightsOnewayData) {
		// A date that is already present returns false and leaves the arrays untouched.
		if (containsKey(date)) {
			return false;
		} else {
			if (goDates.isEmpty() || !containsValue(goDates, date)) {
				goDates.addLast(date);
			}
			// The key is stored with a null value; get returns whatever the public map holds for
			// that date.
			onewayMapData.put(date, null);

			putDateInArray(flightsOnewayData);
			convertToList();

			return true;
		}
	}

	/**
	 * Only the first date's slot comes from daysBetween, and each later date is taken as the next
	 * day. For example, a first offset of 3 gives slots 3, 4 and 5 for three dates. Slots outside
	 * 0 to 729 are skipped while the offset still advances. Each date needs a Tickets entry,
	 * because the value is unboxed to a double.
	 */
	public void putDateInArray(FlightsOnewayData flightsOnewayData) {
		if (flightsOnewayData != null) {
			int startIndex = -1;
			for (int index = 0; index < flightsOnewayData.Dates.size(); index++) {
				String dateKey = flightsOnewayData.Dates.get(index);
				double price = flightsOnewayData.Tickets.get(dateKey);
				if (index == 0) {
					startIndex = DateUtils.daysBetween(benginDate, dateKey);
				} else {
					startIndex += 1;
				}
				if (startIndex <= -1 || startIndex >= 730) {
					continue;
				}
				coreDataArray[startIndex] = price;
				goDateList[startIndex] = dateKey;
			}
		}
	}

	public FlightsOnewayData get(String date, String key) {
		if (onewayMapData.isEmpty() || !containsKey(date)) {
			return null;
		} else {
			return onewayMapData.get(date);
		}
	}

	public boolean containsValue(LinkedList<String> list, String value) {
		if (!list.isEmpty()) {
			for (String item : list) {
				if (item.equals(value)) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean containsKey(String date) {
		return !onewayMapData.isEmpty() && onewayMapData.containsKey(date);
	}

	/**
	 * single max value refresh
	 */
	private void setMaxValueOneway() {
		// With one date or none, maxValue keeps its previous value.
		if (onewayFlights.Dates.size() > 1) {
			onewayFlights.maxValue = -1.0;
			for (Map.Entry<String, Double> entry : onewayFlights.Tickets
					.entrySet()) {
				Double dVal = entry.getValue();
				if (dVal > onewayFlights.maxValue) {
					onewayFlights.maxValue = dVal;
				}
			}
		}
	}
}
