/*
 * Formats dates and epoch-second values as relative "friendly" strings or fixed patterns in the
 * default time zone. Each pattern has its own per-thread SimpleDateFormat. friendlyTime compares
 * the target against the current time and picks just-now, minutes, hours, yesterday,
 * day-before-yesterday, N days or a plain date. Methods that take second strings fall back to the
 * current time when parsing fails.
 */
package com.rentalor.appformwork.utils;

import android.content.Context;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 格式化为指定的时间格式
 */
public class FriendDateFormat {
    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own lazily created instance of
     * every pattern.
     */
    private static final ThreadLocal<SimpleDateFormat> FORMATER_DATE = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private final static ThreadLocal<SimpleDateFormat> FORMATER_TIME = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm");
        }
    };
    private final static ThreadLocal<SimpleDateFormat> FORMATER_DATE_TIME = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM-dd HH:mm");
        }
    };
    private final static ThreadLocal<SimpleDateFormat> FORMATER_FULL_DATE_TIME = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };

    /**
     * 是否过了七天
     */
    public static boolean checkLaterTime(Date date) {
        if (date == null) {
            return false;
        }
        Calendar curCalendar = Calendar.getInstance();
        // Both values are whole days since the epoch, computed in UTC with no zone offset. The
        // result counts UTC day boundaries crossed, not full 24-hour periods.
        long timeSpan = curCalendar.getTimeInMillis() / (1000 * 60 * 60 * 24);
        if (((int) (timeSpan - (date.getTime() / (1000 * 60 * 60 * 24)))) >= 7) {
            return true;
        }
        return false;
    }

    /**
     * @param picTime 从1970年到现在多少秒
     */
    public static String freindTimeBySec(long picTime) {
        // Seconds are turned into milliseconds as a long, which avoids int overflow.
        return friendlyTime(picTime * 1000l);
    }

    /**
     * @param picTime 从1970年到现在多少秒
     */
    public static String freindTimeBySec(String picTime) {
        // An unparseable string falls back to the current time in seconds, which later formats as
        // "just now".
        long t = System.currentTimeMillis() / 1000;
        try {
            t = Long.parseLong(picTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return freindTimeBySec(t);
    }

    /**
     * 格式化为友好时间 如刚刚、几分钟前、几小时前、昨天、前天、几天前或是"yyyy-MM-dd"的格式
     */
    public static String friendlyTime(long totalTime) {
        return friendlyTime(new Date(totalTime));
    }

    public static String friendlyTime(String time) {
        Date date = toDate(time);
        return friendlyTime(date);
    }


    public static String friendlyTime(Date time) {
        String ftime = "";
        // String resources come from the application singleton, so this works without a
        // caller-supplied Context.
        Context context = BaseApplication.getInstance();
        if (time == null) {
            return "未知";
        }
        Calendar todayCalendar = Calendar.getInstance();
        String curDate = FORMATER_DATE.get().format(todayCalendar.getTime());
        String paramDate = FORMATER_DATE.get().format(time);
        // On the same local date, elapsed hours are truncated. For example, 90 minutes gives hour
        // 1 and so "1 hour ago", while 5 minutes gives "5 minutes ago". Under 60 seconds gives
        // "just now".
        if (curDate.equals(paramDate)) {
            int hour = (int) ((todayCalendar.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                long del = todayCalendar.getTimeInMillis() - time.getTime();
                if (del < 60000) {
                    ftime = context.getString(R.string.just_now);
                } else {
                    ftime = context.getString(R.string.minute_ago, Math.max((del / 60000), 1));
                }
            } else {
                ftime = context.getString(R.string.hour_ago, Math.abs(hour));
            }
            return ftime;
        }
        // Adding the zone offset before dividing by 86400000 counts local midnights. A time late
        // yesterday and one early today therefore differ by 1 even when they are only minutes
        // apart.
        long lt = (time.getTime() + TimeZone.getDefault().getOffset(time.getTime())) / 86400000;
        long ct = (todayCalendar.getTimeInMillis() + TimeZone.getDefault().getOffset(todayCalendar.getTimeInMillis())) / 86400000;
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((todayCalendar.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0) {
                ftime = context.getString(R.string.minute_ago, Math.max(((todayCalendar.getTimeInMillis() - time.getTime()) / 60000), 1));
            } else {
                ftime = context.getString(R.string.hour_ago, Math.abs(hour));
            }
        } else if (days == 1) {
            ftime = context.getString(R.string.yesterday);
        } else if (days == 2) {
            ftime = context.getString(R.string.before_yesterday);
        } else if (days > 2 && days <= 10) {
            ftime = context.getString(R.string.day_ago, days);
        } else if (days > 10) {
            ftime = FORMATER_DATE.get().format(time);
        }
        return ftime;
    }


    /**
     * Returns 0 when the string does not parse as yyyy-MM-dd. The date is read in the default time
     * zone.
     */
    public static long fromDateMillisecondsUtcTime(String str) {
        Date date = toDate(str);
        if (date != null)
            return date.getTime();
        return 0;
    }

    public static String fromTimeUtc(long seconds) {
        // The epoch-seconds value is scaled to milliseconds and formatted as HH:mm in the default
        // zone.
        String str = FORMATER_TIME.get().format(seconds * 1000);
        return str;
    }

    /**
     * 参数为1970年后的秒数，格式化为"MM-dd HH:mm"；无法解析时使用当前时间
     *
     * @param picTime
     * @return
     */
    public static String fromaterDateTime(String picTime) {
        long t = System.currentTimeMillis();
        try {
            t = Long.parseLong(picTime) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Date date = new Date(t);
        return FORMATER_DATE_TIME.get().format(date);
    }

    /**
     * 格式化为"yyyy-MM-dd HH:mm"；无法解析时使用当前时间
     *
     * @param picTime 从1970到现在 多少秒
     * @return
     */
    public static String fromaterFullDateTime(String picTime) {
        long t = System.currentTimeMillis();
        try {
            t = Long.parseLong(picTime) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Date date = new Date(t);
        return FORMATER_FULL_DATE_TIME.get().format(date);
    }

    /**
     * An unparseable string becomes the current time, so the result is false.
     */
    public static boolean hasSevenDayLater(String time) {
        long t = System.currentTimeMillis() / 1000;
        try {
            t = Long.parseLong(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Date date = new Date(t * 1000);
        return FriendDateFormat.checkLaterTime(date);
    }

    /**
     * 长时间格式化
     */
    public static String longTimeFormat(long ca) {
        // Under 60 the value prints as "45s". Otherwise it prints minutes, an apostrophe and
        // unpadded seconds, so 125 becomes "2'5".
        long tcc = ca;
        String cas;
        if (tcc < 60) {
            cas = tcc + "s";
        } else {
            cas = (tcc / 60) + "'" + (tcc % 60);
        }
        return cas;
    }

    public static Date toDate(String dateString) {
        Date date = null;
        try {
            // Only the leading yyyy-MM-dd part is read. A string that does not parse gives null
            // rather than an exception.
            date = FORMATER_DATE.get().parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * 根据毫秒数 格式化日期
     *
     * @param time 时间毫秒数
     * @return
     */
    public static String toFormateDate(long time) {
        Date date = new Date(time);
        return FORMATER_DATE.get().format(date);
    }
}
