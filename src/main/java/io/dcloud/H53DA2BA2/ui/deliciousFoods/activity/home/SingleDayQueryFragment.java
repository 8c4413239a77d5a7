/*
 * Shows one day's write-off records for a shop inside WriteOffRecordManageActivity. A header shows
 * the day's count and amount, plus yesterday's figures when the day is today, above a paged list
 * of vouchers. Every request uses startDate and endDate, where endDate is the day after startDate,
 * and each change to them is copied into the host activity's begin and end times. The presenter
 * loads business totals with tag 3 and the voucher list with tag 2, and the results come back
 * through onBusinessDataResult and onVoucherListResult. initView must run before loadData and
 * bindListeners, because both use the header views and the adapter it creates.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.GoodsSku;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.contract.WriteOffContract2;
import io.dcloud.H53DA2BA2.mvp.presenter.WriteOffPresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 单日核销记录查询
 */
public class SingleDayQueryFragment extends BaseMvpFragment<WriteOffContract2.View, WriteOffPresenter2> implements
        WriteOffContract2.View, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;//核销记录列表
    private CommonAdapter voucherAdapter;

    private TextView todayHxNumTv;//今日核销次数
    private TextView todayHxMoneyTv;//今日核销金额
    private TextView selectTimeTv;//选择记录的时间
    private RelativeLayout selectTimeRl;//选择日期
    private TextView yesterdayHxNumTv;//昨日核销次数
    private TextView yesterdayHxMoneyTv;//昨日核销金额

    private com.bigkoo.pickerview.view.TimePickerView datePicker;
    private View headView;
    /**
     * Set by an unchecked cast in initView, so a host that is not WriteOffRecordManageActivity
     * throws ClassCastException there.
     */
    private WriteOffRecordManageActivity activity;

    private String
            startDate,//查询开始的时间
            endDate,//查询结束的时间
            shopId;//门店Id

    /**
     * Backing list handed to the adapter. onVoucherListResult may replace this reference with the
     * list that getData returns.
     */
    private List<VoucherInformation> voucherList = new ArrayList<>();//核销单列表

    /**
     * Sent with every voucher list request. Nothing in this class changes it from empty.
     */
    private String keyword = "";

    /**
     * Chooses today or yesterday in updateDate and controls whether the yesterday labels are
     * shown. The host supplies the starting value, and the date picker overrides it.
     */
    private boolean isToday = true;//当前门店核销记录列表查询是否为今天

    private String todayTag = "today";
    private String yesterdayTag = "yesterday";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_day_query;
    }

    @Override
    protected void initView() {
        activity = (WriteOffRecordManageActivity) getActivity();
        isToday = activity.getIsToday();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // If the host's shop id is non-empty, it replaces the logged-in user's own shop id.
        shopId = TextUtils.isEmpty(activity.getShopId2()) ? shopId : activity.getShopId2();

        // Inflated without a parent so it can be attached below as the adapter's header.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_single_day_query_head, null, false);
        todayHxNumTv = headView.findViewById(R.id.today_hx_num_tv);//今日核销次数
        todayHxMoneyTv = headView.findViewById(R.id.today_hx_money_tv);//今日核销金额
        selectTimeRl = headView.findViewById(R.id.select_time_rl);//选中要查询的日期
        selectTimeTv = headView.findViewById(R.id.select_time_tv);//选中日期之后显示的时间
        yesterdayHxNumTv = headView.findViewById(R.id.yesterday_hx_num_tv);//昨日核销订单的次数
        yesterdayHxMoneyTv = headView.findViewById(R.id.yesterday_hx_money_tv);//昨日核销订单的金额
        startDate = DateUtils.todayDate();
        // Example: if today is D, the range is D to D+1, covering one day. updateDate sets it
        // again when data loads.
        endDate = DateUtils.dateAfterDays(1);
        selectTimeTv.setText(DateUtils.formatDate(startDate,"yyyy年MM月dd日"));
        initAdapter();
        // Must come after initAdapter, which creates the adapter the header is added to.
        voucherAdapter.addHeaderView(headView);
    }

    @Override
    protected void loadData() {
        super.loadData();
        NetworkHelper.checkNetwork(getContext());
        updateDate();
        // Shows the refresh indicator. The refresh listener set in bindListeners sends the
        // requests for the range just set.
        showRefreshing();
    }

    private void updateDate() {
        // Today gives today to tomorrow. Otherwise the range is yesterday to today; for example,
        // with today D it is D-1 to D.
        if (isToday) {
            startDate = DateUtils.todayDate();
            endDate = DateUtils.dateAfterDays(1);
        } else {
            endDate = DateUtils.todayDate();
            startDate = DateUtils.dateAfterDays(-1);
        }
        // Keeps the host activity's begin and end times equal to this fragment's range.
        activity.setBeginTime(startDate);
        activity.setEndTime(endDate);
        selectTimeTv.setText(DateUtils.formatDate(startDate,"yyyy年MM月dd日"));
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.bindClick(selectTimeRl, this);//选中要查询的日期
        datePicker = DatePickerBuilder.getInstance().createDatePicker((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // Runs first so that isToday and the yesterday labels match the chosen day before
                // the totals come back.
                updateDateState(date);
                startDate = date;
                // Example: picking D gives an endDate of D+1 in "yyyy-MM-dd".
                endDate = DateUtils.addDays(date, 1,"yyyy-MM-dd");
                String dateText = DateUtils.formatDate(date,"yyyy年MM月dd日");
                selectTimeTv.setText(dateText);
                activity.setBeginTime(startDate);
                activity.setEndTime(endDate);
                showRefreshing();
                presenter.loadBusinessData(presenter.buildBusinessParams(shopId, startDate, endDate), 3);
            }
        });
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts paging again from the first page; loadVoucherList resets it once more
                // before requesting.
                resetPage();
                presenter.loadBusinessData(presenter.buildBusinessParams(shopId, startDate, endDate), 3);
                loadVoucherList(keyword);
            }
        });

        //上拉加载
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page counter before the request, so the next page is fetched with
                // the same range and keyword.
                nextPage();
                voucherAdapter.notifyDataSetChanged();
                presenter.loadVoucherList(presenter.buildVoucherListParams(shopId, startDate, endDate, String.valueOf(pages), keyword), 2);
            }
        });
    }

    //初始化适配器
    private void initAdapter() {
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        voucherAdapter = new CommonAdapter<VoucherInformation>(R.layout.item_write_offthe_ticket, voucherList) {
            @Override
            protected void convert(BaseViewHolder holder, VoucherInformation item) {
                bindVoucher(holder, item);
            }

            /**
             * 设置Item的具体数据
             * @param holder
             * @param voucher
             */
            protected void bindVoucher(BaseViewHolder holder, final VoucherInformation voucher) {
                GoodsSku goodsSku = voucher.getGoodsSku();
                // A voucher without a SKU shows an empty name.
                if (goodsSku != null) {
                    holder.setText(R.id.name_coupon, goodsSku.getSkuName());
                } else {
                    holder.setText(R.id.name_coupon, "");
                }

                holder.setText(R.id.coupon_code, voucher.getShowCode());
                holder.setText(R.id.write_off_time, voucher.getCreateTime());
                //核销金额
                TextView view = holder.getView(R.id.hx_money_tv);
                Number number = StringUtils.parseNumber(voucher.getRealShopUnitPrice());
                //金额小于0时，在前面加上负号
                if (number.doubleValue() < 0) {
                    holder.setText(R.id.hx_money_tv,StringUtils.concatStrings("-",StringUtils.currencySymbol(),
                            String.valueOf(Math.abs(number.doubleValue()))));
                    view.setTextColor(Color.parseColor("#191919"));
                } else {
                    holder.setText(R.id.hx_money_tv, StringUtils.concatStrings(StringUtils.currencySymbol(),
                            String.valueOf(Math.abs(number.doubleValue()))));
                    view.setTextColor(Color.parseColor("#E4B03F"));
                }
                // The listener is set again on every bind, so a recycled row opens the details of
                // the voucher it currently shows, passing that voucher's id under "id".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", voucher.getId());
                        openActivity(bundle, CancellationCouponDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(voucherAdapter);
    }

    /**
     * 加载核销单列表
     */
    private void loadVoucherList(String keyword) {
        Log.d("onRefreshList", "WriteOffTheTicket");
        resetPage();
        presenter.loadVoucherList(presenter.buildVoucherListParams(shopId, startDate, endDate, String.valueOf(pages), keyword), 2);
    }

    public void showRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 核销单列表查询结果回调
     *
     * @param result
     */
    @Override
    public void onVoucherListResult(WriteOffTheTicketResult result, int controlTag) {
        // Both loading indicators stop and the empty footer is removed first, whether or not the
        // call succeeded.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        voucherAdapter.removeFooterView(getFooterView());
        if (result.isSuccess()) {
            WriteOffTheTicketResult voucherData = result.getData();
            // A null data object or null list clears the items and shows the footer. A non-null
            // but empty list leaves the current items as they are.
            if (voucherData != null && voucherData.getList() != null) {
                List<VoucherInformation> list = voucherData.getList();
                if (list != null && list.size() >= 1) {
                    // The adapter's getData receives the page together with the refresh flag, and
                    // its return value becomes the backing list.
                    voucherList = voucherAdapter.getData(list, refresh);
                }
            } else {
                voucherList.clear();
                voucherAdapter.notifyDataSetChanged();
                //没有数据时显示底部视图
                voucherAdapter.addFooterView(getFooterView());
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    /**
     * @param result
     */
    @Override
    public void onBusinessDataResult(BusinessData result, int type) {
        if (result.isSuccess()) {
            BusinessData businessData = result.getData();
            if (businessData != null) {
                //昨天门店营业额
                String beforeAllShopTurnover = businessData.getBeforeAllShopTurnover();
                //获取门店今日营业额
                String allShopTurnover = businessData.getAllShopTurnover();
                //获取时间段订单核销次数
                String orderWriteOffTotal = businessData.getOrderWriteOffTotal();
                //获取昨天订单核销次数
                String beforeOrderWriteOffTotal = businessData.getBeforeOrderWriteOffTotal();

                //设置今日核销订单次数
                todayHxNumTv.setText(TextUtils.isEmpty(orderWriteOffTotal) ? "0" : orderWriteOffTotal);
                // Empty counts show "0". Today's amount goes through formatMoney, while
                // yesterday's amount is shown as received after "昨日 ".
                todayHxMoneyTv.setText(StringUtils.formatMoney(allShopTurnover));
                //设置昨日门店核销订单次数
                yesterdayHxNumTv.setText(StringUtils.concat("昨日 ", TextUtils.isEmpty(beforeOrderWriteOffTotal) ? "0" : beforeOrderWriteOffTotal));
                yesterdayHxMoneyTv.setText(StringUtils.concat("昨日 ", TextUtils.isEmpty(beforeAllShopTurnover) ? "0" : beforeAllShopTurnover));
                // Yesterday's figures are shown only while the selected day is today.
                if (isToday) {
                    yesterdayHxNumTv.setVisibility(View.VISIBLE);
                    yesterdayHxMoneyTv.setVisibility(View.VISIBLE);
                } else {
                    yesterdayHxNumTv.setVisibility(View.GONE);
                    yesterdayHxMoneyTv.setVisibility(View.GONE);
                }
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.select_time_rl:
                datePicker.show();
                break;
        }
    }


    public void updateDateState(String date) {
        // This is an exact string comparison, so date must use the same format that
        // DateUtils.todayDate returns.
        if (DateUtils.todayDate().equals(date)) {
            isToday = true;
            yesterdayHxNumTv.setVisibility(View.VISIBLE);
            yesterdayHxMoneyTv.setVisibility(View.VISIBLE);
        } else {
            isToday = false;
            yesterdayHxNumTv.setVisibility(View.GONE);
            yesterdayHxMoneyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(int type) {
    }
}
