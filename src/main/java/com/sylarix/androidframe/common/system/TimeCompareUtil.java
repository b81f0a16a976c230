/*
 * Compares the current time with a time string parsed using a configurable SimpleDateFormat
 * pattern, defaulting to yyyy-MM-dd HH:mm:ss. after and before both go through
 * getTimeInMilliseconds, which yields 0 for empty or unparseable input, so after then returns true
 * and before returns false. isToday is static and ignores the pattern, comparing only the first
 * ten characters.
 */
package com.sylarix.androidframe.common.system;

import com.sylarix.androidframe.common.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 比较时间（目前仅提供于当前时间相比的方法，暂不提供任意两个时间先的比较）
 */

public class TimeCompareUtil {
	private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DAY_FORMAT = "yyyy-MM-dd";
	private String format = DEFAULT_FORMAT;
	
	public TimeCompareUtil() {
	}

	public TimeCompareUtil(String format) {
		this.format = format;
	}
	
	public String getFormat() {
		return format;
	}
	
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * 判断当前时间在该时间之后
	 * 
	 * @param time
	 *            String 时间字符串
	 */
	public boolean after (String time) {
		long nowTime = new Date().getTime();
		return nowTime > getTimeInMilliseconds(time);
	}

	/**
	 * 获取目标时间距离1970年的毫秒值
	 */
	public long getTimeInMilliseconds (String time) {
		// A new formatter is built on each call from the current format, so setFormat affects
		// later calls.
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		Date endTime;
		long sendEndTime = 0l;
		try {
			if (!StringUtils.isEmpty(time)) {
				endTime = sdf.parse(time);// 得到目标时间
				sendEndTime = endTime.getTime();// 目标时间距离1970年的毫秒值
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sendEndTime;
	}

	/**
	 * 判断当前时间在该时间之前(注意:时间前后判断精确到秒)
	 * 
	 * @param endTime
	 *            String 时间字符串
	 */
	public boolean before (String endTime) {
		long nowTime = new Date().getTime();
		return nowTime < getTimeInMilliseconds(endTime);
	}

	/**
	 * 判断时间是否为今天, 这个方法注意一下，初始化的项目用“yyyy-MM-dd HH:mm”或者“yyyy-MM-dd
	 * HH:mm:ss”都可以
	 */
	public static boolean isToday(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat(DAY_FORMAT, Locale.getDefault());
		// The input needs at least ten characters beginning with yyyy-MM-dd, otherwise substring
		// throws; it is compared with today's date in the default time zone.
		return time.substring(0, 10).equalsIgnoreCase(sdf.format(new Date()));
	}
}
