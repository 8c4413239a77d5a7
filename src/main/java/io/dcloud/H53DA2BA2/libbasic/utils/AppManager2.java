/*
 * Keeps one shared instance. All four methods forward to ActivityStack.clear, which finishes every
 * screen pushed on ActivityStack and then empties it.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

/**
 * Leaving the app: every open screen is finished.
 */
public class AppManager2 {

    private static final AppManager2 INSTANCE = new AppManager2();

    public static AppManager2 getInstance() {
        return INSTANCE;
    }

    public void finishAllActivity() {
        ActivityStack.getInstance().clear();
    }

    public void finishAll() {
        finishAllActivity();
    }

    public void exitApp() {
        finishAllActivity();
    }

    public void appExit() {
        finishAllActivity();
    }
}
