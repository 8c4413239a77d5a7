/*
 * Shows a shop's order write-off records for a chosen date range and delivery type, with the
 * totals in a list header. The filters live in a header view attached to the list adapter: two
 * date pickers, a query button and a tag grid for all, self-pickup or delivery. Each filter change
 * and the first load call refreshData(), which puts SwipeToLoadLayout into its refreshing state.
 * Its refresh listener clears the list and calls loadRecords(), and the load-more listener
 * requests the next page the same way. The presenter answers through onWriteOffRecord() or
 * onRequestError(). Both stop the indicators, and onWriteOffRecord() then fills the header totals
 * and the list, or shows an empty footer.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MarketWriteOffRecordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketWriteOffRecordPresenter;
import io.dcloud.H53DA2BA2.adapter.SingleTagAdapter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.ClassifyNameBean;
import io.dcloud.H53DA2BA2.bean.MarketWriteOffRecordRs;
import io.dcloud.H53DA2BA2.bean.VerificationRecordList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.ConcatUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketOrderDetailsRecordActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketOrderCustomDetailsFragment extends BaseMvpFragment<MarketWriteOffRecordContract.RecordView, MarketWriteOffRecordPresenter>
        implements MarketWriteOffRecordContract.RecordView, ViewClickHelper.OnBtnClickListener {

    private RelativeLayout startTimeLayout, endTimeLayout;
    private TextView startTimeTv, endTimeTv, queryTv;
    private TextView writeOffsNumTv, orderAmountTv;
    private TextView orderTimeTv;
    private RecyclerView writeOffTagRecycler;

    /**
     * 开始时间选择器
     */
    private com.bigkoo.pickerview.view.TimePickerView startTimePicker;
    /**
     * 结束时间选择器
     */
    private com.bigkoo.pickerview.view.TimePickerView endTimePicker;
    private String startDate, endDate;
    private String shopId;
    /**
     * Type filter sent with every request: empty for all, "1" for self-pickup, "2" for delivery.
     * Set only by the tag grid.
     */
    private String selectedType = "";
    /**
     * Tag labels are in the same order as the type codes, so a tag's position maps directly to
     * selectedType.
     */
    private List<ClassifyNameBean> classifyList;
    private View emptyView;
    /**
     * Backing list handed to orderAdapter. Refreshes and tag changes clear it, and
     * onWriteOffRecord reassigns it to whatever orderAdapter.getData returns.
     */
    protected List<VerificationRecordList> recordList = new ArrayList<>();

    private CommonAdapter orderAdapter;


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    public MarketOrderCustomDetailsFragment() {
        //类型 ""全部 1-自提 2-配送
        classifyList = new ArrayList<>(Arrays.asList(
                new ClassifyNameBean("全部"), new ClassifyNameBean("自提"),
                new ClassifyNameBean("配送")));
    }

    @Override
    protected void initView() {
        // The shop id is read once here and sent with every request.
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_market_order_custom_details_head, null, false);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        writeOffsNumTv = headerView.findViewById(R.id.write_offs_num);
        orderAmountTv = headerView.findViewById(R.id.order_amount);
        startTimeLayout = headerView.findViewById(R.id.start_time_rl);
        endTimeLayout = headerView.findViewById(R.id.end_time_rl);
        startTimeTv = headerView.findViewById(R.id.start_time_tv);
        endTimeTv = headerView.findViewById(R.id.end_time_tv);
        queryTv = headerView.findViewById(R.id.query_tv);
        writeOffTagRecycler = headerView.findViewById(R.id.write_off_tag);
        orderTimeTv = headerView.findViewById(R.id.oder_time_tv);

        // Both ends default to today, so the first load covers a single day; loadRecords widens it
        // to run from 00:00:00 through 23:59:59.
        startDate = DateUtils.getCurrentDate();
        endDate = startDate;

        startTimeTv.setText(DateUtils.formatDate(startDate, "yyyy年MM月dd日"));
        endTimeTv.setText(DateUtils.formatDate(startDate, "yyyy年MM月dd日"));

        // initRecyclerViews must run first because it creates orderAdapter, which the header is
        // then attached to.
        initRecyclerViews();
        orderAdapter.addHeaderView(headerView);
        initTagFilter();

        // Starts the first load through the refresh listener, without going through
        // checkDateRange.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the loading indicator, then starts a refresh the same way the pull gesture does.
        NetworkHelper.showLoading(getContext());
        refreshData();
    }

    private void initTagFilter() {
        // Five columns leave room for all three tags in one row.
        writeOffTagRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        SingleTagAdapter classifyAdapter = new SingleTagAdapter(classifyList);
        writeOffTagRecycler.setAdapter(classifyAdapter);
        classifyAdapter.setListener(new SingleTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(int position) {
                NetworkHelper.showLoading(getContext());
                // Both indicators are cleared and the list is emptied before refreshData sets
                // refreshing again, so rows for the old type are not shown while the new request
                // runs.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Position 0 maps to "" (all), 1 to "1" and 2 to "2"; any other position keeps the
                // previous type.
                if (position == 0){
                    selectedType = "" ;
                }else if (position == 1){
                    selectedType = "1" ;
                }else if (position == 2){
                    selectedType = "2" ;
                }
                recordList.clear();
                orderAdapter.notifyDataSetChanged();
                refreshData();
            }
        });
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setOnClick(startTimeLayout, this);
        ViewClickHelper.setOnClick(endTimeLayout, this);
        ViewClickHelper.setOnClick(queryTv, this);
        //开始时间
        startTimePicker = DatePickerBuilder.getInstance().buildTimePicker((BaseActivity) getActivity(),
                new boolean[]{true, true, true, false, false, false},
                new DatePickerBuilder.OnDateSelectListener() {
                    // Only the year, month and day columns are enabled. Picking a date only stores
                    // it and updates the label; nothing is requested until the query button passes
                    // checkDateRange.
                    @Override
                    public void onDateSelected(String date) {
                        //选择时间
                        startDate = date;
                        String formatDate = DateUtils.formatDate(date, "yyyy年MM月dd日");
                        startTimeTv.setText(formatDate);
                    }
                });
        //结束时间
        endTimePicker = DatePickerBuilder.getInstance().buildTimePicker((BaseActivity) getActivity(),
                new boolean[]{true, true, true, false, false, false},
                new DatePickerBuilder.OnDateSelectListener() {
                    // Same as the start picker but for endDate. The stored string, not the
                    // formatted label, is what loadRecords sends.
                    @Override
                    public void onDateSelected(String date) {
                        //选择时间
                        endDate = date;
                        String formatDate = DateUtils.formatDate(date, "yyyy年MM月dd日");
                        endTimeTv.setText(formatDate);
                    }
                });

        // Returning true consumes the touch, so the list does not handle it. That decision is left
        // to swipeToLoadLayout.isRefreshing().
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeToLoadLayout.isRefreshing();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from an empty list and resets paging through resetPage()
                // before it requests.
                recordList.clear();
                resetPage();
                loadRecords();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting; onRequestError steps pageNum back if this
                // request fails.
                nextPage();
                loadRecords();
            }
        });
    }


    private void initRecyclerViews() {
        // Short delays before the refresh indicator collapses after it completes.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));

        // Rows are bound by bindRecord. The header added in initView, and any empty footer, sit
        // around these rows.
        orderAdapter = new CommonAdapter(R.layout.item_market_order, recordList) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindRecord(holder, (VerificationRecordList) item);
            }

            protected void bindRecord(BaseViewHolder holder, final VerificationRecordList record) {
                holder.setText(R.id.goods_name_tv, record.getGoodsName());
                holder.setText(R.id.purchaser_tv, record.getCreateBy());
                holder.setText(R.id.time_tv, record.getUpdateTime());

                String settlePrice = record.getSettlePrice();

                // Negative settle prices show their own sign, while zero and positive ones get a
                // leading "+". For example, "12.5" becomes "+" followed by the formatted 12.5.
                if (StringUtils.parseDouble(settlePrice) < 0) {
                    holder.setText(R.id.price_tv, StringUtils.formatPrice(settlePrice));
                } else {
                    holder.setText(R.id.price_tv, ConcatUtils.concat("+", StringUtils.formatPrice(settlePrice)));
                }

                // Each tap copies the listed fields into a new record and passes it to
                // MarketOrderDetailsRecordActivity under the key "item". Fields not copied here do
                // not reach that screen.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VerificationRecordList item = new VerificationRecordList();
                        item.setCharge(record.getCharge());
                        item.setCreateBy(record.getCreateBy());
                        item.setCreateTime(record.getCreateTime());
                        item.setDiscountAmount(record.getDiscountAmount());
                        item.setGoodsName(record.getGoodsName());
                        item.setOrderCode(record.getOrderCode());
                        item.setOrderPrice(record.getOrderPrice());
                        item.setSettlePrice(record.getSettlePrice());
                        item.setUpdateTime(record.getUpdateTime());
                        //订单数据需要
                        item.setFinalShipAmount(record.getFinalShipAmount());
                        item.setSendType(record.getSendType());
                        item.setPayAct(record.getPayAct());
                        item.setWrapPrice(record.getWrapPrice());
                        item.setShipAmount(record.getShipAmount());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", item);
                        openActivity(bundle, MarketOrderDetailsRecordActivity.class);
                    }
                });
            }

        };

        swipe_target.setAdapter(orderAdapter);
    }


    private void loadRecords() {
        // Dates are widened to full days: startDate D and endDate E become "D 00:00:00" and "E
        // 23:59:59". The request also carries the shop, the type and the current page, with
        // requestType 2.
        String sD = StringUtils.join(new String[]{startDate, " 00:00:00"});
        String eD = StringUtils.join(new String[]{endDate, " 23:59:59"});
        mPresenter.getMarketPaymentData(mPresenter.buildMarketPaymentParams(shopId, selectedType, sD, eD, String.valueOf(pageNum)), 2);
    }

    /**
     * 下拉刷新
     */
    public void refreshData() {
        // Only puts the layout into refreshing; the request itself is sent by the
        // OnRefreshListener set in initListener.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_order_details_monthly;
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.query_tv:
                // Only the query button is validated. An invalid range shows a toast and sends
                // nothing.
                if (!checkDateRange()) {
                    break;
                }
                refreshData();
                break;

            case R.id.start_time_rl:
                startTimePicker.show();
                break;
            case R.id.end_time_rl:
                endTimePicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * 检查时间区间
     */
    private boolean checkDateRange() {
        if (TextUtils.isEmpty(startDate)) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endDate)) {
            showToast("请选择结束时间");
            return false;
        }

        // Rejects the range unless DateUtils.isAfter reports endDate as after startDate.
        if (!DateUtils.isAfter(endDate, startDate)) {
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }

    @Override
    public void onWriteOffRecord(MarketWriteOffRecordRs rs, int requestType) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The footer is removed on every response, so the empty footer is never added twice.
        orderAdapter.removeFooterView(emptyView);
        if (rs.isSuccess()) {
            List<MarketWriteOffRecordRs> records = rs.getData();
            // Only the first element of data is read; it holds both the summary totals and the
            // page of records.
            if (records != null && !records.isEmpty() && records.get(0) != null && records.get(0).getVerificationRecordList() != null && records.get(0).getVerificationRecordList().size() > 0) {
                MarketWriteOffRecordRs marketRecord = records.get(0);
                List<VerificationRecordList> lists = marketRecord.getVerificationRecordList();
                String countNumStr = marketRecord.getVerificaOrderCount();
                String orderAmountStr = marketRecord.getVerificaOrderPrice();

                // The count text is parsed with StringUtils.parseInt before it is shown.
                int countNum = StringUtils.parseInt(countNumStr);
                //默认隐藏
                orderTimeTv.setVisibility(View.GONE);
                if (lists != null && lists.size() != 0) {
                    // The range title uses the labels' displayed text, as start label, "-", end
                    // label.
                    String start = startTimeTv.getText().toString();
                    String end = endTimeTv.getText().toString();
                    String title = StringUtils.join(new String[]{start, "-", end});
                    orderTimeTv.setText(title);
                    orderTimeTv.setVisibility(View.VISIBLE);
                }
                writeOffsNumTv.setText(String.valueOf(countNum));
                orderAmountTv.setText(StringUtils.formatPrice(orderAmountStr));
                // The new page and isRefresh go to orderAdapter.getData, and recordList is
                // reassigned to what it returns.
                recordList = orderAdapter.getData(lists, isRefresh);


            } else {
                //数据为空
                if (isRefresh) {
                    // An empty result on refresh clears the list, resets the totals to zero, hides
                    // the range title and shows the empty footer. An empty load-more page leaves
                    // the list as it is.
                    recordList.clear();
                    orderAdapter.notifyDataSetChanged();
                    orderTimeTv.setVisibility(View.GONE);
                    writeOffsNumTv.setText("0");
                    orderAmountTv.setText(StringUtils.formatPrice("0"));
                    orderAdapter.addFooterView(emptyView);
                }
            }
        } else {
            //失败
            showToast(rs.getMessage());
        }
    }


    @Override
    public void onRequestError(int requestType) {
        // Stops both indicators so the user can pull again.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // On a failed load-more, the page advanced in onLoadMore is stepped back, so the next
        // load-more asks for the same page again.
        if (!isRefresh) {
            pageNum--;
        }
    }
}
