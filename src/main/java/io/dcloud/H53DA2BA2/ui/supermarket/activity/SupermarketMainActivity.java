/*
 * Hosts the supermarket side's main screen: a three-tab menu (home, orders, mine), push
 * registration, a one-time version update check and a spoken queue of voice notices. Voice and
 * alias events arrive over RxBus; each voice event walks the shared VoicePlayer list and speaks
 * unplayed items one after another, with the voicePlaying flag keeping only one chain running. The
 * selected tab is kept in tabIndex, saved on state save and restored when the menu is rebuilt.
 * Pressing back twice within three seconds tears down network, video and dialog helpers and exits
 * the app.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.app.App;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BindAlias;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.PlayVoice;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.model.TabMenuModel;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.AppManager2;
import io.dcloud.H53DA2BA2.libbasic.utils.AppUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;
import io.dcloud.H53DA2BA2.libbasic.widget.VoicePlayer;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.service.AppIntentService;
import io.dcloud.H53DA2BA2.service.AppPushService;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.MarketHomeFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.MarketMineFragment;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.MarketOderOrderProcessingFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Application主界面
 */
public class SupermarketMainActivity extends BaseActivity {
    @BindView(R.id.ll_tabmenu)
    public TabMenuView ll_tabmenu;

    /**
     * Index of the selected tab: 0 home, 1 orders, 2 mine, matching the order built in
     * createTabMenuModels.
     */
    private int tabIndex = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    private long lastSyncTime = 0;
    /**
     * Set after the first alias event so the push alias is bound at most once per activity
     * instance.
     */
    private boolean aliasBound = false;
    private VoicePlayer speechHelper;
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void readTabIndex(Bundle bundle) {
        // Starting tab taken from the "index" extra, defaulting to the home tab when absent.
        tabIndex = bundle.getInt("index", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Push setup runs before super.onCreate, so it is in place before anything the base class
        // does during creation.
        PushManager.getInstance().initialize(App.instance.getApplicationContext(), AppPushService.class);
        PushManager.getInstance().registerPushIntentService(App.instance.getApplicationContext(), AppIntentService.class);
        super.onCreate(savedInstanceState);
        // Posted on ll_tabmenu, which must already be bound by the end of super.onCreate; the
        // notice appears about 1.5 s after creation.
        ll_tabmenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTestServerNotice();//测试服务器提示
            }
        }, 1500);
    }

    /**
     * 测试服务器提示
     */
    private void showTestServerNotice() {
        // Only when the market base URL is not in use does the notice show, naming the app version
        // and the current server address.
        if (!ApiConstant.getIsMarketBaseURL()) {
            String versionName = AppUtils.getVersionName(context);
            showImportantNotice(StringUtils.concat("当前处于测试服务器，当前版本号", versionName,
                    ",服务器地址:", ApiConstant.getBaseURL(),
                    ",如果未发现提示那么请检查是否处于正式服务器，那么请谨慎操作"), false);
        }
    }

    @Override
    protected void initTabMenu() {
        List<TabMenuModel> tabs = createTabMenuModels();
        // After a restart, the tab saved under "tab_position" in onSaveInstanceState replaces the
        // one from the launch extras.
        if (null != savedState) { //Activity重启后重新找回之前的Tab
            tabIndex = savedState.getInt("tab_position", 0);
            ll_tabmenu.initTabs(R.id.fl_control, tabs, tabIndex);
        } else {
            ll_tabmenu.initTabs(R.id.fl_control, tabs, tabIndex);
        }
        ll_tabmenu.setOnTabClickListener(new TabMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int tabOrder) {
                // Remembering the clicked tab lets onSaveInstanceState restore it; any playing
                // video is paused on every tab switch.
                tabIndex = tabOrder;
                GSYVideoManager.onPause();
            }
        });
    }

    @Override
    public void initData() {
        NetworkHelper.init(context);
        String versionUrl = ApiConstant.应用更新.getDefaultAuthorUrl();
        // The version file is downloaded asynchronously; its result is handled by
        // versionFileListener below.
        DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, versionUrl, "version.txt", versionFileListener);
        // speechHelper is created here and used by the voice chain and onDestroy, so those rely on
        // initData having run.
        speechHelper = new VoicePlayer(this);
    }

    /**
     * Parses the downloaded JSON into a VersionBean; a missing file, a null parse result or an
     * IOException skips everything without any prompt.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener versionFileListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String filePath) {
            File file = new File(filePath);
            if (FileUtils.isFileExists(file)) {
                try {
                    String jsonContent = FileUtils.readFile(filePath);
                    VersionBean versionBean = JsonUtils.fromJson(jsonContent, VersionBean.class);
                    if (null != versionBean) {
                        boolean isFirstCheckVersion = AppXQManage.getInstance().isFirstPromptUpdate();
                        int currentVersionCode = AppUtils.getVersionCode(context);
                        // The prompt shows only if none has been shown yet and the installed
                        // version code, as a string, differs from the file's version, e.g. code 12
                        // against "13" prompts, 13 against "13" does not.
                        if (!isFirstCheckVersion && !String.valueOf(currentVersionCode).equals(versionBean.getVersion()))
                        {
                            DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(null);
                            DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, versionBean);
                            // Marks the prompt as shown so later downloads do not prompt again.
                            AppXQManage.getInstance().setFirstPromptUpdate(true);
                        }
                        // The isAppEdit value is stored whenever the file parses, whether or not
                        // an update was offered.
                        LocalStorage.getInstance().put("isAppEdit", versionBean.getIsAppEdit());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void bindEvents() {
        // Both RxBus subscriptions add their Disposable here, and onDestroy unregisters the whole
        // set.
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(PlayVoice.class).subscribe(new Observer<PlayVoice>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(PlayVoice playVoice) {
                onVoice(playVoice);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            // The event itself only triggers a scan: items to speak are read from the static
            // VoicePlayer list, not from the event.
            public void onVoice(PlayVoice playVoice) {

                Log.i("compositeDisposable", "compositeDisposable");
                playNextVoice();
                Log.i("mmmmmmm", VoicePlayer.getVoiceList() + "");
            }
        });
        //绑定别名
        RxBus.getInstance().toObservable(BindAlias.class).subscribe(new Observer<BindAlias>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(BindAlias playVoice) {
                onBindAlias(playVoice);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            public void onBindAlias(BindAlias playVoice) {
                if (!aliasBound) {
                    String aliasStr = MarketUserInfoManger.getInstance().getUserInfo().getId();
                    // The alias is the logged-in user's id; the second argument is the hash code
                    // of that id's byte array followed by "get".
                    PushManager.getInstance().bindAlias(context, aliasStr, aliasStr.getBytes().hashCode() + "get");
                    PushManager.getInstance().turnOnPush(context);
                    aliasBound = true;
                }
            }
        });
    }

    /**
     * True while a speech chain is running; set in playNextVoice and cleared only by
     * onVoiceFinished once no unplayed item is left.
     */
    boolean voicePlaying = false;

    /**
     * 播放队列中第一条未播放的语音
     */
    private synchronized void playNextVoice() {
        if (!voicePlaying && hasUnplayedVoice()) {
            voicePlaying = true;
            for (int i = 0; i < VoicePlayer.getVoiceList().size(); i++) {
                PlayVoice voice = VoicePlayer.getVoiceList().get(i);
                if (!voice.isPaly()) {
                    // Marking the item before speaking keeps later scans from picking it again
                    // while it is being spoken.
                    voice.setPaly(true);
                    speechHelper.speak(voice.getContext(), new VoicePlayer.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            onVoiceFinished();
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * Called when one item finishes speaking: speaks the next unplayed item, or ends the chain so
     * the next voice event can start a new one.
     */
    private synchronized void onVoiceFinished() {

        if (hasUnplayedVoice()) {
            for (int i = 0; i < VoicePlayer.getVoiceList().size(); i++) {
                PlayVoice voice = VoicePlayer.getVoiceList().get(i);
                if (!voice.isPaly()) {
                    voice.setPaly(true);
                    speechHelper.speak(voice.getContext(), new VoicePlayer.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            onVoiceFinished();
                        }
                    });
                    return;
                }
            }
        } else {
            voicePlaying = false;
        }
    }

    /**
     * Linear scan of the shared list; an empty list gives false, so nothing is started.
     */
    private boolean hasUnplayedVoice() {
        for (int i = 0; i < VoicePlayer.getVoiceList().size(); i++) {
            PlayVoice voice = VoicePlayer.getVoiceList().get(i);
            if (!voice.isPaly()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initTabMenu when the activity is recreated.
        outState.putInt("tab_position", tabIndex);
    }

    /**
     * Holds the order-processing fragment, which is the second tab.
     */
    private Fragment currentFragment;

    /**
     * 创建TabMenuModel集合对象
     */
    public List<TabMenuModel> createTabMenuModels() {
        MarketHomeFragment homeFragment = new MarketHomeFragment();
        currentFragment = new MarketOderOrderProcessingFragment();
        MarketMineFragment mineFragment = new MarketMineFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(currentFragment);
        fragments.add(mineFragment);

        List<TabMenuModel> models = new ArrayList<>();

        TabMenuModel model0 = new TabMenuModel();
        model0.setSelected(true);
        model0.setTabName("首页");
        model0.setResources(R.drawable.tab_selected_home);
        model0.setFragment(fragments.get(0));
        model0.setTabColor(R.color.entrance_selected_tab_color);
        models.add(model0);

        TabMenuModel model1 = new TabMenuModel();
        model1.setTabName("订单");
        model1.setFragment(fragments.get(1));
        model1.setResources(R.drawable.tab_selected_order);
        model1.setTabColor(R.color.entrance_selected_tab_color);
        models.add(model1);

        TabMenuModel model2 = new TabMenuModel();
        model2.setTabName("我的");
        model2.setFragment(fragments.get(2));
        model2.setResources(R.drawable.tab_selected_mine);
        model2.setTabColor(R.color.entrance_selected_tab_color);
        models.add(model2);
        return models;
    }

    /**
     * 二维码扫描返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result, whatever its request code, is parsed as a QR scan and passed to the
        // write-off handler.
        String content = QrCodeUtils.parseResult(requestCode, resultCode, intent, this);
        AppXQManage.getInstance().marketWriteOffQrCode(content, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the repeated events sent while the key is held down.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            //两次按返回键退出应用程序
            long now = System.currentTimeMillis();
            // A first press, or one more than 3000 ms after the last, only shows the toast; e.g.
            // presses at 0 ms and 2000 ms exit, presses at 0 ms and 4000 ms give two toasts.
            if (now - lastBackPressTime > 3 * 1000) {
                lastBackPressTime = now;
                showToast(R.string.exit_message);
            } else {
                // Network requests, videos and the shared dialog helper are released before the
                // app's activities are closed.
                NetworkHelper.cancelAll();
                NetworkHelper.release();
                NetworkHelper.clear();
                GSYVideoManager.releaseAllVideos();
                DialogHelper.getDialogHelperInstance().from(context).onDestroy();
                AppManager2.getInstance().exitApp();
                return super.onKeyDown(keyCode, event);
            }
            // Returning true consumes the first press so the activity does not close.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscriptions gathered in bindEvents so events stop reaching this
        // activity.
        RxBus.unregister(compositeDisposable);

        // The voice list is static, so clearing it drops pending items that would otherwise
        // outlive this activity.
        VoicePlayer.getVoiceList().clear();
        speechHelper.getSynthesizer().stopSpeaking();
        speechHelper.getSynthesizer().destroy();
    }

    public void showImportantNotice(String noticeText, boolean firstOpen) {
        // The dialog closes with the back key but not by touching outside; both callbacks do
        // nothing.
        new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle("重要提示提示")
                .setMessage(noticeText)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object object) {
                    }

                    @Override
                    public void cancel(Object object) {
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches it for this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SupermarketMainActivity.this);
    }
}
