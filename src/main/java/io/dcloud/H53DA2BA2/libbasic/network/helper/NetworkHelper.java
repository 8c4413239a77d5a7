package io.dcloud.H53DA2BA2.libbasic.network.helper;

import android.content.Context;

import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.utils.NetworkUtils2;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

/**
 * Network checks for the screens: a screen binds itself before it loads, the check tells the user
 * when there is no network, and the requests of a screen can be cancelled.
 */
public class NetworkHelper {

    private static Context context;

    public static void init(Context context) {
        NetworkHelper.context = context;
    }

    public static void init() {
        reset();
    }

    public static void bind(Context context) {
        init(context);
    }

    public static void register(Context context) {
        init(context);
    }

    public static void reset() {
        context = null;
    }

    public static void reset(Context context) {
        init(context);
    }

    public static void release() {
        reset();
    }

    public static void clear() {
        reset();
    }

    public static void unregister() {
        reset();
    }

    /**
     * True when connected; otherwise the user is told and false is returned.
     */
    public static boolean checkNetwork(Context context) {
        if (context == null) {
            context = NetworkHelper.context;
        }
        if (context == null || NetworkUtils2.isConnected(context)) {
            return true;
        }
        ToastUtils.showToast(context, "网络链接异常...");
        return false;
    }

    public static boolean showLoading(Context context) {
        return checkNetwork(context);
    }

    public static void cancelAll() {
        HttpExecutor.cancelAllRequests();
    }

    public static void cancelAll(Context context) {
        HttpExecutor.cancelRequests(context);
    }

    public static void cancelAllRequests() {
        HttpExecutor.cancelAllRequests();
    }
}
