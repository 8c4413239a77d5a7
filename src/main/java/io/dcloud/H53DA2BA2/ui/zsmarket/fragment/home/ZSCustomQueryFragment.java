/*
 * Shows a shop's bill log for a chosen day range in a pull-to-refresh list, and posts the matching
 * export query on RxBus. Both dates start at today. Picking either date updates its header label
 * and posts a new ZSExportData event, and so does the fragment being shown again. Pressing query
 * checks the dates and starts the refresh spinner, whose listener resets paging and asks the
 * presenter for bills, while load-more advances the page instead. onBillsLoaded then replaces or
 * appends rows, or shows an empty footer when a refresh returns nothing.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.QueryBillsLogRs;
import io.dcloud.H53DA2BA2.bean.ZSExportData;
import io.dcloud.H53DA2BA2.mvp.contract.ZSCustomQueryContract;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.presenter.ZSCustomQueryPresenter;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.ZSMarketReconciliationActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.ZSReconciliationDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the presenter's view callbacks and the click helper's listener. The header with
 * the date pickers and query button is inflated in code and attached to the adapter, and only the
 * two fields below are bound by ButterKnife.
 */
public class ZSCustomQueryFragment extends BaseMvpFragment<ZSCustomQueryContract.View, ZSCustomQueryPresenter>
        implements ZSCustomQueryContract.View, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target) RecyclerView swipe_target;

    /**
     * Plain dates as given by DateUtils and the pickers, with no time part. Every request appends
     * the start or end time of the day.
     */
    private String startDate;
    private String endDate;
    private String shopId;

    /**
     * Raw type. initAdapter creates it as a CommonAdapter of QueryBillsLogRs backed by billsList.
     */
    private CommonAdapter adapter;
    private TextView startTimeText;
    private TextView endTimeText;
    private View emptyView;
    private TextView queryText;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private ZSMarketReconciliationActivity activity;

    /**
     * Both pickers are built in initListeners, so header clicks in onBtnClicks depend on
     * initListeners having run.
     */
    private com.bigkoo.pickerview.view.TimePickerView startPicker;
    private com.bigkoo.pickerview.view.TimePickerView endPicker;
    /**
     * The adapter starts with this list as its backing list. onBillsLoaded may replace the
     * reference with the list returned by adapter.getData.
     */
    private List<QueryBillsLogRs> billsList = new ArrayList<>();

    @Override
    protected void initView() {
        // Fails with ClassCastException if the host is any other activity.
        activity = (ZSMarketReconciliationActivity) getActivity();
        shopId = MarketUserInfoManger.getInstance().getShopId();

        // Inflated without a parent so it can be added as an adapter header. Its children are
        // looked up by hand because ButterKnife does not bind them.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_zs_customquery_query_head,
                null, false);

        startTimeLayout = headView.findViewById(R.id.start_time_rl);
        endTimeLayout = headView.findViewById(R.id.end_time_rl);
        startTimeText = headView.findViewById(R.id.start_time_tv);
        endTimeText = headView.findViewById(R.id.end_time_tv);
        queryText = headView.findViewById(R.id.query_tv);

        // Both ends default to today, so the first load covers a single day.
        startDate = DateUtils.getCurrentDate();
        endDate = startDate;
        startTimeText.setText(DateUtils.formatDate(startDate, "yyyy年MM月dd日"));
        endTimeText.setText(DateUtils.formatDate(endDate, "yyyy年MM月dd日"));
        // initAdapter creates the adapter, so it must run before addHeaderView.
        initAdapter();
        adapter.addHeaderView(headView);
        // Posts the default one-day range at once, before any picker is used.
        requestExport();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty,
                null, false);

        NetworkHelper.bind(getContext());
        // Only turns the spinner on. The request itself comes from the refresh listener set in
        // initListeners.
        startRefresh();
    }

    // 将请求参数和导出文件名通过RxBus发送
    public void requestExport() {
        // Widens the inclusive day range to full timestamps: 00:00:00 on startDate through
        // 23:59:59 on endDate.
        String start = FormatUtils.join(new String[]{startDate, " 00:00:00"});
        String end = FormatUtils.join(new String[]{endDate, " 23:59:59"});

        ZSExportData data = new ZSExportData();
        data.setRquestMap("startTime", start);
        data.setRquestMap("endTime", end);
        data.setZSOder(false);
        // With startDate S and endDate E, the name is S_E followed by the reconciliation label and
        // ".xlsx".
        data.setTableName(StringUtils.concat(startDate, "_", endDate, "财务对账", ".xlsx"));
        RxBus.getInstance().post(data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-posts the current range each time the fragment is shown again. Nothing is posted when
        // it is hidden.
        if (!hidden) requestExport();
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.bind(startTimeLayout, this);
        ViewClickHelper.bind(endTimeLayout, this);
        ViewClickHelper.bind(queryText, this);

        // The callback stores the raw date for requests, formats a copy only for the label, and
        // re-posts the export range. It does not reload the list; that waits for the query button.
        startPicker = DatePickerBuilder.getInstance()
                .build((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, date-> {
                    startDate = date;
                    date = DateUtils.formatDate(date, "yyyy年MM月dd日");
                    startTimeText.setText(date);
                    requestExport();
                });

        // Same as the start picker, but for endDate.
        endPicker = DatePickerBuilder.getInstance()
                .build((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, date-> {
                    endDate = date;
                    date = DateUtils.formatDate(date, "yyyy年MM月dd日");
                    endTimeText.setText(date);
                    requestExport();
                });

        // Returning true while refreshing consumes touches, so the list cannot be scrolled or
        // tapped mid-refresh.
        swipe_target.setOnTouchListener((v, event)->swipeToLoadLayout.isRefreshing());
        // loadBills reads the inherited page counter. So refresh must call resetPage first, and
        // load-more must call loadNextPage first.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            resetPage();
            loadBills();
        });
        swipeToLoadLayout.setOnLoadMoreListener(()-> {
            loadNextPage();
            loadBills();
        });
    }

    private void initAdapter() {
        // Sets a 300 ms delay and a 300 ms scroll-back for the end of a refresh.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<QueryBillsLogRs>(R.layout.item_zs_monthly_query, billsList) {
            @Override
            protected void convert(BaseViewHolder helper, QueryBillsLogRs item) {
                bindBill(helper, item);

            }

            // Amounts go through FormatUtils.formatMoney. Packing, delivery, service and refund
            // fees are shown with a leading minus.
            protected void bindBill(BaseViewHolder helper, final QueryBillsLogRs bill) {
                helper.setText(R.id.time_tv, bill.getBillsTime());
                helper.setText(R.id.amount_money_tv, FormatUtils.formatMoney(bill.getSettlePrice()));
                helper.setText(R.id.oder_number_tv, bill.getOrdersCount());
                helper.setText(R.id.packing_fee_tv, "-"+FormatUtils.formatMoney(bill.getWrapPrice()));
                helper.setText(R.id.payment_amount_tv, FormatUtils.formatMoney(bill.getPayPrice()));
                helper.setText(R.id.distribution_fee_tv, "-"+FormatUtils.formatMoney(bill.getDeliveryPrice()));
                helper.setText(R.id.service_charge_tv, "-"+FormatUtils.formatMoney(bill.getCharge()));
                helper.setText(R.id.refund_amount_tv, "-"+FormatUtils.formatMoney(bill.getRefundPrice()));

                TextView stateText = helper.getView(R.id.state_tv);
                String state = bill.getState();

                // State "0" gets the unsettled badge and "1" the settled badge. Any other value,
                // null included, gets the undefined label in gray with no background.
                if ("0".equals(state)) {
                    stateText.setText("未结算");
                    stateText.setTextColor(Color.parseColor("#FC5E2D"));
                    stateText.setBackgroundResource(R.drawable.radius10_fc5e2d_shap);
                } else if ("1".equals(state)) {
                    stateText.setText("已结算");
                    stateText.setTextColor(Color.parseColor("#3CAA2A"));
                    stateText.setBackgroundResource(R.drawable.radius10_gree_shap);
                } else {
                    stateText.setText("未定义");
                    stateText.setTextColor(Color.GRAY);
                    stateText.setBackgroundResource(0);
                }

                // Tapping a row opens the details screen, passing this row's bill time under
                // "send_time".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("send_time", bill.getBillsTime());
                        openActivity(bundle, ZSReconciliationDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
    }

    private void loadBills() {
        // Same full-day widening as requestExport.
        String start = FormatUtils.join(new String[]{startDate, " 00:00:00"});
        String end = FormatUtils.join(new String[]{endDate, " 23:59:59"});

        presenter.loadBills(presenter.buildBillsParams(shopId, start, end, String.valueOf(page)), 2);
    }

    public void startRefresh() {
        // Shows the spinner; the refresh listener then performs the load.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.start_time_rl:
                startPicker.show();
                break;
            case R.id.end_time_rl:
                endPicker.show();
                break;
            case R.id.query_tv:
                // An invalid range stops here with a toast and no reload.
                if(!checkQueryDates()) return;
                startRefresh();
                break;
            default:
        }
    }

    /**
     * Returns false and shows a toast at the first failing rule: start missing, end missing, or
     * DateUtils.isAfter not placing endDate after startDate.
     */
    private boolean checkQueryDates() {
        if (TextUtils.isEmpty(startDate)) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endDate)) {
            showToast("请选择结束时间");
            return false;
        }

        if (!DateUtils.isAfter(endDate, startDate)) {
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_fragment_zs_customquery;
    }

    @Override
    public void onBillsLoaded(QueryBillsLogRs response, int action) {
        // Both indicators are cleared whichever gesture started the load. Any earlier empty footer
        // is removed before deciding again.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        adapter.removeFooterView(emptyView);
        if (response.isSuccess()) {
            List<QueryBillsLogRs> bills = response.getData();
            // Non-empty data is merged by adapter.getData according to isRefresh, and the returned
            // list becomes billsList. An empty page on load-more leaves the rows alone. An empty
            // refresh clears them and adds the empty footer.
            if (bills != null && bills.size() > 0) {
                this.billsList = adapter.getData(bills, isRefresh);
            } else if (isRefresh) {
                billsList.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(emptyView);
            }
        } else {
            // A failed response keeps the current rows and only shows the server message.
            showToast(response.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int action) {

    }
}
