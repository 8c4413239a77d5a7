/*
 * Drives a merchant home screen: a header with the shop name, a notice, today and yesterday
 * turnover and write-off counts, and shortcut tiles, sitting above a paged list of activities in a
 * RecyclerView. A pull-to-refresh, or a WriteOffSuccessfully event on RxBus, resets the page and
 * asks the presenter for business data, the activity list and notices. Load-more only advances the
 * page and refetches the list. The presenter answers through the onXxxLoaded callbacks, which fill
 * the header views and the adapter and stop the swipe indicators. On a refresh, fetchBusinessData
 * must run before fetchActivityList, because it sets the shopId the list request sends.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.NewHomeMultipleItemQuickAdapter;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.AppNotice;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.ShopInfoResult;
import io.dcloud.H53DA2BA2.bean.UpdateShopInfo;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.bean.XQFreshItem;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.contract.NewHomeContract;
import io.dcloud.H53DA2BA2.mvp.presenter.NewHomePresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.ActDetailsActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CommodityManageActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.HuoDongBaoMingActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.ShopAssistantManageActvity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.StoreManagementActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WanDaVipEquityActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WriteOffRecordManageActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.XiangQiCouponActivity;
import io.dcloud.H53DA2BA2.widget.ScanActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.binding.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter view, adapter item listener and header click listener, so every
 * callback lands on this one instance.
 */
public class NewHomeFragment extends BaseMvpFragment<NewHomeContract.View2, NewHomePresenter> implements NewHomeContract.View2, NewHomeMultipleItemQuickAdapter.ActivityListener, ViewClickHelper.OnBtnClickListener {
    private LinearLayout scanningLayout, writeOffRecordLayout;
    private RelativeLayout goodManageLayout, shopAssistantManageLayout, shopManageLayout, cashCouponLayout, wdVipLayout, yesterdayLayout;
    private RelativeLayout todayLayout;
    /**
     * Holds the two RxBus subscriptions made in initEvent; they are disposed together in
     * onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private NewHomeMultipleItemQuickAdapter adapter;
    private TextView shopNameTv;
    private TextView noticeTv;
    private ImageView growthRateIcon;
    private TextView todayTurnoverTv, yesterdayTurnoverTv, todayWriteOffTv, yesterdayWriteOffTv, growthRateTv;
    /**
     * Raw turnover strings from the last successful business data reply, kept so updateGrowthRate
     * can parse them.
     */
    private String todayTurnover, yesterdayTurnover;
    /**
     * shopId is written by fetchBusinessData and read by fetchActivityList; startDate is today and
     * endDate is the day before.
     */
    private String shopId, startDate, endDate;
    private String todayKey = "today", yesterdayKey = "yesterday";
    @BindView(R.id.swipe_target)
    public RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private LinearLayout noticesLayout;

    /**
     * Backing list given to the adapter; it is replaced by whatever adapter.updateData returns
     * after a successful list load.
     */
    protected List<XQFreshItem>  itemList = new ArrayList<>();

