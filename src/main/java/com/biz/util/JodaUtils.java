/*
 * Formats epoch-millisecond timestamps as text with Joda-Time in the default time zone, using the
 * pattern constants declared here. getTime builds a relative Chinese label by comparing the
 * timestamp's calendar day with today's, taken from now().
 */
package com.biz.util;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class JodaUtils {
    /**
     * Pattern strings for Joda's toString. HMM is a 12-hour clock without zero padding; HHMM is a
     * 12-hour clock padded to two digits.
     */
    public static final String yyyy_MM_dd = "yyyy-MM-dd";

    public static final String yyyy_MM_ddHHmm = "yyyy-MM-dd HH:mm";

    public static final String HMM = "h:mm";

    public static final String HHMM = "hh:mm";

    public static final String yyyy年MM月dd日 = "yyyy年MM月dd日";

    public static String getDateTime(final long time, final String pattern) {
        return new DateTime(time).toString(pattern);
    }

    /**
     * The LocalDate is built from the millis in the default zone, so only the calendar date is
     * printed.
     */
    public static String getYYYY年MM月dd日(final long time) {
        return new LocalDate(time).toString(yyyy年MM月dd日);
    }

    /** 今天/明天/后天 或日期，加上午/下午及时间 */
    public static String getTime(final long time) {
        String strTime = null;
        DateTime dt = new DateTime(time);
        final DateTime now = now();
        try {
            // Hours 0 to 12 count as morning, so 12:30 is labelled 上午, and 13:00 onward is 下午.
            final boolean isAM = dt.getHourOfDay() < 13;
            final String strDate = dt.toString(yyyy_MM_dd);
            // Captured before dt is truncated to midnight below; with the 12-hour h:mm pattern,
            // 14:30 becomes "2:30".
            final String strDay = dt.toString(HMM);
            dt = dt.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
            final DateTime date2 = now.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
            final StringBuilder timeStr = new StringBuilder();
            // Both values are midnight of their day, so days counts whole calendar days from
            // today. A timestamp tomorrow at 14:30 gives 1 and the text "明天 下午 2:30". Past days
            // are negative and fall through to the date string.
            final int days = Days.daysBetween(date2, dt).getDays();
            if (days == 0) {
                timeStr.append("今天");
            } else if (days == 1) {
                timeStr.append("明天");
            } else if (days == 2) {
                timeStr.append("后天");
            } else {
                timeStr.append(strDate);
            }
            timeStr.append(" ");
            if (isAM) {
                /** 早上 */
                timeStr.append("上午 ");
            } else {
                timeStr.append("下午 ");
            }
            timeStr.append(strDay);
            strTime = timeStr.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception falls back to the plain yyyy-MM-dd HH:mm form of dt.
            strTime = dt.toString(yyyy_MM_ddHHmm);
        }
        return strTime;
    }

    /**
     * 获取当前时间
     */
    public static DateTime now() {
        // getTime uses this as its reference for today.
        return DateTime.now();
    }


}
