/*
 * Static, stateless helpers used across the library. They build query strings from maps, convert
 * JSON to maps and maps back to JSON, and format money and integers with half-up rounding. They
 * also mask phone numbers, convert dp to pixels, turn null-like text into empty strings, and
 * replace a token-expired server answer with a Base that carries only a message.
 */
package io.dcloud.H53DA2BA2.libbasic.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.marager.EnumManager;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONObject;

public class DataUtil {

    // 接口地址处理参数 params
    public static String appendParams(String url, Map<Object, Object> params) {
        if (url.indexOf("?") < 0) {
            url += "?";
        }

        if (params != null) {
            for (Object key : params.keySet()) {
                try {
                    // Each value is cast to String, so a non-String value throws
                    // ClassCastException. An empty or null value still emits the key, as "&key="
                    // with nothing after it.
                    if (TextUtils.isEmpty((String) params.get(key))) {
                        url += "&" + key + "=";
                    } else {
                        url += "&" + key + "=" + URLEncoder.encode((String) params.get(key), "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return url;
    }

    public static Map<Object, Object> parseMap(String json) {
        Type type = new TypeToken<Map<Object, Object>>() {
        }.getType();
        Map<Object, Object> mapData = new Gson().fromJson(json, type);
        return mapData;
    }

    public static String buildParamJson(Map<Object, Object> params) {
        // Only a non-empty map that holds a "param" key is serialized. In every other case the
        // caller gets an empty string, not "{}".
        if (params != null && params.size() != 0 && params.containsKey("param")) {
            return GsonUtils.toJson(params);
        } else {
            return "";
        }
    }

    public static String formatTwoDecimals(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Zero, including -0.0, returns "0" with no decimals. Other values keep exactly two
        // places: 1.234 gives "1.23" and 2.5 gives "2.50".
        return value == 0 ? "0" : df.format(value);
    }

    public static String formatInteger(String num) {
        // Empty or null input counts as 0. Non-numeric text makes parseDouble throw
        // NumberFormatException.
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        Double value = Double.parseDouble(num);
        DecimalFormat df = new DecimalFormat("0");
        // Rounds to a whole number, half away from zero: "2.5" gives "3" and "-2.5" gives "-3".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }


    public static boolean isValidPhone(String phone) {
        return PhoneValidator.isMobile(phone);
    }

    public static String maskPhone(String phone) {
        if (DataUtil.isValidPhone(phone)) {
            // Keeps the first three characters and everything from index 7 on. An accepted
            // 11-digit number such as 13812345678 becomes 138****5678. Numbers the validator
            // rejects come back unchanged.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }

        return phone;
    }

    public static String getCurrencySymbol() {
        return "￥";
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer. For
        // example, 10 dp at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    public static String concat(Object... args) {
        StringBuffer sb = new StringBuffer();
        for (Object arg : args) {
            // Each argument goes through StringBuffer.append(Object), so a null argument appears
            // as the text "null".
            sb.append(arg);
        }
        return sb.toString();
    }

    /**
     * 格式化金额，保留两位小数
     */
    public static String formatPrice(String price) {
        // An empty or null price becomes 0, which formatTwoDecimals turns into "0". Otherwise
        // "12.3" gives "12.30". Non-numeric text throws NumberFormatException.
        String tmpPrice = "0.0";
        if (!TextUtils.isEmpty(price)) {
            tmpPrice = price;
        }
        String v = formatTwoDecimals(Double.valueOf(tmpPrice));

        return String.valueOf(v);
    }

    /**
     * string转数字
     */
    public static Number parseNumber(String longStr) {

        String tmpLongStr = "0";
        if (!TextUtils.isEmpty(longStr)) {
            tmpLongStr = longStr;
        }

        // The result is always a Double, even for integer text: "5" yields 5.0.
        return Double.parseDouble(tmpLongStr);
    }

    public static String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // The literal text "null" is treated the same as a missing value.
            if ("null".equals(str)) {
                return "";
            }
            return str;
        }
    }

    public static boolean isJson(String value) {
        try {
            // Only a JSON object passes. An array such as "[1]", or null input, makes the
            // constructor throw, which gives false.
            new JSONObject(value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    public static String handleTokenExpired(String jsonData) {
        // Compares the answer's code field with the expired-token code. On a match the whole body
        // is replaced by a Base carrying only the message.
        if (isJson(jsonData) && EnumManager.TokenState.Token已过期.state.equals(GsonUtils.fromJsonAs(jsonData, Base.class).getCode())) {
            // The replacement Base has only its message set, so all of its other fields keep
            // Base's defaults.
            Base base = new Base();
            base.setMessage("token已经失效，请重新登陆！");
            return GsonUtils.toJson(base);
        } else {
            // Non-JSON text, and JSON with any other code, pass through unchanged.
            return jsonData;
        }
    }
}
