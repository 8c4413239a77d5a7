/*
 * Hosts the shop's three-tab main screen and background work tied to it. Creating the activity
 * registers the push services. The overridden hooks build the tabs, start a version-file download
 * whose listener may show an update dialog, and subscribe to bus events. PlayVoice events drive a
 * text-to-speech queue held in a static list on VoicePlayer, and BindAlias events bind the push
 * alias. The selected tab survives recreation through the saved-state bundle, and two back presses
 * within three seconds release shared resources and exit.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import app.binding.RxBus;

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
import io.dcloud.H53DA2BA2.libbasic.widget.VoicePlayer;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.service.AppIntentService;
import io.dcloud.H53DA2BA2.service.AppPushService;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.MineFragment;
import io.dcloud.H53DA2BA2.ui.shopcar.fragment.CarHomeFragment;
import io.dcloud.H53DA2BA2.ui.shopcar.fragment.GoodsFragment;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主界面
 */

public class CarMainActivity extends BaseActivity {
	/**
	 * Kept from the last buildTabMenuModels call so onKeyDown can ask the goods tab whether it is
	 * full screen. The cast there holds because only a GoodsFragment is ever assigned.
	 */
	private Fragment goodsFragment;

	/**
	 * Index of the tab to show. It is set from the launch bundle, replaced by the saved value on
	 * recreation, updated on each tab click and written out in onSaveInstanceState.
	 */
	private int tabPosition = 0;
	/**
	 * Time in milliseconds of the back press that showed the exit prompt. It starts at 0, so the
	 * first press always prompts.
	 */
	private long lastBackPressTime = 0;

	private long lastPromptTime = 0;


	@BindView(R.id.ll_tabmenu)
	public TabMenuView ll_tabmenu;


	@Override
	protected void readTabIndex(Bundle tab) {
		// A missing key falls back to the first tab, index 0.
		tabPosition = tab.getInt("index", 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Push initialization and the intent service are registered with the application context,
		// not this activity, before super.onCreate runs.
		PushManager.getInstance().initialize(App.instance.getApplicationContext(), AppPushService.class);
		PushManager.getInstance().registerPushIntentService(App.instance.getApplicationContext(), AppIntentService.class);
		super.onCreate(savedInstanceState);

		// Posting on the tab view runs the warning on the main thread 1.5 seconds later rather
		// than during creation.
		ll_tabmenu.postDelayed(new Runnable() {
			@Override
			public void run() {
				showTestServerWarning();
			}
		}, 1500L);
	}

	private void showTestServerWarning() {
		// Only a non-production base URL triggers the warning, which shows the version name and
		// the server address.
		if (!ApiConstant.getIsMarketBaseURL()) {
			showImportantDialog(
					StringUtils.concat("当前处于测试服务器，当前版本号", AppUtils.getVersionName(context), ",服务器地址:", ApiConstant.getBaseURL()
							, ",如果未发现提示那么请检查是否处于正式服务器，那么请谨慎操作"), false);
		}
	}


	@Override
	protected void initTabMenu() {
		List<TabMenuModel> tabMenuModels = buildTabMenuModels();
		// On recreation the saved tab_position wins over the index read from the launch bundle.
		// Both branches then set up the same tabs in container fl_control.
		if (savedState != null) {
			tabPosition = savedState.getInt("tab_position", 0);
			ll_tabmenu.setupTabs(R.id.fl_control, tabMenuModels, tabPosition);
		} else {
			ll_tabmenu.setupTabs(R.id.fl_control, tabMenuModels, tabPosition);
		}

		ll_tabmenu.setOnTabClickListener(new TabMenuView.OnTabClickListener() {
			@Override
			public void onTabClick(int index) {
				// Records the click for onSaveInstanceState and pauses shared video playback on
				// each tab click.
				tabPosition = index;
				GSYVideoManager.onPause();
			}
		});


	}

	/**
	 * True from when a voice starts until playQueuedVoice finds no unplayed entry. It keeps a new
	 * PlayVoice event from starting a second, overlapping utterance.
	 */
	boolean isPlayingVoice = false;

	@Override
	public void initView() {

		NetworkHelper.init(context);

		String defaultAuthorUrl = ApiConstant.应用更新.getDefaultAuthorUrl();
		// Fetches version.txt from the update URL; downloadListener parses it once the file is
		// saved.
		DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, defaultAuthorUrl, "version.txt", downloadListener);
		//语音播报

		voicePlayer = new VoicePlayer(this);

	}

	/**
	 * Created in initView and used without a null check in onDestroy.
	 */
	private VoicePlayer voicePlayer;


