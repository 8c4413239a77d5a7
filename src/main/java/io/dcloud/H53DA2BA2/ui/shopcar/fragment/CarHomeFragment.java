/*
 * Drives the shop home tab: it shows the shop name, today's and yesterday's turnover and write-off
 * counts with a growth rate, and the newest notice, and sends taps to scanning and management
 * screens. initView binds the views and fires the business-data and notice requests through the
 * presenter. Their results come back asynchronously in onBusinessDataResult and onNoticeResult.
 * initListener wires the clicks and two RxBus subscriptions held in one CompositeDisposable: a
 * shop-info update rereads the cached shop name, and a write-off success re-runs both requests.
 * updateGrowthRate parses the turnover strings that onBusinessDataResult stores, so it runs only
 * after they are set.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CarHomeContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CarHomePresenter;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.bean.XQFreshItem;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.ShopAssistantManageActvity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.StoreManagementActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipEquityActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WriteOffRecordManageActivity;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.NewWriteOffRecordManageCarActivity;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.binding.RxBus;

/**
 * 首页tabfragment
 */
public class CarHomeFragment extends BaseMvpFragment<CarHomeContract.View, CarHomePresenter> implements
		CarHomeContract.View, ViewClickHelper.OnBtnClickListener {
	private LinearLayout scanningLayout;//扫码核销
	private LinearLayout writeOffRecordLayout;//核销明细
	private RelativeLayout shopAssistantManageLayout;//店员管理
	private RelativeLayout shopManageLayout;//店铺管理
	private RelativeLayout cashCouponLayout;//代金券核销
	private TextView shopNameText;
	private RelativeLayout wdVipLayout;//会员权益
	private TextView noticeText;
	private LinearLayout noticesLayout;
	protected List<XQFreshItem> freshItems = new ArrayList<>();
	private RelativeLayout todayLayout;//今日
	private RelativeLayout yesterdayLayout;//昨日
	private TextView todayTurnoverText;
	private TextView yesterdayTurnoverText;
	private TextView growthRateText;
	private TextView todayHexiaoshuText;
	private TextView yesterdayHexiaoshuText;
	/**
	 * Kept as the raw strings from the last business-data response, because updateGrowthRate
	 * parses them with Double.parseDouble rather than reading the formatted text.
	 */
	private String allShopTurnover;//今日成交量
	private String beforeAllShopTurnover;//昨日成交量
	private ImageView growthRateIcon;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_car;
	}
	/**
	 * These three fields are reassigned on every loadTurnover call, so a refresh issued after
	 * midnight queries the new day rather than the day the fragment opened.
	 */
	private String shopId;//店铺Id
	private String todayDate;//当前日期
	private String yesterdayDate;//前一天日期
	/**
	 * Created in initListener before either subscription, and handed to RxBus.unregister in
	 * onDestroy.
	 */
	private CompositeDisposable disposables;

	@Override
	protected void initView() {
		scanningLayout = rootView.findViewById(R.id.scanning_ll);
		writeOffRecordLayout = rootView.findViewById(R.id.write_off_record_ll);
		shopAssistantManageLayout = rootView.findViewById(R.id.shop_assistant_manage_rl);
		shopManageLayout = rootView.findViewById(R.id.shop_manage_rl);
		cashCouponLayout = rootView.findViewById(R.id.cash_coupon_rl);
		shopNameText = rootView.findViewById(R.id.shop_name_tv);
		wdVipLayout = rootView.findViewById(R.id.wd_vip_rl);
		noticeText = rootView.findViewById(R.id.notice_tv);
		noticesLayout = rootView.findViewById(R.id.notices_ll);
		// The notice bar stays hidden until onNoticeResult finds a first notice with non-empty
		// content.
		noticesLayout.setVisibility(View.GONE);
		todayLayout = rootView.findViewById(R.id.today_rl);
		yesterdayLayout = rootView.findViewById(R.id.yesterday_rl);
		todayTurnoverText = rootView.findViewById(R.id.today_turnover_tv);
		yesterdayTurnoverText = rootView.findViewById(R.id.yesterday_turnover_tv);
		growthRateText = rootView.findViewById(R.id.growth_rate_tv);
		todayHexiaoshuText = rootView.findViewById(R.id.today_hexiaoshu_tv);
		yesterdayHexiaoshuText = rootView.findViewById(R.id.yesterday_hexiaoshu_tv);
		growthRateIcon = rootView.findViewById(R.id.growth_rate_icon);
		// Shop name comes from the cached shop info; when nothing is cached the text keeps
		// whatever the layout supplies.
		ShopInfoResult shopInfo = ShopInfoManage.getInstance().getShopInfo();
		if(shopInfo != null){
			shopNameText.setText(shopInfo.getShopName());
		}
		// Both requests are only started here; the views fill in later when the presenter calls
		// the result methods.
		loadTurnover();
		loadNotices();
	}

	//网络请求公告数据
	private void loadNotices(){
		presenter.getNotices(presenter.buildNoticeParams("3"), 3);
	}

	//网络请求核销数量和营业额数据
	private void loadTurnover() {
		// Shop id and both dates are read fresh each time, so a refresh after a write-off uses the
		// current user and the current day.
		shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
		todayDate = DateUtils.getCurrentDate();//获取当前日期
		yesterdayDate = DateUtils.getDateBefore(1);//获取前一天日期
		// One request carries the shop id and both dates, and the response holds both days'
		// figures, which fill both tiles at once.
		presenter.getBusinessData(presenter.buildBusinessDataParams(shopId, todayDate, yesterdayDate), 3);
	}

	@Override
	protected void initListener() {
		ViewClickHelper.setOnBtnClickListener(scanningLayout, this);
		ViewClickHelper.setOnBtnClickListener(writeOffRecordLayout, this);
		ViewClickHelper.setOnBtnClickListener(shopAssistantManageLayout, this);
		ViewClickHelper.setOnBtnClickListener(shopManageLayout, this);
		ViewClickHelper.setOnBtnClickListener(cashCouponLayout, this);
		ViewClickHelper.setOnBtnClickListener(wdVipLayout, this);
		ViewClickHelper.setOnBtnClickListener(todayLayout, new ViewClickHelper.OnBtnClickListener() {
			@Override
			public void onBtnClicks(View v) {
				Bundle bundle = new Bundle();
				// The today tile and the write-off record entry both open the same record screen
				// with "isToady" true; the yesterday tile below sends false.
				bundle.putBoolean("isToady", true);
				openActivityWithBundle(bundle, WriteOffRecordManageActivity.class);
			}
		});
		ViewClickHelper.setOnBtnClickListener(yesterdayLayout, new ViewClickHelper.OnBtnClickListener() {
			@Override
			public void onBtnClicks(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isToady", false);
				openActivityWithBundle(bundle, WriteOffRecordManageActivity.class);
			}
		});

		// Must exist before the subscribe calls below, because each observer's onSubscribe adds
		// its Disposable to this container.
		disposables = new CompositeDisposable();
		RxBus.getDefault().toObservable(UpdateShopInfo.class).subscribe(new Observer() {
			@Override
			public void onNext(Object o) {
				refreshShopName((UpdateShopInfo) o);
			}

			@Override
			public void onSubscribe(Disposable d) {
				disposables.add(d);
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}

			// The event's own content is ignored: the name is reread from ShopInfoManage, so the
			// cached shop info must already hold the new name when the event is posted.
			public void refreshShopName(UpdateShopInfo updateShopInfo){
				ShopInfoResult shopInfo = ShopInfoManage.getInstance().getShopInfo();
				if(shopInfo != null){
					shopNameText.setText(shopInfo.getShopName());
				}
			}
		});

		//核销成功刷新页面数据（营业额）
		RxBus.getDefault().toObservable(WriteOffSuccessfully.class).subscribe(new Observer() {
			@Override
			public void onSubscribe(Disposable d) {
				disposables.add(d);
			}

			@Override
			public void onNext(Object o) {
				refreshAfterWriteOff((WriteOffSuccessfully) o);
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}

			//核销后刷新营业额和公告数据
			public void refreshAfterWriteOff(WriteOffSuccessfully writeOffSuccessfully) {
				// Re-runs both requests so the counts, turnover, growth rate and notice reflect
				// the new write-off; loadTurnover also recomputes the dates.
				showLoading();
				loadTurnover();
				loadNotices();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBtnClicks(View v) {
		Bundle bundle= null;
		switch (v.getId()) {
			case R.id.scanning_ll://扫码核销
				// Starts the QR scanner with ScanActivity as the capture screen, rotation allowed,
				// camera id 0 and a beep on a successful read.
				new com.google.zxing.integration.android.IntentIntegrator(getActivity())
						.setOrientationLocked(false)
						.setPrompt("请将二维码放至扫描区域")
						.setCameraId(0)
						.setBeepEnabled(true)
						.setCaptureActivity(ScanActivity.class)
						.initiateScan();
				break;
			case R.id.write_off_record_ll://核销明细
				bundle = new Bundle();
				bundle.putBoolean("isToady", true);
				openActivityWithBundle(bundle, WriteOffRecordManageActivity.class);
				break;
			case R.id.shop_assistant_manage_rl:
				openActivity(ShopAssistantManageActvity.class);
				break;
			case R.id.shop_manage_rl:
				openActivity(StoreManagementActivity.class);
				break;
			case R.id.cash_coupon_rl:
				openActivity(NewWriteOffRecordManageCarActivity.class);
				break;
			case R.id.wd_vip_rl:
				openActivity(WanDaVipEquityActivity.class);
				break;

		}
	}
	@Override
	public void onFreshListResult(XQFreshListResult result, int index) {

	}


	@Override
	public void onBusinessDataResult(BusinessData data, int index) {
		// On failure only the server message is shown as a toast; the tiles keep their previous
		// values.
		if(data.isSuccess()){
			// The figures sit in a nested BusinessData, so the variable is reassigned to it; a
			// missing payload leaves the tiles untouched.
			data = data.getData();
			if(data != null){
				//营业额
				beforeAllShopTurnover = data.getBeforeAllShopTurnover();
				allShopTurnover = data.getAllShopTurnover();
				String orderWriteOffTotal = data.getOrderWriteOffTotal();
				String beforeOrderWriteOffTotal = data.getBeforeOrderWriteOffTotal();
				// An empty write-off count shows "0" instead of a blank tile.
				todayHexiaoshuText.setText((TextUtils.isEmpty(orderWriteOffTotal)?"0":orderWriteOffTotal));
				todayTurnoverText.setText(FormatUtils.formatNumber(allShopTurnover));
				yesterdayHexiaoshuText.setText((TextUtils.isEmpty(beforeOrderWriteOffTotal)?"0":beforeOrderWriteOffTotal));
				yesterdayTurnoverText.setText(FormatUtils.formatNumber(beforeAllShopTurnover));
				// The growth rate needs both turnovers; if either is empty, the growth text and
				// icon keep their previous state.
				if(!TextUtils.isEmpty(beforeAllShopTurnover) && !TextUtils.isEmpty(allShopTurnover)){
					updateGrowthRate();//计算增长率
				}
			}
		}else {
			showToast(data.getMessage());
		}
	}


	@Override
	public void onNoticeResult(AppNotice data, int index) {
		if(data.isSuccess()){
			//获取最新的一条公告
			if(data != null){
				if(data.getData() != null){
					List<AppNotice> lists = data.getData();
					// Only the first notice is shown. An empty list hides the bar, but a null
					// first item or empty topContext leaves the bar's visibility as it was.
					if(lists.size() > 0){
						AppNotice appNotice = lists.get(0);
						if(appNotice != null){
							String topContext = appNotice.getTopContext();
							if(!TextUtils.isEmpty(topContext)){
								// topContext is rendered as HTML markup, not as plain text.
								noticeText.setText(Html.fromHtml(topContext));
								noticesLayout.setVisibility(View.VISIBLE);
							}
						}

					}else{
						//隐藏公告条
						noticesLayout.setVisibility(View.GONE);
					}

				}
			}
		}else {
			showToast(data.getMessage());
		}
	}

	//计算营业额增长率
	private void updateGrowthRate() {
		double allBToda = Double.parseDouble(allShopTurnover);
		double allYesterday = Double.parseDouble(beforeAllShopTurnover);
		// Rise example: today "150", yesterday "100" gives (150 - 100) / 100 = 0.5, so rate 50.0
		// and the string "50.0" goes to formatNumber with "%" appended, shown in red with the up
		// icon.
		if (allBToda > allYesterday) {//今日>昨日
			//保留4位小数
			double v = NumberUtils.divide((allBToda - allYesterday),(allYesterday==0)?(allYesterday+1): allYesterday, 4);
			double rate = v * 100d;
			// The difference is already taken in the positive direction, so Math.abs only guards
			// the sign; direction is shown by the icon and colour.
			String format = String.valueOf(Math.abs(rate));
			growthRateText.setText(io.dcloud.H53DA2BA2.libbasic.utils.StringUtils.concat(FormatUtils.formatNumber(format), "%"));
			growthRateText.setTextColor(Color.RED);
			growthRateIcon.setBackgroundResource(R.mipmap.growth_rate_up);
		} else if (allBToda < allYesterday) {//今日<昨日
			// Fall example: today 60, yesterday 100 gives 40 / 100 = 0.4, so rate 40.0, shown in
			// green with the down icon.
			double v = NumberUtils.divide((allYesterday - allBToda),(allYesterday==0)?(allYesterday+1): allYesterday, 4);
			double rate = v * 100d;
			String format = String.valueOf(Math.abs(rate));
			growthRateText.setText(io.dcloud.H53DA2BA2.libbasic.utils.StringUtils.concat(FormatUtils.formatNumber(format), "%"));
			growthRateIcon.setBackgroundResource(R.mipmap.growth_rate_down);
			growthRateText.setTextColor(Color.parseColor("#05b71e"));
		}else {//今日==昨日
			growthRateIcon.setBackgroundResource(R.mipmap.growth_rate_level_off);
			growthRateText.setText("持平");
			growthRateText.setTextColor(Color.parseColor("#05b71e"));
		}
	}

	@Override
	public void onRequestError(int index) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Playback managed by GSYVideoManager is paused whenever this tab is paused.
		GSYVideoManager.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Videos are released and the bus subscriptions gathered in disposables are passed to
		// RxBus.unregister when the fragment is destroyed.
		GSYVideoManager.releaseAllVideos();
		RxBus.unregister(disposables);
	}
}
