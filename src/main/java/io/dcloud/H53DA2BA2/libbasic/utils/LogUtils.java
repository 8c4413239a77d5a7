package io.dcloud.H53DA2BA2.libbasic.utils;

public class LogUtils {
    /**
     * Message and arguments are forwarded unchanged. This class adds no tag, level check or
     * formatting of its own.
     */
    public static void logFormat(String message, Object... args) {
        com.orhanobut.logger.f.a(message, args);
    }

    public static void logObject(Object object) {
        com.orhanobut.logger.f.a(object);
    }

    public static void logError(String message, Object... args) {
        com.orhanobut.logger.f.b(message, args);
    }

    public static void logMessage(String message) {
        com.orhanobut.logger.f.a(message);
    }


}