    @Override
    protected void initView() {
        // The header is inflated without a parent and attached as an adapter header, so it scrolls
        // with the list. Its views are looked up on contentView because ButterKnife binds only the
        // two annotated fields.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_head_view, null, false);
        scanningLayout = contentView.findViewById(R.id.scanning_ll);
        writeOffRecordLayout = contentView.findViewById(R.id.write_off_record_ll);
        goodManageLayout = contentView.findViewById(R.id.good_manage_rl);
        shopAssistantManageLayout = contentView.findViewById(R.id.shop_assistant_manage_rl);
        shopManageLayout = contentView.findViewById(R.id.shop_manage_rl);
        cashCouponLayout = contentView.findViewById(R.id.cash_coupon_rl);
        shopNameTv =contentView.findViewById(R.id.shop_name_tv);
        wdVipLayout = contentView.findViewById(R.id.wd_vip_rl);
        noticeTv = contentView.findViewById(R.id.notice_tv);
        noticesLayout = contentView.findViewById(R.id.notices_ll);
        // Hidden until onNoticeLoaded finds a notice with non-empty text.
        noticesLayout.setVisibility(View.GONE);

        todayLayout = contentView.findViewById(R.id.today_rl);
        yesterdayLayout = contentView.findViewById(R.id.yesterday_rl);

        todayTurnoverTv = contentView.findViewById(R.id.today_turnover_tv);
        yesterdayTurnoverTv = contentView.findViewById(R.id.yesterday_turnover_tv);
        growthRateTv = contentView.findViewById(R.id.growth_rate_tv);
        todayWriteOffTv = contentView.findViewById(R.id.today_hexiaoshu_tv);
        yesterdayWriteOffTv = contentView.findViewById(R.id.yesterday_hexiaoshu_tv);
        growthRateIcon = contentView.findViewById(R.id.growth_rate_icon);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        swipe_target.setLayoutManager(linearLayoutManager);
        adapter = new NewHomeMultipleItemQuickAdapter(itemList);
        adapter.setItemListener(this);
        swipe_target.setAdapter(adapter);
        adapter.addHeaderView(contentView);

        // Shows the cached shop name at once, when one is cached; the UpdateShopInfo subscription
        // keeps it current afterwards.
        ShopInfoResult shopInfo = ShopInfoManage.getInstance().getShopInfo();
        if (shopInfo != null)
            shopNameTv.setText(shopInfo.getShopName());

    }

    private void fetchNotice() {
        // Requests notices through the presenter; the reply arrives in onNoticeLoaded.
        presenter.requestNotice(presenter.buildNoticeParams("1"), 3);
    }


    private void fetchActivityList() {
        String timeType = "0";
        // Sends the current page counter, which resetPage and nextPage move, so refresh and
        // load-more ask for different pages; the reply arrives in onActivityListLoaded.
        presenter.requestActivityList(presenter.buildActivityListParams(shopId, timeType, String.valueOf(page)), 3);
    }


    private void fetchBusinessData() {
        // Reads shopId from the stored user on each call, and fetchActivityList then sends that
        // same value.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        startDate = DateUtils.getCurrentDate();
        // The range covers today and the day before, matching the today and yesterday figures the
        // reply fills.
        endDate = DateUtils.getDateBefore(1);

        presenter.requestBusinessData(presenter.buildBusinessDataParams(shopId, startDate, endDate), 3);
    }

