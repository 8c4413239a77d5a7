/*
 * Shows a paged list of orders for a day range the user picks, with header totals and a tag filter
 * for pickup, delivery or all. The range ends startDate and endDate and the filter sendTypeFilter
 * are shared state, read both by requestExportData, which posts an export descriptor on RxBus, and
 * by requestOrderList, which asks the presenter for one page. Changing the filter or either date
 * reposts the export descriptor. The refresh and load-more listeners adjust the inherited paging
 * state before each request, and the result comes back through onOrderDetailsLoaded, which fills
 * the totals and replaces or extends the list.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.OrderDetailsContract2;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderDetailsPresenter2;
import io.dcloud.H53DA2BA2.adapter.SingleTagAdapter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.ClassifyNameBean;
import io.dcloud.H53DA2BA2.bean.VerificationRecordList;
import io.dcloud.H53DA2BA2.bean.ZSExportData;
import io.dcloud.H53DA2BA2.bean.ZSReconcDetailsRs;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JoinUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketOrderDetailsRecordActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义时间段订单明细
 */

public class ZsOrderCustomDetailsFragment extends BaseMvpFragment<OrderDetailsContract2.OrderDetailsView, OrderDetailsPresenter2>
        implements OrderDetailsContract2.OrderDetailsView, ViewClickHelper.OnBtnClickListener {
    /**
     * Bound by the generated binding class; it wraps swipe_target and drives both refresh and
     * load-more.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * Header views are looked up by hand in initView from a separately inflated header layout, not
     * by ButterKnife.
     */
    private TextView writeOffNumText, orderAmountText, queryView, startTimeText, endTimeText, orderTimeText;
    private RecyclerView writeOffTagList;
    private RelativeLayout startTimeLayout,endTimeLayout;

    /**
     * datepicker
     */
    private com.bigkoo.pickerview.view.TimePickerView startDatePicker,endDatePicker;

    /**
     * startDate
     */
    private String startDate,endDate,shopId;
    private CommonAdapter orderAdapter;
    /**
     * Reassigned in onOrderDetailsLoaded to whatever the adapter's getData returns, so it tracks
     * the adapter's current list.
     */
    protected List<ZSReconcDetailsRs> orderList = new ArrayList<>();
    private View emptyView;

    /**
     * The order matters: tag positions 0, 1 and 2 map to filter values "", "1" and "2" in
     * onTagSelected.
     */
    private List<ClassifyNameBean> classifyList = new ArrayList<>(Arrays.asList(
            new ClassifyNameBean("全部"),
            new ClassifyNameBean("自提"),
            new ClassifyNameBean("配送")));
    private String sendTypeFilter = "";//1:自提，2:配送，空代表全部
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_order_details_monthly;
    }

    @Override
    protected void initView() {
        // The shop id is read once here and reused for every page request.
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        // Inflated without a parent so it can later be attached as the adapter's header view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_market_order_custom_details_head, null, false);
        writeOffNumText = view.findViewById(R.id.write_offs_num);
        orderAmountText = view.findViewById(R.id.order_amount);
        startTimeLayout = view.findViewById(R.id.start_time_rl);
        endTimeLayout = view.findViewById(R.id.end_time_rl);
        startTimeText = view.findViewById(R.id.start_time_tv);
        endTimeText = view.findViewById(R.id.end_time_tv);
        queryView = view.findViewById(R.id.query_tv);
        writeOffTagList = view.findViewById(R.id.write_off_tag);
        orderTimeText = view.findViewById(R.id.oder_time_tv);

        // Attached as a footer only when a refresh returns no rows, and detached at the start of
        // every load result.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);

        // Both ends default to today, so the first query covers a single day; the raw strings are
        // kept for requests, and only the labels get the formatted form.
        endDate = DateUtils.today();
        startDate = endDate;
        startTimeText.setText(DateUtils.format(endDate,"yyyy年MM月dd日"));
        endTimeText.setText(DateUtils.format(endDate,"yyyy年MM月dd日"));

        // Posts the export descriptor up front, so the range is published before any list data
        // loads.
        requestExportData();

        initOrderList();
        orderAdapter.addHeaderView(view);

        initTagList();

        // Only starts the spinner here; the first page is requested by the refresh listener
        // registered in initListener.
        NetworkHelper.showLoading(getContext());
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * The range is widened to whole days. For ends S and E, the times are "S 00:00:00" and "E
     * 23:59:59", and the table name is "S_E订单明细.xlsx". The filter goes in the table position
     * rather than the request map, and timeType is always "1".
     */
    public void requestExportData() {
        String startslipTime = StringUtils.concat(startDate," 00:00:00");
        String endslipTime = StringUtils.concat(endDate," 23:59:59");
        ZSExportData zsExportData = new ZSExportData();
        zsExportData.setRquestMap("startTime", startslipTime);
        zsExportData.setRquestMap("endTime", endslipTime);
        zsExportData.setZSOder(true);
        zsExportData.setRquestMap("timeType", "1");
        zsExportData.setTableName(JoinUtils.join(startDate,"_",endDate,"订单明细",".xlsx"));
        zsExportData.setTableposition(sendTypeFilter);

        RxBus.getInstance().post(zsExportData);
    }

    private void initTagList() {
        // Five columns for three tags keeps all of them on one row.
        writeOffTagList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        SingleTagAdapter tagAdapter = new SingleTagAdapter(classifyList);
        writeOffTagList.setAdapter(tagAdapter);
        tagAdapter.setListener(new SingleTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(int position) {
                NetworkHelper.showLoading(getContext());
                // Stops any running spinners so that showRefreshing below starts a fresh refresh
                // with the new filter.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // A position above 2 leaves the previous filter in place.
                if (position == 0){
                    sendTypeFilter = "";
                }else if (position == 1){
                    sendTypeFilter = "1";
                }else if (position == 2) {
                    sendTypeFilter = "2";
                }
                requestExportData();
                // Rows from the old filter are dropped before the reload so they never show under
                // the new tag.
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                showRefreshing();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reposts the current range and filter each time the fragment becomes visible again.
        if (!hidden) {
            requestExportData();
        }
    }

    @Override
    protected void initListener() {
        ViewClickHelper.bind(startTimeLayout, this);
        ViewClickHelper.bind(endTimeLayout, this);
        ViewClickHelper.bind(queryView, this);

        // The flag array enables only year, month and day. Picking a date updates the label and
        // the export descriptor but does not reload the list; the query button does that.
        startDatePicker = DatePickerBuilder.getInstance().createTimePicker((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                startDate = date;
                String startDateStr = DateUtils.format(date,"yyyy年MM月dd日");
                startTimeText.setText(startDateStr);
                requestExportData();
            }
        });

        endDatePicker = DatePickerBuilder.getInstance().createTimePicker((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                endDate = date;
                String endDateStr = DateUtils.format(date,"yyyy年MM月dd日");
                endTimeText.setText(endDateStr);
                requestExportData();
            }
        });

        // Returning true while a refresh runs consumes touches, so the list cannot be scrolled or
        // tapped until it finishes.
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeToLoadLayout.isRefreshing();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the inherited paging state before asking for the first page; load-more
                // advances the page instead, and onRequestFailed steps it back on failure.
                initRefresh();
                requestOrderList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMorePage();
                requestOrderList();
            }
        });
    }

    private void initOrderList() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the settle price with its sign. A negative value is shown as formatted,
        // and zero or a positive value gets a leading "+": "12.5" becomes "+" followed by the
        // formatted amount.
        orderAdapter = new CommonAdapter<ZSReconcDetailsRs>(R.layout.item_market_order, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, ZSReconcDetailsRs item) {
                helper.setText(R.id.goods_name_tv, item.getGoodsSkuName());
                helper.setText(R.id.purchaser_tv, item.getCreateBy());
                helper.setText(R.id.time_tv, item.getUpdateTime());
                String price = item.getSettlePrice();
                double d = StringUtils.toDouble(price);
                if (d < 0) {
                    helper.setText(R.id.price_tv, StringUtils.formatAmount(price));
                } else {
                    helper.setText(R.id.price_tv, JoinUtils.join("+", StringUtils.formatAmount(price)));
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the row's fields into a VerificationRecordList, because the
                        // details activity reads that type, passed as a Serializable under "item".
                        VerificationRecordList record = new VerificationRecordList();
                        record.setCharge(item.getCharge());
                        record.setCreateBy(item.getCreateBy());
                        record.setCreateTime(item.getCreateTimes());
                        record.setDiscountAmount(item.getDiscountAmount());
                        record.setGoodsName(item.getGoodsSkuName());
                        record.setOrderCode(item.getOrderCode());
                        record.setOrderPrice(item.getOrderPrice());
                        record.setSettlePrice(item.getSettlePrice());
                        record.setUpdateTime(item.getUpdateTime());
//                        0:配送；1:自提
                        record.setSendType("自提".equals(item.getSendType()) ? "1" : "0");
                        record.setPayAct(item.getPayAct());
                        record.setWrapPrice(item.getWrapPrice());
                        record.setShipAmount(item.getShipAmount());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", record);
                        openActivity(bundle, MarketOrderDetailsRecordActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(orderAdapter);
    }

    /**
     * Uses the same whole-day widening as requestExportData, so the list and the export cover the
     * same span; the page number is sent as a string.
     */
    private void requestOrderList() {
        String startslipTime = StringUtils.concat(startDate," 00:00:00");
        String endslipTime = StringUtils.concat(endDate," 23:59:59");
        presenter.getOrderDetails(presenter.buildParams(shopId, startslipTime, endslipTime, sendTypeFilter, "", String.valueOf(page)), 2);
    }

    /**
     * Turning the spinner on fires the refresh listener, which reloads from the first page.
     */
    public void showRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onRequestFailed(int errorType) {
        // Only errorType 2 stops the spinners. After a failed load-more, page is stepped back so
        // the next load-more asks for the same page again.
        if (2 == errorType) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (!isRefresh) {
                page--;
            }
        }
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()){
            case R.id.query_tv:
                // The export descriptor was already reposted when each date was picked, so a query
                // only needs to validate and refresh.
                if(!validateDateRange()) return;
                showRefreshing();
                break;
            case R.id.end_time_rl:
                endDatePicker.show();
                break;
            case R.id.start_time_rl:
                startDatePicker.show();
                break;
        }
    }

    /**
     * 验证时间
     * @return 是否合格
     */
    private boolean validateDateRange() {
        // Checks are ordered: a missing start, then a missing end, then the order of the two
        // dates. Only the first failing check shows its toast.
        if (TextUtils.isEmpty(startDate)){
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endDate)){
            showToast("请选择结束时间");
            return false;
        }
        if(!DateUtils.isEndAfterStart(endDate, startDate)){
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }

    @Override
    public void onOrderDetailsLoaded(ZSReconcDetailsRs data, int request_code) {
        // Both spinners stop whatever the outcome, so a failed response never leaves one spinning.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        orderAdapter.removeFooterView(emptyView);
        if (data.isSuccess()) {
            List<ZSReconcDetailsRs> dataList = data.getData();
            if (dataList != null && dataList.size() > 0) {
                // The period label is built from the formatted header texts, not from the raw date
                // strings.
                String startslipTime = startTimeText.getText().toString();//开始时间
                String endslipTime = endTimeText.getText().toString();//结束时间
                orderTimeText.setText(StringUtils.concat(startslipTime,"-",endslipTime));
                orderTimeText.setVisibility(View.VISIBLE);

                // Totals come from the first row only; the order count is parsed with toInt and
                // then shown back as text.
                String orderNum = dataList.get(0).getOrderNum();
                String totalSettlePrice = dataList.get(0).getTotalSettlePrice();
                int orderSize = StringUtils.toInt(orderNum);
                writeOffNumText.setText(String.valueOf(orderSize));
                orderAmountText.setText(StringUtils.formatAmount(totalSettlePrice));
                // Whether getData replaces or appends depends on isRefresh.
                orderList = orderAdapter.getData(dataList, isRefresh);
            } else if (isRefresh) {
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                orderTimeText.setVisibility(View.GONE);
                writeOffNumText.setText("0");
                orderAmountText.setText(StringUtils.formatAmount("0"));
                orderAdapter.addFooterView(emptyView);
            }
        }else {
            // On a failed response the list and totals stay unchanged, and only the server message
            // is shown.
            showToast(data.getMessage());
        }
    }
}
