package com.jalsalia.vswlx.view.order.widget.pricecalendar;

import java.util.HashMap;

/**
 * Holiday names shown in the price calendar cells. solarHoliday maps a "MMdd" key of the
 * Gregorian calendar to the holiday name; it is filled on first use and cleared when the
 * calendar page is destroyed.
 */
public class LunarCalendar {

    public static HashMap<String, String> solarHoliday = new HashMap<String, String>();

    /**
     * Returns the holiday name of the given Gregorian date (month 1 to 12), or null if the date is
     * no holiday.
     */
    public static String getSolarHoliday(int month, int day) {
        if (solarHoliday.isEmpty()) {
            solarHoliday.put("0101", "元旦");
            solarHoliday.put("0214", "情人节");
            solarHoliday.put("0308", "妇女节");
            solarHoliday.put("0501", "劳动节");
            solarHoliday.put("0601", "儿童节");
            solarHoliday.put("1001", "国庆节");
            solarHoliday.put("1225", "圣诞节");
        }
        String key = (month < 10 ? "0" + month : String.valueOf(month))
                + (day < 10 ? "0" + day : String.valueOf(day));
        return solarHoliday.get(key);
    }
}
