/*
 * Sets up shared services when the process starts and turns any uncaught exception into a restart.
 * The handler logs the error, opens the welcome screen in a new task, clears the activity stack
 * and kills the current process. Multidex is installed in attachBaseContext, which runs before
 * onCreate.
 */
package io.dcloud.H53DA2BA2.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.iflytek.cloud.SpeechUtility;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import io.dcloud.H53DA2BA2.ui.merchantlogin.WelcomActivity;
import io.dcloud.H53DA2BA2.libbasic.marager.ApiManager;
import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;
import io.dcloud.H53DA2BA2.libbasic.utils.ActivityStack;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class App extends Application {

    /**
     * Set in onCreate, so it is null until the application object has been created.
     */
    public static Application instance;
    private Thread.UncaughtExceptionHandler uncaughtHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Log.e("App", "Uncaught exception in thread " + thread.getName(), throwable);
            restartApp();           //发生崩溃异常时,重启应用
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppManager.getInstance().initialization(this, false, ApiManager.ReleaseVersionType.market.type);
        // Installed after the AppManager call, so a crash inside that call is not routed to
        // uncaughtHandler and does not restart the app.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * 发生崩溃异常时,重启应用
     */
    private void restartApp() {
        Intent intent = new Intent(this, WelcomActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application context,
        // not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ActivityStack.getInstance().clear();
        // The activity is started before the kill, and the stack is cleared first so no old
        // screens are left when the process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
