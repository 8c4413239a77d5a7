/*
 * Sets up the app-wide libraries once at startup and keeps the Application and the debug flag in
 * statics for later lookups. initialization stores the context, debug flag and release stage. It
 * then sets up the context holder, StrictMode, the Logger, NoHttp, the image loader, the album
 * picker and ShareSDK, in that order. getContext returns null until initialization runs, and
 * PrefStore's constructor depends on that value.
 */
package io.dcloud.H53DA2BA2.libbasic.marager;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.URLConnectionNetworkExecutor;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.teldalia.webpimgloader.GlideImageLoader;
import com.teldalia.webpimgloader.ImageLoaderConfig;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.libbasic.R;
import io.dcloud.H53DA2BA2.libbasic.bean.MediaLoader;
import io.dcloud.H53DA2BA2.libbasic.common.LogPrinter;
import io.dcloud.H53DA2BA2.libbasic.utils.AppContextHolder;

import java.util.Locale;

public class AppManager {
    /**
     * Both the context and the debug flag are static, so they stay shared across however many
     * AppManager objects exist.
     */
    private static AppManager instance;

    private static Application mContext;

    private static boolean isDebug;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                instance = new AppManager();
            }
        }
        return instance;
    }

    public Application getContext() {
        return mContext;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void initialization(Application context, boolean isDebug) {
        // The two-argument form selects the develop stage (2), not market. Callers who need
        // another stage must use the three-argument form.
        initialization(context, isDebug, ApiManager.ReleaseVersionType.develop.type);
    }

    public void initialization(Application context, boolean isDebug, int ReleaseVersionType) {
        mContext = context;
        AppManager.isDebug = isDebug;
        // Overwrites the stage that ApiManager holds for the rest of the process.
        ApiManager.VersionType = ReleaseVersionType;

        AppContextHolder.init(AppManager.mContext);

        inin70Config();
        initLog();
        initNohttp();
        initImageLoader();
        initAlbum();
        initShareSDK();
        initCrashHandler();
    }

    private void initShareSDK() {
        ShareSDK.initSDK(getContext());
    }

    // 初始化图片加载库
    private void initImageLoader() {
        // Every image, including those in the album picker, goes through Glide with a 20 MB memory
        // cache and disk caching for all variants. The same gray drawable is shown while loading,
        // for null sources and on errors.
        ImageLoaderManager.getInstance()
                .setLoader(new GlideImageLoader())
                .init(new ImageLoaderConfig.Builder(mContext)
                        .setPlaceholderRes(R.drawable.image_null_gray)
                        .setFallbackRes(R.drawable.image_null_gray)
                        .setMemoryCacheMb(20)
                        .setErrorRes(R.drawable.image_null_gray)
                        .setDiskCacheStrategy(DiskCacheStrategy.ALL)
                        .setCacheType(2)
                        .setMemoryCategory(MemoryCategory.NORMAL)
                        .build()
                );
    }

    // 多媒体相册
    private void initAlbum() {
        // The album draws its thumbnails through MediaLoader, which calls ImageLoaderManager. This
        // step therefore comes after initImageLoader. The album uses the device's current locale
        // for its own text.
        Album.initialize(AlbumConfig.newBuilder(mContext)
                .setAlbumLoader(new MediaLoader())
                .setLocale(Locale.getDefault())
                .build());

    }

    // 设置空的 StrictMode VmPolicy
    private void inin70Config() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // setVmPolicy replaces the process-wide VM policy with the builder's current state. At
        // this point that state has no detections enabled.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            builder.detectFileUriExposure();
    }

    // 初始化日志工具 Logger
    private void initLog() {
        // Each Logger entry shows thread info and two stack frames, skipping five frames from the
        // top. It goes out through LogPrinter under the MyTag@@ tag, which then gets LogPrinter's
        // digit prefix.
        com.orhanobut.logger.PrettyFormatStrategy formatStrategy = com.orhanobut.logger.PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .methodOffset(5)
                .logStrategy(new LogPrinter())
                .tag("MyTag@@")
                .build();


        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Read on every log call, so Logger output is off whenever initialization received
                // isDebug false. Before initialization, the static default of false also
                // suppresses output.
                return AppManager.isDebug;
            }
        });
    }

    // 初始化Nohttp
    private void initNohttp() {
        // NoHttp gets 30-second connect and read timeouts (30 * 1000 ms) and database-backed
        // response cache and cookie stores. It uses the HttpURLConnection executor and makes no
        // automatic retries.
        NoHttp.initialize(com.yanzhenjie.nohttp.InitializationConfig.newBuilder(mContext)
                .connectionTimeout(30 * 1000)
                .readTimeout(30 * 1000)
                .cacheStore(new com.yanzhenjie.nohttp.cache.DBCacheStore(mContext)
                        .setEnable(true))
                .cookieStore(new DBCookieStore(mContext)
                        .setEnable(true))
                .networkExecutor(new URLConnectionNetworkExecutor())
                .retry(0)
                .build());
        // 是否打印Log
        com.yanzhenjie.nohttp.Logger.setDebug(isDebug);
    }

    // 初始化错误拦截器工具
    private void initCrashHandler() {
    }

}
