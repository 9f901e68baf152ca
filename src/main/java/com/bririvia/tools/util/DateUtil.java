package com.bririvia.tools.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 日期工具类，提供日期操作方法
 *
 */
public class DateUtil {
	/** 
	 * 将字符串转换为日期对象
	 * @param value 字符形式的日期
	 * @return 日期对象 
	 */
	public static Date string2date(String value) {
		// This default pattern is date-only, while date2string defaults to date and time, so the
		// two defaults do not round-trip.
		return string2date(value, "yyyy-MM-dd");
	}
	
	/** 
	 * 将字符串转换为日期对象 
	 * @param value 字符形式的日期
	 * @param format 字符串的日期格式
	 * @return 日期对象 
	 */
	public static Date string2date(String value, String format) {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
		Date result = null;
		try {
			result = simpleFormat.parse(value);
		} catch (ParseException e) {
			// Callers see IllegalArgumentException, not ParseException.
			throw new IllegalArgumentException(e);
		}		
		return result;
	}
	
	/**
	 * 将日期对象转化为字符串
	 * @param date 日期对象
	 * @return 字符串形式的日期
	 */
	public static String date2string(Date date) {
		return date2string(date, "yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 将日期对象转化为字符串
	 * @param date 日期对象
	 * @param format 日期格式
	 * @return 字符串形式的日期
	 */
	public static String date2string(Date date, String format) {
		SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
		return simpleFormat.format(date);
	}
}
