/*
 * Lets the user query service-charge records for a self-chosen date range. Two date pickers store
 * the chosen dates as strings. The query button checks the range with checkQueryParams, then
 * requests the voucher list and the service amount for it. Refresh and load-more use the same
 * check and voucher request. The two result callbacks share totalCount and totalAmount, each
 * rewrites the summary line, and both reveal payment_detailed_rl.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ViewBindings;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.f.c;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ItemPaymentAmount;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.mvp.contract.EnquiryApi;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.presenter.PaymentAmountPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own presenter view and as the click listener for the two date rows and the query
 * button.
 */
public class PaymentServiceEnquiryActivity extends BaseMvpActivity<EnquiryApi.PaymentAmountContractView, PaymentAmountPresenter>
        implements ViewBindings.ClickListener, EnquiryApi.PaymentAmountContractView {


    @BindView(R.id.end_time_ll)
    LinearLayout end_time_ll;

    @BindView(R.id.start_time_ll)
    LinearLayout start_time_ll;

    @BindView(R.id.start_timetv)
    TextView start_timetv;

    @BindView(R.id.end_timetv)
    TextView end_timetv;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.payment_time)
    TextView payment_time;

    @BindView(R.id.service_charges_details)
    TextView service_charges_details;

    @BindView(R.id.query_rl)
    RelativeLayout query_rl;

    @BindView(R.id.payment_detailed_rl)
    RelativeLayout payment_detailed_rl;
    /**
     * Both are built in initData, so onDestroy relies on them being non-null.
     */
    private c startTimePicker;
    private c endTimePicker;

    private List<VoucherInformation> voucherList = new ArrayList<>();
    private CommonAdapter adapter;

    /**
     * Empty means not yet picked; checkQueryParams rejects empty values before any request.
     */
    private String endTime = "";
    private String startTime = "";

    private String shopId;

    /**
     * Null until the first amount result; it is then set from getTotalService.
     */
    private String totalAmount;

    /**
     * Null until the first voucher result supplies the record total.
     */
    private String totalCount;

    @Override
    protected void initData() {
        setTitle("自定义查询");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // Each picker callback writes the chosen date both to its label and to the field that the
        // queries read.
        startTimePicker = DatePickerBuilder.getInstance().build(this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String selectedTime) {
                start_timetv.setText(selectedTime);
                startTime = selectedTime;
            }
        });
        endTimePicker = DatePickerBuilder.getInstance().build(this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String selectedTime) {
                endTime = selectedTime;
                end_timetv.setText(selectedTime);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<VoucherInformation>(R.layout.item_fu_wu_fei, voucherList) {

            @Override
            protected void convert(BaseViewHolder holder, VoucherInformation voucherInformation) {
                bindVoucherItem(holder, voucherInformation);
            }

            protected void bindVoucherItem(BaseViewHolder holder, VoucherInformation item) {
                if (item == null) {
                    return;
                }
                holder.setText(R.id.amount_money, DataUtil.formatPrice(item.getServicePrice()));
                holder.setText(R.id.record_time_tv, item.getCreateTime());
                holder.setText(R.id.title_tv, item.getSkuName());
            }
        };
        swipe_target.setAdapter(adapter);
    }


    @Override
    protected void setListeners() {
        // All three views route to onBtnClicks with click debouncing.
        ViewBindings.debounceClicksForView(end_time_ll, this);

        ViewBindings.debounceClicksForView(start_time_ll, this);

        ViewBindings.debounceClicksForView(query_rl, this);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An invalid or missing range ends load-more without any request.
                if (!checkQueryParams()) {
                    return;
                }
                showLoadMore();
                // Uses the same range and pageIndex as the query button.
                presenter.loadWriteOffTicket(presenter.buildWriteOffParams(shopId, startTime, endTime, String.valueOf(pageIndex), "0"), 3);

            }
        });
    }


    /**
     * Pull-to-refresh reloads only the voucher list; the amount is fetched only from the query
     * button.
     */
    private void refreshData() {
        if (!checkQueryParams()) {
            return;
        }
        showLoading();
        presenter.loadWriteOffTicket(presenter.buildWriteOffParams(shopId, startTime, endTime, String.valueOf(pageIndex), "0"), 3);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.end_time_ll:
                endTimePicker.d();
                break;
            case R.id.start_time_ll:
                startTimePicker.d();
                break;

            // A valid range fires the list and amount requests together, then labels the range
            // exactly as picked.
            case R.id.query_rl:
                if (!checkQueryParams()) {
                    return;
                }
                showLoading();
                presenter.loadWriteOffTicket(presenter.buildWriteOffParams(shopId, startTime, endTime, String.valueOf(pageIndex), "0"), 3);
                presenter.loadPaymentAmount(presenter.buildPaymentAmountParams(shopId, startTime, endTime), 3);

                payment_time.setText(DataUtil.concat(startTime, "至", endTime));
                break;
        }
    }

    @Override
    public void onPaymentAmountResult(PaymentAmountResult paymentAmountResult, int requestCode) {
        if (paymentAmountResult.isSuccess()) {
            Map<String, ItemPaymentAmount> itemPaymentAmount = paymentAmountResult.getData();
            // A null map returns early and leaves the summary as it was.
            if (itemPaymentAmount == null) {
                return;
            }
            // Each entry overwrites totalAmount, so the last entry iterated decides the displayed
            // total.
            for (Map.Entry<String, ItemPaymentAmount> entry : itemPaymentAmount.entrySet()) {
                totalAmount = DataUtil.formatPrice(entry.getValue().getTotalService());

                // If this arrives before the voucher result, totalCount is still whatever the
                // previous query set, or null on the first query.
                service_charges_details.setText(DataUtil.concat("服务费", DataUtil.formatInteger(totalCount), "笔,共", totalAmount, "元"));

                payment_detailed_rl.setVisibility(View.VISIBLE);
            }
        } else {
            showMessage(paymentAmountResult.getMessage());
        }
    }


    @Override
    public void onVoucherListResult(WriteOffTheTicketResult data, int requestCode) {
        // Both spinners stop before the success check, so failures also end the gesture.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (data.isSuccess()) {
            WriteOffTheTicketResult items = data.getData();
            if (items != null && items.getList() != null) {
                totalCount = items.getTotal();
                List<VoucherInformation> coponListsss = items.getList();
                // The first record of each page is dropped before display; the size check keeps
                // remove(0) off an empty list.
                if (coponListsss.size() >= 1) {
                    coponListsss.remove(0);
                }
                voucherList = adapter.setData(coponListsss, isLoadMore);
                service_charges_details.setText(DataUtil.concat("服务费", DataUtil.formatInteger(totalCount), "笔,共", totalAmount, "元"));

                payment_detailed_rl.setVisibility(View.VISIBLE);
            } else {
                // With no list, only the empty view is set; the summary and panel keep their
                // previous state.
                adapter.setEmptyView(getEmptyView());
            }
        } else {
            showMessage(data.getMessage());
        }
    }

    @Override
    public void onResult(int requestCode) {
        // For request code 1, when not loading more, pageIndex is stepped back by one.
        if (1 == requestCode) {
            if (!isLoadMore) {
                pageIndex--;
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false. The order
     * is: start chosen, end chosen, end after start by DateUtils.isDateAfter, and end not after
     * start plus 31 days. For example, start 2018-01-01 sets the limit at 2018-02-01, so an end of
     * 2018-02-05 is refused.
     */
    private boolean checkQueryParams() {
        if (TextUtils.isEmpty(startTime)) {
            showMessage("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            showMessage("请选择结束时间");
            return false;
        }
        if (!DateUtils.isDateAfter(endTime, startTime)) {
            showMessage("结束时间必须大于开始时间");
            return false;
        }
        // The limit is computed from startTime, so the allowed window moves with the chosen start.
        String start = DateUtils.addDays(startTime, 31, "yyyy-MM-dd");
        if (DateUtils.isDateAfter(endTime, start)) {
            showMessage("最多选择查询31天记录");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both pickers are built in initData, so both are released here.
        endTimePicker.f();
        startTimePicker.f();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_service_enquiry;
    }
}
