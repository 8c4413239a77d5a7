package io.dcloud.H53DA2BA2.libbasic.utils;

import android.text.TextUtils;

import java.text.ParseException;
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
        // Each call builds its own formatter because SimpleDateFormat instances must not be shared
        // across threads.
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
            // Minutes are the remainder within the hour. For example, 90 minutes ago gives
            // diffHours 1 and diffMinutes 30.
            long diffMinutes = diffMillis % (60 * 60 * 1000) / (60 * 1000);
            long diffHours = diffMillis / (60 * 60 * 1000);
            long diffDays = diffMillis / (24 * 60 * 60 * 1000);
            // Only gaps under 24 hours are rewritten. Older or unparseable input comes back
            // exactly as passed in.
            if (diffDays / 1 < 1) {

                // Checked from coarsest to finest: 3 hours gives "3小时前", 30 minutes gives "30分钟前",
                // and under one minute gives "刚刚".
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

        return string2Parse;
    }


    /**
     * 获取当前年月日
     *
     * @return yyyy-MM-dd
     */
    public static String getToday() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }


    /**
     * 将yyyy-MM-dd转换为MM月dd日
     *
     * @param date
     * @return
     */
    public static String formatMonthDay(String date) {
        // Parsing reads from the start of the string, so extra text after a valid date still
        // parses. Unparseable input yields "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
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
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatPattern);
        return simpleDateFormat.format(date);
    }

    public static String addDays(String oldDateStr, int amount, String sdfPattern) {
        // Null or empty input returns "" before any parsing.
        if (TextUtils.isEmpty(oldDateStr)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(sdfPattern);
        Date oldDate = null;
        try {
            oldDate = sdf.parse(oldDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar rightNow = new GregorianCalendar();
        rightNow.setTime(oldDate);
        // Calendar carries overflow into the month and year, so day 31 plus 1 becomes day 1 of the
        // next month.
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
        // A negative amount gives a past date. The result is always yyyy-MM-dd.
        Date oldDate = new Date();
        Calendar rightNow = new GregorianCalendar();
        rightNow.setTime(oldDate);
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
        // Strictly greater: equal dates return false, and so does a parse failure of either
        // argument.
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
        return second1 > second2;
    }

    /**
     * 判断两时间(HH:mm)大小比较 ，date1>=date2,return true
     *
     * @param date1，date2
     * @return
     */
    public static boolean isTimeAfterOrEqual(String date1, String date2) {
        // Both times parse onto the same base day, so only the clock time is compared. "09:30"
        // against "09:30" returns true.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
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
        return second1 >= second2;
    }


    /**
     * 判断两星期的顺序 ，date1>=date2,return true
     *
     * @param date1，date2
     * @return
     */
    public static boolean isWeekdayAfter(String date1, String date2) {

        // Monday is first and Sunday last, so 星期日 compared with 星期一 returns true.
        String[] str = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        List<String> list = Arrays.asList(str);
        ArrayList<String> arr = new ArrayList<String>(list);
        int pos1 = arr.indexOf(date1);
        int pos2 = arr.indexOf(date2);
        // Two unrecognised names return false.
        if (pos1 == -1 && pos2 == -1) {
            return false;
        } else {
            return pos1 >= pos2;
        }
    }

}
