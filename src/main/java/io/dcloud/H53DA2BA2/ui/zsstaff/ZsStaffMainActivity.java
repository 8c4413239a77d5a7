/*
 * Runs the staff app's main screen: a three-tab menu whose fragments are built in
 * createTabMenuModels and handed to TabMenuView together with the starting index. That index comes
 * from the launch bundle's "index" extra, or from the saved "tab_position" when the activity is
 * recreated. initData downloads version.txt, and downloadListener parses it into a VersionBean. It
 * shows an update dialog only while AppXQManage's first-prompt flag is unset and the version
 * differs, and it always stores isAppEdit when parsing succeeds. Scan results from
 * onActivityResult go to a write-off call. A second back press within three seconds tears down
 * networking, video and dialogs before exiting.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.DialogHelper;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.helper.HeadBarUtils;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.model.TabMenuModel;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.utils.AppManager2;
import io.dcloud.H53DA2BA2.libbasic.utils.AppUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.ui.zsstaff.fragment.ZsStaffHomeFragment;
import io.dcloud.H53DA2BA2.ui.zsstaff.fragment.ZsStaffMineFragment;
import io.dcloud.H53DA2BA2.ui.zsstaff.fragment.ZsStaffQRCodeFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Function: 导购APP主页面
 */
public class ZsStaffMainActivity extends BaseActivity {

    /**
     * Assigned by ZsStaffMainActivity_ViewBinding from R.id.ll_tabmenu; it is null before binding
     * and after unbind.
     */
    @BindView(R.id.ll_tabmenu)
    public TabMenuView ll_tabmenu;
    /**
     * Holds the QR-code fragment created for the second tab, index 1.
     */
    private Fragment currentFragment;

