/*
 * Hosts the three market tabs and runs the work tied to the main screen. onCreate registers push
 * services before the base setup runs, and later shows a test-server warning after a delay.
 * initData checks for a version file and creates the voice player. initEvent subscribes to
 * PlayVoice and BindAlias bus events and collects their disposables, which onDestroy releases
 * together with the voice player. The voice queue is a shared list in the player: playNextVoice
 * starts a playback chain, continuePlayingVoices walks it on each finish callback, and
 * voiceQueueBusy keeps a second chain from starting.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket;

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
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BindAlias;
import io.dcloud.H53DA2BA2.bean.VersionBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.PlayVoice;
import io.dcloud.H53DA2BA2.libbasic.common.LocalStorage;
import io.dcloud.H53DA2BA2.libbasic.model.TabMenuModel;
import io.dcloud.H53DA2BA2.libbasic.network.http.HttpClientManager;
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
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketCouponCodeWriteOffActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.fragment.MarketMineFragment;
import io.dcloud.H53DA2BA2.ui.zsmarket.fragment.ZSMarketHomeFragment;
import io.dcloud.H53DA2BA2.ui.zsmarket.fragment.ZSMarketOderMangeFragment;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ZSMarketMainActivity extends BaseActivity {
	@BindView(R.id.ll_tabmenu)
	public TabMenuView ll_tabmenu;
	private Fragment orderFragment;
	private int tabPosition = 0;
	private long lastExitClickTime = 0;
	private long lastClickTime = 0;
	private boolean aliasBound = false;
	/**
	 * True while a playback chain is running; set by playNextVoice and cleared only by
	 * continuePlayingVoices once no unplayed voice remains.
	 */
	boolean voiceQueueBusy = false;
	private VoicePlayer voicePlayer;
	private CompositeDisposable compositeDisposable;

	@Override
	protected void getBundleExtras(Bundle extras) {
		// The "index" extra picks the starting tab and defaults to 0, the home tab.
		tabPosition = extras.getInt("index", 0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Push registration comes before super.onCreate, so it runs ahead of the setup the base
		// class performs from onCreate.
		PushManager.getInstance().initialize(App.instance.getApplicationContext(), AppPushService.class);
		PushManager.getInstance().registerPushIntentService(App.instance.getApplicationContext(), AppIntentService.class);
		super.onCreate(savedInstanceState);
		// Posted through the tab menu view with a 1500 ms delay; the warning appears only when
		// ApiConstant reports a base URL other than the market one.
		ll_tabmenu.postDelayed(new Runnable() {
			@Override
			public void run() {
				showTestServerTip();
			}
		}, 1500);
	}

	/**
	 * 提示访问测试服务器
	 */
	private void showTestServerTip() {
		if (!ApiConstant.getIsMarketBaseURL()) {
			String tip = StringUtils.concat("当前处于测试服务器，当前版本号",
					AppUtils.getVersionName(context), ",服务器地址:", ApiConstant.getBaseURL(), ",如果未发现提示那么请检查是否处于正式服务器，那么请谨慎操作");
			showMessageDialog(tip, false);
		}
	}

	@Override
	protected void initView() {
		List<TabMenuModel> mPageList = createTabMenus();
		if (null != savedState) {
			// A saved tab_position from onSaveInstanceState takes priority over the "index" extra.
			tabPosition = savedState.getInt("tab_position", 0);
			ll_tabmenu.initTabs(R.id.fl_control, mPageList, tabPosition);
		} else {
			ll_tabmenu.initTabs(R.id.fl_control, mPageList, tabPosition);
		}

		ll_tabmenu.setOnTabClickListener(new TabMenuView.OnTabClickListener() {

			@Override
			public void onTabSelected(int index) {
				// Recorded so that onSaveInstanceState can restore this tab; any playing video is
				// paused when the user switches tabs.
				tabPosition = index;
				GSYVideoManager.onPause();
			}
		});
	}

	@Override
	public void initData() {

		NetworkHelper.init(context);
		String updateURL = ApiConstant.应用更新.getDefaultAuthorUrl();
		// Fetches version.txt from the update URL; downloadListener parses it once the download
		// has finished.
		DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, updateURL, "version.txt", downloadListener);

		voicePlayer = new VoicePlayer(this);

	}

	@Override
	protected void initEvent() {

		compositeDisposable = new CompositeDisposable();
		// The event payload is not read; each PlayVoice event only asks the player to work through
		// its own voice list.
		app.binding.RxBus.getInstance().toObservable(PlayVoice.class).subscribe(new Observer() {

			@Override
			public void onSubscribe(Disposable d) {
				// Every subscription is collected here so that onDestroy can release all of them
				// at once.
				compositeDisposable.add(d);
			}

			@Override
			public void onNext(Object o) {
				handleVoice((PlayVoice) o);
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}

			public void handleVoice(PlayVoice voiceEvent) {
				Log.i("compositeDisposable", "compositeDisposable");
				playNextVoice();
				Log.i("mmmmmmm", String.valueOf(voicePlayer.getVoiceList()));
			}
		});

		app.binding.RxBus.getInstance().toObservable(BindAlias.class).subscribe(new Observer() {

			@Override
			public void onSubscribe(Disposable d) {
				compositeDisposable.add(d);
			}

			@Override
			public void onNext(Object o) {
				handleAlias((BindAlias) o);
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}

			public void handleAlias(BindAlias bindAlias) {
				// aliasBound limits binding to once per activity instance, no matter how many
				// BindAlias events arrive.
				if (!aliasBound) {
					String userId = MarketUserInfoManger.getInstance().getUserInfo().getId();
					PushManager.getInstance().bindAlias(
							context, userId,
							String.valueOf(userId.getBytes().hashCode()) + "get");
					PushManager.getInstance().turnOnPush(context);
					aliasBound = true;
				}
			}
		});
	}

	DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
		@Override
		public void onDownloadFile(String filePath) {
			// A missing file is ignored. Otherwise the JSON is read into VersionBean, and an
			// IOException is only logged.
			if (FileUtils.isFileExists(new File(filePath))) {
				try {
					String api = FileUtils.readFile(filePath);
					VersionBean versionBean = JsonUtils.fromJson(api, VersionBean.class);
					if (versionBean != null) {
						boolean firstPromptUpdate = AppXQManage.getInstance().isFirstPromptUpdate();
						int v = AppUtils.getVersionCode(context);
						// Prompts only when this is the first prompt and the installed version
						// code as a string differs from the file's version. For example, an
						// installed code of 12 with "13" in the file prompts, and "12" does not.
						if (!firstPromptUpdate && !String.valueOf(v).equals(versionBean.getVersion())) {
							DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(null);
							DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, versionBean);
							// Marked so that later downloads during this install do not prompt
							// again.
							AppXQManage.getInstance().setFirstPromptUpdate(true);
						}
						// isAppEdit is stored whenever the file parses, whether or not the version
						// matched.
						LocalStorage.getInstance().put("isAppEdit", versionBean.getIsAppEdit());
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private synchronized void playNextVoice() {
		// Synchronized together with the busy flag, so events that arrive during playback only add
		// to the list. The running chain then reaches any new entry through its finish callback.
		if (!voiceQueueBusy && hasUnplayedVoice()) {
			voiceQueueBusy = true;
			for (int i = 0; i < voicePlayer.getVoiceList().size(); i++) {
				PlayVoice current = voicePlayer.getVoiceList().get(i);
				// The entry is marked played before speaking, so it is never picked twice. With [A
				// played, B, C], this call speaks B, the callbacks speak C, and then the busy flag
				// is cleared.
				if (!current.isPaly()) {
					current.setPaly(true);
					voicePlayer.speak(current.getContext(), new VoicePlayer.PlayCallback() {
						@Override
						public void onFinish() {

							continuePlayingVoices();
						}
					});
					break;
				}
			}
		}
	}

	private synchronized void continuePlayingVoices() {
		// Called from each finish callback. It speaks the next unplayed entry, or releases the
		// busy flag when none is left so that the next event can start a new chain.
		if (hasUnplayedVoice()) {
			for (int i = 0; i < voicePlayer.getVoiceList().size(); i++) {
				PlayVoice current = voicePlayer.getVoiceList().get(i);
				if (!current.isPaly()) {
					current.setPaly(true);
					voicePlayer.speak(current.getContext(), new VoicePlayer.PlayCallback() {
						@Override
						public void onFinish() {

							continuePlayingVoices();
						}
					});
					break;
				}
			}
		} else {
			voiceQueueBusy = false;
		}
	}

	private boolean hasUnplayedVoice() {
		// A linear scan that returns false for an empty list.
		for (int i = 0; i < voicePlayer.getVoiceList().size(); i++) {
			PlayVoice current = voicePlayer.getVoiceList().get(i);
			if (!current.isPaly()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in initView to restore the selected tab after recreation.
		outState.putInt("tab_position", tabPosition);
	}

	/**
	 * @描述 超市首页tab
	 */
	public List<TabMenuModel> createTabMenus() {
		Fragment homeFragment = new ZSMarketHomeFragment();
		// Kept in a field; the other two fragments are held only by their tab models.
		orderFragment = new ZSMarketOderMangeFragment();
		Fragment mineFragment = new MarketMineFragment();

		List<Fragment> list = new ArrayList<>();
		list.add(homeFragment);
		list.add(orderFragment);
		list.add(mineFragment);
		List<TabMenuModel> listTab = new ArrayList<>();
		TabMenuModel tabMenuModel = new TabMenuModel();
		// Only the first tab is marked selected here. The list order home, order and mine matches
		// tab positions 0, 1 and 2.
		tabMenuModel.setSelected(true);
		tabMenuModel.setTabName("首页");
		tabMenuModel.setResources(R.drawable.tab_selected_home);
		tabMenuModel.setFragment(list.get(0));
		tabMenuModel.setTabColor(R.color.entrance_selected_tab_color);
		listTab.add(tabMenuModel);

		TabMenuModel tabMenuModel1 = new TabMenuModel();
		tabMenuModel1.setTabName("订单");
		tabMenuModel1.setFragment(list.get(1));
		tabMenuModel1.setResources(R.drawable.tab_selected_order);
		tabMenuModel1.setTabColor(R.color.entrance_selected_tab_color);
		listTab.add(tabMenuModel1);

		TabMenuModel tabMenuModel2 = new TabMenuModel();
		tabMenuModel2.setTabName("我的");
		tabMenuModel2.setFragment(list.get(2));
		tabMenuModel2.setResources(R.drawable.tab_selected_mine);
		tabMenuModel2.setTabColor(R.color.entrance_selected_tab_color);
		listTab.add(tabMenuModel2);

		return listTab;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String api = QrCodeUtils.parseResult(requestCode, resultCode, data, ZSMarketMainActivity.this);
		//订单核销二维码扫描
		if (!api.contains("/queryOrderTicketDetailByCode")) {
			if (!TextUtils.isEmpty(api)) {
				showToast("没有核销权限！");
			}
		} else {
			String[] net_url = api.split("=");
			// The code is the text between the first "=" and the following "&". For example,
			// ...queryOrderTicketDetailByCode?code=ABC&x=1 splits into three pieces, and
			// codeParts[0] is ABC. A query with a single "=" yields two pieces and is ignored.
			if (net_url.length > 2 && net_url[1].contains("&")) {
				String[] codeParts = net_url[1].split("&");
				if (codeParts.length > 0) {
					Bundle bundle = new Bundle();
					bundle.putString("getByCode", codeParts[0]);
					bundle.putString("network_url", api);
					openActivity(bundle, MarketCouponCodeWriteOffActivity.class);
				}
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 返回键退出
		// Exit needs two back presses within 3000 ms. Because lastExitClickTime starts at 0, the
		// first press always shows the toast. For example, presses at 10000 ms and 11500 ms are
		// 1500 apart and exit.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			long currentTime = System.currentTimeMillis();
			// 再点一次退出程序时间设置
			if ((currentTime - lastExitClickTime) > 3000) {
				lastExitClickTime = currentTime;
				showToast(R.string.exit_message);
			} else {
				// Before the default back handling runs, videos, dialogs, all activities and
				// network clients are released.
				GSYVideoManager.releaseAllVideos();
				DialogHelper.getDialogHelperInstance().from(context).onDestroy();
				AppManager2.getInstance().finishAllActivity();
				NetworkHelper.clear();
				HttpClientManager.getInstance().cancelAll();
				NetworkHelper.release();
				return super.onKeyDown(keyCode, event);
			}
			// Consuming the first press keeps the activity open.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposes both bus subscriptions that were collected in initEvent.
		app.binding.RxBus.unregister(compositeDisposable);
		// The list is cleared before speech stops, so a pending finish callback finds nothing more
		// to play.
		voicePlayer.getVoiceList().clear();
		voicePlayer.getSynthesizer().stopSpeaking();
		// 释放资源
		voicePlayer.getSynthesizer().destroy();
	}

	/**
	 * 显示重要提示，点击确定无操作
	 *
	 * @param message 显示的消息
	 */
	public void showMessageDialog(String message, boolean closeApp) {
		// Cancelable with only a confirm button, and both callbacks do nothing, so closing the
		// dialog has no other effect.
		new ConfirmDialog2.AlertBuilder(context)
				.setCancelable(true)
				.setShowCancel(false)
				.setTitle("重要提示提示")
				.setMessage(message)
				.setCallback(new ConfirmDialog.DialogCallback() {
					@Override
					public void ok(Object instance) {

					}

					@Override
					public void cancel(Object instance) {

					}
				})
				.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes results to EasyPermissions with this activity as the receiver of its callbacks.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
