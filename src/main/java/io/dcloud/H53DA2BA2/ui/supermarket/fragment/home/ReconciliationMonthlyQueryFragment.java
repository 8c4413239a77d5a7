/*
 * Shows a shop's financial reconciliation for a single month: a header with income, expense and
 * balance totals sits above a paged list of per-day rows, and each row opens a detail screen. The
 * month is held as a year, dash, month string. It starts at the current month and is changed with
 * a picker that shows only year and month. Each change rewrites the host reconciliation activity's
 * extra parameters and export file name, then starts a refresh. Pulls and load-more send paged
 * show-type-2 requests through the presenter, and results arrive in onReconciliationLoaded or
 * onRequestFailed.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import io.dcloud.H53DA2BA2.mvp.contract.MonthlyQueryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MonthlyQueryPresenter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.FinancialReconciliationVos;
import io.dcloud.H53DA2BA2.bean.ReconciliationRs;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.ReconciliationDetailedActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketReconciliationActivity;

import java.util.ArrayList;
import java.util.List;

public class ReconciliationMonthlyQueryFragment extends BaseMvpFragment<MonthlyQueryContract.MonthlyQueryView, MonthlyQueryPresenter> implements MonthlyQueryContract.MonthlyQueryView, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private TextView srPriceText;
    private TextView zcPriceText;
    private RelativeLayout selectTimeLayout;
    private TextView selectTimeText;
    /**
     * Month picker, built in initListeners and opened by tapping the month row.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * Queried month, sent to the presenter and written into the host's parameters and export file
     * name.
     */
    private String monthTime;
    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter; the load callback replaces it with what adapter.getData
     * returns.
     */
    private List<FinancialReconciliationVos> financialList = new ArrayList<>();
    private String shopId;
    private View headerView;
    /**
     * Host activity, whose parameters the custom-query fragment also clears and rewrites.
     */
    private SupermarketReconciliationActivity reconciliationActivity;
    private TextView balanceText;

    @Override
    protected void initView() {
        // The cast requires the host to be SupermarketReconciliationActivity, or it throws
        // ClassCastException.
        reconciliationActivity = (SupermarketReconciliationActivity) getActivity();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        // Inflated without a parent because it becomes the adapter's header view.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_reconciliation_monthly_head, null, false);
        srPriceText = headerView.findViewById(R.id.sr_price);
        zcPriceText = headerView.findViewById(R.id.zc_price);
        selectTimeText = headerView.findViewById(R.id.select_time_tv);
        selectTimeLayout = headerView.findViewById(R.id.select_time_rl);
        balanceText = headerView.findViewById(R.id.balance_tv);
        // The stored month is the current year, a dash and the current month. The label below
        // shows the same month in the displayed form.
        monthTime = FormatUtils.concat(new Object[]{DateUtils.getCurrentYear(), "-", DateUtils.getCurrentMonth()});
        selectTimeText.setText(FormatUtils.concat(new Object[]{DateUtils.getCurrentYear(), "年", DateUtils.getCurrentMonth(), "月"}));
        initAdapter();
        adapter.addHeaderView(headerView);
        // Runs after the adapter is set up and before the first load, so the host's export matches
        // the starting month.
        updateQueryParams();
        // Puts the layout into refreshing, which makes its refresh listener request the first
        // page.
        startRefresh();
    }

    public void updateQueryParams() {
        // Clears first, so start and end keys left by the sibling fragment do not stay in the
        // host's parameters.
        reconciliationActivity.getExtraParams().clear();
        reconciliationActivity.putExtraParam("monthTime", monthTime);
        reconciliationActivity.setSavePath(StringUtils.join(monthTime, "财务对账", ".xlsx"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rewrites the shared host parameters when this tab becomes visible again, since the other
        // tab may have replaced them.
        if (!hidden) updateQueryParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_reconciliation_fragment;
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.bind(selectTimeLayout, this);
        // The flag array turns on only the year and month columns.
        timePicker = DatePickerBuilder.getInstance().build((BaseActivity) getActivity(), new boolean[]{true, true, false, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String checkedDate) {
                // Reduces the picked date to year-month for the query; the label gets the
                // displayed form.
                monthTime = DateUtils.formatDate(checkedDate, "yyyy-MM");
                String text = DateUtils.formatDate(checkedDate, "yyyy年MM月");
                selectTimeText.setText(text);
                reconciliationActivity.getExtraParams().clear();
                reconciliationActivity.putExtraParam("monthTime", monthTime);
                reconciliationActivity.setSavePath(StringUtils.join(monthTime, "财务对账", ".xlsx"));
                // Picking a month reloads the list right away.
                startRefresh();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes back to the first page so the result replaces the list.
                resetPage();
                requestData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting; a failed load steps it back.
                nextPage();
                requestData();
            }
        });
    }

    private void initAdapter() {
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<FinancialReconciliationVos>(R.layout.item_supermarket_reconciliation, financialList) {
            @Override
            protected void convert(BaseViewHolder helper, FinancialReconciliationVos item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, FinancialReconciliationVos item) {
                helper.setText(R.id.time_tv, DateUtils.formatDate(item.getCreateTime(), "MM月dd日"));
                helper.setText(R.id.sr_count_tv, item.getIncomeCount());
                helper.setText(R.id.zc_count_tv, item.getExpendCount());
                helper.setText(R.id.sr_price_tv, FormatUtils.formatMoney(item.getIncomePrice()));
                helper.setText(R.id.zc_price_tv, FormatUtils.formatMoney(item.getExpendPrice()));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("send_time", item.getCreateTime());
                        openActivity(bundle, ReconciliationDetailedActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
    }

    private void requestData() {
        // Sends shop, month and the current page as a string. The 2 is the show type that
        // onRequestFailed checks for.
        presenter.send(presenter.createRequest(shopId, monthTime, String.valueOf(pageNum)), 2);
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
            case R.id.select_time_rl:
                timePicker.show();
                break;
        }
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
                    // The new rows go to the adapter with the refresh flag, and the returned list
                    // becomes the backing list.
                    financialList = adapter.getData(receiveList, isRefresh);
                } else {
                    // An empty first page zeroes the totals, empties the list and shows the empty
                    // footer. An empty later page leaves the loaded rows in place.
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
                // A missing or empty data block is treated like an empty first page.
                srPriceText.setText(FormatUtils.formatMoney("0"));
                zcPriceText.setText(FormatUtils.formatMoney("0"));
                balanceText.setText(FormatUtils.formatMoney("0"));
                financialList.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(getEmptyView());
            }
        } else {
            // A failure reported by the server on load-more gives back its page, matching
            // onRequestFailed.
            if (!isRefresh) pageNum--;
            showToast(rs.getMessage());
        }
    }
}
