/*
 * Lists the shop's service-charge records for one month, with pull-to-refresh and load-more.
 * initData sets startTime to the first day of the current month and endTime from getMonthBoundary
 * with offset 1, then builds the list and month picker and makes the first request. Refresh,
 * load-more and a month pick all call queryServiceCharges with shopId, the two dates and
 * pageIndex. Replies reach onResult, which stops both indicators, takes the first record of a page
 * as the source of the service total, gives the remaining records to the adapter and updates the
 * summary line.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.GoodsSku;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper.OnBtnClickListener;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.contract.ServiceChargeContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ServiceChargePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务费
 */
public class ServiceChargeActivity extends BaseMvpActivity<ServiceChargeContract.View, ServiceChargePresenter>
        implements ServiceChargeContract.View, OnBtnClickListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.query_rl)
    RelativeLayout query_rl;
    @BindView(R.id.payment_time)
    TextView payment_time;
    @BindView(R.id.service_charges_details)
    TextView service_charges_details;

    private String shopId;
    private TimePickerView picker;
    /**
     * Both bounds are yyyy-MM-dd strings, shared by the refresh, load-more and picker paths.
     */
    String startTime;
    String endTime;
    private String total;
    private String totalService;
    private CommonAdapter adapter;
    private List<VoucherInformation> voucherList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_charge;
    }

    @Override
    protected void initData() {
        setTitleText("服务费");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        // Year Y and month M give "Y-M-01".
        startTime = StringUtils.concat(DateUtils.getYear(), "-", DateUtils.getMonth(), "-", "01");
        endTime = DateUtils.getMonthBoundary(startTime, 1, "yyyy-MM-dd");
        // initRecyclerView sends the first request, so shopId and both dates must already be set.
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                startLoadMore();
                // Load-more keeps the current date range; only pageIndex differs between pages.
                presenter.queryServiceCharges(presenter.buildServiceChargeParams(shopId, startTime, endTime, String.valueOf(pageIndex)), 3);
            }
        });
        ViewClickHelper.bindClick(query_rl, new OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                openActivity(PaymentServiceEnquiryActivity.class);
            }
        });
        // The picker is built in initRecyclerView, which runs from initData, and onBtnClicks shows
        // it.
        ViewClickHelper.bindClick(payment_time, this);
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.payment_time:
                picker.show();
                break;
        }
    }

    @Override
    public void onResult(WriteOffTheTicketResult businessBillResult, int requestCode) {
        // Both indicators are stopped before the success check, so they also end on failure.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (businessBillResult.isSuccess()) {
            WriteOffTheTicketResult writeOffTheTicketResult = businessBillResult.getData();
            if (writeOffTheTicketResult != null && writeOffTheTicketResult.getList() != null) {
                List<VoucherInformation>  voucherInformationList = writeOffTheTicketResult.getList();
                total = writeOffTheTicketResult.getTotal();
                // The summary text is built from the page when the list has elements. An empty list
                // resets both totals to "0" and shows the empty view.
                if (voucherInformationList != null && voucherInformationList.size() > 0) {
                    if (voucherInformationList.size() >= 1) {
                        // The first record of each page supplies the service total and is removed
                        // before display. Example: 11 records returned means 10 rows shown.
                        totalService = voucherInformationList.get(0).getTotalService();
                        voucherInformationList.remove(0);
                    }
                    // The adapter receives the remaining records with loadType, and its return
                    // value replaces voucherList.
                    voucherList = adapter.getData(voucherInformationList, loadType);
                    // The count comes from the response total, formatted; the amount is
                    // totalService as received.
                    service_charges_details.setText(StringUtils.concat("服务费", StringUtils.formatNumber(total), "笔,共", totalService, "元"));
                } else {
                    total = "0";
                    totalService = "0";
                    service_charges_details.setText(StringUtils.concat("服务费", 0, "笔,共", totalService, "元"));
                    adapter.setAdapterEmptyView(getEmptyView(), loadType);
                }
            } else {
                // A null data object or a null list is handled the same way as an empty list.
                total = "0";
                totalService = "0";
                service_charges_details.setText(StringUtils.concat("服务费", 0, "笔,共", totalService, "元"));
                adapter.setAdapterEmptyView(getEmptyView(), loadType);
            }
        } else {
            // On failure the list and summary keep their previous contents.
            showToast(businessBillResult.getMessage());
        }
    }

    /**
     * Shared by pull-to-refresh, the month picker and the first load.
     */
    private void loadData() {
        startRefresh();
        presenter.queryServiceCharges(presenter.buildServiceChargeParams(shopId, startTime, endTime, String.valueOf(pageIndex)), 3);
    }

    private void initRecyclerView() {
        // Both refresh-completion animations take 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<VoucherInformation>(R.layout.item_fu_wu_fei, voucherList) {
            @Override
            protected void convert(BaseViewHolder helper, VoucherInformation item) {
                bindVoucher(helper, item);
            }

            protected void bindVoucher(BaseViewHolder helper, VoucherInformation item) {
                if (item == null) {
                    return;
                }

                // Filled with "0" first, then overwritten or hidden below; every branch sets
                // visibility, so a reused row never keeps stale text.
                helper.setText(R.id.service_fee_tips_tv, StringUtils.getString(mContext, R.string.service_fee_tips, "0"));
                helper.setText(R.id.amount_money, StringUtils.formatMoney(item.getShopServiceAmount()));
                helper.setText(R.id.record_time_tv, item.getCreateTime());
                // The amount string is parsed as BigDecimal: "0.00" hides the tip, "1.5" shows it
                // filled with "1.5".
                if (StringUtils.toBigDecimal(item.getUserServiceAmount()).doubleValue() > 0) {
                    helper.setText(R.id.service_fee_tips_tv, StringUtils.getString(mContext,
                            R.string.service_fee_tips, item.getUserServiceAmount()));
                    helper.getView(R.id.service_fee_tips_tv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.service_fee_tips_tv).setVisibility(View.GONE);
                }

                GoodsSku goodsSku = item.getGoodsSku();
                // A null SKU gives an empty title, so a reused row does not keep the previous
                // title.
                helper.setText(R.id.title_tv, goodsSku != null ? goodsSku.getSkuName() : "");
            }
        };
        swipe_target.setAdapter(adapter);
        // Only the first two flags are true, so the picker offers just the year and month columns
        // used below.
        picker = DatePickerBuilder.getInstance().build(this, new boolean[]{true, true, false, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // Whatever the picked day, the date is normalized to the first of that month
                // before the bounds are computed.
                date = StringUtils.concat(DateUtils.convertDateFormat(date, "yyyy-MM"), "-", "01");//转换格式
                startTime = DateUtils.getMonthBoundary(date, 0, "yyyy-MM-dd");
                endTime = DateUtils.getMonthBoundary(date, 1, "yyyy-MM-dd");
                // The label uses the Chinese year-month pattern, while startTime and endTime stay
                // yyyy-MM-dd.
                date = DateUtils.convertDateFormat(date, "yyyy年MM月");//转换格式
                payment_time.setText(date);
                loadData();
            }
        });
        // The initial label shows the same current month that initData used for the dates.
        payment_time.setText(StringUtils.concat(DateUtils.getYear(), "年", DateUtils.getMonth(), "月"));
        // The first request is sent only after the adapter exists, so onResult always has one to
        // fill.
        loadData();
    }
}
