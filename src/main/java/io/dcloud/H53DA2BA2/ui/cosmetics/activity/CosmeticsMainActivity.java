/*
 * Hosts a three-tab main screen whose tab comes from the launch arguments or the saved state, and
 * swaps the head bar background as tabs change. On start it sets up the push SDK, downloads a
 * version file to decide on a one-time update prompt, and shows a warning dialog when the app is
 * not pointed at the market base URL. Two bus subscriptions share one CompositeDisposable. Voice
 * events drive a queue that speaks each unplayed item of the voice player's list in turn through
 * completion callbacks, and alias events bind the user's push alias once. Back must be pressed
 * twice within three seconds to exit.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.app.App;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.bean.BindAlias;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.PlayVoice;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.model.TabMenuModel;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.AppUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.AppManager2;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;
import io.dcloud.H53DA2BA2.libbasic.widget.VoicePlayer;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.service.AppIntentService;
import io.dcloud.H53DA2BA2.service.AppPushService;
import io.dcloud.H53DA2BA2.ui.cosmetics.fragment.CosmeticsHomeFragment;
import io.dcloud.H53DA2BA2.ui.cosmetics.fragment.CosmeticsMineFragment;
import io.dcloud.H53DA2BA2.ui.cosmetics.fragment.ExtensionQRCodeFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import app.binding.RxBus;

/**
 * description:化妆品端首页
 */

public class CosmeticsMainActivity extends BaseActivity {
    @BindView(R.id.ll_tabmenu)
    public TabMenuView ll_tabmenu;
    //记录第几个Tab
    private int tabIndex = 0;
    //记录第二个tab页面
    private Fragment extensionFragment;
    //上次返回按钮时间
    private long lastBackPressTime = 0;
    private long lastPromptTime = 0;
    //别名是否绑定
    private boolean aliasBound = false;
    /**
     * Created in initViews; owns the voice list and speech engine that the playback methods and
     * onDestroy use.
     */
    private VoicePlayer speechPlayer;
    /**
     * Holds both bus subscriptions so onDestroy can release them together.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Falls back to the first tab when the launch arguments carry no index.
        tabIndex = arguments.getInt("index", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化推送SDK
        PushManager.getInstance().initialize(App.instance.getApplicationContext(), AppPushService.class);
        //注册推送服务
        PushManager.getInstance().registerPushIntentService(App.instance.getApplicationContext(), AppIntentService.class);
        super.onCreate(savedInstanceState);
        // Posts the server warning on the tab view with a 1500 ms delay rather than showing it
        // during creation.
        ll_tabmenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTestServerWarning();
            }
        }, 1500);
    }

    /**
     * Only non-market builds get the dialog; its message joins the version name and the current
     * base URL.
     */
    private void showTestServerWarning() {
        boolean isMarketBaseURL = ApiConstant.getIsMarketBaseURL();
        if (!isMarketBaseURL) {
            String message = StringUtils.concat("当前处于测试服务器，当前版本号", AppUtils.getVersionName(mContext), ",服务器地址:", ApiConstant.getBaseURL(), ",如果未发现提示那么请检查是否处于正式服务器，那么请谨慎操作");
            showDialog(message, false);
        }
    }

