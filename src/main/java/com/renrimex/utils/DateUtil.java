/*
 * Converts between Date, epoch milliseconds and formatted strings, does calendar arithmetic, and
 * turns a send time into a relative Chinese label. String input mostly goes through parse with the
 * fixed "yyyy-MM-dd HH:mm:ss" pattern. getDetail splits a Date into DateDetail fields, which
 * getDate, getMonthFirstDay and getWeakFirstTime rebuild into midnight strings and parse back.
 * getTimeStateNew combines elapsed milliseconds with the IsToday, IsYesterday and IsToYear
 * calendar checks. Each call builds its own Calendar or SimpleDateFormat in the default time zone,
 * so calls share no state.
 */
package com.renrimex.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Compares only the year fields, so any time in the current calendar year, past or future,
     * drops the year from the output.
     */
    public static String IsToYear(Date date) {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        if ((calendar.get(Calendar.YEAR) - current.get(Calendar.YEAR)) == 0) {
            return toString(date, "MM-dd HH:mm");
        } else {
            return toString(date, "yyyy-MM-dd HH:mm");
        }
    }

    public static boolean IsToday(String oneTime) {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parse(oneTime));
        // Both year and day-of-year must match, because day-of-year alone would also match the
        // same day in another year.
        return (calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR))
                && ((calendar.get(Calendar.DAY_OF_YEAR) - current.get(Calendar.DAY_OF_YEAR)) == 0);
    }

    public static boolean IsYesterday(String oneTime) {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parse(oneTime));
        // Stepping the current calendar back through add handles year boundaries: on the first day
        // of a year it becomes the last day of the previous year, so the year comparison still
        // holds.
        current.add(Calendar.DATE, -1);
        return calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
    }

    public static Date addDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    public static Date addHour(Date date, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    /**
     * Calendar.add clamps the day to the target month's length, so the 31st plus one month lands
     * on the last day of a shorter month.
     */
    public static Date addMonth(Date date, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.add(Calendar.MONTH, month);
        return calendar.getTime();

    }

    /**
     * Returns true only while the current time is earlier than the fixed moment in str; if str
     * failed to parse, stringToDate would give the current time and the result would be false.
     */
    public static boolean cehckDates() {
        String str = "2024-02-25 12:00";
        Date date1= stringToDate(str,"yyyy-MM-dd HH:mm");

        Date now=new Date();
        if (now.getTime() < date1.getTime()) {
            return true;
        }
        return false;
    }

    public static String date2String(Date date,String formatString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        return dateFormat.format(date);
    }

    public static long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long day = 0;
        try {
            // 获得两个时间的毫秒时间差异
            long diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            // Each unit is the remainder after the larger units, truncated toward zero: 90,000,000
            // ms gives day 1 (86,400,000) and hour 1 from the 3,600,000 left. Only whole days are
            // returned, negative when endTime is earlier and 0 if either string fails to parse.
            day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            // 输出结果
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒。");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    public static Date getDate(Date date) {
        DateDetail dateDetail = getDetail(date);

        // Calendar months are zero-based, hence month + 1, padded to two digits (month 2 becomes
        // "03"); re-parsing gives the same day at 00:00:00.
        String str = dateDetail.year + "-" + StringUtil.padLeft(dateDetail.month + 1 + "", 2, '0') + "-" + StringUtil.padLeft(dateDetail.day + "", 2, '0') + " 00:00:00";
        return parse(str);
    }

    public static String getDateToString(long time,String formatString) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(formatString);
        return sf.format(d);

    }

    public static String getCurTimeString(String format) {
        return date2String(new Date(), format);
    }

    public static DateDetail getDetail(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        DateDetail detail = new DateDetail();
        detail.year = calendar.get(Calendar.YEAR);
        detail.month = calendar.get(Calendar.MONTH);
        detail.day = calendar.get(Calendar.DAY_OF_MONTH);
        detail.dayOfWeak = calendar.get(Calendar.DAY_OF_WEEK);
        detail.hour = calendar.get(Calendar.HOUR_OF_DAY);
        detail.minute = calendar.get(Calendar.MINUTE);
        detail.second = calendar.get(Calendar.SECOND);

        return detail;
    }

    public static Date getMonthFirstDay(Date date) {
        DateDetail detail = getDetail(date);
        String str = detail.year + "-" + StringUtil.padLeft(detail.month + 1 + "", 2, '0') + "-" + "01" + " 00:00:00";
        return parse(str);
    }

    /**
     * sendTime is a "yyyy-MM-dd HH:mm:ss" string. Under 1 minute gives the just-now text and under 1
     * hour the minute count. Under 24 hours the label is chosen by calendar day. From 24 to 48
     * hours it is yesterday or "MM-dd HH:mm", and later it goes through IsToYear. A future time
     * gives a negative difference and lands on the just-now text.
     */
    public static String getTimeStateNew(String sendTime) {
        long sendTimeAgo;
        // parse returns null for input not in "yyyy-MM-dd HH:mm:ss", and the getTime call below
        // then throws NullPointerException.
        Date sendDate = DateUtil.parse(sendTime);
        String str = String.valueOf(sendDate.getTime());
        if (Long.valueOf(str) / Long.valueOf("1000000000000") < 1) {
            sendTimeAgo = Long.valueOf(str) / Long.valueOf("1000000000");
        }
        Timestamp time = new Timestamp(sendDate.getTime());
        Timestamp curTime = new Timestamp(System.currentTimeMillis());
        long elapsed = curTime.getTime() - time.getTime();
        // Integer division floors to whole days: 0 below 24 hours, 1 from 24 up to 48 hours.
        long days = elapsed / (1000 * 60 * 60 * 24);
        if (days < 2) {
            if (days != 1) {
                long hours = elapsed / (1000 * 60 * 60);
                // Example: 90 seconds gives hours 0 and minutes 1, so "1分钟前"; at 3 hours the label
                // depends on whether sendTime is on today's calendar date.
                if (hours >= 1) {
                    //今天
                    if (IsToday(sendTime)) {
                        return "今天" + toString(sendDate, "HH:mm");
                    }
                    //昨天
                    return "昨天" + toString(sendDate, "HH:mm");
                } else {
                    long minutes = elapsed / (1000 * 60);
                    if (minutes >= 1) {
                        return minutes + "分钟前";
                    }
                    return "刚刚";
                }
            }
            // Example: sent at 23:00 two calendar days back and checked at 05:00, 30 hours have
            // passed, days is 1, IsYesterday is false and "MM-dd HH:mm" is used.
            if (IsYesterday(sendTime)) {
                return "昨天" + toString(sendDate, "HH:mm");
            } else {
                return toString(sendDate, "MM-dd HH:mm");
            }
        }
        return IsToYear(sendDate);
    }

    public static Date getWeakFirstTime(Date date) {
        DateDetail detail = getDetail(date);
        // DAY_OF_WEEK is 1 for Sunday, so going back dayOfWeak - 1 days reaches that week's
        // Sunday, e.g. Wednesday (4) steps back 3 days; getDate then moves it to midnight.
        int lastDay = (detail.dayOfWeak - 1);
        return getDate(addDay(date, -lastDay));
    }

    public static boolean isLeapYear(int year) {
        // A century year is leap only when divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static Date parse(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Unparsable or null input is caught and null returned, so callers fail where they
            // dereference the result.
            return dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date stringToDate(String timeStamp, String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        try {
            return sdf.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unlike parse, a failure returns the current time instead of null.
            return new Date();
        }
    }

    public static String toString(Date date, String formatString) {
        return new SimpleDateFormat(formatString).format(date);
    }


    /**
     * Holds raw Calendar values: month is zero-based and dayOfWeak runs from 1 for Sunday to 7 for
     * Saturday.
     */
    public static class DateDetail {
        //年
        public int year;
        //月
        public int month;
        //日
        public int day;
        //时
        public int hour;
        //分
        public int minute;
        //秒
        public int second;
        //周
        public int dayOfWeak;
    }
}
