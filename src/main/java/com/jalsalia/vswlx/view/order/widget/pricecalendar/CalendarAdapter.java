/*
 * Does all the month arithmetic once, in the constructor: which month is shown, the weekday of its
 * 1st, its length, and a map from "yyyyMMdd" keys to price entries. getCount and getView then only
 * turn grid positions into days and look those days up. The parameter is read only at
 * construction, so a different month needs a new adapter. The picked date lives in the static
 * mDateKey, which every instance reads and any click replaces.
 */
package com.jalsalia.vswlx.view.order.widget.pricecalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsalia.vswlx.view.detail.entity.model.ProductDatePrice;
import com.jalsalia.vswlx.view.order.fragment.PrepareOrderFragment;
import com.jalsalia.vswlx.view.order.model.CalendarParamter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Grid adapter for one month of the price calendar (7 columns, weeks starting on Sunday). The
 * month shown is the current month of the parameter moved by jumpMonth and jumpYear. Days that
 * have an entry in priceList and are not in the past show their price and can be picked; picking
 * one reports year, month, day, skuId and the stock text
 * "leavings$lockedStock$childLeavings$lockedChildStock$shareFlag" to the listener.
 */
public class CalendarAdapter extends BaseAdapter {

    /**
     * Keys ("yyyyMMdd") of the picked date. Static, so the pick stays marked when the user pages
     * to another month and back; the calendar page clears it when it is destroyed.
     */
    public static ArrayList<String> mDateKey = new ArrayList<String>();

    /**
     * The selected background and the price text use the same color, which is why selected cells
     * switch their text to white.
     */
    private static final int SELECT_COLOR = Color.parseColor("#f10180");
    private static final int PRICE_COLOR = Color.parseColor("#f10180");
    private static final int DISABLE_COLOR = Color.parseColor("#bbbbbb");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    public interface ChangeCheckDateLinstener {
        public void setDate(String _year, String _month, String _day, String _skud, String _leaving);
    }

    private Context mContext;
    private ChangeCheckDateLinstener mListener;
    private int mShowYear;
    private int mShowMonth;
    private int mFirstDayOffset;
    private int mDaysOfMonth;
    private String mTodayKey;
    private HashMap<String, ProductDatePrice> mPriceMap = new HashMap<String, ProductDatePrice>();

    public CalendarAdapter(CalendarParamter paramter, ChangeCheckDateLinstener listener) {
        mContext = paramter.context;
        mListener = listener;
        // Months are counted in one running index so that jumps carry across years. For example,
        // month 11 of year y with jumpMonth 3 gives 12y + 13, which is year y + 1, month 2.
        // jumpMonth -2 from month 1 gives 12y - 2, which is year y - 1, month 11.
        int monthIndex = paramter.year_c * 12 + (paramter.month_c - 1)
                + paramter.jumpYear * 12 + paramter.jumpMonth;
        mShowYear = monthIndex / 12;
        mShowMonth = monthIndex % 12 + 1;
        // "Today" is taken from the parameter's day, not from the device clock.
        mTodayKey = getKey(paramter.year_c, paramter.month_c, paramter.day_c);

        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the date just set decides the weekday and
        // the month length.
        calendar.clear();
        calendar.set(mShowYear, mShowMonth - 1, 1);
        // SUNDAY is 1, so the offset is 0 to 6. A month whose 1st is a Wednesday (4) gets 3 blank
        // cells in front of it.
        mFirstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        mDaysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (paramter.priceList != null) {
            Calendar tripCalendar = Calendar.getInstance();
            for (ProductDatePrice price : paramter.priceList) {
                if (price == null || price.tripDate == null) {
                    continue;
                }
                // tripDate is in seconds.
                tripCalendar.setTimeInMillis(Long.parseLong(price.tripDate.trim()) * 1000);
                // Entries of any month are stored. If two entries fall on the same date, the later
                // one replaces the earlier.
                mPriceMap.put(getKey(tripCalendar.get(Calendar.YEAR),
                        tripCalendar.get(Calendar.MONTH) + 1,
                        tripCalendar.get(Calendar.DAY_OF_MONTH)), price);
            }
        }
    }

    public String getShowYear() {
        return String.valueOf(mShowYear);
    }

    public String getShowMonth() {
        return String.valueOf(mShowMonth);
    }

