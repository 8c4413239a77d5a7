/*
 * Most members forward unchanged to DataUtil, PhoneValidator, Context.getString or a shared local
 * helper, so each group of names behaves the same and a change to the target changes all of them.
 * toBigDecimal is the lenient parser under every numeric method: subtract, formatNumber,
 * parseNumber and the int and double readers all start from it. formatNumber chooses between the
 * money and count formats by looking at the value's decimals. The url readers return a new list on
 * each call.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.content.Context;
import android.text.TextUtils;

import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.common.PhoneValidator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers the screens share: joining, money formatting (two decimals through DataUtil),
 * lenient number parsing (empty or bad text counts as 0), phone checks and image url lists.
 * Several names stand for one helper because the screens call it under each of them.
 */
public class StringUtils {

    /**
     * Group 1 is the src value between quotes of either kind, found after any other attributes.
     * Case is ignored, so <IMG SRC='a.png'> gives a.png, while an unquoted src is not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    // ---- joining: every argument in turn, null as "null" like StringBuilder ----

    public static String concat(Object... args) {
        // Each joining name hands its whole varargs array to DataUtil.concat.
        return DataUtil.concat(args);
    }

    public static String concatObjects(Object... args) {
        return DataUtil.concat(args);
    }

    public static String concatStrings(Object... args) {
        return DataUtil.concat(args);
    }

    public static String concatAll(Object... args) {
        return DataUtil.concat(args);
    }

    public static String append(Object... args) {
        return DataUtil.concat(args);
    }

    public static String appendSuffix(Object... args) {
        return DataUtil.concat(args);
    }

    public static String joinText(Object... args) {
        return DataUtil.concat(args);
    }

    public static String joinLabelValue(Object... args) {
        return DataUtil.concat(args);
    }

    /**
     * Fills no placeholders; the arguments are only joined.
     */
    public static String format(Object... args) {
        return DataUtil.concat(args);
    }

    /**
     * A call with one Collection, or with a Collection and a String, resolves to the overloads
     * below, which are more specific than this varargs form.
     */
    public static String join(Object... args) {
        return DataUtil.concat(args);
    }

    public static String joinStrings(Object... args) {
        return DataUtil.concat(args);
    }

    // ---- joining a list with a separator ("," when none is given) ----

    public static String join(Collection<?> items, String separator) {
        // A null collection gives an empty string, as an empty one does.
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            // The first flag puts the separator only between items, so [a, b, c] with "-" gives
            // a-b-c; null items and a null separator are appended as the text null.
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }

    public static String join(Collection<?> items) {
        return join(items, ",");
    }

    public static String joinStrings(Collection<?> items, String separator) {
        return join(items, separator);
    }

    public static String joinList(Collection<?> items, String separator) {
        return join(items, separator);
    }

    public static String joinList(Collection<?> items) {
        return join(items, ",");
    }

    public static String listToString(Collection<?> items) {
        return join(items, ",");
    }

    // ---- money ----

    public static String getCurrencySymbol() {
        // All eight symbol names return DataUtil's symbol.
        return DataUtil.getCurrencySymbol();
    }

    public static String getPriceSymbol() {
        return DataUtil.getCurrencySymbol();
    }

    public static String getMoneySymbol() {
        return DataUtil.getCurrencySymbol();
    }

    public static String getPricePrefix() {
        return DataUtil.getCurrencySymbol();
    }

    public static String moneySymbol() {
        return DataUtil.getCurrencySymbol();
    }

    public static String moneyPrefix() {
        return DataUtil.getCurrencySymbol();
    }

    public static String pricePrefix() {
        return DataUtil.getCurrencySymbol();
    }

    public static String currencySymbol() {
        return DataUtil.getCurrencySymbol();
    }

    /**
     * Two decimals, 0 as "0"; null or empty counts as 0.
     */
    public static String formatPrice(Object price) {
        // String.valueOf turns any object into text first, e.g. BigDecimal 12.5 into 12.5, while
        // null stays null instead of becoming the text null.
        return DataUtil.formatPrice(price == null ? null : String.valueOf(price));
    }

    public static String formatAmount(Object amount) {
        return formatPrice(amount);
    }

    public static String formatAmount(String symbol, Object amount) {
        // The symbol is joined in front of formatPrice's text for the amount.
        return concat(symbol, formatPrice(amount));
    }

    public static String formatMoney(Object amount) {
        return formatPrice(amount);
    }

    public static String toMoneyString(Object amount) {
        return formatPrice(amount);
    }

    public static String formatDecimal(Object value) {
        return formatPrice(value);
    }

    public static String formatDiscount(Object discount) {
        return formatPrice(discount);
    }

    /**
     * a - b with two decimals.
     */
    public static String subtract(String a, String b) {
        // Both sides parse leniently, so bad text counts as 0: subtract("10", "x") is 10 minus 0.
        // The exact BigDecimal difference goes to the formatter as a double.
        return DataUtil.formatTwoDecimals(toBigDecimal(a).subtract(toBigDecimal(b)).doubleValue());
    }

    // ---- whole numbers as text ----

