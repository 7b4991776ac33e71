/*
 * Builds the round-trip price calendar. Each FlightsRoundData batch goes into a 730 by 730 matrix,
 * with rows indexed by return-day offset and columns by departure-day offset from the start date.
 * The date arrays record which date each index stands for. After every put, and on each
 * notifyDataChange, roundFlights is rebuilt with a click type chosen by which positions are
 * selected. Those positions also drive getTotalPrice.
 */
package com.synerel.vstrip.model.entity;

import com.synerel.vstrip.constants.Constants;
import com.synerel.vstrip.utils.DateUtils;

import java.util.HashMap;
import java.util.LinkedList;

public class FlightRoundDataModel {

	/**
	 * 往返日历控件的价格矩阵（[返程][出发]）
	 */
	private double[][] coreDataMatrix = new double[730][730];

	/**
	 * 往返日历的出发日期列表
	 */
	public String[] goDateList = new String[730];

	/**
	 * 往返日历的返程日期列表
	 */
	public String[] backDateList = new String[730];

	/**
	 * 日历起始日期（当天）
	 */
	private String benginDate = DateUtils.getCurrentDate();

	// 记录往返日历控件的选中的位置
	private int mSelectGoPos = -1;

	/**
	 * Row index of the selected return day, or -1 when none is selected.
	 */
	private int mSeclectBackPos = -1;

	/**
	 * 以出发日期和返程日期为键的往返机票数据
	 */
	public HashMap<String, FlightsRoundData> roundMapData = new HashMap<String, FlightsRoundData>();

	/**
	 * 往返出发日有序序列
	 */
	public LinkedList<String> goDates = new LinkedList<String>();

	/**
	 * 往返返程日有序序列
	 */
	public LinkedList<String> backDates = new LinkedList<String>();

	/**
	 * 转换成往返日历控件需要的数据结构
	 */
	public FlightTicketModel roundFlights = new FlightTicketModel();

	/**
	 * Reads row back, column go when both positions are in range, or returns -1.0 otherwise; go 2
	 * with back 5 reads coreDataMatrix[5][2].
	 */
	public double getTotalPrice() {
		if (mSelectGoPos > -1 && mSelectGoPos < 730 && mSeclectBackPos > -1
				&& mSeclectBackPos < 730) {
			return coreDataMatrix[mSeclectBackPos][mSelectGoPos];
		}
		return -1.0;
	}

	public FlightRoundDataModel() {

		/**
		 * 初始化
		 */
		for (int i = 0; i < 730; i++) {
			// Fills all 532,900 cells with -1.0, the no-price mark; the matrix holds about 4.3 MB
			// of doubles.
			for (int j = 0; j < 730; j++) {
				coreDataMatrix[i][j] = -1.0;
			}
			goDateList[i] = null;
			backDateList[i] = null;
		}
		roundFlights.clear();
		roundMapData.clear();
		mSelectGoPos = -1;
		mSeclectBackPos = -1;
	}

	private void convertToList() {
		// Rebuilds with the current selection, so roundFlights shows newly added prices.
		notifyDataChange(mSelectGoPos, mSeclectBackPos);
	}

	public void notifyDataChange(int goPos, int backPos) {

		mSelectGoPos = goPos;
		mSeclectBackPos = backPos;

		// The four branches cover every sign combination: none selected gives TYPE_1, departure
		// only TYPE_2, return only TYPE_3 and both TYPE_4. For example, goPos 3 with backPos -1
		// gives TYPE_2.
		if (goPos < 0 && backPos < 0) {
			roundFlights.convertData(coreDataMatrix, goDateList, backDateList,
					Constants.RoundClickedType.TYPE_1, goPos, backPos);
		}

		else if (goPos >= 0 && backPos < 0) {
			roundFlights.convertData(coreDataMatrix, goDateList, backDateList,
					Constants.RoundClickedType.TYPE_2, goPos, backPos);
		}

		else if (goPos < 0 && backPos >= 0) {
			roundFlights.convertData(coreDataMatrix, goDateList, backDateList,
					Constants.RoundClickedType.TYPE_3, goPos, backPos);
		}

		else if (goPos >= 0 && backPos >= 0) {
			roundFlights.convertData(coreDataMatrix, goDateList, backDateList,
					Constants.RoundClickedType.TYPE_4, goPos, backPos);
		}
	}

	public boolean put(String goDate, String backDate,
			FlightsRoundData flightsRoundData) {

		// A repeated date pair returns false and adds nothing.
		if (containsKey(goDate, backDate)) {
			return false;
		} else {
			if (goDates.isEmpty() || !containsValue(goDates, goDate)) {
				goDates.addLast(goDate);
			}
			if (backDates.isEmpty() || !containsValue(backDates, backDate)) {
				backDates.addLast(backDate);
			}
			// Stores null for the pair; get returns whatever the public map holds.
			roundMapData.put(generateKey(goDate, backDate), null);

			putDateInMatrix(flightsRoundData);
			convertToList();

			return true;
		}
	}

	/**
	 * Each inbound entry is one return date with a Prices list, and Prices index i belongs to
	 * OutboundDates.get(i), so OutboundDates needs at least as many entries as Prices.
	 */
	public void putDateInMatrix(FlightsRoundData flightsRoundData) {
		if (flightsRoundData != null) {
			for (FlightsRoundData.TicketData ticketData : flightsRoundData.InboundAirTickets) {
				String backDate = ticketData.Date;
				int goPos = -1;
				int backPos = -1;
				for (int index = 0; index < ticketData.Prices.size(); index++) {
					String dateKey = flightsRoundData.OutboundDates.get(index);
					double price = ticketData.Prices.get(index);

					// 得到第一个位置,后面价格就以此为位置循环
					if (index == 0) {
						// Only the first departure offset comes from daysBetween, and later ones
						// add one day each. For example, a first offset of 1, a return offset of 5
						// and prices 800 and 820 fill cells [5][1] and [5][2].
						goPos = DateUtils.daysBetween(benginDate, dateKey);
						backPos = DateUtils.daysBetween(benginDate, backDate);
					} else {
						goPos += 1;
					}
					// Out-of-range cells are skipped, but goPos still advances for the next price.
					if (goPos <= -1 || goPos >= 730 || backPos <= -1
							|| backPos >= 730) {
						continue;
					}

					coreDataMatrix[backPos][goPos] = price;
					goDateList[goPos] = dateKey;
					backDateList[backPos] = backDate;
				}
			}
		}
	}

	public FlightsRoundData get(String goDate, String backDate) {
		if (roundMapData.isEmpty() || !containsKey(goDate, backDate)) {
			return null;
		} else {
			return roundMapData.get(generateKey(goDate, backDate));
		}
	}

	public boolean containsValue(LinkedList<String> list, String val) {
		if (!list.isEmpty()) {
			for (String item : list) {
				if (item.equals(val))
					return true;
			}
		}
		return false;
	}

	public boolean containsKey(String goDate, String backDate) {
		return !roundMapData.isEmpty()
				&& roundMapData.containsKey(generateKey(goDate, backDate));
	}

	/**
	 * Joins the two dates with a plus sign, so "A" and "B" give "A+B".
	 */
	public static String generateKey(String date1, String date2) {
		StringBuilder sb = new StringBuilder();
		sb.append(date1).append("+").append(date2);
		return sb.toString();
	}
}
