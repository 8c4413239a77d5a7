/*
 * Shows the shop's bill records for one month as a paged list, with a month selector in the list
 * header. `monthTime` is shared state: `initView` sets it to the current year and month, the date
 * picker replaces it, and both `exportBills` and `requestData` read it. As a result, the export
 * posted on `RxBus` and the loaded list describe the same month. The swipe layout's refresh and
 * load-more listeners both end in `requestData`, which asks the presenter for page `pageIndex`.
 * The presenter answers in `onBillsLoaded`, which stops the spinners and either hands the rows to
 * the adapter or shows the empty footer.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.graphics.Color;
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
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.QueryBillsLogRs;
import io.dcloud.H53DA2BA2.bean.ZSExportData;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.ReconciliationContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ReconciliationPresenter;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileNameUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.ZSMarketReconciliationActivity;
import io.dcloud.H53DA2BA2.ui.zsmarket.activity.ZSReconciliationDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ZSMonthlyQueryFragment extends BaseMvpFragment<ReconciliationContract.ReconciliationDetailsView, ReconciliationPresenter> implements ReconciliationContract.ReconciliationDetailsView,
        ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    private CommonAdapter adapter;
    private ZSMarketReconciliationActivity activity;
    private View headView, emptyView;
    private TextView selectTimeTv;
    private RelativeLayout selectTimeRl;
    /**
     * `monthTime` holds the month as year, "-", month, and is sent both as the query parameter and
     * as the export file name's base; `shopId` is read once in `initView`.
     */
    private String monthTime, shopId;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * Backs the adapter; `onBillsLoaded` replaces this reference with whatever `adapter.getData`
     * returns, and the empty-refresh branch clears it in place.
     */
    private List<QueryBillsLogRs> data = new ArrayList<>();

    @Override
    protected void initView() {
        // The cast throws `ClassCastException` if this fragment is hosted by any other activity.
        activity = (ZSMarketReconciliationActivity) getActivity();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        // Inflated without a parent because the adapter attaches it as a header view below.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_zsmonthly_query_head, null, false);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        selectTimeTv = (TextView) headView.findViewById(R.id.select_time_tv);
        selectTimeRl = (RelativeLayout) headView.findViewById(R.id.select_time_rl);
        monthTime = StringUtils.concat(DateUtils.getCurrentYear(), "-", DateUtils.getCurrentMonth());
        selectTimeTv.setText(StringUtils.concat(DateUtils.getCurrentYear(), "年", DateUtils.getCurrentMonth(), "月"));
        // `initAdapter` must run before `addHeaderView`, since that is where `adapter` is created.
        initAdapter();
        adapter.addHeaderView(headView);
        // Posts the export request for the default month before any data has loaded.
        exportBills();
        NetworkHelper.checkNetwork(getContext());
        // Only the refresh spinner is started here; `requestData` runs from the refresh listener
        // registered in `initListeners`, not directly.
        startRefresh();
    }

    /**
     * Builds an export request for `monthTime`, with that month plus a fixed label and ".xlsx" as
     * the file name, and posts it on `RxBus` for whichever subscriber performs the export. It is
     * called from `initView`, from `onHiddenChanged`, after a month is picked and from the parent
     * tab's `refreshCurrentTab`, so the request is re-posted whenever this tab comes back into
     * view.
     */
    public void exportBills() {
        ZSExportData exportData = new ZSExportData();
        exportData.setRquestMap("monthTime", monthTime);
        exportData.setZSOder(false);
        exportData.setTableName(FileNameUtils.build(monthTime, "财务对账", ".xlsx"));
        RxBus.getInstance().post(exportData);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-posts the export when the tab is shown again, so the request matches this tab's month
        // rather than one posted by another tab.
        if (!hidden) {
            exportBills();
        }
    }

    @Override
    protected void initListeners() {
        ViewClickHelper.bindClick(selectTimeRl, this);
        // picker shows the year and month columns only
        timePicker = DatePickerBuilder.getInstance().createTimePicker((BaseActivity) getActivity(), new boolean[]{true, true, false, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                // `monthTime` must be updated before `exportBills` and `startRefresh`, because
                // both read it.
                monthTime = DateUtils.formatDate(date, "yyyy-MM");
                String displayDate = DateUtils.formatDate(date, "yyyy年MM月");
                selectTimeTv.setText(displayDate);
                exportBills();
                startRefresh();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more differ only in the begin call made before the shared
                // `requestData`.
                beginRefresh();
                requestData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                beginLoadMore();
                requestData();
            }
        });
    }

    private void initAdapter() {
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        // Amount columns are formatted with `StringUtils.formatPrice`; packing, delivery, service
        // charge and refund are shown with a leading "-" as deductions, while settled and paid
        // amounts have no sign.
        adapter = new CommonAdapter<QueryBillsLogRs>(R.layout.item_zs_monthly_query, data) {

            @Override
            protected void convert(BaseViewHolder holder, QueryBillsLogRs bills) {
                holder.setText(R.id.time_tv, bills.getBillsTime());
                holder.setText(R.id.amount_money_tv, StringUtils.formatPrice(bills.getSettlePrice()));
                holder.setText(R.id.oder_number_tv, bills.getOrdersCount());
                holder.setText(R.id.packing_fee_tv, "-" + StringUtils.formatPrice(bills.getWrapPrice()));
                holder.setText(R.id.payment_amount_tv, StringUtils.formatPrice(bills.getPayPrice()));
                holder.setText(R.id.distribution_fee_tv, "-" + StringUtils.formatPrice(bills.getDeliveryPrice()));
                holder.setText(R.id.service_charge_tv, "-" + StringUtils.formatPrice(bills.getCharge()));
                holder.setText(R.id.refund_amount_tv, "-" + StringUtils.formatPrice(bills.getRefundPrice()));
                TextView view = holder.getView(R.id.state_tv);
                String state = bills.getState();
                // Only "0" and "1" get a label, color and background. Any other value gets the
                // "未定义" text in gray with no background.
                if ("0".equals(state)) {
                    view.setText("未结算");
                    view.setTextColor(Color.parseColor("#FC5E2D"));
                    view.setBackgroundResource(R.drawable.radius10_fc5e2d_shap);
                } else if ("1".equals(state)) {
                    view.setText("已结算");
                    view.setTextColor(Color.parseColor("#3CAA2A"));
                    view.setBackgroundResource(R.drawable.radius10_gree_shap);
                } else {
                    view.setText("未定义");
                    view.setTextColor(Color.GRAY);
                    // Clearing the background matters for recycled rows: without it, a row that
                    // once showed a settled or unsettled state would keep that drawable.
                    view.setBackgroundResource(0);
                }

                // The listener is set again on each bind, so a recycled row opens the details for
                // the bill it currently shows, passing its bill time as "send_time".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("send_time", bills.getBillsTime());
                        ZSMonthlyQueryFragment.this.openActivity(bundle, ZSReconciliationDetailsActivity.class);
                    }
                });

            }
        };

        swipe_target.setAdapter(adapter);
    }

    private void requestData() {
        // The page index is sent as a string.
        presenter.queryBillsLog(presenter.buildBillsParams(shopId, monthTime, String.valueOf(pageIndex)), 2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_fragment_zs_customquery;
    }

    public void startRefresh() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onBtnClicks(View view) {
        // Only the header's month row is bound to this listener, so other ids are ignored.
        if (view.getId() == R.id.select_time_rl) {
            timePicker.show();
        }
    }

    @Override
    public void onBillsLoaded(QueryBillsLogRs rs, int page) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Removing the footer first keeps the empty view from being added twice across repeated
        // empty refreshes.
        adapter.removeFooterView(emptyView);
        if (rs.isSuccess()) {
            List<QueryBillsLogRs> list = rs.getData();
            if (list != null && list.size() > 0) {
                data = adapter.getData(list, isRefresh);
            } else {
                // An empty page during load-more leaves the existing rows as they are; only an
                // empty refresh clears the list and shows the empty footer.
                if (isRefresh) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    adapter.addFooterView(emptyView);
                }
            }
        } else {
            // A failed response leaves the current rows on screen and only shows the server
            // message.
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int code) {

    }
}