    /**
     * Tab index in createTabMenuModels order (0 home, 1 QR code, 2 mine); it is updated on every
     * tab click and written to the saved state.
     */
    private int selectedTab = 0;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Missing extra falls back to tab 0; initView replaces this value with the saved one when
        // the activity is recreated.
        selectedTab = bundle.getInt("index", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posting on the tab view runs the server check on the UI thread 1500 ms after creation,
        // not inside onCreate itself.
        ll_tabmenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkTestServerNotice();
            }
        }, 1500);
    }

    /**
     * 如果是打包服务器需要检测一下当前处于正式服务器还是测试服务器
     */
    private void checkTestServerNotice() {
        // A false result means the base URL is not the market one, so the notice includes the
        // version name and the current base URL.
        if (!ApiConstant.getIsMarketBaseURL()) {
            showImportantNotice(StringUtils.concat("当前处于测试服务器，当前版本号", AppUtils.getVersionName(mContext), ",服务器地址:", ApiConstant
                    .getBaseURL(), ",如果未发现提示那么请检查是否处于正式服务器，那么请谨慎操作"), false);
        }
    }

    @Override
    protected void initView() {
        List<TabMenuModel> tabMenuModels = createTabMenuModels();
        // Saved "tab_position" takes precedence over the intent extra; both branches install the
        // same models into the fl_control container.
        if (mSavedInstanceState != null) {
            selectedTab = mSavedInstanceState.getInt("tab_position", 0);
            ll_tabmenu.initTabMenu(R.id.fl_control, tabMenuModels, selectedTab);
        } else {
            ll_tabmenu.initTabMenu(R.id.fl_control, tabMenuModels, selectedTab);
        }
        ll_tabmenu.setOnTabClickListener(new TabMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int selectedPosition) {
                // Stored so that onSaveInstanceState can restore the tab after recreation.
                selectedTab = selectedPosition;
                // Pauses any playing video whenever the user switches tabs.
                GSYVideoManager.onPause();
                // Tabs 0 and 2 use the basic header background; tab 1 (QR code) uses the extension
                // background.
                if (selectedPosition == 0 || selectedPosition == 2) {
                    HeadBarUtils.setHeadBackground(ZsStaffMainActivity.this, R.drawable.basic_head_shape_bg);
                } else {
                    HeadBarUtils.setHeadBackground(ZsStaffMainActivity.this, R.drawable.extension_head_shape_bg);
                }
            }
        });
    }

    @Override
    public void initData() {
        // NetworkHelper is initialised before the download starts.
        NetworkHelper.init(mContext);
        String url = ApiConstant.应用更新.getDefaultAuthorUrl();
        // The URL comes from ApiConstant.应用更新; the downloaded path is delivered to
        // downloadListener.onDownloadFile.
        DownloadSingleFileManage.getInstance().onDownloadSingleFile(mContext, url, "version.txt", downloadListener);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 保存当前选中的tab
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that initView reads back from mSavedInstanceState.
        outState.putInt("tab_position", selectedTab);
    }

    /**
     * 创建TabMenu所需要的数据
     */
    public List<TabMenuModel> createTabMenuModels() {
        // Each call creates fresh fragments, and their order in the list fixes each tab's index.
        Fragment homeFragment = new ZsStaffHomeFragment();
        currentFragment = new ZsStaffQRCodeFragment();
        Fragment mineFragment = new ZsStaffMineFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(currentFragment);
        fragments.add(mineFragment);

        List<TabMenuModel> tabMenuModels = new ArrayList<>();

        TabMenuModel tabMenuModel1 = new TabMenuModel();
        // Only the first model is created marked selected.
        tabMenuModel1.setSelected(true);
        tabMenuModel1.setTabName("首页");
        tabMenuModel1.setResources(R.drawable.tab_selected_home);
        tabMenuModel1.setFragment(fragments.get(0));
        tabMenuModel1.setTabColor(R.color.entrance_selected_tab_color);
        tabMenuModels.add(tabMenuModel1);

        TabMenuModel tabMenuModel2 = new TabMenuModel();
        tabMenuModel2.setTabName("业务推广");
        tabMenuModel2.setFragment(fragments.get(1));
        tabMenuModel2.setResources(R.drawable.tab_selected_extensionqr);
        tabMenuModel2.setTabColor(R.color.entrance_selected_tab_color);
        tabMenuModels.add(tabMenuModel2);

        TabMenuModel tabMenuModel4 = new TabMenuModel();
        tabMenuModel4.setTabName("我的");
        tabMenuModel4.setFragment(fragments.get(2));
        tabMenuModel4.setResources(R.drawable.tab_selected_mine);
        tabMenuModel4.setTabColor(R.color.entrance_selected_tab_color);
        tabMenuModels.add(tabMenuModel4);

        return tabMenuModels;
    }

    /**
     * 扫描结果通知
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Parses the scan from the request and result codes, then passes whatever it yields
        // straight to cosmeticsWriteOffQrCode.
        String code = QrCodeUtils.parseScanResult(requestCode, resultCode, data, this);
        //二维码核销
        AppXQManage.getInstance().cosmeticsWriteOffQrCode(code, this);
    }

    /**
     * Starts at 0, so the first back press always differs from it by more than 3000 ms and only
     * shows the toast.
     */
    private long lastBackPressTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeated events sent while back is held down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            final long currentTimeMillis = System.currentTimeMillis();
            // Example: a press at t=10000 is stored and shows the toast; a second press at 12000
            // (2000 ≤ 3000) exits; at 14000 instead (4000 > 3000) it stores the time and toasts
            // again.
            if (currentTimeMillis - this.lastBackPressTime > 3000L) {
                this.lastBackPressTime = currentTimeMillis;
                showToast(R.string.exit_message);
                return true;
            }
            // Teardown order: cancel pending requests, release the network layer, release videos,
            // destroy dialogs, then exit the app.
            NetworkHelper.cancelAllRequests();
            NetworkHelper.release();
            GSYVideoManager.releaseAllVideos();
            DialogHelper.getDialogHelperInstance().from(mContext).onDestroy();
            AppManager2.getInstance().appExit();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog closes on back but not on an outside touch; both callbacks do nothing.
     */
    public void showImportantNotice(String message, final boolean isSelectNotice) {
        ConfirmDialog2.AlertBuilder alertBuilder = new ConfirmDialog2.AlertBuilder(mContext);
        alertBuilder.setCancelable(true).setCanceledOnTouchOutside(false)
                .setTitle("重要提示提示").setMessage(message).setCallback(new ConfirmDialog.DialogCallback() {
            @Override
            public void cancel(Object data) {
            }

            @Override
            public void ok(Object data) {
            }
        }).show();
    }

    /**
     * 动态权限返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, with this activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Created with the activity instance, so it is ready before initData passes it to the
     * download.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage
            .OnDownloadSingleFileListener() {

        @Override
        public void onDownloadFile(String filePath) {
            //获取文件
            File file = new File(filePath);
            //判断文件是否存在
            boolean exists = FileUtils.isFileExists(file);
            // If the file is missing, nothing is shown and isAppEdit is not stored.
            if (exists) {
                //如果存在就读取文件
                try {
                    String cache = FileUtils.readFile(filePath);
                    //获取版本信息
                    VersionBean versionBean = JsonUtils.fromJson(cache, VersionBean.class);
                    // A null parse result skips both the update prompt and the isAppEdit store.
                    if (versionBean != null) {
                        boolean firstPrompt = AppXQManage.getInstance().isFirstPromptUpdate();
                        int versionCode = AppUtils.getVersionCode(mContext);
                        if (!firstPrompt) {
                            // Exact string comparison: installed code 12 against "13" opens the
                            // dialog, against "12" it does not, and "012" would also count as
                            // different.
                            if (!String.valueOf(versionCode).equals(versionBean.getVersion())) {
                                // Clears any no-update listener before checkVersion shows the
                                // dialog.
                                DialogHelper.getDialogHelperInstance().from(mContext).setNoUpdateListener(null);
                                DialogHelper.getDialogHelperInstance().from(mContext).checkVersion(mContext, versionBean);
                                // Setting the flag stops later downloads from prompting again
                                // while it stays set.
                                AppXQManage.getInstance().setFirstPromptUpdate(true);
                            }
                        }
                        //存入APP编辑状态
                        LocalStorage.getInstance().put("isAppEdit", versionBean.getIsAppEdit());
                    }
                } catch (IOException e) {
                    // A read failure is only logged, and isAppEdit keeps its previous value.
                    e.printStackTrace();
                }
            }
        }
    };
}
