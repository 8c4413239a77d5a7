/*
 * Supplies one shared LoginExpiredHandler, created when the class loads, to every caller of
 * getHandler.
 */
package io.dcloud.H53DA2BA2.libbasic.network;

/**
 * 处理登陆过期
 */
public class ResponseHandlerHolder {

    private static final ResponseHandler handler = new LoginExpiredHandler();

    public static ResponseHandler getHandler() {
        return handler;
    }
}
