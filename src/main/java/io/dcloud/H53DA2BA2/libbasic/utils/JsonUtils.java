/*
 * Holds one Gson for all conversions. Parse errors are caught and turned into null, so callers
 * cannot tell bad text from a JSON null.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions; text that does not parse gives null.
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so one is shared by every call.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Takes a Type such as one from a Gson TypeToken, which generic targets like a List of a model
     * need.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }
}
