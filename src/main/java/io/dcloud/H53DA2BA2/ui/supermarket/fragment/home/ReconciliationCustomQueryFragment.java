/*
 * Shows a shop's financial reconciliation over a chosen day range: a header with income, expense
 * and balance totals sits above a paged list of per-day rows, and each row opens a detail screen.
 * The range comes from two date pickers, and the end is stored one day past the date shown so that
 * the shown end day is included. Every date change rewrites the host reconciliation activity's
 * extra parameters and export file name, so the activity's export uses the range this fragment
 * shows. Loads start from initView, the Query button or a pull, and go through the presenter as
 * show type 2. Results come back in onReconciliationLoaded and failures in onRequestFailed, and
 * both stop the refresh and load-more indicators.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CustomQueryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CustomQueryPresenter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.FinancialReconciliationVos;
import io.dcloud.H53DA2BA2.bean.ReconciliationRs;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.ReconciliationDetailedActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketReconciliationActivity;

import java.util.ArrayList;
import java.util.List;

public class ReconciliationCustomQueryFragment extends BaseMvpFragment<CustomQueryContract.CustomQueryView, CustomQueryPresenter> implements CustomQueryContract.CustomQueryView, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private TextView srPriceText;
    private TextView zcPriceText;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView queryText;
    /**
     * Picker for the range start; it is built in initListeners and opened by tapping the start
     * row.
     */
    private com.bigkoo.pickerview.view.TimePickerView startTimePicker;
    /**
     * Picker for the range end; its callback stores the picked date plus one day.
     */
    private com.bigkoo.pickerview.view.TimePickerView endTimePicker;
    /**
     * Inclusive start of the queried range.
     */
    private String startTime;
    /**
     * Exclusive end of the queried range, one day after the end date shown in the header.
     */
    private String endTime;
    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter; the load callback replaces it with what adapter.getData
     * returns.
     */
    private List<FinancialReconciliationVos> financialList = new ArrayList<>();
    private String shopId;
    /**
     * Host activity, whose extra parameters and save path feed its export. The sibling monthly
     * fragment also clears and rewrites them.
     */
    private SupermarketReconciliationActivity reconciliationActivity;
    private TextView balanceText;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_reconciliation_fragment;
    }

    @Override
    protected void initView() {
        // The cast requires this fragment to be hosted by SupermarketReconciliationActivity, or it
        // throws ClassCastException.
        reconciliationActivity = (SupermarketReconciliationActivity) getActivity();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        // Inflated without a parent because it is attached later as the adapter's header view.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_reconciliation_custom_query_head, null, false);
        srPriceText = headView.findViewById(R.id.sr_price);
        zcPriceText = headView.findViewById(R.id.zc_price);
        startTimeLayout = headView.findViewById(R.id.start_time_rl);
        endTimeLayout = headView.findViewById(R.id.end_time_rl);
        startTimeText = headView.findViewById(R.id.start_time_tv);
        endTimeText = headView.findViewById(R.id.end_time_tv);
        queryText = headView.findViewById(R.id.query_tv);
        balanceText = headView.findViewById(R.id.balance_tv);
        // The default range is one day: if today is day D, the end is D+1 and both header labels
        // show D.
        startTime = DateUtils.getToday();
        endTime = DateUtils.getDateAfterDays(1);
        // Writes the header date labels, so it must run after the header text views are found
        // above.
        updateQueryParams();
        initAdapter();
        adapter.addHeaderView(headView);
        updateQueryParams();
        NetworkHelper.checkNetwork(getContext());
        // Puts the layout into refreshing, which makes its refresh listener reset the page and
        // request the first page.
        startRefresh();
    }

    /**
     * Clears the host's parameters before writing them, so no keys left by the sibling fragment
     * are sent. The export file name is start, an underscore, end, a fixed label and ".xlsx".
     */
    public void updateQueryParams() {
        reconciliationActivity.getExtraParams().clear();
        reconciliationActivity
                .putExtraParam("startTime", startTime)
                .putExtraParam("endTime", endTime);
        reconciliationActivity.setSavePath(StringUtils.join(startTime, "_", endTime, "财务对账", ".xlsx"));
        startTimeText.setText(DateUtils.formatDate(startTime, "yyyy年MM月dd日"));
        // Shows the end minus one day, which undoes the exclusive end stored by the picker and the
        // default range.
        endTimeText.setText(DateUtils.formatDate(DateUtils.addDays(endTime, -1, "yyyy-MM-dd"), "yyyy年MM月dd日"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the tab becomes visible again, because the other tab may have overwritten the
        // host's shared parameters meanwhile.
        if (!hidden) updateQueryParams();
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.bind(startTimeLayout, this);
        ViewClickHelper.bind(endTimeLayout, this);
        ViewClickHelper.bind(queryText, this);
        // The flag array turns on only the year, month and day columns of the picker.
        startTimePicker = DatePickerBuilder.getInstance().build((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String checkedDate) {
                // Picking a start date updates only the stored range, the label and the host
                // parameters. The list reloads when Query is tapped.
                startTime = checkedDate;
                String showStartTime = DateUtils.formatDate(checkedDate, "yyyy年MM月dd日");
                startTimeText.setText(showStartTime);
                reconciliationActivity.getExtraParams().clear();
                reconciliationActivity.putExtraParam("startTime", startTime)
                        .putExtraParam("endTime", endTime);
                reconciliationActivity.setSavePath(StringUtils.join(startTime, "_", endTime, "财务对账", ".xlsx"));
            }
        });
        endTimePicker = DatePickerBuilder.getInstance().build((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String checkedDate) {
                // The query end is the day after the picked date
                endTime = DateUtils.addDays(checkedDate, 1, "yyyy-MM-dd");
                String showEndTime = DateUtils.formatDate(checkedDate, "yyyy年MM月dd日");
                endTimeText.setText(showEndTime);
                reconciliationActivity.getExtraParams().clear();
                reconciliationActivity.putExtraParam("startTime", startTime)
                        .putExtraParam("endTime", endTime);
                reconciliationActivity.setSavePath(StringUtils.join(startTime, "_", endTime, "财务对账", ".xlsx"));
            }
        });
        // While a refresh runs, the list consumes every touch, so it cannot be scrolled or tapped
        // until the indicator stops.
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeToLoadLayout.isRefreshing();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets the page back to the first one before requesting, so the result replaces
                // the list instead of being appended.
                resetPage();
                requestData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting. If the load fails, onRequestFailed or
                // onReconciliationLoaded steps it back.
                nextPage();
                requestData();
            }
        });
    }

    private void initAdapter() {
        // Keeps the completed-refresh state on screen for 300 ms, then scrolls back over another
        // 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<FinancialReconciliationVos>(R.layout.item_supermarket_reconciliation, financialList) {
            @Override
            protected void convert(BaseViewHolder helper, FinancialReconciliationVos item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, FinancialReconciliationVos item) {
                // Each row shows only the month and day of its createTime.
                helper.setText(R.id.time_tv, DateUtils.formatDate(item.getCreateTime(), "MM月dd日"));
                helper.setText(R.id.sr_count_tv, item.getIncomeCount());
                helper.setText(R.id.zc_count_tv, item.getExpendCount());
                helper.setText(R.id.sr_price_tv, FormatUtils.formatMoney(item.getIncomePrice()));
                helper.setText(R.id.zc_price_tv, FormatUtils.formatMoney(item.getExpendPrice()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen gets this row's createTime under "send_time".
                        bundle.putString("send_time", item.getCreateTime());
                        openActivity(bundle, ReconciliationDetailedActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
    }

    private void requestData() {
        // Sends shop, start, end and the current page as a string. The 2 is the show type that
        // onRequestFailed checks for.
        presenter.send(presenter.createRequest(shopId, startTime, endTime, String.valueOf(pageNum)), 2);
    }

    public void startRefresh() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRequestFailed(int showType) {
        // Only failure type 2, which requestData sends, stops the indicators.
        if (2 == showType) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // A failed load-more gives back its page
            if (!isRefresh) pageNum--;
        }
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.start_time_rl:
                startTimePicker.show();
                break;
            case R.id.end_time_rl:
                endTimePicker.show();
                break;
            case R.id.query_tv:
                // An invalid range shows a toast and starts no refresh.
                if (!validateQueryInput()) return;
                startRefresh();
                break;
        }
    }
    private boolean validateQueryInput() {
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return false;
        }
        // Picking the same day D for both start and end still passes, since the stored end is D+1.
        if (!DateUtils.isAfter(endTime, startTime)) {
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }

    @Override
    public void onReconciliationLoaded(ReconciliationRs rs, int totalCount) {
        // Both indicators stop first, whichever of refresh or load-more started this call.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The empty footer is removed before the branches below, which may add it again.
        adapter.removeFooterView(getEmptyView());
        if (rs.isSuccess()) {
            List<ReconciliationRs> list = rs.getData();
            // Totals and rows are read only from the first element of the data list.
            if (list!=null && list.size() > 0 && list.get(0).getFinancialReconciliationVos()!=null) {
                String totalZcPrice = list.get(0).getExpendSumPrice();
                String totalSrPrice = list.get(0).getIncomeSumPrice();
                String balancePrice = list.get(0).getAccountAmounts();
                srPriceText.setText(FormatUtils.formatMoney(totalSrPrice));
                zcPriceText.setText(FormatUtils.formatMoney(totalZcPrice));
                balanceText.setText(FormatUtils.formatMoney(balancePrice));
                List<FinancialReconciliationVos> receiveList = list.get(0).getFinancialReconciliationVos();
                if (receiveList != null && receiveList.size() > 0) {
                    // The new rows go to the adapter with the refresh flag, and the list it
                    // returns is kept as the backing list.
                    financialList = adapter.getData(receiveList, isRefresh);
                } else {
                    // An empty first page zeroes the totals just set, empties the list and shows
                    // the empty footer. An empty later page keeps the rows already loaded.
                    if (isRefresh) {
                        srPriceText.setText(FormatUtils.formatMoney("0"));
                        zcPriceText.setText(FormatUtils.formatMoney("0"));
                        balanceText.setText(FormatUtils.formatMoney("0"));
                        financialList.clear();
                        adapter.notifyDataSetChanged();
                        adapter.addFooterView(getEmptyView());
                    } else {
                        adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
                    }
                }
            } else {
                // A missing or empty data block is shown like an empty first page.
                srPriceText.setText(FormatUtils.formatMoney("0"));
                zcPriceText.setText(FormatUtils.formatMoney("0"));
                balanceText.setText(FormatUtils.formatMoney("0"));
                financialList.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(getEmptyView());
            }
        } else {
            // A failure reported by the server on load-more gives back the page it used, just as
            // onRequestFailed does.
            if (!isRefresh) pageNum--;
            showToast(rs.getMessage());
        }
    }
}
