/*
 * Queries a shop's ticket write-off records over a date range the user picks, inside a
 * WriteOffRecordManageActivity. A header holds the date pickers, the query button and a summary of
 * write-off count and turnover, above a paged RecyclerView list. The start and end dates are kept
 * as strings and copied to the host activity on every change. The query button validates the
 * range, starts the swipe refresh (whose listener resets paging and requests list type 2) and
 * requests the summary as type 3. The presenter answers through onWriteOffListLoaded and
 * onBusinessDataLoaded.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import io.dcloud.H53DA2BA2.mvp.contract.WriteOffContract2;
import io.dcloud.H53DA2BA2.mvp.presenter.WriteOffPresenter2;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.bean.GoodsSku;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义查询 Fragment
 */
public class CustomQueryFragment extends BaseMvpFragment<WriteOffContract2.View2, WriteOffPresenter2> implements WriteOffContract2.View2, ViewClickHelper.OnBtnClickListener {
    private TextView todayWriteOffCount;
    private TextView todayWriteOffMoney;
    private CommonAdapter adapter;
    /**
     * Backs the adapter. onWriteOffListLoaded may replace this reference with the list that
     * adapter.getData returns.
     */
    private List<VoucherInformation> vouchers = new ArrayList<>();
    /**
     * Sent as the keyword on every list request, and this class never sets it to another value.
     */
    private String keyword = "";
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private String shopId;// 门店id

    private RelativeLayout startTimeRl;
    private RelativeLayout endTimeRl;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView queryTv;

    /**
     * The end date is stored as the day after the day shown, and the list and summary requests
     * send it as is.
     */
    private String startDate;
    private String endDate;

    private com.bigkoo.pickerview.view.TimePickerView startDatePicker;
    private com.bigkoo.pickerview.view.TimePickerView endDatePicker;

    private WriteOffRecordManageActivity activity;

    private boolean isToday = true;
    private String todayDate = "today";
    private String yesterdayDate = "yesterday";

