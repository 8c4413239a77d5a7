/*
 * Shows the service charge owed since the shop's last payment and lets the user pay it. On start
 * the presenter fetches the last payment record. Its callback moves startDate to one day before
 * that record's end time, then asks for the amount due and a page of voucher records from
 * startDate to today. The pay button sends totalPrice and that range to the presenter, and a good
 * result is handed to WxPayHelper. A successful pay notice arriving over RxBus restarts the chain
 * from the last-payment request. totalPrice and totalCount are shared by two callbacks that both
 * rewrite the summary line.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.RxBus;
import app.binding.ViewBindings;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ItemPaymentAmount;
import io.dcloud.H53DA2BA2.bean.LastPaymentRecord;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.bean.WxPayNotifiResults;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.mvp.contract.PaymentApi;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.payment.WxPayHelper;
import io.dcloud.H53DA2BA2.mvp.presenter.PaymentPresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own presenter view, and as the click listener for the record, bill and pay views.
 */
public class PaymentServiceChargeActivity extends BaseMvpActivity<PaymentApi.PaymentContractView, PaymentPresenter> implements ViewBindings.ClickListener, PaymentApi.PaymentContractView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.totalPric_tv)
    TextView totalPric_tv;

    @BindView(R.id.payment_time)
    TextView payment_time;

    @BindView(R.id.service_charges_details)
    TextView service_charges_details;

    @BindView(R.id.query_rl)
    RelativeLayout query_rl;

    @BindView(R.id.payment_record_tv)
    TextView payment_record_tv;

    @BindView(R.id.month_bill_tv)
    TextView month_bill_tv;


    @BindView(R.id.pay_service_free)
    Button pay_service_free;

    /**
     * Backing list for the adapter; after each page it is replaced by whatever adapter.setData
     * returns.
     */
    private List<VoucherInformation> voucherList = new ArrayList<>();

    private CommonAdapter adapter;

    private String shopId;

    private String userId;
    //默认起始日期，获取到最后一次缴费记录后更新
    private String startDate = "2018-01-01";

    /**
     * Set to today's date in initData; it ends every request range.
     */
    private String endDate;

    /**
     * Must stay numeric, because onBtnClicks parses it with Double.valueOf; the "0.00" start keeps
     * payment blocked until an amount arrives.
     */
    private String totalPrice = "0.00";

    /**
     * Record count from the latest voucher page; both result callbacks print it in the summary.
     */
    private String totalCount = "0";

    /**
     * Created in setListeners, and disposed through RxBus.dispose in onDestroy so pay notices stop
     * reaching a destroyed screen.
     */
    private CompositeDisposable compositeDisposable;//管理订阅者者

    @Override
    protected void initData() {
        setTitle("缴服务费");
        // shopId goes into every request; userId is used only in the pay parameters.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        // Every request here passes 3 as its request code, which comes back in the callbacks;
        // onResult acts only on code 1.
        presenter.loadLastPaymentRecord(presenter.buildLastPaymentParams(shopId), 3);
        endDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        initRecyclerView();
    }


    private void initRecyclerView() {
        // Refresh completion waits 300 ms, then scrolls back over 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<VoucherInformation>(R.layout.item_fu_wu_fei, voucherList) {
            @Override
            protected void convert(BaseViewHolder holder, VoucherInformation voucherInformation) {
                bindVoucherItem(holder, voucherInformation);
            }

            protected void bindVoucherItem(BaseViewHolder holder, VoucherInformation item) {
                // A null item returns early, so the row keeps whatever text it already shows.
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


    /**
     * Pull-to-refresh requests the voucher page for the current pageIndex with the same range;
     * only the list updates, not the amount.
     */
    private void refreshData() {
        showLoading();
        presenter.loadWriteOffTicket(presenter.buildWriteOffParams(shopId, startDate, endDate, String.valueOf(pageIndex), "0"), 3);
    }

    @Override
    protected void setListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                showLoadMore();
                presenter.loadWriteOffTicket(presenter.buildWriteOffParams(shopId, startDate, endDate, String.valueOf(pageIndex), "0"), 3);
            }
        });

        // query_rl gets its own listener that opens the custom enquiry screen; the other three
        // views go through onBtnClicks.
        ViewBindings.debounceClicksForView(query_rl, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View view) {
                openActivity(PaymentServiceEnquiryActivity.class);
            }
        });

        ViewBindings.debounceClicksForView(payment_record_tv, this);

        ViewBindings.debounceClicksForView(month_bill_tv, this);

        ViewBindings.debounceClicksForView(pay_service_free, this);

        compositeDisposable = new CompositeDisposable();

        // The Disposable handed to onSubscribe is collected so onDestroy can end this
        // subscription.
        RxBus.getInstance().toObservable(WxPayNotifiResults.class).subscribe(new Observer<WxPayNotifiResults>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(WxPayNotifiResults wxPayNotifi) {
                onPayNotify(wxPayNotifi);
            }

            private void onPayNotify(WxPayNotifiResults wxPayNotifiResults) {
                // Only a successful payment reloads the last record, which moves startDate forward
                // and refreshes the amount and list; a failed notice is ignored.
                if (wxPayNotifiResults.isPayState()) {
                    showLoading();
                    presenter.loadLastPaymentRecord(presenter.buildLastPaymentParams(shopId), 3);
                }
            }

            // Stream errors and completion are ignored, so after either one no further notices are
            // handled.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void onLastPaymentRecord(LastPaymentRecord lastPaymentRecord, int requestCode) {
        // On failure only the message is shown, and startDate keeps its previous value.
        if (lastPaymentRecord.isSuccess()) {
            LastPaymentRecord data = lastPaymentRecord.getData();
            if (data != null) {
                // The record's end time is shifted back one day; for example an end time of
                // 2018-03-10 gives startDate 2018-03-09. With no record, the default 2018-01-01 is
                // kept.
                String date = data.getEndTime();
                //最后一条缴费记录的时间
                startDate = DateUtils.addDays(date, -1, "yyyy-MM-dd");
            }
            // Both requests go out together and their callbacks may arrive in either order, which
            // is why each one rewrites the summary with the current totalPrice and totalCount.
            presenter.loadPaymentAmount(presenter.buildPaymentAmountParams(shopId, startDate, endDate), 3);
            presenter.loadWriteOffTicket(presenter.buildWriteOffParams(shopId, startDate, endDate, String.valueOf(pageIndex), "0"), 3);
            // The label ends one day before endDate, but the requests use endDate itself; on
            // 2018-03-10 the label reads "2018-03-09 …至 2018-03-09"-style ranges ending the day
            // before today.
            String toEndTime = DateUtils.addDays(endDate, -1, "yyyy-MM-dd");
            payment_time.setText(DataUtil.concat(startDate, "至", toEndTime));
        } else {
            showMessage(lastPaymentRecord.getMessage());
        }

    }

    @Override
    public void onPaymentAmountResult(PaymentAmountResult paymentAmountResult, int requestCode) {
        if (paymentAmountResult.isSuccess()) {
            Map<String, ItemPaymentAmount> itemPaymentAmount = paymentAmountResult.getData();
            // A null map returns early, leaving totalPrice and its text as they were.
            if (itemPaymentAmount == null) {
                return;
            }

            // Each entry overwrites totalPrice, so with several entries the last one iterated
            // wins. Its getTotalNoService value is what the pay button will charge.
            for (Map.Entry<String, ItemPaymentAmount> entry : itemPaymentAmount.entrySet()) {
                totalPrice = DataUtil.formatPrice(entry.getValue().getTotalNoService());

                totalPric_tv.setText(totalPrice);
                service_charges_details.setText(DataUtil.concat("服务费", DataUtil.formatInteger(totalCount), "笔,共", totalPrice, "元"));
            }
        } else {
            showMessage(paymentAmountResult.getMessage());
        }
    }


    @Override
    public void onVoucherListResult(WriteOffTheTicketResult data, int requestCode) {
        // Both spinners are stopped before the success check, so a failed response also ends the
        // gesture.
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
                service_charges_details.setText(DataUtil.concat("服务费", DataUtil.formatInteger(totalCount), "笔,共", totalPrice, "元"));
            } else {
                // With no list, the summary shows 0 records with the current total, and the
                // adapter shows the empty view.
                service_charges_details.setText(DataUtil.concat("服务费", 0, "笔,共", totalPrice, "元"));
                adapter.setEmptyState(getEmptyView(), isLoadMore);
            }
        } else {
            showMessage(data.getMessage());
        }

    }

    @Override
    public void onWxPayResult(WxPayResult wxPayResult, int requestCode) {
        if (wxPayResult.isSuccess()) {
            WxPayResult data = wxPayResult.getData();
            // A success with no order data shows a server-error message and starts no payment.
            if (data == null) {
                showMessage("支付异常，服务器错误");
                return;
            }
            // The order data and this activity go to WxPayHelper; the outcome comes back later as
            // a WxPayNotifiResults on RxBus.
            WxPayHelper.getInstance().pay(data, this);
        } else {
            showMessage(wxPayResult.getMessage());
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

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.payment_record_tv:
                openActivity(PaymentRecordActivity.class);
                break;
            case R.id.month_bill_tv:
                openActivity(MonthlyBillActivity.class);
                break;

            case R.id.pay_service_free:
                // totalPrice "0.00" parses to 0.0, which is at or below 0.01, so a "no fee due"
                // message is shown and no order is requested; "12.50" goes on to the request.
                Double price = Double.valueOf(totalPrice);
                if (price <= 0.01f) {
                    showMessage("暂时不需要缴纳服务费");
                    return;
                }
                // The order covers the same startDate–endDate range and amount shown on screen,
                // plus userId.
                presenter.loadWxPayResult(presenter.buildWxPayParams(totalPrice, shopId, startDate, endDate, userId), 3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so pay notices are cut off as the screen goes away.
        RxBus.dispose(compositeDisposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_service_charge;
    }
}
