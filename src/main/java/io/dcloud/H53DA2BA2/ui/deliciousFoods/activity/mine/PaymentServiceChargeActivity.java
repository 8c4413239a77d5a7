/*
 * Shows the shop's service charge for the period since its last payment, lists that period's
 * write-off tickets, and starts a WeChat payment for the total. On start it asks the presenter for
 * the last payment record. That response sets startDate and then sends both the amount request and
 * the first ticket page, so the summary and the list both follow that record. The amount and
 * ticket responses each rewrite the summary line from the shared totalAmount and serviceCount
 * fields, so each shows the other's latest value. A successful payment notice on the RxBus
 * restarts the same chain, and the pay button sends the stored totalAmount with the same date
 * range.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.PaymentServiceChargeContract;
import io.dcloud.H53DA2BA2.mvp.presenter.PaymentServiceChargePresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.GoodsSku;
import io.dcloud.H53DA2BA2.bean.ItemPaymentAmount;
import io.dcloud.H53DA2BA2.bean.LastPaymentRecord;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.bean.WxPayNotifiResults;
import io.dcloud.H53DA2BA2.bean.WxPayResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.payment.WxPayHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 缴服务费 payment service charge
 */
public class PaymentServiceChargeActivity extends BaseMvpActivity<PaymentServiceChargeContract.View,PaymentServiceChargePresenter> implements PaymentServiceChargeContract.View
        ,ViewClickHelper.OnBtnClickListener
{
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

    private CommonAdapter adapter;
    private String shopId;
    private String userId;
    /**
     * Start of the billing range. showLastPaymentRecord replaces it with the day before the last
     * payment's end time, and keeps it when the response has no record.
     */
    private String startDate="2018-01-01";
    /**
     * Set to today in initView. The header shows endDate minus one day as the last day of the
     * range.
     */
    private String endDate;
    private List<VoucherInformation> vouchers = new ArrayList();

    /**
     * Amount string shared by the summary line and the pay button. onBtnClicks parses it with
     * Double.parseDouble, so it must stay a plain number string.
     */
    private String totalAmount="0.00";
    /**
     * Ticket count shown in the summary line. The ticket response total sets it, and the amount
     * response resets it to "0".
     */
    private String serviceCount="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_service_charge;
    }


    @Override
    protected void initView() {
        setTitleText("缴服务费");
        shopId= UserInfoManger.getInstance().getUserInfo().getShopId();
        userId=UserInfoManger.getInstance().getUserInfo().getId();
        // The record response drives the rest of the load: showLastPaymentRecord sends the amount
        // and ticket requests after moving startDate.
        presenter.requestLastPaymentRecord(presenter.buildLastPaymentParams(shopId),3);
        endDate=DateUtils.format(new Date(),"yyyy-MM-dd");
        setupAdapter();
    }

    private void setupAdapter(){
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<VoucherInformation>(R.layout.item_fu_wu_fei, vouchers) {
            @Override
            protected void convert(BaseViewHolder helper, VoucherInformation item) {
                  bindVoucher(helper,item);
            }


            // Fills one row from a voucher: the formatted service amount, the creation time, and
            // the SKU name, or an empty title when there is no SKU. A null item returns early, so
            // that row keeps the text it already had.
            protected void bindVoucher(BaseViewHolder helper, final VoucherInformation item) {
                if(item==null){
                    return;
                }
                helper.setText(R.id.amount_money, StringUtils.formatAmount(item.getServiceAmount()));
                helper.setText(R.id.record_time_tv, item.getCreateTime());
                GoodsSku skuResponse= item.getGoodsSku();
                helper.setText(R.id.title_tv, skuResponse!=null?skuResponse.getSkuName():"");
            }
        };
        swipe_target.setAdapter(adapter);

    }

    @Override
    protected void initListener() {



        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
              refreshRecords();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                startLoadMore();
                // Requests the current page value for the same shop and date range as the first
                // load.
                presenter.requestWriteOffTickets(presenter.buildTicketListParams(shopId,startDate,endDate,String.valueOf(page),"0"),3);
            }
        });

        ViewClickHelper.setOnBtnClick(query_rl,new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                openActivity(PaymentServiceEnquiryActivity.class);
            }
        });
        ViewClickHelper.setOnBtnClick(payment_record_tv,this);
        ViewClickHelper.setOnBtnClick(month_bill_tv,this);
        ViewClickHelper.setOnBtnClick(pay_service_free,this);

        // The container must exist before subscribing, because onSubscribe adds the subscription
        // to it at once. onDestroy disposes it, which ends the payment-notice subscription.
        disposables=new CompositeDisposable();
        // Each event is cast to WxPayNotifiResults and passed on. onError and onComplete are
        // empty, so an error ends the subscription with no message.
        RxBus.getInstance().toObservable(WxPayNotifiResults.class).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
            @Override
            public void onNext(Object value) {
                handlePayNotify((WxPayNotifiResults) value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }
    /*处理微信支付消息*/
    public void handlePayNotify(WxPayNotifiResults response) {
        // Only a successful payment reloads. The refresh indicator starts and the last-payment
        // request runs again, which moves startDate forward and reloads the amount and the
        // tickets. A failed payment changes nothing.
        if(response.isPayState()){
            startRefresh();
            presenter.requestLastPaymentRecord(presenter.buildLastPaymentParams(shopId),3);
        }
    }
    /**
     * Pull-to-refresh reloads only the ticket list; the amount and the date range stay as last
     * loaded.
     */
    private void refreshRecords() {
        startRefresh();
        presenter.requestWriteOffTickets(presenter.buildTicketListParams(shopId,startDate,endDate,String.valueOf(page),"0"),3);
    }

    @Override
    public void showLastPaymentRecord(LastPaymentRecord response,int cmd) {
        if(response.isSuccess()){
            LastPaymentRecord record= response.getData();
            if(record!=null){
                // The new start is one day before the recorded end time. For example, an end time
                // of day D gives D-1 as startDate for both the requests below and the header.
                this.startDate= DateUtils.offsetDays(record.getEndTime(),-1,"yyyy-MM-dd");
            }
           presenter.requestPaymentAmount(presenter.buildPaymentAmountParams(shopId,startDate,endDate),3);
           presenter.requestWriteOffTickets(presenter.buildTicketListParams(shopId,startDate,endDate,String.valueOf(page),"0"),3);
           // endDate is today, so the header reads from startDate to yesterday.
           String endTime=DateUtils.offsetDays(endDate,-1,"yyyy-MM-dd");
           payment_time.setText( StringUtils.concat(startDate ,"至",endTime));

        }else{
            showToast(response.getMessage());
        }
    }

    @Override
    public void showPaymentAmount(PaymentAmountResult response,int cmd) {
        if(response.isSuccess()){
            Map<String,ItemPaymentAmount>data= response.getData();
            if(data!=null&&data.size()>0){
                // The count is reset here, so the summary shows 0 tickets until a ticket response
                // sets serviceCount again.
                serviceCount="0";
                Iterator<Map.Entry<String,ItemPaymentAmount>> it=data.entrySet().iterator();
                // Each entry overwrites totalAmount and both labels, so with several entries the
                // last one iterated wins.
                while(it.hasNext()){
                    ItemPaymentAmount amount= it.next().getValue();
                    totalAmount=StringUtils.formatAmount(amount.getTotalNoService());
                    totalPric_tv.setText(totalAmount);
                    service_charges_details.setText(StringUtils.concat("服务费",StringUtils.formatCount(serviceCount),"笔,共",totalAmount,"元"));
                }
            }else{
                 // With no amount data the total becomes "0". The pay button parses that as 0 and
                 // refuses to pay.
                 serviceCount="0";
                 totalAmount="0";
                 service_charges_details.setText(StringUtils.concat("服务费",StringUtils.formatCount(serviceCount),"笔,共",totalAmount,"元"));
            }
        }else{
            showToast(response.getMessage());
        }

    }


    @Override
    public void showWriteOffTickets(WriteOffTheTicketResult response,int cmd) {
        // Both swipe indicators stop first, whether or not the response succeeded.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(response.isSuccess()){
           WriteOffTheTicketResult result=   response.getData();
            if(result!=null&& result.getList()!=null){
                serviceCount=result.getTotal();
                List<VoucherInformation> list = result.getList();
                // The first entry of every page is dropped before display, so a one-item page adds
                // no rows.
                if(list.size()>=1){
                    list.remove(0);
                }
                // isRefresh tells the adapter whether this page is a refresh or a load-more. The
                // field is set to the list the adapter returns.
                vouchers=adapter.getData(list,isRefresh);
                service_charges_details.setText(StringUtils.concat("服务费",StringUtils.formatCount(serviceCount),"笔,共",totalAmount,"元"));
            }else{
                // When there is no data, the summary shows 0 tickets but keeps the last
                // totalAmount.
                service_charges_details.setText(StringUtils.concat("服务费",0,"笔,共",totalAmount,"元"));
                adapter.setAdapterEmptyView(getEmptyView(),isRefresh);
            }

        }else{
            showToast(response.getMessage());
        }

    }


    @Override
    public void showWxPayResult(WxPayResult response,int cmd) {
       if(response.isSuccess()){
           WxPayResult result= response.getData();
           // A success response with no order data cannot be paid, so an error toast is shown
           // instead of calling the pay helper.
           if(result==null){
               showToast("支付异常，服务器错误");
               return;
           }
           WxPayHelper.getInstance().pay(result,this);
       }else{
           showToast(response.getMessage());
       }
    }

    @Override
    public void onRequestFailed(int cmd) {
        // A failure reported as command 1 during a load-more undoes one page step, so the next
        // load-more asks for the same page again.
        if(1==cmd){
            if(!isRefresh){
                page--;
            }
        }
    }

    @Override
    public void onBtnClicks(View v) {
          switch (v.getId()){
              case R.id.payment_record_tv: //缴费记录
                  openActivity(PaymentRecordActivity.class);
                break;
              case R.id.month_bill_tv:     //月结账单
                   openActivity(MonthlyBillActivity.class);
                break;
              case R.id.pay_service_free:  //缴纳服务费用
                  // totalAmount is parsed here. Any total under 0.01, such as "0" or "0.00", shows
                  // the no-charge toast and sends no request.
                  Double total=Double.parseDouble(totalAmount);
                  if(total<0.01f){
                      showToast("暂时不需要缴纳服务费");
                      return;
                  }
                  // Sends the stored total with the range it was computed for. The order reply
                  // arrives in showWxPayResult.
                  presenter.requestWxPay(presenter.buildWxPayParams(totalAmount,shopId,startDate,endDate,userId),3);
                break;
          }
    }



    /**
     * Holds the payment-notice subscription; it stays null until initListener runs.
     */
    private CompositeDisposable disposables ;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.dispose(disposables);
    }
}
