// Stand-in for the times-square calendar library's com.squareup.timessquare.CalendarPickerView (project fork).
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A scrolling list of months to pick days from, between a first day (included) and a last day
 * (excluded) given to {@link #init}. In SINGLE mode one day is picked. In MULTIPLERANGE mode a range
 * is picked: the first tap sets its start (a one-day range, RangeState.BOTH), a later day sets its end,
 * and a tap before the start or on a full range starts again.
 */
public class CalendarPickerView extends ListView {

    /**
     * How days are picked.
     */
    public enum SelectionMode {
        SINGLE, MULTIPLERANGE
    }

    /**
     * Told when a day has been picked.
     */
    public interface OnDateSelectedListener {

        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /**
     * Sees each tap on a day first; returning true stops the picker from handling it.
     */
    public interface CellClickInterceptor {

        boolean onCellClicked(Date date);
    }

    private final Locale mLocale = Locale.getDefault();
    private final MonthAdapter mAdapter = new MonthAdapter();
    private final List<Calendar> mMonths = new ArrayList<Calendar>();
    /** The picked days at the start of the day: one, or in MULTIPLERANGE the start and end. */
    private final List<Date> mSelectedDays = new ArrayList<Date>();
    private final DateFormat mMonthNameFormat;
    private DateFormat mWeekdayNameFormat;
    private Calendar mMinCal;
    private Calendar mMaxCal;
    private SelectionMode mSelectionMode = SelectionMode.SINGLE;
    private boolean mWeekRowShow = true;
    private List<CalendarCellDecorator> mDecorators;
    private OnDateSelectedListener mDateListener;
    private CellClickInterceptor mCellClickInterceptor;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        mWeekdayNameFormat = new SimpleDateFormat("EEE", mLocale);
        mMonthNameFormat = new SimpleDateFormat(
                android.text.format.DateFormat.getBestDateTimePattern(mLocale, "yyyyMMMM"), mLocale);
        setAdapter(mAdapter);
    }

    /**
     * Shows the months from minDate to maxDate, with nothing picked, in SINGLE mode.
     *
     * @param minDate the first day that can be picked
     * @param maxDate the day after the last day that can be picked
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        mMinCal = startOfDay(minDate);
        mMaxCal = startOfDay(maxDate);
        mSelectionMode = SelectionMode.SINGLE;
        mSelectedDays.clear();
        mMonths.clear();
        Calendar month = (Calendar) mMinCal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.before(mMaxCal)) {
            mMonths.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        mAdapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    /**
     * Further settings after {@link #init}.
     */
    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            mSelectionMode = mode;
            mSelectedDays.clear();
            mAdapter.notifyDataSetChanged();
            return this;
        }

        public FluentInitializer withSelectedDate(Date selectedDate) {
            return withSelectedDates(Collections.singletonList(selectedDate));
        }

        public FluentInitializer withSelectedDates(Collection<Date> selectedDates) {
            for (Date date : selectedDates) {
                selectDay(startOfDay(date).getTime());
            }
            mAdapter.notifyDataSetChanged();
            return this;
        }

        /**
         * Whether each month shows a row of weekday names.
         */
        public FluentInitializer isWeekRowShow(boolean show) {
            mWeekRowShow = show;
            mAdapter.notifyDataSetChanged();
            return this;
        }

        /**
         * Weekday names indexed by Calendar.SUNDAY (1) to Calendar.SATURDAY (7); index 0 is unused.
         */
        public FluentInitializer setShortWeekdays(String[] shortWeekdays) {
            DateFormatSymbols symbols = new DateFormatSymbols(mLocale);
            symbols.setShortWeekdays(shortWeekdays);
            mWeekdayNameFormat = new SimpleDateFormat("EEE", symbols);
            mAdapter.notifyDataSetChanged();
            return this;
        }
    }

    /**
     * The picked days in order; for a range, every day from its start to its end.
     */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<Date>();
        if (mSelectionMode == SelectionMode.MULTIPLERANGE && mSelectedDays.size() == 2) {
            Calendar day = startOfDay(mSelectedDays.get(0));
            Date last = mSelectedDays.get(1);
            while (!day.getTime().after(last)) {
                dates.add(day.getTime());
                day.add(Calendar.DATE, 1);
            }
        } else {
            dates.addAll(mSelectedDays);
        }
        return dates;
    }

    public void setDecorators(List<CalendarCellDecorator> decorators) {
        mDecorators = decorators;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateListener = listener;
    }

    public void setCellClickInterceptor(CellClickInterceptor interceptor) {
        mCellClickInterceptor = interceptor;
    }

    /**
     * The format of the weekday names.
     */
    public DateFormat getWeekdayNameFormat() {
        return mWeekdayNameFormat;
    }

    void onCellClicked(MonthCellDescriptor cell) {
        Date date = cell.date;
        if (mCellClickInterceptor != null && mCellClickInterceptor.onCellClicked(date)) {
            return;
        }
        if (!cell.isSelectable) {
            return;
        }
        selectDay(date);
        mAdapter.notifyDataSetChanged();
        if (mDateListener != null) {
            mDateListener.onDateSelected(date);
        }
    }

    private void selectDay(Date day) {
        if (mSelectionMode == SelectionMode.SINGLE || mSelectedDays.size() > 1
                || (mSelectedDays.size() == 1 && day.before(mSelectedDays.get(0)))) {
            mSelectedDays.clear();
        }
        if (mSelectedDays.isEmpty() || !mSelectedDays.get(0).equals(day)) {
            mSelectedDays.add(day);
        }
    }

    private void applySelection(MonthCellDescriptor cell) {
        if (!cell.isCurrentMonth || mSelectedDays.isEmpty()) {
            return;
        }
        Date first = mSelectedDays.get(0);
        if (mSelectionMode == SelectionMode.SINGLE) {
            cell.isSelected = cell.date.equals(first);
        } else if (mSelectedDays.size() == 1) {
            if (cell.date.equals(first)) {
                cell.isSelected = true;
                cell.rangeState = MonthCellDescriptor.RangeState.BOTH;
            }
        } else {
            Date last = mSelectedDays.get(1);
            if (cell.date.equals(first)) {
                cell.rangeState = MonthCellDescriptor.RangeState.FIRST;
            } else if (cell.date.equals(last)) {
                cell.rangeState = MonthCellDescriptor.RangeState.LAST;
            } else if (cell.date.after(first) && cell.date.before(last)) {
                cell.rangeState = MonthCellDescriptor.RangeState.MIDDLE;
            }
            cell.isSelected = cell.rangeState != MonthCellDescriptor.RangeState.NONE;
        }
    }

    /**
     * The weeks of a month, each starting on the first day of the week.
     */
    private List<List<MonthCellDescriptor>> getMonthCells(Calendar month) {
        Calendar today = startOfDay(new Date());
        Calendar nextMonth = (Calendar) month.clone();
        nextMonth.add(Calendar.MONTH, 1);
        Calendar day = (Calendar) month.clone();
        int offset = day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek();
        if (offset < 0) {
            offset += 7;
        }
        day.add(Calendar.DATE, -offset);
        List<List<MonthCellDescriptor>> weeks = new ArrayList<List<MonthCellDescriptor>>();
        while (day.before(nextMonth)) {
            List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
            for (int i = 0; i < 7; i++) {
                boolean isCurrentMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                boolean isSelectable = isCurrentMonth && !day.before(mMinCal) && day.before(mMaxCal);
                boolean isToday = day.getTime().equals(today.getTime());
                MonthCellDescriptor cell = new MonthCellDescriptor(day.getTime(),
                        day.get(Calendar.DAY_OF_MONTH), isCurrentMonth, isSelectable, isToday);
                applySelection(cell);
                week.add(cell);
                day.add(Calendar.DATE, 1);
            }
            weeks.add(week);
        }
        return weeks;
    }

    private Calendar startOfDay(Date date) {
        Calendar cal = Calendar.getInstance(mLocale);
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMonths.size();
        }

        @Override
        public Object getItem(int position) {
            return mMonths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView monthView = (MonthView) convertView;
            if (monthView == null) {
                monthView = new MonthView(getContext(), CalendarPickerView.this);
            }
            Calendar month = mMonths.get(position);
            monthView.init(mMonthNameFormat.format(month.getTime()), getMonthCells(month), mWeekRowShow,
                    mWeekdayNameFormat, month, mDecorators);
            return monthView;
        }
    }
}
