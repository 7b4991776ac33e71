/*
 * Lets the user pick flight dates on a calendar and hands them back inside the TicketInfo received
 * under "transfer_data". The incoming TicketInfo seeds the preselected dates. Type 2 tickets use
 * range selection for an outbound and an inbound date, with a popup tip; other types pick one
 * date. doSelect reads the calendar's current selection into the outBoundDate and inBoundDate
 * strings, and every exit goes through finish, which returns ticketInfo as result code 1. onCreate
 * must run initView, initIntent and initTips before initCalendar, because initCalendar uses the
 * views, the ticket data and the tip window.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.MonthView;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.SampleDecorator;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.TipsPopupwindow;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AirticketDataSelelctActivity extends BaseActivity {
    private TripTileBar airTicketTitleBar;
    private CalendarPickerView calendarView;
    /**
     * Preselected dates built in initCalendar: the outbound date first, then the inbound date when
     * one is present.
     */
    private ArrayList<Date> dates = new ArrayList<>();
    /**
     * Replaced only by a non-null intent extra, so it is never null after initIntent.
     */
    private TicketInfo ticketInfo = new TicketInfo();
    private TipsPopupwindow tipsWindow;
    private LinearLayout calendarHeaderRow;
    /**
     * Posted on the title bar by showTips and removed in finish, so a pending tip cannot fire
     * after the activity closes.
     */
    private Runnable tipsRunable = new Runnable() {
        @Override
        public void run() {
            showPopupWindow();
        }
    };

    /**
     * Besides drawing cells, holds the isBoth flag, which means outbound and inbound fall on the
     * same day; the click interceptor, doSelect and setDate all read or flip it.
     */
    private SampleDecorator sampleDecorator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticket_data_pick);
        initView();
        initIntent();
        initTips();
        initCalendar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-posted on every resume, but showTips only posts it for type 2 tickets.
        showTips(500);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, getSerializableExtra returns null and the default
            // TicketInfo is kept.
            TicketInfo extra = (TicketInfo) intent.getSerializableExtra("transfer_data");
            if (extra != null) {
                ticketInfo = extra;
            }
        }
    }

    private void initView() {
        airTicketTitleBar = (TripTileBar) findViewById(R.id.air_ticket_title_bar);
        calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
        calendarHeaderRow = (LinearLayout) findViewById(R.id.calendarrowview_week);
        airTicketTitleBar.setLeftBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow saves the current selection before closing, the same as
                // onBackPressed.
                doSelect(calendarView.getSelectedDates());
                finish();
            }
        });
    }

    private void initTips() {
        tipsWindow = new TipsPopupwindow(getApplicationContext());
    }

    private void showTips(long delay) {
        if (ticketInfo != null && ticketInfo.ticketType == 2) {
            airTicketTitleBar.postDelayed(tipsRunable, delay);
        }
    }

    private void showPopupWindow() {
        tipsWindow.showAtLocation(airTicketTitleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 70);
    }


    private void initCalendar() {
        // Selectable range runs from now to one year ahead; lastYear has zero years added, so it
        // equals today.
        final Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, 0);
        Calendar today = Calendar.getInstance();

        Date currentDate = today.getTime();
        if (!TextUtils.isEmpty(ticketInfo.outBoundDate)) {
            Date outDate = DateUtils.getDateYYYYMMDD(ticketInfo.outBoundDate);
            // A past outbound date is moved up to today.
            outDate = outDate.getTime() < currentDate.getTime() ? currentDate : outDate;
            dates.add(outDate);
        }
        if (!TextUtils.isEmpty(ticketInfo.inBoundDate)) {
            Date inDate = DateUtils.getDateYYYYMMDD(ticketInfo.inBoundDate);
            // A past inbound date becomes today plus four days, so a stale booking still shows a
            // valid range.
            inDate = inDate.getTime() < currentDate.getTime() ? DateUtils.addDay(currentDate, 4) : inDate;
            dates.add(inDate);
        } else {
            // Without an inbound date, the tip text is set now, before any popup is posted.
            tipsWindow.refreshText("请选择返程日期");
        }

        if (ticketInfo != null && ticketInfo.ticketType == 2) {
            // Type 2 uses multiple-range mode and preselects every collected date.
            calendarView.init(lastYear.getTime(), nextYear.getTime())
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLERANGE)
                    .withSelectedDates(dates).isWeekRowShow(false)
                    .setShortWeekdays(new String[]{"日", "日", "一", "二", "三", "四", "五", "六"});
            sampleDecorator = new SampleDecorator(CalendarPickerView.SelectionMode.MULTIPLERANGE);
            // A stored same-day trip sets isBoth so the single date is treated as both ends.
            if (!TextUtils.isEmpty(ticketInfo.inBoundDate) && ticketInfo.inBoundDate.equals(ticketInfo.outBoundDate)) {
                sampleDecorator.setIsBoth(true);
            }
        } else {
            CalendarPickerView.FluentInitializer initializer = calendarView.init(lastYear.getTime(), nextYear.getTime());
            initializer.inMode(CalendarPickerView.SelectionMode.SINGLE)
                    .isWeekRowShow(false)
                    .setShortWeekdays(new String[]{"日", "日", "一", "二", "三", "四", "五", "六"});
            // Single mode preselects only the outbound date, the first entry.
            if (dates != null && dates.size() > 0) {
                initializer.withSelectedDate(dates.get(0));
            }
            sampleDecorator = new SampleDecorator(CalendarPickerView.SelectionMode.SINGLE);
        }
        calendarView.setDecorators(Arrays.asList((CalendarCellDecorator) sampleDecorator));

        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // doSelect returns true only when the selection is complete, and only then does
                // the activity close.
                boolean finish = doSelect(calendarView.getSelectedDates());
                if (finish) {
                    finish();
                }
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });

        // Tapping the only selected date a second time marks a same-day trip, and the next tap
        // clears that flag. Returning false lets the calendar go on to handle the tap.
        calendarView.setCellClickInterceptor(new CalendarPickerView.CellClickInterceptor() {
            @Override
            public boolean onCellClicked(Date date) {
                if (sampleDecorator.isBoth()) {
                    sampleDecorator.setIsBoth(false);
                } else {
                    List<Date> selectedDates = calendarView.getSelectedDates();
                    if (selectedDates != null && selectedDates.size() == 1
                            && selectedDates.get(0).getTime() == date.getTime()) {
                        sampleDecorator.setIsBoth(true);
                        // With one date and isBoth now true, setDate copies outbound into inbound
                        // and finishes.
                        doSelect(selectedDates);
                    }
                }
                return false;
            }
        });
        initWeeks(today);
    }

    /**
     * Returns whether the selection is final. For type 2, one date stores the outbound, shows the
     * tip again unless it is a same-day trip, and returns false. Two or more dates make the last
     * one the inbound and return true. Other types store the first date as outbound. A null list
     * returns true.
     */
    private boolean doSelect(List<Date> dates) {
        if (dates != null) {
            if (ticketInfo != null && 2 == ticketInfo.ticketType) {
                if (dates.size() == 1) {
                    tipsWindow.dismiss();
                    if (!sampleDecorator.isBoth()) {
                        tipsWindow.refreshText("请选择返程日期");
                        showTips(200);
                    }
                    setDate(dates);
                    return false;
                } else if (dates.size() >= 2) {
                    tipsWindow.dismiss();
                    // In range mode the later end is the last entry, so it becomes the return
                    // date.
                    Date reset = dates.get(dates.size() - 1);
                    ticketInfo.inBoundDate = DateUtils.formateDateYYYYMMDD(reset);
                    return true;
                }
            } else if (dates.size() > 0) {
                setDate(dates);
            }
        }
        return true;
    }

    /**
     * The first date becomes outbound. An existing inbound is kept unless it falls before the
     * outbound; a missing or earlier inbound becomes outbound plus four days. For example,
     * outbound on the 10th with inbound on the 8th gives an inbound on the 14th.
     */
    private void setDate(List<Date> dates) {
        Date out = dates.get(0);
        ticketInfo.outBoundDate = DateUtils.formateDateYYYYMMDD(out);
        String inStr = ticketInfo.inBoundDate;
        if (sampleDecorator.isBoth()) {
            ticketInfo.inBoundDate = ticketInfo.outBoundDate;
            finish();
        } else {
            if (!TextUtils.isEmpty(inStr)) {
                Date inDate = DateUtils.getDateYYYYMMDD(inStr);
                if (inDate.getTime() < out.getTime()) {
                    ticketInfo.inBoundDate = DateUtils.formateDateYYYYMMDD(DateUtils.addDay(out, 4));
                }
            } else {
                ticketInfo.inBoundDate = DateUtils.formateDateYYYYMMDD(DateUtils.addDay(out, 4));
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("transfer_data", ticketInfo);
        // Whatever path closes the activity, the caller gets the updated ticketInfo under the same
        // key it sent.
        setResult(1, intent);
        // Drops a pending tip and closes a showing one so neither outlives the activity.
        airTicketTitleBar.removeCallbacks(tipsRunable);
        tipsWindow.dismiss();
        super.finish();
    }

    /**
     * Fills the seven header TextViews with weekday names, starting at the locale's first weekday
     * and reversed for right-to-left locales. It changes the passed Calendar, which initCalendar
     * no longer needs.
     */
    private void initWeeks(final Calendar monthCal) {
        calendarHeaderRow.setBackgroundColor(getResources().getColor(R.color.color_171717));
        final boolean isRtl = MonthView.isRtl(Locale.getDefault());
        final int firstDayOfWeek = monthCal.getFirstDayOfWeek();
        for (int offset = 0; offset < 7; offset++) {
            monthCal.set(Calendar.DAY_OF_WEEK, MonthView.getDayOfWeek(firstDayOfWeek, offset, isRtl));

            TextView textView = (TextView) calendarHeaderRow.getChildAt(offset);
            final DateFormat dateFormat = calendarView.getWeekdayNameFormat();
            textView.setTextColor(getResources().getColor(R.color.color_666666));
            textView.setText(dateFormat.format(monthCal.getTime()));
        }
    }

    @Override
    public void onBackPressed() {
        doSelect(calendarView.getSelectedDates());
        // super.onBackPressed ends in finish, which delivers the result.
        super.onBackPressed();

    }
}
