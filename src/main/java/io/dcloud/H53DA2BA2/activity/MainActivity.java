/*
 * Hosts the three-tab main screen and also handles voucher scans, spoken announcements and a
 * one-time update prompt. The tab bar comes from buildTabModels, and the selected index is saved
 * and restored under "tab_position". PlayVoice events on RxBus drain voicePlayer's queue through
 * playNextVoice and continuePlaying, which share the speaking flag. BindAlias events bind the push
 * alias once. A scan handled in onActivityResult stores its split text in codeParts, and
 * onVoucherVerified reuses that same code when it opens the verification screen.
 */
package io.dcloud.H53DA2BA2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.igexin.sdk.PushManager;
import com.shuyu.gsyvideoplayer.c_2;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.VoucherContract;
import io.dcloud.H53DA2BA2.activity.home.VoucherCodeVerificationActivity;
import io.dcloud.H53DA2BA2.app.App;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BindAlias;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.fragment.DiscoveryFragment;
import io.dcloud.H53DA2BA2.fragment.HomeFragment;
import io.dcloud.H53DA2BA2.fragment.MineFragment;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.PlayVoice;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.model.TabMenuModel;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.utils.ActivityStack;
import io.dcloud.H53DA2BA2.libbasic.utils.AppInfo;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.GsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;
import io.dcloud.H53DA2BA2.libbasic.widget.VoicePlayer;
import io.dcloud.H53DA2BA2.mvp.presenter.VoucherPresenter;
import io.dcloud.H53DA2BA2.service.AppIntentService;
import io.dcloud.H53DA2BA2.service.AppPushService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMvpActivity<VoucherContract.View, VoucherPresenter> implements VoucherContract.View {

    @BindView(R.id.ll_tabmenu)
    public TabMenuView ll_tabmenu;

    /**
     * Index of the selected tab, 0 to 2 in buildTabModels order; set on every tab click and saved
     * in onSaveInstanceState so a recreated activity reopens the same tab.
     */
    private int tabPosition = 0;

    /**
     * Time in milliseconds of the last back press that showed the exit message; it starts at 0, so
     * the first press always only shows the message.
     */
    private long lastBackPressTime = 0L;
    private Fragment discoveryFragment;
    private long lastSavedTime = 0L;
    /**
     * Set on the first BindAlias event so the push alias is bound at most once per activity
     * instance.
     */
    private boolean aliasBound = false;

    private CompositeDisposable compositeDisposable;


    /**
     * Shop of the signed-in merchant, read in initData and compared with a voucher's shop in
     * onVoucherVerified.
     */
    private String shopId;
    private VoicePlayer voicePlayer;
    /**
     * Result of splitting the last scanned address; element 1 is the voucher code sent to the
     * presenter and later put into the verification screen's extras.
     */
    private String[] codeParts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Push setup runs against the application context before the base onCreate, registering
        // both the push service class and the intent service class.
        PushManager.getInstance().initialize(App.instance.getApplicationContext(), AppPushService.class);
        PushManager.getInstance().registerPushIntentService(App.instance.getApplicationContext(), AppIntentService.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResult(int requestCode) {

    }


    @Override
    protected void initView() {
        List<TabMenuModel> menus = buildTabModels();

        // savedState is non-null only when the activity is recreated; the saved tab index is then
        // restored, defaulting to 0.
        if (savedState != null) {
            tabPosition = savedState.getInt("tab_position", 0);
            ll_tabmenu.setTabs(R.id.fl_control, menus, tabPosition);
        } else
            ll_tabmenu.setTabs(R.id.fl_control, menus, 0);
        ll_tabmenu.setOnTabClickListener(new TabMenuView.OnTabClickListener() {
            @Override
            public void onTabSelected(int position) {
                tabPosition = position;
                c_2.c();

            }
        });

    }

    @Override
    public void initData() {

        // Pending downloads for this context are cancelled before the version file is fetched; the
        // downloaded file goes to versionListener.
        HttpExecutor.cancelDownloads(context);

        String url = ApiConstant.应用更新.getAuthorUrl();
        String name = "version.txt";

        DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, url, name, versionListener);

        voicePlayer = new VoicePlayer(this);
        shopId = ShopInfoManage.getInstance().getShopInfo().getId();
    }

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    protected void initListener() {

        compositeDisposable = new CompositeDisposable();

        // The event payload is not used: each PlayVoice event only triggers playNextVoice, which
        // works on whatever voicePlayer's queue already holds.
        RxBus.getInstance().toObservable(PlayVoice.class).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object voice) {
                playVoice((PlayVoice) voice);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void playVoice(PlayVoice voice) {
                Log.i("compositeDisposable", "compositeDisposable");
                playNextVoice();
                Log.i("mmmmmmm", String.valueOf(voicePlayer.getQueue()));
            }
        });
        RxBus.getInstance().toObservable(BindAlias.class).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object alias) {
                bindAliasIfNeeded((BindAlias) alias);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void bindAliasIfNeeded(BindAlias alias) {
                // Binds the current user's id as the push alias and turns push on; later events do
                // nothing because aliasBound stays true.
                if (!aliasBound) {
                    final String newId = UserInfoManger.getInstance().getUserInfo().getId();
                    PushManager.getInstance().bindAlias(context, newId, newId.getBytes().hashCode() + "get");
                    PushManager.getInstance().turnOnPush(context);
                    aliasBound = true;
                }
            }
        });
    }

    /**
     * True while an announcement is being spoken; playNextVoice and continuePlaying share it so
     * that a new event does not start a second, overlapping speech.
     */
    boolean speaking = false;

    /**
     * Speaks the first queue entry whose isPaly flag is false, setting the flag before speaking so
     * no later pass picks it again; its finish callback chains to continuePlaying. It returns at
     * once if speaking is already true, and resets speaking when every entry is flagged. Example:
     * for the queue [A flagged, B, C], it speaks B, then C through continuePlaying, then clears
     * speaking.
     */
    private synchronized void playNextVoice() {
        if (speaking) {
            return;
        }

        speaking = true;

        for (int i = 0; i < voicePlayer.getQueue().size(); i++) {
            final PlayVoice voice = (PlayVoice) voicePlayer.getQueue().get(i);
            if (!voice.isPaly()) {
                voice.setPaly(true);

                voicePlayer.speak(voice.getContext(), new VoicePlayer.SpeakCallback() {
                    @Override
                    public void onFinished() {
                        continuePlaying();
                    }
                });
                return;
            }
        }
        speaking = false;
    }

    /**
     * Runs from each speech's finish callback: it speaks the next unflagged entry in the same way,
     * or clears speaking when hasUnplayedVoice finds none, so a later PlayVoice event can start
     * playback again.
     */
    private synchronized void continuePlaying() {
        if (hasUnplayedVoice()) {
            for (int i = 0; i < voicePlayer.getQueue().size(); i++) {
                final PlayVoice voice = (PlayVoice) voicePlayer.getQueue().get(i);
                if (!voice.isPaly()) {
                    voice.setPaly(true);

                    voicePlayer.speak(voice.getContext(), new VoicePlayer.SpeakCallback() {
                        @Override
                        public void onFinished() {
                            continuePlaying();
                        }
                    });
                    break;
                }
            }
        } else {
            speaking = false;
        }
    }

    private boolean hasUnplayedVoice() {
        for (int i = 0; i < voicePlayer.getQueue().size(); i++) {
            if (!((PlayVoice) voicePlayer.getQueue().get(i)).isPaly()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putInt("tab_position", tabPosition);
    }

    /**
     * Builds the tabs in the fixed order home, discovery, mine, so positions 0, 1 and 2 match
     * tabPosition; only the first is marked selected. The discovery fragment is also kept in a
     * field for onKeyDown.
     */
    public List<TabMenuModel> buildTabModels() {
        HomeFragment homeFragment = new HomeFragment();
        discoveryFragment = new DiscoveryFragment();
        MineFragment mineFragment = new MineFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(discoveryFragment);
        fragments.add(mineFragment);


        List<TabMenuModel> menuModels = new ArrayList<>();
        TabMenuModel model = new TabMenuModel();
        model.setSelected(true);
        model.setTabName("首页");
        model.setResources(R.drawable.tab_selected_home);
        model.setFragment(fragments.get(0));
        model.setTabColor(R.color.entrance_selected_tab_color);
        menuModels.add(model);

        model = new TabMenuModel();
        model.setTabName("动态");
        model.setFragment(fragments.get(1));
        model.setResources(R.drawable.tab_selected_discovery);
        model.setTabColor(R.color.entrance_selected_tab_color);

        menuModels.add(model);


        model = new TabMenuModel();
        model.setTabName("我的");
        model.setFragment(fragments.get(2));
        model.setResources(R.drawable.tab_selected_mine);
        model.setTabColor(R.color.entrance_selected_tab_color);

        menuModels.add(model);


        return menuModels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseScanResult yields the scanned text. For example, x/getByCode/ABC123 splits into
        // [x/, ABC123], and ABC123 is sent with request code 3.
        String address = QrCodeUtils.parseScanResult(requestCode, resultCode, data, this);
        if (address.contains("getByCode")) {
            codeParts = address.split("getByCode/");
            if (codeParts.length > 1) {
                mPresenter.request(mPresenter.buildVoucherParams(codeParts[1]), 3);
            }
        }else {
            // Empty text shows no toast; any other scan without the marker asks the user to scan a
            // voucher code.
            if (!TextUtils.isEmpty(address)) {
                showToast("请扫描享七券码");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When the discovery fragment's isWifiConnected() returns true, the back key is
            // consumed and nothing else happens.
            if (((DiscoveryFragment) discoveryFragment).isWifiConnected()) {

                return true;
            }
            long currentTime = System.currentTimeMillis();
            // Two presses within 3000 ms exit. A press at t=10000 shows the message, and one at
            // t=12000 (a gap of 2000) falls through to the cleanup; one at t=13500 (a gap of 3500)
            // shows the message again and restarts the window.
            if (currentTime - lastBackPressTime > 3000) {
                lastBackPressTime = currentTime;
                showMessage(R.string.exit_message);
                return true;
            }
            // Before the default back handling runs, all requests and downloads are cancelled, the
            // dialog helper is released and the activity stack is cleared.
            HttpExecutor.cancelAllRequests();
            HttpExecutor.cancelAllDownloads();
            c_2.b();
            DialogHelper.getDialogHelperInstance().from(context).onDestroy();
            ActivityStack.getInstance().clearAll();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.dispose(compositeDisposable);
        voicePlayer.getQueue().clear();
        voicePlayer.getSynthesizer().stopSpeaking();
        voicePlayer.getSynthesizer().destroy();
    }

    /**
     * Parses the downloaded version file into a VersionBean and shows the update dialog only once,
     * tracked by AppXQManage's first-prompt flag; isAppEdit is stored on every successful parse.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener versionListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String filepath) {

            if (FileUtils.exists(new File(filepath))) {
                try {
                    VersionBean bean = GsonUtils.fromJsonAs(FileUtils.readFile(filepath), VersionBean.class);

                    if (bean != null) {

                        boolean isPromptUpdate = AppXQManage.getInstance().isFirstPromptUpdate();
                        int code = AppInfo.getVersionCode(context);

                        if (!isPromptUpdate) {
                            // Any difference between the installed version code as text and the
                            // file's version triggers the prompt: 12 against "13" prompts, while
                            // 12 against "12" does not.
                            if (!String.valueOf(code).equals(bean.getVersion())) {
                                DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, bean);
                                AppXQManage.getInstance().setFirstPromptUpdate(true);
                            }
                        }

                        PrefStore.getInstance().save("isAppEdit", bean.getIsAppEdit());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }
    };


    /**
     * 处理券码查询结果
     */
    @Override
    public void onVoucherVerified(VoucherCodeVerificationResult result, int request) {

        // A failed lookup only shows a toast; otherwise the voucher data is checked before the
        // verification screen opens with codeParts[1].
        if (result.isSuccess()) {
            VoucherCodeVerificationResult bean = result.getData();

            //判断可用
            if (!TextUtils.isEmpty(bean.getShopId())) {
                // A voucher flagged "1" as used or deleted is rejected, and one from a shop other
                // than shopId is refused.
                if ("1".equals(bean.getIsUsed()) || "1".equals(bean.getIsDeleted())) {
                    showToast("券不存在或者被已使用");
                } else {
                    if (!shopId.equals(bean.getShopId())) {
                        showToast("此券不在该商家购买，无法核销");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("getByCode", codeParts[1]);
                        jumpTo(bundle, VoucherCodeVerificationActivity.class);
                    }
                }
            } else {
                // When the result carries no shop id, the checks are skipped and the code goes
                // straight to the verification screen.
                Bundle bundle = new Bundle();
                bundle.putString("getByCode", codeParts[1]);
                jumpTo(bundle, VoucherCodeVerificationActivity.class);
            }
        } else {
            showToast("查询该券失败！");

        }

    }

    private SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }
    };


}
