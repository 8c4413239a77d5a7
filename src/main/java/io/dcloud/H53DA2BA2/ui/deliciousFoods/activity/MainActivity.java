/*
 * Hosts the three-tab main screen. It starts the push SDK before the base activity is created,
 * builds the tab menu from three fragment models, checks a downloaded version file to offer an
 * update, and speaks queued voice messages when a PlayVoice event arrives on RxBus. playNextVoice
 * starts the first unplayed queue entry, and each entry's finish callback calls resumePlayback to
 * move on to the next one. The voicePlaying flag keeps a second chain from starting while one
 * runs. Pressing back twice within three seconds releases network, video and dialog resources,
 * then finishes through AppManager2.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.app.App;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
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
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.VoucherCodeVerificationActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.DiscoveryFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.NewHomeFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.binding.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity {

    /**
     * Public so that MainActivity_ViewBinding can assign it.
     */
    @BindView(R.id.ll_tabmenu)
    public TabMenuView ll_tabmenu;

    /**
     * Holds the DiscoveryFragment made in getTabMenuModels; onKeyDown casts it to query video
     * state, so getTabMenuModels must have run before any back press.
     */
    private Fragment currentFragment;

    /**
     * Index of the selected tab, updated on each tab click and saved under "tab_position".
     */
    private int tabPosition = 0;

    /**
     * Milliseconds of the last counted back press; a second press within 3000 ms of it exits.
     */
    private long lastBackPressTime = 0L;
    private long lastTimestamp = 0;

    /**
     * Created in initData; each PlayVoice entry in its queue carries a played flag that drives the
     * playback chain, and onDestroy clears and releases it.
     */
    private VoicePlayer speechManager;

    /**
     * Holds both RxBus subscriptions so onDestroy can drop them together.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void restoreState(Bundle savedState) {
        // Falls back to the first tab (0) when the key is absent.
        tabPosition = savedState.getInt("index", 0);
    }

    /**
     * Set after the first binding so later BindAlias events do nothing for this activity instance.
     */
    private boolean aliasBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // sdk开始初始化
        PushManager.getInstance().initialize(App.instance.getApplicationContext(), AppPushService.class);
        // Push initialization and intent-service registration run before super.onCreate and use
        // the application context, not this activity.
        PushManager.getInstance().registerPushIntentService(App.instance.getApplicationContext(), AppIntentService.class);
        super.onCreate(savedInstanceState);

        // Posting on the view runs the tip on the main thread 1.5 s later, after super.onCreate
        // has made ll_tabmenu usable.
        ll_tabmenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTestServerTip();
            }
        }, 1500);

    }

    private void showTestServerTip() {
        // The warning appears only when ApiConstant reports a non-market base URL; it includes the
        // version name and current base URL so the tester sees which server is in use.
        boolean isMarketBaseURL = ApiConstant.getIsMarketBaseURL();
        if (!isMarketBaseURL) {
            showMessageDialog(StringUtils.concat("当前处于测试服务器，当前版本号", AppUtils.getVersionName(context), ",服务器地址:", ApiConstant.getBaseURL(),
                    ",如果未发现提示那么请检查是否处于正式服务器，那么请谨慎操作"), false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        List<TabMenuModel> tabMenuModels = getTabMenuModels();


        // Both branches call setup the same way; the restored one first reads "tab_position",
        // defaulting to 0, so the menu reopens on the tab that was showing.
        if (savedState != null) {
            tabPosition = savedState.getInt("tab_position", 0);
            // 恢复状态后重新初始化
            ll_tabmenu.setup(R.id.fl_control, tabMenuModels, tabPosition);
        } else {
            // 正常初始化
            ll_tabmenu.setup(R.id.fl_control, tabMenuModels, tabPosition);
        }

        // Each tab switch records the new position and pauses any playing video so it does not
        // carry on behind another fragment.
        ll_tabmenu.setOnTabClickListener(new TabMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int positon) {
                tabPosition = positon;
                GSYVideoManager.onPause();
            }
        });
    }


    @Override
    public void initData() {
        // NetworkHelper is initialized before the version file download starts.
        NetworkHelper.init(context);
        String defaultAuthorUrl = ApiConstant.应用更新.getDefaultAuthorUrl();
        // Fetches the update descriptor as version.txt; the result reaches downloadListener.
        DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, defaultAuthorUrl, "version.txt", downloadListener);
        speechManager = new VoicePlayer(this);
    }


    @Override
    protected void initListener() {
        // Both subscriptions add their Disposable here in onSubscribe.
        compositeDisposable = new CompositeDisposable();
        // The event's content is not read: any PlayVoice post just calls playNextVoice, which
        // plays whatever unplayed entries the speechManager queue holds.
        RxBus.getDefault().
                toObservable(PlayVoice.class)
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }


                    @Override
                    public void onNext(Object o) {
                        PlayVoice playVoice = (PlayVoice) o;
                        handleVoice(playVoice);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleVoice(PlayVoice playVoice) {
                        Log.i("compositeDisposable", "compositeDisposable");
                        playNextVoice();
                        Log.i("mmmmmmm", String.valueOf(speechManager.getQueue()));
                    }

                });

        // The first BindAlias event binds the logged-in user's id as the push alias and turns push
        // on.
        RxBus.getDefault().
                toObservable(BindAlias.class)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        BindAlias bindAlias = (BindAlias) o;
                        handleAlias(bindAlias);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleAlias(BindAlias bindAlias) {
                        if (!aliasBound) {
                            // 绑定别名
                            String id = UserInfoManger.getInstance().getUserInfo().getId();
                            // The second argument is built from the hash of the id's byte array
                            // plus a fixed suffix.
                            PushManager.getInstance().bindAlias(context, id, "" + id.getBytes().hashCode() + "get");
                            PushManager.getInstance().turnOnPush(context);
                            aliasBound = true;
                        }
                    }

                });
    }

    // 是否正在播放语音
    boolean voicePlaying = false;


    /**
     * 播放排队中的下一条语音
     */
    private synchronized void playNextVoice() {
        // Synchronized with resumePlayback, so checking and setting the flag cannot interleave
        // with a finish callback.
        if (voicePlaying) {
            // 当前正在播放，不执行任何操作
            return;
        }

        voicePlaying = true; // 标记为正在播放


        // Example: with queue [A played, B unplayed, C unplayed], the loop skips A, marks B and
        // starts it, then returns with voicePlaying still true; B's finish then leads
        // resumePlayback to C.
        for (int i = 0; i < speechManager.getQueue().size(); i++) {
            PlayVoice playVoice = speechManager.getQueue().get(i);

            // 在播放前检查语音是否已经播放过
            if (!playVoice.isPaly()) {
                // The entry is marked before playback starts, so a scan during playback skips it.
                playVoice.setPaly(true);
                speechManager.play(playVoice.getContext(), new VoicePlayer.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        resumePlayback(); // 在当前语音播放完成后调用resumePlayback()继续播放下一条未播放的语音
                    }
                });
                return;
            }
        }
        // Reached only when the queue is empty or fully played, so the flag is cleared and the
        // next event can start a new chain.
        voicePlaying = false;
    }

    /**
     * Runs from each finish callback. voicePlaying stays true while unplayed entries remain and is
     * cleared only when hasUnplayedVoice finds none, as after C finishes in the example above.
     */
    private synchronized void resumePlayback() {
        // 检查是否有未播放的语音在队列中
        if (hasUnplayedVoice()) {
            for (int i = 0; i < speechManager.getQueue().size(); i++) {
                PlayVoice playVoice = speechManager.getQueue().get(i);

                // 在播放前检查语音是否已经播放过
                if (!playVoice.isPaly()) {
                    playVoice.setPaly(true);
                    speechManager.play(playVoice.getContext(), new VoicePlayer.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            resumePlayback(); // 在当前语音播放完成后继续播放下一条未播放的语音
                        }
                    });
                    return;
                }
            }
        } else {
            // 如果没有未播放的语音，那么播放完毕
            voicePlaying = false;
        }
    }

    // 检查是否有未播放的语音
    private boolean hasUnplayedVoice() {
        // A linear scan; an empty queue returns false.
        for (int i = 0; i < speechManager.getQueue().size(); i++) {
            PlayVoice playVoice = speechManager.getQueue().get(i);
            if (!playVoice.isPaly()) {
                return true; // 如果找到未播放的语音，返回true
            }
        }
        return false; // 如果没有找到未播放的语音，返回false
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that initView reads back.
        outState.putInt("tab_position", tabPosition);
    }

    /**
     * Builds new fragments on every call and replaces currentFragment with the new
     * DiscoveryFragment. List order sets tab order (home, discovery, mine), and only the first
     * model is marked selected.
     */
    public List<TabMenuModel> getTabMenuModels() {
        Fragment fragment1 = new NewHomeFragment();
        currentFragment = new DiscoveryFragment();
        Fragment fragment3 = new MineFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(fragment1);
        list.add(currentFragment);
        list.add(fragment3);

        List<TabMenuModel> tabMenuModels = new ArrayList<>();
        TabMenuModel tabMenuModel1 = new TabMenuModel();
        tabMenuModel1.setSelected(true);
        tabMenuModel1.setTabName("首页");
        tabMenuModel1.setResources(R.drawable.tab_selected_home);
        tabMenuModel1.setFragment(list.get(0));
        tabMenuModel1.setTabColor(R.color.entrance_selected_tab_color);
        tabMenuModels.add(tabMenuModel1);

        TabMenuModel tabMenuModel2 = new TabMenuModel();
        tabMenuModel2.setTabName("动态");
        tabMenuModel2.setFragment(list.get(1));
        tabMenuModel2.setResources(R.drawable.tab_selected_discovery);
        tabMenuModel2.setTabColor(R.color.entrance_selected_tab_color);
        tabMenuModels.add(tabMenuModel2);

        TabMenuModel tabMenuModel3 = new TabMenuModel();
        tabMenuModel3.setTabName("我的");
        tabMenuModel3.setFragment(list.get(2));
        tabMenuModel3.setResources(R.drawable.tab_selected_mine);
        tabMenuModel3.setTabColor(R.color.entrance_selected_tab_color);
        tabMenuModels.add(tabMenuModel3);
        return tabMenuModels;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = QrCodeUtils.parseResult(requestCode, resultCode, data, this);
        // The last path segment is the code. For example, "x/getByCode/123" splits into a last
        // element of "123", which is passed along with the full result.
        if (result.contains("/getByCode/")) {
            //合作终端核销二维码识别结果
            String[] split = result.split("/");
            if (split.length > 1) {
                String code = split[split.length - 1];
                Bundle bundle = new Bundle();
                bundle.putString("getByCode", code);
                bundle.putString("network_url", result);
                openActivity(bundle, VoucherCodeVerificationActivity.class);
            }
        } else {
            // Any other non-empty result shows the no-permission toast; an empty result shows
            // nothing.
            if (!TextUtils.isEmpty(result)) showToast("没有核销权限！");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event of a press is handled here; repeats fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean actionKeyUp = ((DiscoveryFragment) currentFragment).isVideoPlayable();
            // When the fragment reports true, the press is consumed and nothing else happens.
            if (actionKeyUp) {
                return true;
            } else {
                long timestamp = System.currentTimeMillis();
                // Example: a press at 10000 ms with last 0 gives a gap over 3000, so it records
                // the time and shows the toast; a press at 11500 gives a 1500 gap and exits.
                if (timestamp - lastBackPressTime > 3000) {
                    lastBackPressTime = timestamp;
                    showToast(R.string.exit_message);
                    return true;
                } else {
                    // Resources are released and all activities finished before the default back
                    // handling runs.
                    NetworkHelper.cancelAll();
                    NetworkHelper.release();
                    GSYVideoManager.releaseAllVideos();
                    DialogHelper.getDialogHelperInstance().from(context).onDestroy();
                    AppManager2.getInstance().finishAll();
                    return super.onKeyDown(keyCode, event);

                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // speechManager must already have been created by initData, because it is used without a
        // null check.
        super.onDestroy();
        // 语音播放解绑订阅
        RxBus.unregister(compositeDisposable);
        // 停止语音播放并释放资源
        speechManager.getQueue().clear();
        speechManager.getSynthesizer().stopSpeaking();
        speechManager.getSynthesizer().destroy();
    }

    public void showMessageDialog(String message, boolean isNeedClosePage) {
        // Cancelable, but it ignores touches outside it; both callbacks are empty, so the dialog
        // only informs.
        new ConfirmDialog2.AlertBuilder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setTitle("重要提示提示")
                .setMessage(message)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object tag) {
                    }

                    @Override
                    public void cancel(Object tag) {

                    }
                }).show();
    }

    /**
     * Parses version.txt into a VersionBean. It offers an update only when no prompt has been
     * shown yet and the installed version code, as a string, differs from the bean's version. For
     * example, installed 12 against "13" prompts once and then sets the flag. isAppEdit is stored
     * whenever parsing yields a bean.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String filePath) {
            if (FileUtils.exists(new File(filePath))) {
                try {
                    String content = FileUtils.readFile(filePath);
                    VersionBean versionBean = JsonUtils.fromJson(content, VersionBean.class);
                    if (versionBean != null) {
                        //使用更新文件存在
                        boolean firstPromptUpdate = AppXQManage.getInstance().isFirstPromptUpdate();
                        int versionCode = AppUtils.getVersionCode(context);
                        if (!firstPromptUpdate && !String.valueOf(versionCode).equals(versionBean.getVersion())) {
                            DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(null);
                            DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, versionBean);
                            AppXQManage.getInstance().setFirstPromptUpdate(true);
                        }
                        //保存版本是否编辑
                        LocalStorage.getInstance().putValue("isAppEdit", versionBean.getIsAppEdit());
                    }
                } catch (IOException e) {
                    // Read failures only print the stack trace, and no prompt is shown.
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarding to EasyPermissions lets it dispatch granted and denied callbacks to this
        // activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给 EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
