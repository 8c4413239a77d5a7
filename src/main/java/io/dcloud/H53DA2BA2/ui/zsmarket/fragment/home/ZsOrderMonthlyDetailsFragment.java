/*
 * Shows one shop's orders for a chosen month as a paged, pull-to-refresh list, under a header with
 * the month, the order count, the total settle amount and delivery-type filter tags. A month pick,
 * a tag tap or the first load sets monthTime or sendType and then starts a refresh; onRefresh and
 * onLoadMore call requestData with those fields and pageIndex. The presenter answers through
 * onListLoaded or onLoadFailed. Each filter change and each reshow also posts a ZSExportData on
 * RxBus, so listeners elsewhere see the same month and type.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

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
import app.binding.RxBus;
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

public class ZsOrderMonthlyDetailsFragment extends BaseMvpFragment<OrderDetailsContract2.View, OrderDetailsPresenter2>
        implements OrderDetailsContract2.View, ViewClickHelper.OnBtnClickListener{
    private View headView;
    /**
     * The adapter is built over this list. onListLoaded reassigns it to whatever
     * recordAdapter.getData returns, so other code must read this field, not keep its own
     * reference.
     */
    protected List<ZSReconcDetailsRs> records =new ArrayList<>();
    private RelativeLayout selectTimeRl;
    private TextView selectTimeTv;
    private TextView orderTimeTv;
    private TextView writeOffsNum,orderAmount;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CommonAdapter recordAdapter;
    private View emptyView;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    private RecyclerView writeOffTag;
    private List<ClassifyNameBean> classifyList = new ArrayList<>(Arrays.asList(new ClassifyNameBean("全部"),
            new ClassifyNameBean("自提"), new ClassifyNameBean("配送")));
    private String shopId;
    /**
     * An empty string means no delivery-type filter; the tags set "1" or "2". It is sent both in
     * the request and in the export data.
     */
    private String sendType="";
    /**
     * Set to the current year and month at start, and in "yyyy-MM" form after each picker
     * selection.
     */
    private String monthTime;

    @Override
    protected void initView() {
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_market_order_monthly_details_head, null, false);
        writeOffsNum = headView.findViewById(R.id.write_offs_num);
        orderAmount = headView.findViewById(R.id.order_amount);
        selectTimeTv = headView.findViewById(R.id.select_time_tv);
        selectTimeRl = headView.findViewById(R.id.select_time_rl);
        writeOffTag = headView.findViewById(R.id.write_off_tag);
        orderTimeTv = headView.findViewById(R.id.oder_time_tv);
        // Shown as a list footer only when a refresh returns no rows; onListLoaded removes it
        // before handling each result.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);

        initDateText();
        initRecyclerView();
        // Needs recordAdapter, so initRecyclerView must run first.
        recordAdapter.addHeaderView(headView);
        //按配送方式筛选
        initFilterTags();
        NetworkHelper.showLoading(getContext());
        // Starting the layout's refresh lets its onRefresh listener, set in bindListeners, issue
        // the first request.
        swipeToLoadLayout.setRefreshing(true);
    }
    private void initFilterTags(){
        writeOffTag.setLayoutManager(new GridLayoutManager(getContext(), 5));
        SingleTagAdapter adapter = new SingleTagAdapter(classifyList);
        writeOffTag.setAdapter(adapter);

        adapter.setListener(new SingleTagAdapter.OnTagSelectListener() {

            @Override
            public void onTagSelected(int position) {
                NetworkHelper.showLoading(getContext());
                // Both indicators are stopped so the refresh started below is a fresh one.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Any position other than 0, 1 or 2 leaves sendType as it was.
                if (position == 0) {//全部
                    sendType = "";
                } else if (position == 1) {//自提
                    sendType =  "1";
                }else if (position == 2) {//配送
                    sendType = "2";
                }
                exportData();
                // Old rows are dropped at once, so rows for the previous filter do not stay on
                // screen while the new page loads.
                records.clear();
                recordAdapter.notifyDataSetChanged();
                refresh();
            }
        });

    }

    private void initDateText() {
        monthTime = StringUtils.concat(DateUtils.getCurrentYear(), "-", DateUtils.getCurrentMonth());
        selectTimeTv.setText(StringUtils.concat(DateUtils.getCurrentYear(), "年", DateUtils.getCurrentMonth(), "月"));
        exportData();
    }

    /**
     * Builds the export request from the current month and type. The table name joins monthTime, a
     * label and ".xlsx", and timeType is always "1".
     */
    public void exportData() {
        ZSExportData exportData = new ZSExportData();
        exportData.setRquestMap("monthTime",monthTime);
        exportData.setRquestMap("timeType","1");
        exportData.setTableName(JoinUtils.join(monthTime,"订单明细",".xlsx"));
        exportData.setZSOder(true);
        exportData.setTableposition(sendType);
        RxBus.getInstance().post(exportData);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-posted when the fragment becomes visible, so the export listener gets this fragment's
        // filters again.
        if(!hidden){
            exportData();
        }
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.bind(selectTimeRl, this);
        // Of the six picker flags only the first two are true, so only two columns can be picked;
        // the result is read as a year and month.
        timePicker = DatePickerBuilder.getInstance().build((BaseActivity) getActivity(), new boolean[]{true, true, false,false,false,false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String selectedDate) {
                // Request format and displayed format come from the same selected date, so the
                // label and the query stay in step.
                monthTime = DateUtils.formatDate(selectedDate, "yyyy-MM");
                String time = DateUtils.formatDate(selectedDate, "yyyy年MM月");
                selectTimeTv.setText(time);
                refresh();
                exportData();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Together with the load-more listener, this is the only path that calls
                // requestData.
                resetPage();
                requestData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Runs before requestData, so the request carries the page index loadMorePage leaves.
                loadMorePage();
                requestData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_order_details_monthly;
    }

    private void initRecyclerView() {
        // Both refresh-finish animations last 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        recordAdapter = new CommonAdapter<ZSReconcDetailsRs>(R.layout.item_market_order, records) {
            @Override
            protected void convert(BaseViewHolder helper, ZSReconcDetailsRs item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ZSReconcDetailsRs item) {
                helper.setText(R.id.goods_name_tv, item.getGoodsSkuName());
                helper.setText(R.id.purchaser_tv, item.getCreateBy());
                helper.setText(R.id.time_tv, item.getUpdateTime());
                String price = item.getSettlePrice();
                // A negative amount already carries its minus sign; zero or more gets a "+"
                // prefix. For example "-3" shows as formatted "-3", and "3" as "+" followed by
                // formatted "3".
                if (StringUtils.toDouble(price) < 0) {
                    helper.setText(R.id.price_tv, StringUtils.formatPrice(price));
                } else {
                    helper.setText(R.id.price_tv, JoinUtils.join("+", StringUtils.formatPrice(price)));
                }
                // A new listener is set on every bind, so a recycled row always opens the item it
                // currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VerificationRecordList list = new VerificationRecordList();
                        list.setCharge(item.getCharge());
                        list.setCreateBy(item.getCreateBy());
                        list.setCreateTime(item.getCreateTimes());
                        list.setDiscountAmount(item.getDiscountAmount());
                        list.setGoodsName(item.getGoodsSkuName());
                        list.setOrderCode(item.getOrderCode());
                        list.setOrderPrice(item.getOrderPrice());
                        list.setSettlePrice(item.getSettlePrice());
                        list.setUpdateTime(item.getUpdateTime());
                        // Only the exact string checked here maps to "1"; every other value, null
                        // included, maps to "0".
                        list.setSendType(("自提".equals(item.getSendType())) ? "1" : "0");
                        list.setPayAct(item.getPayAct());
                        list.setWrapPrice(item.getWrapPrice());
                        list.setShipAmount(item.getShipAmount());
                        Bundle b = new Bundle();
                        b.putSerializable("item", list);
                        openPage(b, MarketOrderDetailsRecordActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(recordAdapter);
    }

    private void requestData() {
        // Key 2 marks this request; onLoadFailed acts only on that key. The two empty strings are
        // passed as given.
        presenter.request(presenter.buildParams(shopId, "", "",sendType, monthTime, String.valueOf(pageIndex)), 2);
    }

    public void refresh() {
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * The key is not checked here, so every successful or unsuccessful response updates this list.
     */
    @Override
    public void onListLoaded(ZSReconcDetailsRs result, int key) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        recordAdapter.removeFooterView(emptyView);
        if (result.isSuccess()) {
            List<ZSReconcDetailsRs> list = result.getData();
            if (list != null && list.size() > 0) {
                // This local holds the displayed month label and hides the monthTime field.
                String monthTime =  selectTimeTv.getText().toString();
                orderTimeTv.setText(monthTime);
                orderTimeTv.setVisibility(View.VISIBLE);
                // The header totals come from the first row only; later pages overwrite them with
                // their own first row.
                String writeNum = list.get(0).getOrderNum();
                String orderPrice = list.get(0).getTotalSettlePrice();
                int num = StringUtils.toInt(writeNum);
                writeOffsNum.setText(String.valueOf(num));
                String fmtPrice = StringUtils.formatPrice(orderPrice);
                orderAmount.setText(fmtPrice);
                records = recordAdapter.getData(list, isRefresh);
            } else {
                // An empty later page changes nothing, so the rows already loaded stay and no
                // empty footer is shown.
                if (isRefresh) {
                    records.clear();
                    recordAdapter.notifyDataSetChanged();
                    orderTimeTv.setVisibility(View.GONE);
                    writeOffsNum.setText("0");
                    orderAmount.setText(StringUtils.formatPrice("0"));
                    recordAdapter.addFooterView(emptyView);
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int key) {
        // Only key 2 is handled. After a failed later page, pageIndex is stepped back so the next
        // load-more asks for the same page.
        if (2 == key) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (!isRefresh) {
                pageIndex--;
            }
        }
    }

    @Override
    public void onBtnClicks(View v) {
        // timePicker is created in bindListeners, so this click works only after that has run.
        if (v.getId() == R.id.select_time_rl) {
            timePicker.show();
        }
    }
}
