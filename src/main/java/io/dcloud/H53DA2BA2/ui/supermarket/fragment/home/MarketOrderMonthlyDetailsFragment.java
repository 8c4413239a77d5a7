/*
 * Lists the shop's write-off records for one month in pages, filtered by all, self-pickup or
 * delivery. A header view holds the month picker, the filter tags and the month's count and total.
 * Changing the month or the tag, or pulling down, enters the refresh state; the refresh listener
 * then resets the page, clears the list and requests records. Load-more advances the page, and
 * onRequestEnd steps it back if that request fails. Tapping a row copies the record's fields into
 * a new object and opens the detail activity with it under the key "item".
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import io.dcloud.H53DA2BA2.adapter.SingleTagAdapter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.ClassifyNameBean;
import io.dcloud.H53DA2BA2.bean.MarketWriteOffRecordRs;
import io.dcloud.H53DA2BA2.bean.VerificationRecordList;
import io.dcloud.H53DA2BA2.mvp.contract.MonthlyContract;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.TextUtil;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.presenter.MonthlyPresenter;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketOrderDetailsRecordActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 核销记录页面 月订单数据
 */

public class MarketOrderMonthlyDetailsFragment extends BaseMvpFragment<MonthlyContract.View, MonthlyPresenter>
        implements MonthlyContract.View, ViewClickHelper.OnBtnClickListener {

    /**
     * Filled in by MarketOrderMonthlyDetailsFragment_ViewBinding from the fragment layout.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Month parameter for the request. initDateText sets it by joining year, "-" and month, and
     * the date picker sets it with the "yyyy-MM" pattern.
     */
    private String selectedMonth;
    private CommonAdapter recordAdapter;
    private String shopId;
    /**
     * Empty means all records, "1" self-pickup and "2" delivery, as set in onTagSelected.
     */
    private String filterType = "";
    /**
     * Shared with recordAdapter and cleared in place on refresh and tag change; after a non-empty
     * load it is replaced by the list getData returns.
     */
    protected List<VerificationRecordList> records = new ArrayList<>();
    private TextView writeOffsNumText;
    private RelativeLayout selectTimeLayout;
    private TextView selectTimeText;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;

    private TextView orderAmountText;
    private View headerView;
    private RecyclerView tagRecycler;
    /**
     * The order is significant: tag positions 0, 1 and 2 map to the filterType values in
     * onTagSelected.
     */
    private List<ClassifyNameBean> classifyNames = new ArrayList<>(Arrays.asList(
            new ClassifyNameBean("全部"), new ClassifyNameBean("自提"), new ClassifyNameBean("配送")));
    private TextView orderTimeText;
    /**
     * Empty-state view added as a footer only after a refresh returns no records, and removed at
     * the start of every response.
     */
    private View footerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_order_details_monthly;
    }

    @Override
    protected void initView() {
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        headerView = LayoutInflater
                .from(getContext()).inflate(R.layout.layout_market_order_monthly_details_head, null, false);
        // The header views come from headerView because they are not part of the fragment layout.
        writeOffsNumText = headerView.findViewById(R.id.write_offs_num);
        orderAmountText = headerView.findViewById(R.id.order_amount);
        selectTimeText = headerView.findViewById(R.id.select_time_tv);
        selectTimeLayout = headerView.findViewById(R.id.select_time_rl);
        tagRecycler = headerView.findViewById(R.id.write_off_tag);
        orderTimeText = headerView.findViewById(R.id.oder_time_tv);
        footerView = LayoutInflater
                .from(getContext()).inflate(R.layout.basic_empty, null, false);

        // initDateText needs selectTimeText found above, and addHeaderView needs the adapter that
        // initRecordList creates.
        initDateText();
        initRecordList();
        recordAdapter.addHeaderView(headerView);
        initTagList();
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initTagList() {
        // Five columns for three tags keeps all of them on a single row.
        tagRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        SingleTagAdapter adapter = new SingleTagAdapter(classifyNames);
        tagRecycler.setAdapter(adapter);
        adapter.setListener(new SingleTagAdapter.OnTagSelectListener() {
            @Override
            public void onTagSelected(int position) {
                NetworkHelper.checkNetwork(getContext());
                // Both spinner states are cleared so that showRefreshing below starts a new
                // refresh.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (position == 0) {
                    // 全部
                    filterType = "";
                } else if (position == 1) {
                    // 自提
                    filterType = "1";
                } else if (position == 2) {
                    // 配送
                    filterType = "2";
                }
                // Cleared in place so the adapter, which holds the same list, shows nothing until
                // the filtered data arrives.
                records.clear();
                recordAdapter.notifyDataSetChanged();
                // The refresh listener then reloads the first page with the new filterType.
                showRefreshing();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        NetworkHelper.checkNetwork(getContext());
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initDateText() {
        // Sets the request month and the header label from the same current year and month.
        selectedMonth = StringUtils.join(new Object[]{DateUtils.getYear(), "-", DateUtils.getMonth()});
        selectTimeText.setText(StringUtils.join(new Object[]{DateUtils.getYear(), "年",
                DateUtils.getMonth(), "月"}));
    }

    @Override
    protected void initListener() {
        ViewClickHelper.setClickListener(selectTimeLayout, this);
        // Of the six flags only the first two are true, so the picker offers year and month.
        timePicker = DatePickerBuilder.getInstance()
                .buildTimePicker((BaseActivity) getActivity(), new boolean[]{true, true, false, false, false, false},
                        new DatePickerBuilder.OnDateSelectListener() {
                            @Override
                            public void onDateSelected(String date) {
                                // The request month and the label are both derived from the picked
                                // date, and the refresh reloads for that month.
                                selectedMonth = DateUtils.format(date, "yyyy-MM");
                                String s2 = DateUtils.format(date, "yyyy年MM月");
                                selectTimeText.setText(s2);
                                showRefreshing();
                            }
                        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset, clear and load happen together, so a refresh never mixes old rows with
                // the first page.
                resetPage();
                records.clear();
                recordAdapter.notifyDataSetChanged();
                loadRecords();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If this request fails, onRequestEnd decrements the page again.
                nextPage();
                loadRecords();
            }
        });
    }

    /**
     * 初始化订单记录列表
     */
    private void initRecordList() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        recordAdapter = new CommonAdapter<VerificationRecordList>(R.layout.item_market_order, records) {
            @Override
            protected void convert(BaseViewHolder helper, VerificationRecordList item) {
                bindRecord(helper, item);
            }

            protected void bindRecord(BaseViewHolder holder, VerificationRecordList record) {
                holder.setText(R.id.goods_name_tv,
                        record.getGoodsName());
                holder.setText(R.id.purchaser_tv,
                        record.getCreateBy());
                holder.setText(R.id.time_tv,
                        record.getUpdateTime());
                String settlePrice = record.getSettlePrice();
                // A negative amount already carries its sign from formatMoney; zero and positive
                // amounts get a "+" prefix, so "-5" shows with a minus and "5" and "0" with a
                // plus.
                if (StringUtils.toDouble(settlePrice) < 0) {
                    // 负数
                    holder.setText(R.id.price_tv,
                            StringUtils.formatMoney(settlePrice));
                } else {
                    holder.setText(R.id.price_tv,
                            TextUtil.concat("+",
                                    StringUtils.formatMoney(settlePrice)));
                }
                // The listener is set on each bind so that a recycled row opens the record it
                // currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the fields copied here reach the detail screen.
                        VerificationRecordList verificationRecordList = new VerificationRecordList();
                        verificationRecordList.setCharge(record.getCharge());
                        verificationRecordList.setCreateBy(record.getCreateBy());
                        verificationRecordList.setCreateTime(record.getCreateTime());
                        verificationRecordList.setDiscountAmount(record.getDiscountAmount());
                        verificationRecordList.setGoodsName(record.getGoodsName());
                        verificationRecordList.setOrderCode(record.getOrderCode());
                        verificationRecordList.setOrderPrice(record.getOrderPrice());
                        verificationRecordList.setSettlePrice(record.getSettlePrice());
                        verificationRecordList.setUpdateTime(record.getUpdateTime());
                        verificationRecordList.setFinalShipAmount(record.getFinalShipAmount());
                        verificationRecordList.setSendType(record.getSendType());
                        verificationRecordList.setPayAct(record.getPayAct());
                        verificationRecordList.setWrapPrice(record.getWrapPrice());
                        verificationRecordList.setShipAmount(record.getShipAmount());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", verificationRecordList);
                        openActivity(bundle, MarketOrderDetailsRecordActivity.class);
                    }
                });
            }

        };
        swipe_target.setAdapter(recordAdapter);
    }

    private void loadRecords() {
        // The request is sent with tag 2. onWriteOffRecords stops the spinners, and onRequestEnd
        // does when the request fails.
        presenter.requestWriteOffRecords(presenter.writeOffRecordParams(
                shopId, filterType, selectedMonth,
                String.valueOf(page)), 2);
    }

    /**
     * Enters the refresh state, which leads the refresh listener to reload.
     */
    public void showRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 核销记录回调
     */
    @Override
    public void onWriteOffRecords(MarketWriteOffRecordRs monthlyBillRs, int pos) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Removed first so the footer appears only when this response is empty.
        recordAdapter.removeFooterView(footerView);
        // A server-side failure toasts and returns, leaving the list and the header totals as they
        // were.
        if (!monthlyBillRs.isSuccess()) {
            showToast(monthlyBillRs.getMessage());
            return;
        }
        List<MarketWriteOffRecordRs> data = monthlyBillRs.getData();
        // Data counts only when the first element exists and has a non-empty record list; anything
        // else falls through to the empty handling.
        if (data != null && !data.isEmpty() && data.get(0) != null && data.get(0).getVerificationRecordList() != null && data.get(0).getVerificationRecordList().size() > 0) {
            MarketWriteOffRecordRs monthlyBillRs1 = data.get(0);
            List<VerificationRecordList> records = monthlyBillRs1.getVerificationRecordList();
            String verificaOrderCount = monthlyBillRs1.getVerificaOrderCount();
            String verificaOrderPrice = monthlyBillRs1.getVerificaOrderPrice();
            int writeOffCount = StringUtils.toInt(verificaOrderCount);
            orderTimeText.setVisibility(View.GONE);
            if (records != null && records.size() != 0) {
                // The month label copies the picker text shown in the header.
                String dateText = selectTimeText.getText().toString();
                orderTimeText.setText(dateText);
                orderTimeText.setVisibility(View.VISIBLE);
            }
            writeOffsNumText.setText(String.valueOf(writeOffCount));
            // The total comes from the response summary, not from summing the rows.
            orderAmountText.setText(StringUtils.formatMoney(verificaOrderPrice));
            // The local records shadows the field; the field takes the list getData returns for
            // the current isRefresh state.
            this.records = recordAdapter.getData(records, isRefresh);
            return;
        }

        // An empty refresh clears rows, zeroes the totals and shows the footer; an empty load-more
        // leaves the current rows and totals alone.
        if (isRefresh) {
            records.clear();
            recordAdapter.notifyDataSetChanged();
            orderTimeText.setVisibility(View.GONE);
            writeOffsNumText.setText("0");
            orderAmountText.setText(StringUtils.formatMoney("0"));
            recordAdapter.addFooterView(footerView);
        }
    }

    @Override
    public void onBtnClicks(View view) {
        int id = view.getId();
        // Only the month row is registered with this listener, in initListener.
        if (id == R.id.select_time_rl) {
            timePicker.show();
        }
    }

    @Override
    public void onRequestEnd(int pos) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // A failed load-more undoes nextPage: if page went from 2 to 3 and the request failed, it
        // returns to 2 so the next load-more asks for 3 again.
        if (!isRefresh) {
            page--;
        }
    }
}
