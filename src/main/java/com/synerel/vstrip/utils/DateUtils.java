/*
 * Provides static helpers that parse and reformat date strings, mostly in "yyyy-MM-dd" or
 * "yyyy-MM-dd'T'HH:mm:ss" form, and build relative time labels from the current clock. Each call
 * creates its own SimpleDateFormat, so no formatter is shared between threads. Parse failures
 * usually end in "", null or -1 instead of an exception, so callers must check the returned value.
 * Formats given no explicit Locale use the device default, which affects the output of month and
 * weekday names.
 */
package com.synerel.vstrip.utils;

import android.content.Context;

import com.synerel.vstrip.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * 
	 * @param dateStr
	 * @return eg. 2014-09-28T00:00:00---->12:00 am
	 */
	public static String ticketDateFormat(String dateStr) {
		// The output uses a 12-hour clock with an AM/PM marker. For example, "2014-09-28T13:05:00"
		// becomes "01:05 PM" in an English locale, and unparsable input returns "".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String des = "";
		try {
			Date date = sdf.parse(dateStr);
			SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm a");
			des = sdfTime.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return des;
	}
	
	/**
	 * 
	 * @param dateStr
	 * @return eg. 2014-09-30---->Tue, Sep 30, 2014
	 */
	public static String ticketDateFormat1(String dateStr) {
		// The day and month names come from the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String des = "";
		try {
			Date date = sdf.parse(dateStr);
			SimpleDateFormat sdfTime = new SimpleDateFormat("EEE, MMM dd, yyyy");
			des = sdfTime.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return des;
	}
	
	/**
	 * 
	 * @param dateStr
	 * @return eg. 2014-09-30T00:00:00---->Tue, Sep 30, 2014
	 */
	public static String ticketDateFormat2(String dateStr) {
		// The time part of the input is parsed and then discarded, so only the date appears in the
		// output.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String des = "";
		try {
			Date date = sdf.parse(dateStr);
			SimpleDateFormat sdfTime = new SimpleDateFormat("EEE, MMM dd, yyyy");
			des = sdfTime.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return des;
	}
	
		/**
		 * 计算两个时间之间的时长，返回格式为X小时X分钟.<BR>
		 */
	public static String ticketCalStayTime(String dateStart, String dateEnd){		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String des = "";
		try {
			Date date = sdf.parse(dateStart);
			// Integer division drops partial minutes. For example, 09:00 to 11:30 gives 150, which
			// becomes "2小时30分钟". An end time before the start gives a negative count.
			long minutes = (sdf.parse(dateEnd).getTime()-date.getTime())/(60*1000);
			des = ticketMinuteConvert(minutes+"");
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return des;		
	}
	
		/**
		 * 分钟自动转换成小时，返回格式为X小时X分钟.<BR>
		 */
	public static String ticketMinuteConvert(String time){	   
		int minuteTime = 0;
		int hourseTime = 0;
		String convertTime = "";
		
	    // A non-numeric string makes parseInt throw. For example, 125 gives 2 hours and 5 minutes,
	    // while 120 gives only "2小时" because a zero minute part is omitted.
	    minuteTime = Integer.parseInt(time);
	    hourseTime = minuteTime / 60;
	    minuteTime = minuteTime % 60;
	    if(minuteTime == 0){
	       convertTime = hourseTime + "小时";
	    } else{
	       convertTime = hourseTime + "小时" + minuteTime + "分钟";
	    }    
	    return convertTime;
	}      
	
	public static String friendlyFormatTime(Context context, long ms) {
		Date d = new Date(ms);
		long nowMS = System.currentTimeMillis();
		// The branches use elapsed milliseconds, not calendar days, so the "yesterday" pattern
		// covers anything from 24 to 48 hours ago. A time in the future has a negative difference
		// and takes the first branch. The string resources in the later branches are used as
		// SimpleDateFormat patterns.
		if (nowMS - ms <= 60000){
			return context.getResources().getString(R.string.date_now);
		}else if (nowMS - ms < 3600000) {//60*60*1000
			return new SimpleDateFormat(context.getString(R.string.date_minutes)).format(d);
		}else if (nowMS - ms < 24*3600000L) {
			return new SimpleDateFormat(context.getString(R.string.date_hours_today)).format(d);
		} else if (nowMS - ms < 48*3600000L) {
			return new SimpleDateFormat(context.getString(R.string.date_hours_yesterday)).format(d);
		} else {
			return new SimpleDateFormat(context.getString(R.string.date_ymd)).format(d);
		}
	}

	/** @return 当前月 */
	public static String getCurrentYM() {	
		return new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis()));
	}
	
	public static String getCurrentDate() {	
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
	}
	
	public static String formateDateYYYYMMDD(Date date){
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
	
	public static Date getDateYYYYMMDD(String dateStr){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
        try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return date;
	}
	
	public static Date addDay(Date date, int interval){
		Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, interval);
		return c.getTime();
	}
	
	/** @return 当前中文年月 */
	public static String getCurChinestYM() {
		// The pattern puts the year and month characters after the numbers, for example
		// "2014年09月".
		return new SimpleDateFormat("yyyy\u5E74MM\u6708").format(new Date(System
				.currentTimeMillis()));
	}
	
	public static String parseDateToWeek(String dateStr){
		String weekStr = null;
		  try{ 
			  SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy-MM-dd");
			  Date date   =   formatter.parse(dateStr); 
			  String str = new SimpleDateFormat("E",Locale.CHINESE).format(date);
			  // Only the last character of the Chinese weekday name is kept. Any exception leaves
			  // weekStr null.
			  weekStr = str.substring(str.length()-1);
		  }   catch(Exception   e){      
			  
		  } 
		 
		return weekStr;
		
	}
	
	public static String getDayNum(String date){
		String num = null;
		// The input must be exactly 10 characters, or the result is null. The leading zero of the
		// day is dropped, so "2014-09-05" gives "5" and "2014-09-15" gives "15".
		if(date.length() == 10){
			if(date.charAt(8)== '0'){
				num = date.substring(9);
			}else{
				num = date.substring(8);
			}
		}
		return num;
	}
	
	public static String getMD(String date){
		String num = null;
		if(date.length() == 10){
			// Only the month's leading zero is dropped, so "2014-09-05" gives "9-05" while the day
			// keeps its zero.
			if(date.charAt(5)== '0'){
				num = date.substring(6);
			}else{
				num = date.substring(5);
			}
		}
		return num;
	}
	
	public static String getNextMonth(String date){
		String result = null;
		int year ,month;
		// Only the first two '-' parts are used. "2014-12" gives "2015-01" and "2014-09-30" gives
		// "2014-10".
		if(date.length() < 7){
			return null;
		}
		String[] arrayStr = date.split("-");
		year = Integer.parseInt(arrayStr[0]);
		month = Integer.parseInt(arrayStr[1]) + 1;
		if(month == 13){
			year += 1;
			month = 1;
		}
		if(month < 10){
			result = String.valueOf(year) + "-0" + String.valueOf(month);
		}else{
			result = String.valueOf(year) + "-" + String.valueOf(month);
		}
		
		return result;
	}
	
	public static String getScreenMonth(String startDate,String lastDate){
		String startMonth = startDate.substring(0, 7);
		String endMonth = lastDate.substring(0, 7);
		String month;
		// The months are compared on their first seven characters, so both inputs need at least
		// seven characters. Different months give a range like "2014年09月-2014年10月".
		if(!startMonth.equals(endMonth)){
			month = getChineseMonth(startDate) + "-" + getChineseMonth(lastDate);		
		}else{
			month = getChineseMonth(lastDate);
		}
		return month;
	}
	
	public static String getChineseMonth(String date){
		String result = "";
		try{ 
			  SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy-MM-dd");
			  Date month   =   formatter.parse(date); 
			  // A parse failure leaves the result "".
			  result = new SimpleDateFormat("yyyy\u5E74MM\u6708",Locale.CHINESE).format(month);
		  }   catch(Exception   e){      
			  
		  } 
		return result;
	}
	
	public static String getChineseMD(String date){
		String result = "";
		try{ 
			  SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy-MM-dd");
			  Date month   =   formatter.parse(date); 
			  result = new SimpleDateFormat("MM\u6708dd\u65E5",Locale.CHINESE).format(month);
		  }   catch(Exception   e){      
			  
		  } 
		return result;
	}

	/**
	 * 计算两个yyyy-MM-dd日期之间相差的天数，解析失败返回-1
	 */
	public static final int daysBetween(String str1, String str2) {
		Date date = new Date();
		Date date2 = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		try {
			date = format.parse(str1);
			date2 = format.parse(str2);
		} catch (ParseException e) {
			e.printStackTrace();
			return -1;
		}
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date);
		cal2.setTime(date2);

		cal1.set(Calendar.HOUR_OF_DAY, 0);
		cal1.set(Calendar.MINUTE, 0);
		cal1.set(Calendar.SECOND, 0);

		cal2.set(Calendar.HOUR_OF_DAY, 0);
		cal2.set(Calendar.MINUTE, 0);
		cal2.set(Calendar.SECOND, 0);

		// Both dates are in milliseconds, are divided to whole seconds, and are subtracted. The
		// result is positive when str2 is later, so 2014-09-28 to 2014-09-30 gives 2 and the
		// reverse gives -2.
		return ((int) (cal2.getTime().getTime() / 1000) - (int) (cal1.getTime().getTime() / 1000)) / 3600 / 24;
	}
	/**
	 * 比较两个yyyy-MM-dd的日期大小
	 */
	public static final long compareDate(String startTime, String endTime) {
		Date bDate = new Date();
		Date edate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			bDate = format.parse(startTime);
			edate = format.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return -1;
		}
		
		// The result is a difference in milliseconds, positive when endTime is later. For example,
		// 2014-09-29 to 2014-09-30 gives 86400000 unless a clock shift falls between them.
		return edate.getTime()-bDate.getTime();
	}
	
	public static String parseMills2TimeString(long createTime){
		long nowMills=System.currentTimeMillis();
		long difSecond=(nowMills-createTime)/1000;
		String dateFormat="yyyy-MM-dd";
		Date createTimeDate=new Date(createTime);
		// format accepts the long directly as milliseconds. The result is matched by string
		// equality against TimeUtils.getYesterday and getToday, so those must produce the same
		// yyyy-MM-dd form.
		String dayString=new SimpleDateFormat(dateFormat,Locale.US).format(createTime);
		String yesterdayString=TimeUtils.getYesterday();
		String todayString=TimeUtils.getToday();
		if(dayString.equals(yesterdayString)){
			return "昨天"+new SimpleDateFormat(" HH:mm").format(createTimeDate);
		}else if(dayString.equals(todayString)){
			// Within today, an hour or more gives "今天" plus the time. One to 59 minutes gives
			// "N分钟前", and under a minute gives "刚刚发布".
			if(difSecond>=3600){
				return "今天 "+new SimpleDateFormat(" HH:mm").format(createTimeDate);
			}else if(difSecond>=60){
				return difSecond/60+"分钟前";
			}else{
				return "刚刚发布";
			}
		}else{
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTimeDate);
		}
	}
}
