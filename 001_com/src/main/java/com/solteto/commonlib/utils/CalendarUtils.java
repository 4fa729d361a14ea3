/*
 * Compares millisecond timestamps by calendar day, week, month or year. The comparisons use
 * Calendars built in the German locale, so weeks run Monday to Sunday. Each check turns both times
 * into calendar fields and compares the year first, then the day of year or month; the week check
 * first moves each date back to its Monday. nextWeek and preWeek instead shift a time by seven
 * days with a default-locale Calendar.
 */
package com.solteto.commonlib.utils;

import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is
	 * only a placeholder.
	 */
	public final static String[] dayName = new String[] { "?", "S", "M", "T", "W",
			"T", "F", "S" };
	public final static String[] dayName_cn = new String[] { "?", "日", "一", "二", "三",
			"四", "五", "六" };
	
	static Calendar getInstance() {
		// fixed locale so that weeks start on Monday
		return Calendar.getInstance(Locale.GERMANY);
	}
	static boolean isToday(long in) {
		Calendar cal = getInstance();
		cal.setTimeInMillis(in);

		Calendar today = getInstance();
		// The year is compared first because day-of-year and month numbers repeat every year.
		if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR))
			return false;
		return cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
	}
	
	static boolean isMonth(long in) {
		Calendar cal = getInstance();
		cal.setTimeInMillis(in);

		Calendar today = getInstance();
		if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR))
			return false;
		return cal.get(Calendar.MONTH) == today.get(Calendar.MONTH);
	}
	
	public static long stripTime(long in) {
		Calendar cal = getInstance();
		cal.setTimeInMillis(in);
		
		// The hour is set rather than cleared, so the result is midnight at the start of the same
		// local day.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.clear(Calendar.MINUTE);
		cal.clear(Calendar.SECOND);
		cal.clear(Calendar.MILLISECOND);
		
		return cal.getTimeInMillis();
	}
	
	public boolean isSameDay(long date1, long date2) {
		Calendar cal = getInstance();
		cal.setTimeInMillis(date1);

		Calendar today = getInstance();
		today.setTimeInMillis(date2);
		if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR))
			return false;
		return cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);		
	}
	
	public boolean isSameWeek(long date1, long date2) {
		Calendar cal = getInstance();
		cal.setTimeInMillis(date1);

		Calendar today = getInstance();
		today.setTimeInMillis(date2);
		// Days since Monday: Sunday (1) gives (1-2+7)%7 = 6 and Wednesday (4) gives (4-2+7)%7 = 2.
		// Subtracting that rolls back to the week's Monday, crossing a month or year boundary when
		// needed.
		cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
		today.add(Calendar.DATE, -((today.get(Calendar.DAY_OF_WEEK) - today.getFirstDayOfWeek() + 7) % 7));
		if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR))
			return false;
		// Both dates are moved back to the Monday starting their week because of the fixed locale.
		return cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);		
	}
	
	public boolean isSameMonth(long date1, long date2) {
		Calendar cal = getInstance();
		cal.setTimeInMillis(date1);

		Calendar today = getInstance();
		today.setTimeInMillis(date2);
		if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR))
			return false;
		return cal.get(Calendar.MONTH) == today.get(Calendar.MONTH);		
	}
	
	public boolean isSameYear(long date1, long date2) {
		Calendar cal = getInstance();
		cal.setTimeInMillis(date1);

		Calendar today = getInstance();
		today.setTimeInMillis(date2);
		return cal.get(Calendar.YEAR) == today.get(Calendar.YEAR);		
	}
	
	public static long nextWeek(long currentDate){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currentDate);
		// Adding to DATE keeps the wall-clock time, so across a daylight-saving change the result
		// is not exactly seven days of milliseconds.
		cal.add(Calendar.DATE, 7);
		return cal.getTimeInMillis();
	}
	
	public static long preWeek(long currentDate){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(currentDate);
		cal.add(Calendar.DATE, -7);
		return cal.getTimeInMillis();
	}
	
}
