/*
 * Converts between text dates and java.util.Date through SimpleDateFormat, building a new
 * formatter on every call, and adds many short entry points for screens. The older helpers read
 * one fixed pattern with lenient parsing. parse instead tries each entry of PATTERNS strictly and
 * demands that the whole text match; format, toMillis, addMonths, getMonthBoundary and isAfter all
 * build on it. Most short methods below PATTERNS only forward to one of these helpers. Unreadable
 * text ends as "", false or 0 rather than an exception, except in getTimeAgo, which hands the
 * input back.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * getTimeAgo:(获取XX时间以前的形式，超过一天则原样返回) <br/>
     *
     * @param string2Parse yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getTimeAgo(String string2Parse) {
        // Reads only the full yyyy-MM-dd HH:mm:ss form, with default lenient parsing and the
        // device time zone.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Calendar oriCalendar;
        Date oriDate;
        try {
            oriDate = format.parse(string2Parse);
            oriCalendar = Calendar.getInstance();
            // 转换为milliseconds
            long nowMillis = System.currentTimeMillis();
            oriCalendar.setTime(oriDate);
            long oriMillis = oriCalendar.getTimeInMillis();
            long diffMillis = (nowMillis - oriMillis);
            // These are the minutes left over after whole hours, not total minutes. For 90 minutes
            // ago, diffMillis is 5,400,000, so diffHours is 1 and diffMinutes is 30.
            long diffMinutes = diffMillis % (60 * 60 * 1000) / (60 * 1000);
            long diffHours = diffMillis / (60 * 60 * 1000);
            long diffDays = diffMillis / (24 * 60 * 60 * 1000);
            // Within a day the text becomes hours ago. Under an hour it becomes minutes ago, and
            // under a minute the just-now text, so 30 minutes ago gives 30 with the minutes
            // suffix.
            if (diffDays / 1 < 1) {

                string2Parse = diffHours + "小时前";

                if (diffHours < 1) {
                    string2Parse = diffMinutes + "分钟前";

                    if (diffMinutes < 1) {
                        string2Parse = "刚刚";
                    }
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A time a day or more ago, or text that fails to parse, comes back exactly as passed in.
        return string2Parse;
    }


    /**
     * 获取当前年月日
     *
     * @return yyyy-MM-dd
     */
    public static String getToday() {
        // Uses the device's default time zone, as every formatter in this class does.
        return formatDate(new Date(), "yyyy-MM-dd");
    }


    /**
     * 将yyyy-MM-dd转换为MM月dd日
     *
     * @param date
     * @return
     */
    public static String formatMonthDay(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // parse(String) needs only a leading match, so text with a trailing time also works; a
            // parse failure gives empty text.
            d = sdf.parse(date);
            return formatDate(d, "MM月dd日");
        } catch (ParseException e) {
        }
        return "";
    }

    /**
     * 将yyyy-MM-dd转换为 yyyy/MM/dd
     *
     * @param date
     * @return
     */
    public static String formatSlashDate(String date) {
        // Same flow as formatMonthDay with slash output, so 2024-05-03 becomes 2024/05/03.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
            return formatDate(d, "yyyy/MM/dd");
        } catch (ParseException e) {
        }
        return "";
    }

    /**
     * 按指定格式获取当前时间
     *
     * @param pattern 日期格式
     * @return
     */
    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * 将yyyy-MM-dd转换为自定义的格式
     *
     * @param date
     * @param formatPattern
     * @return
     */
    public static String reformatDate(String date, String formatPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
            return formatDate(d, formatPattern);
        } catch (ParseException e) {
        }
        return "";
    }

    public static String formatDate(Date date, String formatPattern) {
        // A new formatter per call because SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatPattern);
        return simpleDateFormat.format(date);
    }

    public static String addDays(String oldDateStr, int amount, String sdfPattern) {
        // Null or empty text gives empty text before any parsing.
        if (TextUtils.isEmpty(oldDateStr)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(sdfPattern);
        Date oldDate = null;
        try {
            // The same pattern reads the input and writes the result, so fields such as a time of
            // day survive the shift.
            oldDate = sdf.parse(oldDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Calendar rightNow = new GregorianCalendar();
        rightNow.setTime(oldDate);
        // Calendar carries over month and year: 2024-01-30 plus 3 with yyyy-MM-dd gives
        // 2024-02-02, and a negative amount moves back.
        rightNow.add(Calendar.DAY_OF_MONTH, amount);
        Date dt1 = rightNow.getTime();

        String reStr = new SimpleDateFormat(sdfPattern).format(dt1);
        System.out.println(reStr);
        return reStr;

    }

    /**
     * 获取多少天后的日期
     *
     * @param amount
     * @return
     */
    public static String getDateFromToday(int amount) {
        Date oldDate = new Date();
        Calendar rightNow = new GregorianCalendar();
        rightNow.setTime(oldDate);
        // Day arithmetic on the current moment, so -1 gives yesterday in yyyy-MM-dd.
        rightNow.add(Calendar.DAY_OF_MONTH, amount);
        Date dt1 = rightNow.getTime();

        String reStr = new SimpleDateFormat("yyyy-MM-dd").format(dt1);
        System.out.println(reStr);
        return reStr;
    }

    /**
     * 判断两日期大小比较 ，date1>date2,return true
     *
     * @param date1，date2
     * @return
     */
    public static boolean isDateAfter(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long second1 = 0;
        long second2 = 0;
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = format.parse(date1);
            d2 = format.parse(date2);

            second1 = d1.getTime();
            second2 = d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Strictly later: the same day gives false, as does either text failing to parse.
        return second1 > second2;
    }

    /**
     * 判断两时间(HH:mm)大小比较 ，date1>=date2,return true
     *
     * @param date1，date2
     * @return
     */
    public static boolean isTimeAfterOrEqual(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long second1 = 0;
        long second2 = 0;
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = format.parse(date1);
            d2 = format.parse(date2);

            // Times without a date parse onto the same epoch day, so the millisecond values
            // compare times of day; 09:30 against 09:30 gives true.
            second1 = d1.getTime();
            second2 = d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return second1 >= second2;
    }


    /**
     * 判断两星期的顺序 ，date1>=date2,return true
     *
     * @param date1，date2
     * @return
     */
    public static boolean isWeekdayAfter(String date1, String date2) {

        // Monday comes first and Sunday last, so index order is week order. Sunday against Monday
        // compares 6 with 0 and returns true.
        String[] str = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        List<String> list = Arrays.asList(str);
        ArrayList<String> arr = new ArrayList<String>(list);
        int pos1 = arr.indexOf(date1);
        int pos2 = arr.indexOf(date2);
        // An unrecognised name on either side returns false.
        if (pos1 == -1 || pos2 == -1) {
            return false;
        } else {
            return pos1 >= pos2;
        }
    }

    // ---- The screens call the helpers above, and a few more, under the names below. Text dates
    // in any of PATTERNS are read; a text that is none of them counts as no date. ----

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd", "yyyy年MM月dd日", "yyyy年MM月", "yyyy-MM", "HH:mm:ss", "HH:mm"};

    /**
     * The date the whole text gives in one of PATTERNS, or null.
     */
    public static Date parse(String text) {
        // Null, empty and unreadable text all give null rather than an exception. Time-only
        // patterns yield a moment on the epoch day.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Leading and trailing spaces are ignored before matching.
        text = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Non-lenient, so out-of-range fields such as month 13 or hour 25 fail this pattern
            // instead of rolling over.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // The ParsePosition must reach the end. In 2024-05-03 08, yyyy-MM-dd stops at index 10
            // of 13, so the text is rejected rather than read as a bare date.
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * The text date in another pattern; "" when it cannot be read.
     */
    public static String format(String date, String pattern) {
        Date d = parse(date);
        // Any PATTERNS form in, any pattern out: 2024-05-03 08:15 with HH:mm gives 08:15, and
        // unreadable text gives empty text.
        return d == null ? "" : formatDate(d, pattern);
    }

    public static String formatDate(String date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(String date) {
        // Normalizes any readable form to yyyy-MM-dd, so 2024/05/03 becomes 2024-05-03.
        return format(date, "yyyy-MM-dd");
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatTime(String date, String pattern) {
        return format(date, pattern);
    }

    public static String formatTime(String date) {
        // Unlike the two-argument form, this gives relative time text through getTimeAgo, which
        // reads only yyyy-MM-dd HH:mm:ss.
        return getTimeAgo(date);
    }

    public static String convertDate(String date, String pattern) {
        return format(date, pattern);
    }

    public static String convertDateFormat(String date, String pattern) {
        return format(date, pattern);
    }

    public static String formatPickedDate(String date, String pattern) {
        return format(date, pattern);
    }

    public static String formatYearMonth(String date) {
        return format(date, "yyyy年MM月");
    }

    public static String formatDateDefault(String date) {
        return format(date, "yyyy年MM月dd日");
    }

    public static long toMillis(String date) {
        Date d = parse(date);
        // Unreadable text gives 0, the same value as the epoch instant itself.
        return d == null ? 0 : d.getTime();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Seconds as "d天HH小时mm分"; nothing left shows as 0.
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Whole days come first, then hours and minutes of the remainder, and leftover seconds are
        // dropped: 90061 gives 1天01小时01分.
        return String.format("%d天%02d小时%02d分", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60);
    }

    public static String today() {
        return getToday();
    }

    public static String todayDate() {
        return getToday();
    }

    public static String getCurrentDate() {
        return getToday();
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String now() {
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    public static String getYear() {
        return formatNow("yyyy");
    }

    public static String getCurrentYear() {
        return getYear();
    }

    public static String currentYear() {
        return getYear();
    }

    public static String getMonth() {
        return formatNow("MM");
    }

    public static String getCurrentMonth() {
        return getMonth();
    }

    public static String currentMonth() {
        return getMonth();
    }

    public static String getDay() {
        return formatNow("dd");
    }

    public static String getCurrentHour() {
        return formatNow("HH");
    }

    /**
     * The hour of a time such as "09:30", as "09"; "" when it cannot be read.
     */
    public static String getHour(String time) {
        return format(time, "HH");
    }

    public static String hour(String time) {
        return getHour(time);
    }

    public static String getMinute(String time) {
        // Works on full date-times too: 2024-05-03 08:15 gives 15.
        return format(time, "mm");
    }

    public static String minute(String time) {
        return getMinute(time);
    }

    public static String dateAfterDays(int amount) {
        return getDateFromToday(amount);
    }

    public static String dayOffset(int amount) {
        return getDateFromToday(amount);
    }

    public static String getDateAfterDays(int amount) {
        return getDateFromToday(amount);
    }

    public static String getDateBefore(int amount) {
        // Negates amount, so 3 gives the date three days ago and -3 the date three days ahead.
        return getDateFromToday(-amount);
    }

    public static String getDateByOffset(int amount) {
        return getDateFromToday(amount);
    }

    public static String offsetDays(String date, int amount, String pattern) {
        return addDays(date, amount, pattern);
    }

    public static String offsetTime(String date, int amount, String pattern) {
        // Shifts by whole days through addDays, reading and writing with the given pattern.
        return addDays(date, amount, pattern);
    }

    public static String shiftTime(String date, int amount, String pattern) {
        return addDays(date, amount, pattern);
    }

    public static String addMonths(String date, int amount, String pattern) {
        // Reads any PATTERNS form, unlike addDays, which needs the text in its own pattern.
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        // Calendar clamps to the target month's last day: 2024-01-31 plus 1 month gives
        // 2024-02-29.
        calendar.add(Calendar.MONTH, amount);
        return formatDate(calendar.getTime(), pattern);
    }

    /**
     * The first day of the month amount months after the date's month (0 gives its own month).
     */
    public static String getMonthBoundary(String date, int amount, String pattern) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        // Moving to day 1 before adding months avoids that clamping. So 2024-01-31 with 1 gives
        // 2024-02-01, and with -1 gives 2023-12-01.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, amount);
        return formatDate(calendar.getTime(), pattern);
    }

    /**
     * Whether the first date or time is strictly later; false when either cannot be read.
     */
    public static boolean isAfter(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        // Time-only texts land on the epoch day. Two HH:mm values therefore compare as times of
        // day, while a time against a full date compares that date with the epoch day.
        return d1 != null && d2 != null && d1.after(d2);
    }

    public static boolean isLater(String date1, String date2) {
        return isAfter(date1, date2);
    }

    public static boolean isLaterThan(String date1, String date2) {
        return isAfter(date1, date2);
    }

    public static boolean isTimeAfter(String date1, String date2) {
        return isAfter(date1, date2);
    }

    public static boolean isEndAfterStart(String end, String start) {
        return isAfter(end, start);
    }

    public static boolean isNotExpired(String expiry, String now) {
        // An expiry equal to now is not after it, so it counts as expired.
        return isAfter(expiry, now);
    }

}
