/*
 * Formats the current date, the current time, a weekday name and a relative label for a timestamp.
 * formatRelativeTime reuses the class's static Calendar, StringBuilder and DateFormat instances on
 * every call, overwriting their state each time instead of allocating new ones.
 */
package app.support;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    public static final Calendar calendar = Calendar.getInstance();

    public static final Calendar todayCalendar = Calendar.getInstance();

    public static final Calendar yesterdayCalendar = Calendar.getInstance();

    public static final StringBuilder timeBuilder = new StringBuilder();

    public static final DateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd");


    /**
     * Returns today's date as year/month/day separated by slashes.
     */
    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        return df.format(date);
    }

    public static String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        return df.format(date);// new Date()为获取当前系统时间
    }


    /**
     * Returns "HH:mm" for times at or after today's midnight, "昨天" for times from yesterday's
     * midnight up to today's, and "yyyy-MM-dd" for anything earlier. For example, 09:05 today
     * gives "09:05", and a time two days back gives its date. Times later than now still count as
     * today.
     */
    public static String formatRelativeTime(long timeMills) {
        Calendar calendar = DateTimeUtils.calendar;
        calendar.setTimeInMillis(timeMills);
        Calendar todayCalendar = DateTimeUtils.todayCalendar;
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        // after is strict, so the equality check makes a timestamp of exactly midnight count as
        // today.
        if (calendar.after(todayCalendar) || todayCalendar.getTimeInMillis() == timeMills) {
            StringBuilder builder = timeBuilder;
            builder.setLength(0);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Hour and minute are padded to two digits by prepending 0, so 9 becomes "09".
            if (hour < 10) {
                builder.append(0);
            }
            builder.append(hour);
            builder.append(":");
            int minute = calendar.get(Calendar.MINUTE);
            if (minute >= 0) {
                if (minute < 10) {
                    builder.append(0);
                }
                return builder.append(minute).toString();
            } else {
                return builder.append(minute).append("分钟前").toString();
            }
        } else {
            Calendar yesterdayCalendar = DateTimeUtils.yesterdayCalendar;
            // Yesterday's start is today's midnight minus 24 hours.
            yesterdayCalendar.setTimeInMillis(todayCalendar.getTimeInMillis() - TimeUnit.DAYS.toMillis(1));
            if (calendar.after(yesterdayCalendar) || yesterdayCalendar.getTimeInMillis() == timeMills) {
                return "昨天";
            } else {
                return dateFormat.format(new Date(timeMills));
            }
        }
    }

    public static String getWeekdayName(Date date) {
        String[] mWeekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar mCalendar = Calendar.getInstance();
        if(date != null) {
            mCalendar.setTime(date);
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // starting at Sunday; a null date uses the current day.
        int weekday = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekday < 0){
            weekday = 0;
        }
        return mWeekDays[weekday];
    }

}
