package com.jalsalia.vswlx.base.utils;

import com.synerel.sdk.api.ParametersUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting for order and product times. Server times come in seconds since the epoch, trip dates of
 * orders as yyyyMMdd numbers.
 */
public class DateUtil {

    /**
     * Formats a time given in seconds, e.g. "yy.MM.dd".
     */
    public static String getDateStrByFormat(long seconds, String format) {
        return new SimpleDateFormat(format).format(new Date(seconds * 1000L));
    }

    /**
     * A trip date as the order pages hold it, the digits of yyyyMMdd (20160501), as "yyyy-MM-dd".
     */
    public static String getDateByInt(int date) {
        return String.format("%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
    }

    /**
     * Same as getDateStrByFormat, with the format first.
     */
    public static String getTimeStringByFormat(String format, long seconds) {
        return getDateStrByFormat(seconds, format);
    }

    /**
     * Whole calendar months from the month of the second time to that of the first, both in
     * milliseconds: March to May gives 2.
     */
    public static int getMonthSpace(long millis, long fromMillis) {
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(millis);
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(fromMillis);
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
    }

    /**
     * Whole minutes from the given time, in milliseconds, to the server-corrected now.
     */
    public static long getTimeDelta(long millis) {
        return (ParametersUtils.getExactlyCurrentTime() - millis) / 60000L;
    }
}