    @Override
    protected void initData() {
        List<TabMenuModel> tabMenus = createTabMenus();
        // A restored state overrides the launch index with the tab saved in onSaveInstanceState;
        // both paths then build the tabs the same way.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab_position", 0);
            ll_tabmenu.setupTabs(R.id.fl_control, tabMenus, tabIndex);
        } else {
            ll_tabmenu.setupTabs(R.id.fl_control, tabMenus, tabIndex);
        }
        ll_tabmenu.setOnTabClickListener(new TabMenuView.OnTabClickListener() {

            @Override
            public void onTabClick(int index) {
                // Kept so onSaveInstanceState can restore this tab after recreation; any playing
                // video is paused on every switch.
                tabIndex = index;
                GSYVideoManager.onPause();
                // Index 0 and 2 get the basic head bar, and index 1 gets the extension one.
                if (index == 0 || index == 2) {
                    HeadBarUtils.setHeadBar(CosmeticsMainActivity.this, R.drawable.basic_head_shape_bg);
                } else {
                    HeadBarUtils.setHeadBar(CosmeticsMainActivity.this, R.drawable.extension_head_shape_bg);
                }
            }
        });
    }

    /**
     * Handles the downloaded version file. A missing file or a null bean ends silently; otherwise
     * it may show the update prompt, and it stores isAppEdit.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener versionFileListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String url) {
            File file = new File(url);
            if (!FileUtils.isFileExists(file)) {
                return;
            }
            try {
                String jsonString = FileUtils.readFileToString(url);
                VersionBean versionBean = JsonUtils.fromJson(jsonString, VersionBean.class);
                if (versionBean == null) {
                    return;
                }
                final boolean hasPromptUpdate = AppXQManage.getInstance().isFirstPromptUpdate();
                final int version = AppUtils.getVersionCode(mContext);
                // Prompts only once, and only when the installed version code as text differs from
                // the file's version; e.g. code 12 against "13" prompts, but against "12" it does
                // not.
                if (!hasPromptUpdate && !String.valueOf(version).equals(versionBean.getVersion())) {
                    DialogHelper.getDialogHelperInstance().from(mContext).setNoUpdateListener(null);
                    DialogHelper.getDialogHelperInstance().from(mContext).checkVersion(mContext, versionBean);
                    // Marks the prompt as shown so later checks skip it.
                    AppXQManage.getInstance().setFirstPromptUpdate(true);
                }
                //LocalStroage Value
                LocalStorage.getInstance().put("isAppEdit", versionBean.getIsAppEdit());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initViews() {
        NetworkHelper.init(mContext);
        String defaultAuthorUrl = ApiConstant.应用更新.getDefaultAuthorUrl();
        // Fetches the version file as version.txt; versionFileListener handles it once the
        // download reports its path.
        DownloadSingleFileManage.getInstance().onDownloadSingleFile(mContext, defaultAuthorUrl, "version.txt", versionFileListener);
        speechPlayer = new VoicePlayer(this);
    }

    /**
     * Guards the voice queue: true from the moment an item starts until the list has no unplayed
     * item left; it is written only inside the synchronized methods.
     */
    boolean isSpeaking = false; // 全局标志：当前是否正在播报

    // 2. 播报核心方法：查找第一个未播报的内容并播放
    private synchronized void playNextVoice() {
        // 已经在播报中，直接返回（避免重复触发）
        if (isSpeaking) {
            // A running chain reaches any still unplayed item through onSpeechFinished, so a
            // second start is not needed.
            return;
        }
        // Set before searching so an event that arrives while this item plays returns early; reset
        // below when nothing is found.
        isSpeaking = true;

        // 遍历列表找到第一个未播报的内容
        for (int i = 0; i < speechPlayer.getVoiceList().size(); i++) {
            final PlayVoice content = speechPlayer.getVoiceList().get(i);
            // Marked before play so neither this loop nor onSpeechFinished picks the same item
            // twice.
            if (!content.isPaly()) {
                // 标记为已播报
                content.setPaly(true);
                // 调用播报方法，传入回调
                speechPlayer.play(content.getContext(), new VoicePlayer.PlayCallback() {
                    @Override
                    public void onFinished() {
                        // 播报结束，尝试播报下一个
                        onSpeechFinished();
                    }
                });
                return; // 只处理一个内容的播报，等待回调
            }
        }
        // No unplayed item was found, so the flag drops back and the next event can start a new
        // chain.
        isSpeaking = false;
    }

    // 3. 语音播报结束回调：继续播报下一个
    private synchronized void onSpeechFinished() {
        // 检查是否有未播报的内容，有则继续播
        if (hasUnplayedVoice()) {
            // 遍历列表找到第一个未播报的内容并播放
            for (int i = 0; i < speechPlayer.getVoiceList().size(); i++) {
                // Same lookup as playNextVoice; e.g. with A played and B and C unplayed, B plays
                // now, its callback plays C, and the next callback finds none and clears
                // isSpeaking.
                final PlayVoice content = speechPlayer.getVoiceList().get(i);
                if (!content.isPaly()) {
                    // 标记为已播报
                    content.setPaly(true);
                    // 调用播报方法，传入回调
                    speechPlayer.play(content.getContext(), new VoicePlayer.PlayCallback() {
                        @Override
                        public void onFinished() {
                            // 播报结束，尝试播报下一个
                            onSpeechFinished();
                        }
                    });
                    return; // 只处理一个内容的播报，等待回调
                }
            }

        } else {
            // 所有内容播报完成
            isSpeaking = false;
        }
    }

    // 4. 检查是否有未播报的内容
    private boolean hasUnplayedVoice() {
        // Scans the whole list; an empty list counts as nothing to play.
        for (int i = 0; i < speechPlayer.getVoiceList().size(); i++) {
            if (!speechPlayer.getVoiceList().get(i).isPaly()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void bindListeners() {

        // Created here and used by both subscriptions; onDestroy passes it to RxBus.unregister.
        compositeDisposable = new CompositeDisposable();
        RxBus.getDefault().toObservable(PlayVoice.class)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePlayVoice((PlayVoice) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handlePlayVoice(PlayVoice orderBean) {
                        Log.i("compositeDisposable", "compositeDisposable");
                        // The event itself is not read; it only triggers a look through the
                        // player's current list.
                        playNextVoice();  //开始播放语音播放当前的
                        Log.i("mmmmmmm", String.valueOf(speechPlayer.getVoiceList()) );

                    }
                });

        RxBus.getDefault().toObservable(BindAlias.class)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleBindAlias((BindAlias) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleBindAlias(BindAlias orderBean) {

                        // Binding happens at most once per activity instance; later events are
                        // ignored.
                        if (!aliasBound) {
                            //推送绑定别名
                            String userId = CosmeticsUserInfoManger.getInstance().getUserInfo().getId();
                            String randomCode = userId.getBytes().hashCode() + "get";
                            // Binds the user id as the push alias, then turns push on.
                            PushManager.getInstance().bindAlias(mContext, userId, randomCode);
                            PushManager.getInstance().turnOnPush(mContext);
                            aliasBound = true;
                        }
                    }
                });
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Read back in initData to reopen the same tab.
        savedInstanceState.putInt("tab_position", tabIndex);
    }

    /**
     * Builds fresh fragments on each call. The list order fixes tab indices 0 to 2 used by
     * onTabClick, and only the first entry starts selected.
     */
    public List<TabMenuModel> createTabMenus() {
        Fragment cosmeticsHomeFragment = new CosmeticsHomeFragment();
        // Kept in a field as the second tab's fragment.
        extensionFragment = new ExtensionQRCodeFragment();
        Fragment cosmeticsMineFragment = new CosmeticsMineFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(cosmeticsHomeFragment);
        fragments.add(extensionFragment);
        fragments.add(cosmeticsMineFragment);

        List<TabMenuModel> list = new ArrayList<>();
        TabMenuModel tabMenuModelHome = new TabMenuModel();
        tabMenuModelHome.setSelected(true);
        tabMenuModelHome.setTabName("首页");
        tabMenuModelHome.setResources(R.drawable.tab_selected_home);
        tabMenuModelHome.setFragment(fragments.get(0));
        tabMenuModelHome.setTabColor(R.color.entrance_selected_tab_color);
        list.add(tabMenuModelHome);

        TabMenuModel tabMenuModelSignIn = new TabMenuModel();
        tabMenuModelSignIn.setTabName("业务推广");
        tabMenuModelSignIn.setFragment(fragments.get(1));
        tabMenuModelSignIn.setResources(R.drawable.tab_selected_extensionqr);
        tabMenuModelSignIn.setTabColor(R.color.entrance_selected_tab_color);
        list.add(tabMenuModelSignIn);

        TabMenuModel tabMenuModelMine = new TabMenuModel();
        tabMenuModelMine.setTabName("我的");
        tabMenuModelMine.setFragment(fragments.get(2));
        tabMenuModelMine.setResources(R.drawable.tab_selected_mine);
        tabMenuModelMine.setTabColor(R.color.entrance_selected_tab_color);
        list.add(tabMenuModelMine);
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever the request code, is parsed as a scan and passed to the write-off
        // handler.
        String result = QrCodeUtils.parseScanResult(requestCode, resultCode, data, this);  //具体返回的值
        AppXQManage.getInstance().cosmeticsWriteOffQrCode(result, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            // Presses more than 3000 ms apart only show the exit hint; e.g. presses at 10000 and
            // 12000 ms exit, but at 10000 and 14000 ms the second only re-arms. The initial 0
            // makes the first press always show the hint.
            if ((currentTime - lastBackPressTime) > 3000) {
                lastBackPressTime = currentTime;
                showToastById(R.string.exit_message);
                return true;
            } else {
                // Network calls, videos and dialogs are released before the app-wide exit.
                NetworkHelper.cancelAll();
                NetworkHelper.release();
                GSYVideoManager.releaseAllVideos();
                DialogHelper.getDialogHelperInstance().from(mContext).onDestroy();
                AppManager2.getInstance().exitApp();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends both bus subscriptions before the voice list is cleared and the speech engine is
        // stopped and destroyed.
        RxBus.unregister(compositeDisposable);
        speechPlayer.getVoiceList().clear();
        speechPlayer.getTts().stopSpeaking();
        //释放语音播放资源
        speechPlayer.getTts().destroy();
    }

    /**
     * 显示重要提示对话框
     */
    public void showDialog(String message, boolean hasUpdate) {

        // Cancelable with back but not by touching outside; both callbacks take no action.
        new ConfirmDialog2.AlertBuilder(mContext)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle("重要提示提示")
                .setMessage(message)
                .setCallback(new ConfirmDialog.DialogCallback() {

                    @Override
                    public void ok(Object params) {

                    }

                    @Override
                    public void cancel(Object params) {

                    }
                }).show();

    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions so its handlers on this activity receive them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