    public static String formatCount(Object count) {
        return DataUtil.formatInteger(count == null ? null : String.valueOf(count));
    }

    /**
     * A whole number as a count, one with decimals as money (two decimals), so 163.50 stays 163.50.
     */
    public static String formatNumber(Object count) {
        // The value is rounded half up to two places and trailing zeros are stripped; a positive
        // scale left over means real decimals. 163.50 leaves 163.5, scale 1, so it goes to
        // formatPrice. 163.001 rounds to 163, scale 0, so it goes to formatCount. Text that does
        // not parse counts as 0 and goes to formatCount.
        return toBigDecimal(count == null ? null : String.valueOf(count)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().scale() > 0 ? formatPrice(count) : formatCount(count);
    }

    // ---- parsing: null, empty or non-numeric text gives 0 ----

    public static Number parseNumber(String value) {
        BigDecimal number = toBigDecimal(value);
        // Zero and whole values come back as Long, e.g. "12.0" as 12, and others as Double, e.g.
        // "12.5". The (Number) cast stops the conditional from widening the long to double.
        // longValue keeps only the low 64 bits past the long range.
        return number.signum() == 0 || number.stripTrailingZeros().scale() <= 0 ? (Number) number.longValue() : number.doubleValue();
    }

    public static Number toNumber(String value) {
        return parseNumber(value);
    }

    public static BigDecimal toBigDecimal(String value) {
        // null and "" give 0 without an exception.
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            // Trimming lets " 12.5 " parse; text such as "12a" or "1,000" throws and is read as 0.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal parseAmount(String value) {
        return toBigDecimal(value);
    }

    public static double toDouble(String value) {
        return toBigDecimal(value).doubleValue();
    }

    public static double parseDouble(String value) {
        return toDouble(value);
    }

    /**
     * Whole part of the number, so "2.9" gives 2.
     */
    public static int toInt(String value) {
        // intValue drops the fraction toward zero, so "-2.9" gives -2, and keeps only the low 32
        // bits of values past the int range.
        return toBigDecimal(value).intValue();
    }

    public static int parseInt(String value) {
        return toInt(value);
    }

    public static int parseInteger(String value) {
        return toInt(value);
    }

    public static int toInteger(String value) {
        return toInt(value);
    }

    public static int parseQuantity(String value) {
        return toInt(value);
    }

    public static int toCount(String value) {
        return toInt(value);
    }

    // ---- plain text ----

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isNull(String value) {
        // Unlike isEmpty, this is also true for any text that nullToEmpty maps to empty.
        return TextUtils.isEmpty(DataUtil.nullToEmpty(value));
    }

    public static boolean isNullOrEmpty(String value) {
        return isNull(value);
    }

    /**
     * null and the text "null" become "".
     */
    public static String safeText(String value) {
        return DataUtil.nullToEmpty(value);
    }

    public static String formatText(String value) {
        return DataUtil.nullToEmpty(value);
    }

    /**
     * A mobile number is shown as 138****5678; other names unchanged.
     */
    public static String formatName(String name) {
        // nullToEmpty runs first, so maskPhone never gets null.
        return DataUtil.maskPhone(DataUtil.nullToEmpty(name));
    }

    public static String formatUserName(String name) {
        return formatName(name);
    }

    public static boolean isMobile(String phone) {
        // The three phone names give the same PhoneValidator answer.
        return PhoneValidator.isMobile(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return PhoneValidator.isMobile(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return PhoneValidator.isMobile(phone);
    }

    // ---- string resources ----

    public static String formatString(Context context, int resId, Object... args) {
        // args fill the resource's format specifiers, e.g. %1$s; all five names do the same.
        return context.getString(resId, args);
    }

    public static String getFormatString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String formatResString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String getString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    // ---- sizes ----

    public static int dp2px(Context context, float dp) {
        // These four use the given context's metrics through DataUtil, unlike DensityUtils'
        // no-context form.
        return DataUtil.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DataUtil.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DataUtil.dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return DataUtil.dpToPx(context, dp);
    }

    // ---- image urls ----

    /**
     * Comma separated urls as a list; null or empty gives an empty list.
     */
    public static List<String> toList(String urls) {
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(urls)) {
            // Each piece is trimmed and blank pieces are dropped, so "a, ,b," gives [a, b].
            for (String url : Arrays.asList(urls.split(","))) {
                if (!TextUtils.isEmpty(url.trim())) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    public static List<String> toImageList(String urls) {
        return toList(urls);
    }

    public static List<String> toImageUrl(String urls) {
        return toList(urls);
    }

    public static List<String> toSafeString(String urls) {
        return toList(urls);
    }

    /**
     * The src of every img tag in the html, in order.
     */
    public static List<String> extractImageUrls(String html) {
        // An empty or null html gives an empty list; each find continues after the previous match,
        // keeping document order.
        List<String> urls = new ArrayList<String>();
        if (!TextUtils.isEmpty(html)) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls;
    }

    public static List<String> getImageUrls(String html) {
        return extractImageUrls(html);
    }

    public static List<String> getImgUrls(String html) {
        return extractImageUrls(html);
    }
}