    @Override
    public int getCount() {
        // For example, an offset of 3 plus 31 days makes 34 cells, rounded up to 35, which is 5
        // rows.
        int cells = mFirstDayOffset + mDaysOfMonth;
        // Whole weeks only, so the last row is filled with blank cells.
        return (cells + 6) / 7 * 7;
    }

    @Override
    public Object getItem(int position) {
        // Blank cells, and days without a price, give null.
        return getDay(position) > 0 ? mPriceMap.get(getKey(mShowYear, mShowMonth, getDay(position))) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Day of month at a grid position, or 0 for the blank cells before the 1st and after the
     * last day.
     */
    private int getDay(int position) {
        // With an offset of 3, position 3 is day 1 and positions 0 to 2 give 0.
        int day = position - mFirstDayOffset + 1;
        return day >= 1 && day <= mDaysOfMonth ? day : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        if (convertView == null) {
            holder = new CellHolder();
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setMinimumHeight(dip(52));
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.dayText = new TextView(mContext);
            holder.dayText.setGravity(Gravity.CENTER);
            holder.dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.priceText = new TextView(mContext);
            holder.priceText.setGravity(Gravity.CENTER);
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            cell.addView(holder.dayText);
            cell.addView(holder.priceText);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (CellHolder) convertView.getTag();
        }

        final int day = getDay(position);
        // Recycled cells may still carry another day's listener, clickability or selected
        // background, so these are reset before any early return.
        convertView.setOnClickListener(null);
        convertView.setClickable(false);
        convertView.setBackgroundColor(Color.TRANSPARENT);
        if (day == 0) {
            holder.dayText.setText("");
            holder.priceText.setText("");
            return convertView;
        }

        final String key = getKey(mShowYear, mShowMonth, day);
        String holiday = LunarCalendar.getSolarHoliday(mShowMonth, day);
        if (key.equals(mTodayKey)) {
            // The "today" label wins over a holiday name, and both replace the day number.
            holder.dayText.setText("今天");
        } else if (holiday != null) {
            holder.dayText.setText(holiday);
        } else {
            holder.dayText.setText(String.valueOf(day));
        }

        final ProductDatePrice price = mPriceMap.get(key);
        // Comparing the strings is enough, because the fixed-width "yyyyMMdd" keys sort the same
        // way as the dates, for years of four digits. Today itself can be booked.
        boolean bookable = price != null && key.compareTo(mTodayKey) >= 0;
        if (!bookable) {
            // Days that cannot be booked get no click listener, because it was removed above.
            holder.dayText.setTextColor(DISABLE_COLOR);
            holder.priceText.setText("");
            return convertView;
        }

        // A missing salePrice leaves the price blank, but the day can still be picked.
        holder.priceText.setText(price.salePrice == null ? "" : "¥" + price.salePrice);
        // Clicks keep at most one key in the list, so at most one cell in the month is
        // highlighted.
        if (mDateKey.contains(key)) {
            convertView.setBackgroundColor(SELECT_COLOR);
            holder.dayText.setTextColor(Color.WHITE);
            holder.priceText.setTextColor(Color.WHITE);
        } else {
            holder.dayText.setTextColor(NORMAL_COLOR);
            holder.priceText.setTextColor(PRICE_COLOR);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before adding keeps a single pick. notifyDataSetChanged redraws the
                // grid, so the old highlight goes and the new one shows.
                mDateKey.clear();
                mDateKey.add(key);
                notifyDataSetChanged();
                if (mListener != null) {
                    String sep = PrepareOrderFragment.SPLITSING_SUB;
                    // The five stock fields are joined in a fixed order with the separator from
                    // PrepareOrderFragment.
                    String leaving = price.leavings + sep + price.lockedStock + sep + price.childLeavings
                            + sep + price.lockedChildStock + sep + price.shareFlag;
                    // The month goes out 1-based and the day without padding, for example "2" and
                    // "5".
                    mListener.setDate(String.valueOf(mShowYear), String.valueOf(mShowMonth),
                            String.valueOf(day), String.valueOf(price.skuId), leaving);
                }
            }
        });
        return convertView;
    }

    private static String getKey(int year, int month, int day) {
        // Zero padding keeps every key 8 characters long; month 2, day 5 gives the year followed
        // by "0205".
        return String.valueOf(year) + (month < 10 ? "0" + month : String.valueOf(month))
                + (day < 10 ? "0" + day : String.valueOf(day));
    }

    private int dip(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    private static class CellHolder {
        TextView dayText;
        TextView priceText;
    }
}
