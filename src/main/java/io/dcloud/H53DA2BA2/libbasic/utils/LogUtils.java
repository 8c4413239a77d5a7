/*
 * Thin wrappers over the Logger library: debug logs for formatted messages, single objects and
 * plain text, and error logs for formatted messages. log and debug forward to logMessage.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

public class LogUtils {
    public static void logFormat(String message, Object... args) {
        com.orhanobut.logger.Logger.d(message, args);
    }

    public static void logObject(Object object) {
        com.orhanobut.logger.Logger.d(object);
    }

    public static void logError(String message, Object... args) {
        com.orhanobut.logger.Logger.e(message, args);
    }

    public static void logMessage(String message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void log(String message) {
        logMessage(message);
    }

    public static void debug(String message) {
        logMessage(message);
    }
}