	/**
	 * Ensures only the first BindAlias event per activity instance binds the alias and turns on
	 * push.
	 */
	private  boolean  aliasBound  =  false;
	private io.reactivex.disposables.CompositeDisposable compositeDisposable;
	@Override
	protected void bindEvents() {
		// Must exist before the subscriptions below, because each onSubscribe adds its Disposable
		// here for onDestroy to release.
		compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

		RxBus.getDefault().toObservable(PlayVoice.class).subscribe(new Observer<PlayVoice>() {
			@Override
			public void onSubscribe(Disposable d) {
				compositeDisposable.add(d);
			}

			@Override
			public void onNext(PlayVoice playVoice) {
				Log.i("compositeDisposable" ,"compositeDisposable");
				// The event object itself is ignored. The queue lives in VoicePlayer's static
				// list, and the event only prompts a check for unplayed entries.
				playNextVoice();
				Log.i("mmmmmmm" ,String.valueOf(VoicePlayer.getVoiceList()));

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});


		RxBus.getDefault().toObservable(BindAlias.class).subscribe(new Observer<BindAlias>() {
			@Override
			public void onSubscribe(Disposable d) {

				compositeDisposable.add(d);

			}

			@Override
			public void onNext(BindAlias bindAlias) {
				if (!aliasBound){
					String id = UserInfoManger.getInstance().getUserInfo().getId();
					PushManager.getInstance().bindAlias(context,id ,id.getBytes().hashCode() +"get");
					PushManager.getInstance().turnOnPush(context);
					aliasBound = true;
				}

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * Starts the queue only if nothing is playing and some entry is unplayed. The first unplayed
	 * entry is marked played before speaking, so no later scan picks it again, and its finish
	 * callback continues with playQueuedVoice. Example: entries [A played, B, C] speak B, then C,
	 * and then the flag is cleared.
	 */
	private   synchronized void playNextVoice() {
		if (isPlayingVoice || !hasUnplayedVoice()) {
			return; // 如果当前正在播放语音，则返回
		}

		isPlayingVoice = true;

		for (int i = 0; i < VoicePlayer.getVoiceList().size(); i++) {
			PlayVoice voice = VoicePlayer.getVoiceList().get(i);
			if (!voice.isPaly()) {
				voice.setPaly(true);
				voicePlayer.speak(voice.getContext(), new VoicePlayer.OnPlayFinishedListener() {
					@Override
					public void onPlayFinished() {
						playQueuedVoice(); // 播放队列中剩余的语音
					}
				});
				break;
			}
		}
	}

	/**
	 * Runs from each finish callback and speaks the next unplayed entry, chaining again. When none
	 * remains it clears isPlayingVoice, so the next PlayVoice event can restart playback.
	 */
	private   synchronized void playQueuedVoice() {
		if (hasUnplayedVoice()) {
			for (int i = 0; i < VoicePlayer.getVoiceList().size(); i++) {
				PlayVoice voice = VoicePlayer.getVoiceList().get(i);
				if (!voice.isPaly()) {
					voice.setPaly(true);
					voicePlayer.speak(voice.getContext(), new VoicePlayer.OnPlayFinishedListener() {
						@Override
						public void onPlayFinished() {
							playQueuedVoice(); // 播放队列中剩余的语音
						}
					});
					break;
				}
			}
		} else {
			isPlayingVoice = false; // 队列中没有未播放的语音，标记为不再播放
		}
	}

	/**
	 * Linear scan of the shared list; an empty list yields false.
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

	DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {

		@Override
		public void onDownloadFile(String path) {
			// A missing file or a null parse result skips all work, and an IOException is only
			// printed.
			if (FileUtils.isFileExists(new File(path))) {
				try {
					VersionBean versionBean = JsonUtils.fromJson(FileUtils.readFileToString(path), VersionBean.class);
					if (versionBean != null) {
						boolean firstPromptUpdate = AppXQManage.getInstance().isFirstPromptUpdate();
						int version = AppUtils.getVersionCode(context);
						// The dialog shows only while the prompt flag is unset and the installed
						// version code, as a string, differs from the file's version, e.g. code 12
						// against "13". The flag is then set, so later checks stay silent while it
						// remains set.
						if (!firstPromptUpdate && !String.valueOf(version).equals(versionBean.getVersion())) {
							DialogHelper.getDialogHelperInstance().from(context).setNoUpdateListener(null);
							DialogHelper.getDialogHelperInstance().from(context).checkVersion(context, versionBean);
							AppXQManage.getInstance().setFirstPromptUpdate(true);

						}
						// isAppEdit is stored whenever the file parses, whether or not the dialog
						// was shown.
						LocalStorage.getInstance().put("isAppEdit", versionBean.getIsAppEdit());
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Read back as tab_position in initTabMenu when the activity is recreated.
		state.putInt("tab_position", tabPosition);
	}


	/**
	 * 生成首页、商品、我的三个标签菜单
	 *
	 * @return
	 */


	public
	List<TabMenuModel> buildTabMenuModels() {
		// Creates new fragments on every call and keeps the goods one in goodsFragment. The list
		// order home, goods, mine gives the indices 0, 1 and 2 that tabPosition refers to, and
		// only the home model starts selected.
		Fragment homeFragment = new CarHomeFragment();
		goodsFragment = new GoodsFragment();
		Fragment mineFragment = new MineFragment();

		List<Fragment> fragments = new ArrayList<>();
		fragments.add(homeFragment);
		fragments.add(goodsFragment);
		fragments.add(mineFragment);
		List<TabMenuModel> tabMenuModels = new ArrayList<TabMenuModel>();
		TabMenuModel messageHintTabMenu = new TabMenuModel();
		messageHintTabMenu.setSelected(true);
		messageHintTabMenu.setTabName("首页");
		messageHintTabMenu.setResources(R.drawable.tab_selected_home);
		messageHintTabMenu.setFragment(fragments.get(0));
		messageHintTabMenu.setTabColor(R.color.entrance_selected_tab_color);
		tabMenuModels.add(messageHintTabMenu);
		TabMenuModel discoveryTabMenu = new TabMenuModel();
		discoveryTabMenu.setTabName("商品");
		discoveryTabMenu.setFragment(fragments.get(1));
		discoveryTabMenu.setResources(R.drawable.tab_selected_car_discovery);
		discoveryTabMenu.setTabColor(R.color.entrance_selected_tab_color);
		tabMenuModels.add(discoveryTabMenu);
		TabMenuModel infoHintTabMenu = new TabMenuModel();
		infoHintTabMenu.setTabName("我的");
		infoHintTabMenu.setFragment(fragments.get(2));
		infoHintTabMenu.setResources(R.drawable.tab_selected_mine);
		infoHintTabMenu.setTabColor(R.color.entrance_selected_tab_color);
		tabMenuModels.add(infoHintTabMenu);

		return tabMenuModels;
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String s = QrCodeUtils.getScanResult(requestCode, resultCode, data, this);
		// Only results containing the coupon-detail path are parsed. Splitting on '=' must give
		// more than two pieces with an '&' in the second, and the code is the text before that
		// '&'. Example: "...couponDetail?code=AB12&t=1" gives ["...?code", "AB12&t", "1"], so the
		// code is AB12, passed with the full string to the write-off screen. Other shapes of that
		// path do nothing.
		if (s.contains("/integral/couponDetail")) {
			String[] split = s.split("=");
			if (split.length > 2 && split[1].contains("&")) {
				String[] split1 = split[1].split("&");
				if (split1.length > 0) {
					Bundle bundle1 = new Bundle();
					bundle1.putString("getByCode", split1[0]);
					bundle1.putString("network_url", s);
					openActivity(bundle1, CarVoucherCodeWriteOffActivity.class);
				}
			}
		} else {
			// Any other non-empty scan result shows a prompt to scan a coupon code; an empty one
			// is ignored.
			if (!TextUtils.isEmpty(s)) {
				showMessage("请扫描享七券码");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// While the goods tab is full screen, back is consumed here and does not count toward
			// exiting.
			if (goodsFragment != null && ((GoodsFragment) goodsFragment).isFullScreen()) {
				return true;
			}
			long currentTime = System.currentTimeMillis();
			// Example: at t=10000 with the last press at 0, the gap exceeds 3000, so the time is
			// recorded and the prompt shown. A press at 11500 (gap 1500) releases network, video
			// and dialog resources and exits, while one at 14500 prompts again.
			if ((currentTime - lastBackPressTime) > 3000) {
				lastBackPressTime = currentTime;
				showMessageRes(R.string.exit_message);
				return true;
			}
			NetworkHelper.cancelAll();
			NetworkHelper.release();
			GSYVideoManager.releaseAllVideos();
			DialogHelper.getDialogHelperInstance().from(context).onDestroy();
			AppManager2.getInstance().exitApp();
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases both bus subscriptions added in bindEvents.
		RxBus.unregister(compositeDisposable);

		// The voice list is static, so clearing it also drops queued speech for any later
		// instance. The synthesizer is then stopped and destroyed.
		VoicePlayer.getVoiceList().clear();
		voicePlayer.getSynthesizer().stopSpeaking();
		voicePlayer.getSynthesizer().destroy();

	}

	public void showImportantDialog(String msg, boolean canCancel) {
		ConfirmDialog2.AlertBuilder alertBuilder = new ConfirmDialog2.AlertBuilder(context);
		// Both callbacks are empty, so the dialog only informs.
		alertBuilder.setCancelable(true).setCanceledOnTouchOutside(false).setTitle("重要提示提示").setMessage(msg).setCallback(new ConfirmDialog.DialogCallback() {
			@Override
			public void cancel(Object o) {

			}

			@Override
			public void ok(Object o) {

			}
		}).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding lets EasyPermissions deliver the result to this activity's permission
		// callbacks.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
