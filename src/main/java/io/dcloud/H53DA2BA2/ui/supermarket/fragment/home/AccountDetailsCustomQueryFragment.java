/*
 * Shows a shop's account entries for a chosen date range as a paged, pull-to-refresh list, under a
 * header with income and expense totals, a type filter and start and end date pickers. initView
 * builds the header and list, sets the range to today and starts a refresh. The refresh and
 * load-more listeners then call requestAccountDetails, and the presenter answers through
 * onAccountDetailsResult or onRequestFailed. The start time, exclusive end time and type filter
 * live in fields and are copied into the host SupermarketReconciliationActivity as export
 * parameters and a file name; refreshQueryParams rewrites these whenever the fragment is shown.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.graphics.Color;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.bean.AccountDetalVosBean;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.contract.account.AccountDetailsView;
import io.dcloud.H53DA2BA2.mvp.presenter.AccountDetailsPresenter;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketReconciliationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountDetailsCustomQueryFragment extends
        BaseMvpFragment<AccountDetailsView, AccountDetailsPresenter> implements
        AccountDetailsView, ViewClickHelper.OnBtnClickListener {


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Filter tag labels; in the tag click listener, positions 0, 1 and 2 map to the typeFilter
     * values "", "0" and "1".
     */
    ArrayList<String> tagLabels = new ArrayList<String>(Arrays.asList("全部", "收入", "支出"));

    private TextView leftIncomeView, leftCountView, rightIncomeView, rightCountView, startTimeView, endTimeView;
    private RelativeLayout startTimeLayout, endTimeLayout;
    private TextView queryView;
    private TagFlowLayout writeOffTagLayout;

    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter. onAccountDetailsResult reassigns it from
     * adapter.getData, or clears it when a refresh returns no rows.
     */
    private List<AccountDetalVosBean> accountDetailList = new ArrayList<AccountDetalVosBean>();
    private com.bigkoo.pickerview.view.TimePickerView startTimePicker, endTimePicker;

    /**
     * endTime is exclusive: it holds the day after the last day shown, so a query covers startTime
     * up to but not including endTime. typeFilter is null until a tag is clicked.
     */
    private String shopId, startTime, endTime, typeFilter;

    /**
     * Host activity that holds the export state; the cast in initView requires this fragment to be
     * hosted by SupermarketReconciliationActivity.
     */
    private SupermarketReconciliationActivity reconciliationActivity;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initView() {
        shopId = MarketUserInfoManger.getInstance().getShopId();

        reconciliationActivity = (SupermarketReconciliationActivity) getActivity();

        // Inflated without a parent because the adapter attaches it as the list header below.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_account_details_custom_query_head, null, false);
        leftIncomeView = headView.findViewById(R.id.left_income_tv);
        leftCountView = headView.findViewById(R.id.left_count_tv);
        rightIncomeView = headView.findViewById(R.id.right_income_tv);
        rightCountView = headView.findViewById(R.id.right_count_tv);
        startTimeLayout = headView.findViewById(R.id.start_time_rl);
        endTimeLayout = headView.findViewById(R.id.end_time_rl);
        startTimeView = headView.findViewById(R.id.start_time_tv);
        endTimeView = headView.findViewById(R.id.end_time_tv);
        queryView = headView.findViewById(R.id.query_tv);
        writeOffTagLayout = headView.findViewById(R.id.write_off_tag);

        // The default range is today only: start is the current date and the exclusive end is the
        // next day.
        startTime = DateUtils.getCurrentDate();
        endTime = DateUtils.getDateAfterDays(1);

        initRecyclerView();
        // initRecyclerView must run first, because it creates the adapter that receives the
        // header.
        adapter.addHeaderView(headView);

        writeOffTagLayout.setAdapter(new TagAdapter<String>(tagLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_write_off_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        // Highlights position 0 so a tag shows as selected before any click.
        writeOffTagLayout.getAdapter().setSelectedList(new int[]{0});

        refreshQueryParams();
        NetworkHelper.checkNetwork(getContext());
        // Putting the layout into the refreshing state fires the OnRefreshListener, which sends
        // the first request.
        startRefreshing();
    }

    /**
     * Rewrites the activity's export parameters from scratch. Clearing first drops any keys left
     * by another screen. Then it sets the range, a file name built from start, "_", end, the label
     * and ".xlsx", and the type filter.
     */
    public void refreshQueryParams() {
        reconciliationActivity.getExtraParams().clear();
        reconciliationActivity.putExtraParam("startTime", startTime)
                .putExtraParam("endTime", endTime);
        reconciliationActivity.setSavePath(
                StringUtils.concat(startTime, "_", endTime, "账户明细", ".xlsx"));
        startTimeView.setText(DateUtils.formatDate(startTime, "yyyy年MM月dd日"));
        // If the user picked day D, endTime holds D+1, so subtracting one day displays D again.
        endTimeView.setText(DateUtils.formatDate(DateUtils.addDays(endTime, -1, "yyyy-MM-dd"), "yyyy年MM月dd日"));
        reconciliationActivity.setExportType(typeFilter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, so this fragment's range and filter replace
        // whatever export settings were active while it was hidden.
        if(!hidden){
            refreshQueryParams();
        }
    }

    @Override
    protected void initListener() {

        writeOffTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position == 0) {
                    typeFilter = "";
                } else if (position == 1) {
                    typeFilter = "0";
                } else if (position == 2) {
                    typeFilter = "1";
                }
                reconciliationActivity.setExportType(typeFilter);
                // A filter change refreshes at once and skips the date checks that the query
                // button runs.
                startRefreshing();
                return false;
            }
        });

        ViewClickHelper.setOnClick(startTimeLayout, this);
        ViewClickHelper.setOnClick(endTimeLayout, this);
        ViewClickHelper.setOnClick(queryView, this);

        // Picking a start date only updates the field, the label and the export parameters. No
        // request is sent until the query button is pressed.
        startTimePicker = DatePickerBuilder.getInstance().createTimePicker((BaseActivity) getActivity(),
                new boolean[]{true, true, true, false, false, false},
                new DatePickerBuilder.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        startTime = date;
                        String timeSub = DateUtils.formatDate(date, "yyyy年MM月dd日");
                        startTimeView.setText(timeSub);
                        reconciliationActivity.getExtraParams().clear();
                        reconciliationActivity.putExtraParam("startTime", startTime)
                                .putExtraParam("endTime", endTime);
                        reconciliationActivity.setSavePath(
                                StringUtils.concat(startTime, "_", endTime, "账户明细", ".xlsx"));
                    }
                });
        endTimePicker = DatePickerBuilder.getInstance().createTimePicker((BaseActivity) getActivity(),
                new boolean[]{true, true, true, false, false, false},
                new DatePickerBuilder.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // Stores the day after the picked date so that the picked day is included;
                        // the label still shows the picked date.
                        endTime = DateUtils.addDays(date, 1, "yyyy-MM-dd");
                        String timeSub = DateUtils.formatDate(date, "yyyy年MM月dd日");
                        endTimeView.setText(timeSub);
                        reconciliationActivity.getExtraParams().clear();
                        reconciliationActivity.putExtraParam("startTime", startTime)
                                .putExtraParam("endTime", endTime);
                        reconciliationActivity.setSavePath(
                                StringUtils.concat(startTime, "_", endTime, "账户明细", ".xlsx"));
                    }
                });

        // Returning true consumes touches while a refresh runs, so the list can't be scrolled or
        // tapped during a refresh.
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeToLoadLayout.isRefreshing();
            }
        });

        // A refresh starts over from the first page. A load-more moves the inherited page counter
        // forward before requesting, and a failed load-more steps it back.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                requestAccountDetails();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                requestAccountDetails();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {

        // 300 ms for both the pause after completion and the scroll back to rest.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter(R.layout.item_supermarket_account_details, accountDetailList) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindAccountDetail(helper, (AccountDetalVosBean) item);
            }

            // The entry type picks the sign and the source field: "0" shows incomePrice with a
            // plus, "1" shows expendPrice with a minus, and "3" shows getCoverCharge with a minus.
            // Other types set no amount here.
            protected void bindAccountDetail(BaseViewHolder helper, AccountDetalVosBean item) {
                helper.setText(R.id.account_details_str, item.getRemark());
                helper.setText(R.id.account_details_time, item.getCreateDate());
                if ("0".equals(item.getType())) {
                    helper.setText(R.id.amount_money_tv, StringUtils.concat("+", FormatUtils.formatPrice(item.getIncomePrice())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#E4B03F"));
                } else if ("1".equals(item.getType())) {
                    helper.setText(R.id.amount_money_tv, StringUtils.concat("-", FormatUtils.formatPrice(item.getExpendPrice())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#191919"));
                } else if ("3".equals(item.getType())) {
                    helper.setText(R.id.amount_money_tv, StringUtils.concat("-", FormatUtils.formatPrice(item.getCoverCharge())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#191919"));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);

    }


    private void requestAccountDetails() {
        // Request code 2 is the value onRequestFailed matches on. pageNum is sent as a string.
        presenter.loadAccountDetails(presenter.getAccountDetailsParams(shopId, typeFilter, startTime, endTime, String.valueOf(pageNum)), 2);
    }


    public void startRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_details_monthly_query;
    }

    @Override
    public void onRequestFailed(int what) {
        // Only request code 2, used by requestAccountDetails, stops the indicators here.
        if (2 == what) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // Stepping back keeps the next load-more on the same page it failed to fetch.
            if (!isRefresh) {
                pageNum--;
            }
        }
    }

    @Override
    public void onBtnClicks(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.start_time_rl:
                startTimePicker.show();
                break;
            case R.id.end_time_rl:
                endTimePicker.show();
                break;
            case R.id.query_tv:
                // Validation runs only for the query button; the date pickers accept any date.
                if (!checkQueryInput()) return;
                startRefreshing();
                break;
        }
    }

    private boolean checkQueryInput() {
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return false;
        }
        // Because endTime is exclusive, choosing day D for both ends gives start D and end D+1,
        // which passes. An end day before the start fails.
        if (!DateUtils.isAfter(endTime, startTime)) {
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }

    @Override
    public void onAccountDetailsResult(final AccountDetailsRs rs, int type) {
        // Stops both indicators first, whatever the outcome.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Removes the empty footer left by a previous response before deciding whether to add it
        // back, so it does not stay once rows arrive.
        adapter.removeFooterView(getEmptyView());
        if (rs.isSuccess()) {
            List<AccountDetailsRs> rsList = rs.getData();
            // Totals are read from the first data element. A missing entry list there is handled
            // like an empty result in the outer else.
            if (rsList != null && rsList.size() > 0 && rsList.get(0).getAccountDetalVos() != null) {
                String expendCount = rsList.get(0).getExpendCount();
                String expendSumPrice = rsList.get(0).getExpendSumPrice();
                String incomeSumPrice = rsList.get(0).getIncomeSumPrice();
                String incomeCount = rsList.get(0).getIncomeCount();
                leftIncomeView.setText(FormatUtils.formatPrice(incomeSumPrice));
                leftCountView.setText(FormatUtils.joinStrings(new String[]{"共", incomeCount, "笔"}));
                rightIncomeView.setText(FormatUtils.formatPrice(expendSumPrice));
                rightCountView.setText(FormatUtils.joinStrings(new String[]{"共", expendCount, "笔"}));
                List<AccountDetalVosBean> temp = rsList.get(0).getAccountDetalVos();
                if (temp != null && temp.size() > 0) {
                    // isRefresh tells adapter.getData whether this page is a refresh or a
                    // load-more, and its result becomes the backing list.
                    accountDetailList = adapter.getData(temp, isRefresh);
                } else {
                    // An empty refresh zeroes the totals and shows the empty footer. An empty
                    // load-more keeps the loaded rows and hands the empty state to
                    // setAdapterEmptyView.
                    if (isRefresh) {
                        leftIncomeView.setText(FormatUtils.formatPrice("0"));
                        leftCountView.setText(FormatUtils.joinStrings(new String[]{"共", String.valueOf(0), "笔"}));
                        rightIncomeView.setText(FormatUtils.formatPrice("0"));
                        rightCountView.setText(FormatUtils.joinStrings(new String[]{"共", String.valueOf(0), "笔"}));
                        accountDetailList.clear();
                        adapter.notifyDataSetChanged();
                        adapter.addFooterView(getEmptyView());
                    } else {
                        adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
                    }
                }
            } else {
                // With no usable data, the screen shows a zero summary and an empty list whatever
                // the paging state.
                leftIncomeView.setText(FormatUtils.formatPrice("0"));
                leftCountView.setText(FormatUtils.joinStrings(new String[]{"共", String.valueOf(0), "笔"}));
                rightIncomeView.setText(FormatUtils.formatPrice("0"));
                rightCountView.setText(FormatUtils.joinStrings(new String[]{"共", String.valueOf(0), "笔"}));
                accountDetailList.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(getEmptyView());
            }
        } else {
            // The indicators are already stopped. A rejected load-more steps the page back.
            if (!isRefresh) {
                pageNum--;
            }
            showToast(rs.getMessage());
        }
    }
}
