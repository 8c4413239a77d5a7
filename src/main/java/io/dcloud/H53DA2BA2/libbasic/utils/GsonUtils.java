package io.dcloud.H53DA2BA2.libbasic.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson工具类
 */
public class GsonUtils {

    /**
     * A single Gson instance is created at class load and shared by every call. Gson instances may
     * be used from several threads.
     */
    private static Gson gson;

    static {
        gson = new Gson();
    }

    /**
     * json字符串转成对象
     *
     * @param str 待解析json
     * @return
     */
    public static Object fromJson(String str, Type type) {
        // The return type is Object, so callers must cast it to whatever type describes.
        return gson.fromJson(str, type);
    }

    /**
     * json字符串转成对象
     *
     * @param str 待解析json
     * @param <T>
     * @return
     */
    public static <T> T fromJsonAs(String str, Class<T> t) {
        return gson.fromJson(str, t);
    }

    /**
     * 将对象装化为json字符串
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