    @Override
    protected void initEvent() {
        ViewClickHelper.bindClick(scanningLayout, this);
        ViewClickHelper.bindClick(writeOffRecordLayout, this);
        ViewClickHelper.bindClick(goodManageLayout, this);
        ViewClickHelper.bindClick(shopAssistantManageLayout, this);
        ViewClickHelper.bindClick(shopManageLayout, this);
        ViewClickHelper.bindClick(cashCouponLayout, this);
        ViewClickHelper.bindClick(wdVipLayout, this);

        // Order matters here: fetchBusinessData sets shopId before fetchActivityList reads it.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                fetchBusinessData();
                fetchActivityList();
                fetchNotice();
            }
        });
        // Load-more pages only the activity list; the header figures and notices stay as they are.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                fetchActivityList();
            }
        });

        // The today and yesterday tiles open the same write-off record screen, with "isToady" set
        // to true and false respectively.
        ViewClickHelper.bindClick(todayLayout, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("isToady", true);
                launchWithExtras(bundle, WriteOffRecordManageActivity.class);
            }
        });

        ViewClickHelper.bindClick(yesterdayLayout, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("isToady", false);
                launchWithExtras(bundle, WriteOffRecordManageActivity.class);
            }
        });

        //更新店铺名称
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // disposables is created just above this line because onSubscribe runs during subscribe
        // and adds to it; if it were created later, that add would hit null.
        RxBus.getInstance().toObservable(UpdateShopInfo.class).subscribe(new Observer<UpdateShopInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UpdateShopInfo updateShopInfo) {
                // Re-reads the cached shop info instead of using the event payload.
                ShopInfoResult shopInfo = ShopInfoManage.getInstance().getShopInfo();
                if (shopInfo != null)
                    shopNameTv.setText(shopInfo.getShopName());
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        RxBus.getInstance().toObservable(WriteOffSuccessfully.class).subscribe(new Observer<WriteOffSuccessfully>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(WriteOffSuccessfully writeOffSuccessfully) {
                // A completed write-off reloads everything in the same order a pull-to-refresh
                // does.
                resetPage();
                fetchBusinessData();
                fetchActivityList();
                fetchNotice();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        // Enters the refreshing state only after every listener and subscription above is in
        // place.
        swipeToLoadLayout.setRefreshing(true);
    }


    @Override
    public void onBtnClicks(View v) {
        // Dispatches header tile clicks by view id; any id not listed is ignored.
        switch (v.getId()) {
            case R.id.scanning_ll:
                //扫一扫
                new IntentIntegrator(getActivity()).setOrientationLocked(false).setPrompt("请将二维码放至扫描区域")
                        .setCameraId(0).setBeepEnabled(true).setCaptureActivity(ScanActivity.class).initiateScan();
                break;

            case R.id.cash_coupon_rl:
                launch(XiangQiCouponActivity.class);
                break;

            case R.id.good_manage_rl:

                launch(CommodityManageActivity.class);
                break;

            case R.id.shop_assistant_manage_rl:
                launch(ShopAssistantManageActvity.class);
                break;

            case R.id.shop_manage_rl:
                launch(StoreManagementActivity.class);
                break;

            case R.id.wd_vip_rl:
                launch(WanDaVipEquityActivity.class);
                break;

            case R.id.write_off_record_ll:

                Bundle bundle = new Bundle();
                // The write-off record tile opens the same screen with the same flag as the today
                // tile.
                bundle.putBoolean("isToady", true);
                launchWithExtras(bundle, WriteOffRecordManageActivity.class);
                break;
        }
    }


    @Override
    public void onBusinessDataLoaded(BusinessData businessDataResult, int LOAD_FRESH_TYPE) {
        // A failed reply only shows its message, and the header keeps its previous figures.
        if (businessDataResult.isSuccess()) {
            BusinessData businessData = businessDataResult.getData();
            if (businessData != null) {
                yesterdayTurnover = businessData.getBeforeAllShopTurnover();
                todayTurnover = businessData.getAllShopTurnover();

                String allHeXiaoShu = businessData.getOrderWriteOffTotal();
                String beforeAllHeXiaoShu = businessData.getBeforeOrderWriteOffTotal();

                // An empty write-off count is shown as "0".
                todayWriteOffTv.setText(TextUtils.isEmpty(allHeXiaoShu) ? "0" : allHeXiaoShu);
                todayTurnoverTv.setText(FormatUtils.formatDecimal(todayTurnover));

                /**
                 *  获取昨日营业额
                 */
                yesterdayWriteOffTv.setText(TextUtils.isEmpty(beforeAllHeXiaoShu) ? "0" : beforeAllHeXiaoShu);
                yesterdayTurnoverTv.setText(FormatUtils.formatDecimal(yesterdayTurnover));

                // The rate is recomputed only when both turnovers are non-empty; otherwise the
                // previously shown rate stays.
                if (!TextUtils.isEmpty(yesterdayTurnover) && !TextUtils.isEmpty(todayTurnover))
                    updateGrowthRate();

            }
        } else {
            showToast(businessDataResult.getMessage());
        }

    }



    @Override
    public void onActivityListLoaded(XQFreshListResult freshListResult, int type) {
        // Both indicators stop before the result is checked, so a failed load also ends the
        // spinner.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if (freshListResult.isSuccess()) {
            XQFreshListResult listResult = freshListResult.getData();
            if (listResult != null && listResult.getList() != null) {
                List<XQFreshItem> list = listResult.getList();
                // The list returned by updateData becomes the new backing list; loadType is passed
                // through as the paging calls left it.
                itemList = adapter.updateData(list, loadType);
            } else {
                // A reply without a list still updates the adapter, using the empty list from
                // getEmptyList.
                adapter.updateData(getEmptyList(), loadType);
            }
        } else {
            showToast(freshListResult.getMessage());
        }
    }

    @Override
    public void onNoticeLoaded(AppNotice freshListResult, int type) {
        if (freshListResult.isSuccess()) {

            if (freshListResult != null && freshListResult.getData() != null) {
                List<AppNotice> appNoticeList = freshListResult.getData();
                // Only the first notice is shown, with its top text rendered as HTML. An empty
                // list hides the bar, while a first notice with empty text leaves the bar as it
                // was.
                if (appNoticeList.size() > 0) {
                    AppNotice appNotice = appNoticeList.get(0);
                    if (appNotice != null) {
                        String s = appNotice.getTopContext();
                        if (!TextUtils.isEmpty(s)) {
                            noticeTv.setText(Html.fromHtml(s));
                            noticesLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else
                    noticesLayout.setVisibility(View.GONE);
            }
        } else {
            showToast(freshListResult.getMessage());
        }
    }


    /**
     * Precondition: both turnover strings must parse as doubles, or parseDouble throws
     * NumberFormatException. The rate is the difference divided by yesterday's figure, rounded to
     * four places, and shown as a percent.
     */
    private void updateGrowthRate() {
        //正数表示箭头朝上，负数表示朝下
        double todayRate = Double.parseDouble(todayTurnover);
        double yesterdayRate = Double.parseDouble(yesterdayTurnover);

        if (todayRate > yesterdayRate) {
            // 计算公式 (今日-昨日)/昨日，昨日为0时除以1
            double a = todayRate - yesterdayRate;  //正数
            double b = yesterdayRate;

            // Example: today 150 and yesterday 100 give a = 50 and 50/100 = 0.5, so rate is "50.0"
            // before formatting, shown in red with the up arrow. With yesterday 0 and today 30,
            // the divisor becomes 1, giving 30 and a rate of "3000.0".
            double growth5 = NumberUtils.divide(a, (yesterdayRate == 0) ? 1 + b : b, 4);//正数
            String rate = String.valueOf(Math.abs((growth5 * 100)));

            growthRateTv.setText(StringUtils.concat(FormatUtils.formatDecimal(rate), "%"));
            //红色
            growthRateTv.setTextColor(Color.RED);
            growthRateIcon.setBackgroundResource(R.mipmap.growth_rate_up);
        } else if (todayRate < yesterdayRate) {
            // 计算公式 (昨日-今日)/昨日，昨日为0时除以1

            double a = yesterdayRate - todayRate;
            double b = yesterdayRate;  //正数

            // Example: today 80 and yesterday 100 give a = 20 and 20/100 = 0.2, so rate is "20.0"
            // before formatting, shown in green with the down arrow.
            double growth5 = NumberUtils.divide(a, (b == 0) ? 1 + b : b, 4);//正数
            String rate = String.valueOf(Math.abs((growth5 * 100)));


            growthRateIcon.setBackgroundResource(R.mipmap.growth_rate_down);
            growthRateTv.setText(StringUtils.concat(FormatUtils.formatDecimal(rate), "%"));
            growthRateTv.setTextColor(Color.parseColor("#05b71e"));
        } else {
            // Equal turnovers, including both being zero, show the level-off icon and text in
            // green.
            growthRateIcon.setBackgroundResource(R.mipmap.growth_rate_level_off);
            growthRateTv.setText("持平");
            growthRateTv.setTextColor(Color.parseColor("#05b71e"));
        }
    }


    @Override
    public void hideRefreshing(int LOAD_FRESH_TYPE) {
        // Stops both the refresh and load-more indicators, whichever of them was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_hone;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the GSY video player together with the fragment.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY video and disposes both RxBus subscriptions, so no later event
        // reaches the views of a destroyed fragment.
        GSYVideoManager.releaseAllVideos();
        RxBus.unsubscribe(disposables);
    }

    @Override
    public void onActivityClick(XQFreshItem item, int post) {
        // post carries the activity state: 1 (not started) and 3 (ended) only show a toast, and 2
        // opens the details screen with the item serialized into the bundle. Any other value does
        // nothing.
        if (1 == post) {
            showToast("活动暂未开始");
        } else if (2 == post) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", item);
            launchWithExtras(bundle, ActDetailsActivity.class);
        } else if (3 == post) {
            showToast("活动已结束");
        }
    }

    @Override
    public void onEnrollClick(int position) {
        // Opens the sign-up screen whatever the position is.
        launch(HuoDongBaoMingActivity.class);
    }
}
