package com.cynotra.lannister.core.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Adding Calendar.DATE rolls over month and year ends, so Jan 31 becomes Feb 1, in the default
 * time zone.
 */
public class DateTimeUntil {
	
	/** 
	 * @Title: addDay 
	 * @Description: add one day to the given date.
	 * @param source
	 * @return Date
	 */
	public static Date addDay(Date source){
		 Calendar   calendar   =   new   GregorianCalendar(); 
		 calendar.setTime(source);
		 calendar.add(Calendar.DATE,1);
		 return calendar.getTime();
	}
}