    @Override
    protected void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // Reads the flag under the key "isToady", so the sender must use that same spelling.
        isToday = bundle.getBoolean("isToady");
    }

    @Override
    protected void initView() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (WriteOffRecordManageActivity) getActivity();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // A non-empty shop id from the host activity wins over the logged-in user's shop.
        shopId = TextUtils.isEmpty(activity.getShopId2()) ? shopId : activity.getShopId2();
        // Inflated with no parent so that the adapter can attach it as its header at the end of
        // initView.
        View view = LayoutInflater.from(CustomQueryFragment.this.getContext()).inflate(R.layout.layout_custom_query_head, null, false);
        todayWriteOffCount = view.findViewById(R.id.today_hx_num_tv);
        todayWriteOffMoney = view.findViewById(R.id.today_hx_money_tv);
        startTimeRl = view.findViewById(R.id.start_time_rl);
        endTimeRl = view.findViewById(R.id.end_time_rl);
        startTimeTv = view.findViewById(R.id.start_time_tv);
        endTimeTv = view.findViewById(R.id.end_time_tv);
        queryTv = view.findViewById(R.id.query_tv);

        // The default range runs from today to tomorrow, so before any pick the query covers one
        // day.
        startDate = DateUtils.getToday();
        endDate = DateUtils.getDateFromToday(1);

        startTimeTv.setText(DateUtils.formatDate(startDate, "yyyy年MM月dd日"));
        // The end label shows the start date on purpose: like the end picker, it shows the last
        // included day while endDate holds the day after.
        endTimeTv.setText(DateUtils.formatDate(startDate, "yyyy年MM月dd日"));

        activity.setBeginTime(startDate);
        activity.setEndTime(endDate);

        // Must come before addHeaderView, because it is what creates the adapter.
        initRecyclerView();

        adapter.addHeaderView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        NetworkHelper.checkNetwork(CustomQueryFragment.this.getContext());
        loadBusinessData();
        // Starting the refresh fires the refresh listener, which loads the first page of the list.
        startRefreshing();
    }

    private void loadBusinessData() {
        // 3 tags the summary request, and list requests use 2.
        presenter.requestBusinessData(presenter.buildBusinessDataParams(shopId, startDate, endDate), 3);
    }

    @Override
    protected void initListener() {
        ViewClickHelper.bindClick(startTimeRl, this);
        ViewClickHelper.bindClick(endTimeRl, this);
        ViewClickHelper.bindClick(queryTv, this);

        // The flags show year, month and day and hide hours, minutes and seconds. Picking a date
        // only updates state and the label, and the query button is what reloads.
        startDatePicker = DatePickerBuilder.getInstance().createTimePicker((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                startDate = date;
                String time = DateUtils.formatDate(date, "yyyy年MM月dd日");
                startTimeTv.setText(time);
                activity.setBeginTime(startDate);
            }
        });
        endDatePicker = DatePickerBuilder.getInstance().createTimePicker((BaseActivity) getActivity(), new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                // 查询截止到所选日期的次日
                endDate = DateUtils.addDays(date, 1, "yyyy-MM-dd");
                // Picking day D sets endDate to D+1 in yyyy-MM-dd form, and the label below still
                // shows D.
                activity.setEndTime(endDate);
                String time = DateUtils.formatDate(date, "yyyy年MM月dd日");
                endTimeTv.setText(time);
            }
        });

        // Returning true while refreshing consumes every touch, so the list cannot be scrolled or
        // tapped mid-refresh.
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeToLoadLayout.isRefreshing();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList(keyword);
            }
        });

        // 加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances pageIndex (from the base class) before it is sent, so the request asks
                // for the next page under the same range and keyword.
                nextPage();
                adapter.notifyDataSetChanged();
                presenter.requestWriteOffList(presenter.buildWriteOffListParams(shopId, startDate, endDate, String.valueOf(pageIndex), keyword), 2);
            }
        });
    }

    private void initRecyclerView() {
        // Waits 300 ms before hiding the refresh header, and takes another 300 ms to scroll it
        // back.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new CommonAdapter(R.layout.item_write_offthe_ticket, vouchers) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (VoucherInformation) item);
            }

            protected void bindItem(BaseViewHolder helper, VoucherInformation voucher) {
                GoodsSku goodsSku = voucher.getGoodsSku();
                // Without this else branch, a recycled row with no SKU would keep the name from an
                // earlier voucher.
                if (goodsSku != null) {
                    helper.setText(R.id.name_coupon, goodsSku.getSkuName());
                } else {
                    helper.setText(R.id.name_coupon, "");
                }
                helper.setText(R.id.coupon_code, voucher.getShowCode());
                helper.setText(R.id.write_off_time, voucher.getCreateTime());
                TextView textView = helper.getView(R.id.hx_money_tv);
                Number realprice = StringUtils.toNumber(voucher.getRealShopUnitPrice());
                // A value of -12.5 shows "-", the currency symbol and 12.5 in dark grey, while 0
                // or more shows the symbol and the amount in gold.
                if (realprice.doubleValue() < 0) {
                    helper.setText(R.id.hx_money_tv, StringUtils.concat(new String[]{"-", StringUtils.getMoneySymbol(), String.valueOf(Math.abs(realprice.doubleValue()))}));
                    textView.setTextColor(Color.parseColor("#191919"));
                } else {
                    helper.setText(R.id.hx_money_tv, StringUtils.concat(new String[]{StringUtils.getMoneySymbol(), String.valueOf(Math.abs(realprice.doubleValue()))}));
                    textView.setTextColor(Color.parseColor("#E4B03F"));
                }
                // The listener is replaced on each bind, so a recycled row opens the details of
                // the voucher it shows now.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", voucher.getId());
                        openPage(bundle, CancellationCouponDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
    }

    private void refreshList(String keyWord) {
        Log.d("onRefreshList", "WriteOffTheTicket");

        // Resets paging first so the request asks for the first page, using the current range.
        resetPage();
        presenter.requestWriteOffList(presenter.buildWriteOffListParams(shopId, startDate, endDate, String.valueOf(pageIndex), keyWord), 2);
    }

    public void startRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onWriteOffListLoaded(WriteOffTheTicketResult result, int loadDataType) {
        //刷新完成
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        adapter.removeFooterView(createEmptyView());
        if (result.isSuccess()) {
            // 成功
            result = result.getData();
            if (result != null && result.getList() != null) {
                List<VoucherInformation> data = result.getList();
                // An empty page from load-more leaves the current list untouched. The list is
                // cleared and the empty footer shown on an empty refresh, or when the data or its
                // list is null.
                if (data != null && data.size() >= 1) {
                    vouchers = adapter.getData(data, isRefresh);
                } else if (isRefresh) {
                    vouchers.clear();
                    adapter.notifyDataSetChanged();
                    adapter.addFooterView(createEmptyView());
                }
            } else {
                // A missing payload or list is handled like an empty refresh: the list is cleared
                // and the empty footer is shown.
                vouchers.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(createEmptyView());
            }

        } else {
            // 失败
            showToast(result.getMessage());
        }
    }

    @Override
    public void onBusinessDataLoaded(BusinessData businessData, int loadDataType) {

        if (businessData.isSuccess()) {
            // 成功
            businessData = businessData.getData();
            // A missing payload leaves the previous summary on screen.
            if (businessData != null) {
                String shopTurnOver = businessData.getAllShopTurnover();
                String num = businessData.getOrderWriteOffTotal();
                // An empty count shows "0". The turnover formatting is left to
                // StringUtils.formatMoney.
                todayWriteOffCount.setText(TextUtils.isEmpty(num) ? "0" : num);
                todayWriteOffMoney.setText(StringUtils.formatMoney(shopTurnOver));
            }
        } else {
            // 失败
            showToast(businessData.getMessage());
        }

    }

    @Override
    public void onLoadingDone(int loadDataType) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_query;
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.start_time_rl:
                startDatePicker.show();
                break;
            case R.id.end_time_rl:
                endDatePicker.show();
                break;
            case R.id.query_tv:
                // An invalid range stops here, before either request is sent.
                if (!checkQueryParams()) {
                    return;
                }
                startRefreshing();
                // Refreshing re-requests the list, and loadBusinessData updates the summary for the same
                // range.
                loadBusinessData();
                break;
        }
    }

    /**
     * Since endDate is already the day after the picked day, a start of D and an end picked as D
     * give D+1 and pass. An end picked as D-2 gives D-1 and is rejected.
     */
    private boolean checkQueryParams() {
        if (TextUtils.isEmpty(startDate)) {
            showToast("请选择开始时间");
            return false;
        } else if (TextUtils.isEmpty(endDate)) {
            showToast("请选择结束时间");
            return false;
        }
        if (!DateUtils.isAfter(endDate, startDate)) {
            showToast("结束时间必须大于开始时间");
            return false;
        }
        return true;
    }
}
