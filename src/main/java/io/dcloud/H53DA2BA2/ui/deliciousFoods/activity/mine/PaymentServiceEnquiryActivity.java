/*
 * Lets the user pick a start and an end day, then lists the shop's write-off tickets in that range
 * with their service fees and a count-and-total summary. The end picker stores the day after the
 * chosen date, so the range sent to the presenter ends one day past the chosen end, and the header
 * subtracts that day again. Every query, refresh and load-more must first pass checkDateRange. The
 * query button sends both the ticket and the amount request. Each response rewrites the summary
 * from the shared serviceCount and serviceTotal fields.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.PaymentServiceEnquiryContract;
import io.dcloud.H53DA2BA2.mvp.presenter.PaymentServiceEnquiryPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.GoodsSku;
import io.dcloud.H53DA2BA2.bean.ItemPaymentAmount;
import io.dcloud.H53DA2BA2.bean.PaymentAmountResult;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * payment service enquiry 自定义查询-服务费
 */
public class PaymentServiceEnquiryActivity extends BaseMvpActivity<PaymentServiceEnquiryContract.View,PaymentServiceEnquiryPresenter>
        implements  PaymentServiceEnquiryContract.View,ViewClickHelper.OnBtnClickListener{

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.end_time_ll)
    LinearLayout end_time_ll;
    @BindView(R.id.start_time_ll)
    LinearLayout start_time_ll;
    @BindView(R.id.end_timetv)
    TextView end_timetv;
    @BindView(R.id.start_timetv)
    TextView start_timetv;

    @BindView(R.id.payment_time)
    TextView payment_time;
    @BindView(R.id.service_charges_details)
    TextView service_charges_details;
    @BindView(R.id.payment_detailed_rl)
    RelativeLayout payment_detailed_rl;
    @BindView(R.id.query_rl)
    RelativeLayout query_rl;

    private CommonAdapter adapter;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private String shopId;
    private List<VoucherInformation> vouchers = new ArrayList();

    /**
     * Shared by both responses: the ticket response sets serviceCount and the amount response sets
     * serviceTotal, and each summary update reads both.
     */
    private String serviceCount;
    private String serviceTotal;
    /**
     * Empty until a date is picked; checkDateRange treats an empty value as not chosen.
     */
    private String startDate="";
    /**
     * Holds the picked end date plus one day, not the date shown in end_timetv.
     */
    private String endDate="";

    @Override
    protected int getLayoutId() {
        return R.layout.payment_service_enquiry;
    }

    @Override
    protected void initView() {
        setTitleText("自定义查询");
        shopId=UserInfoManger.getInstance().getUserInfo().getShopId();
        /********************开始时间选择器**********************/
        startPicker=DatePickerBuilder.getInstance().createDatePicker(this, new boolean[]{true, true,true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
                @Override
                public void onDateSelect(String date) {
                    start_timetv.setText(date);
                    startDate=date;
                }
            });
        /********************结束时间选择器**********************/
        endPicker=DatePickerBuilder.getInstance().createDatePicker(this, new boolean[]{true, true,true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                  end_timetv.setText(date);
                  // Storing the next day makes the query cover the whole chosen end day. For
                  // example, picking day D for both start and end sends start D and end D+1, which
                  // passes checkDateRange.
                  endDate= DateUtils.offsetDays(date,+1,"yyyy-MM-dd");
            }
        });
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


            protected void bindVoucher(BaseViewHolder helper, final VoucherInformation item) {
                if(item==null){
                    return;
                }

                // The tip starts as the "0" text. It is replaced and shown only when the user
                // service amount is positive; otherwise the row hides it.
                helper.setText(R.id.service_fee_tips_tv, StringUtils.formatResString(mContext,R.string.service_fee_tips,"0"));
                // Rows here show the shop's service amount, while the charge screen shows the
                // plain service amount.
                helper.setText(R.id.amount_money, StringUtils.formatAmount(item.getShopServiceAmount()));
                helper.setText(R.id.record_time_tv, item.getCreateTime());

                GoodsSku skuResponse= item.getGoodsSku();
                helper.setText(R.id.title_tv, skuResponse!=null?skuResponse.getSkuName():"");

                if(StringUtils.parseAmount(item.getUserServiceAmount()).doubleValue()>0){
                    helper.setText(R.id.service_fee_tips_tv,  StringUtils.formatResString(mContext,R.string.service_fee_tips,item.getUserServiceAmount()));
                    helper.getView(R.id.service_fee_tips_tv).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.service_fee_tips_tv).setVisibility(View.GONE);
                }

            }
        };
        swipe_target.setAdapter(adapter);

    }

    @Override
    protected void initListener() {

        ViewClickHelper.setOnBtnClick(end_time_ll,this);
        ViewClickHelper.setOnBtnClick(start_time_ll,this);
        ViewClickHelper.setOnBtnClick(query_rl,this);



        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecords();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Until a valid range is set, load-more shows a toast and requests nothing.
                if(!checkDateRange()){
                    return;
                }
                startLoadMore();
                presenter.requestWriteOffTickets(presenter.buildTicketListParams(shopId,startDate,endDate,String.valueOf(page),"0"),3);
            }
        });

    }

    /**
     * Reloads only the ticket list for the chosen range. Only the query button updates the total
     * and the header.
     */
    private void refreshRecords(){
        if(!checkDateRange()){
            return;
        }
        startRefresh();
        presenter.requestWriteOffTickets(presenter.buildTicketListParams(shopId,startDate,endDate,String.valueOf(page),"0"),3);
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()){
            case R.id.start_time_ll:        //开始时间
                startPicker.show();
                break;
            case R.id.end_time_ll:            //结束时间
                endPicker.show();
                break;
            case R.id.query_rl:              //查询
                if(!checkDateRange()){
                    return;
                }
                // Both requests go out together. Their responses may arrive in either order, and
                // each rewrites the summary using the other's last stored value.
                startRefresh();
                presenter.requestWriteOffTickets(presenter.buildTicketListParams(shopId,startDate,endDate,String.valueOf(page),"0"),3);
                presenter.requestPaymentAmount(presenter.buildPaymentAmountParams(shopId,startDate,endDate),3);
                // endDate was stored one day ahead, so subtracting a day shows the date the user
                // picked.
                String endTime=DateUtils.offsetDays(endDate,-1,"yyyy-MM-dd");
                payment_time.setText( StringUtils.concat(startDate ,"至",endTime));
                break;
        }
    }

    @Override
    public void onRequestFailed(int cmd) {
        // A failure reported as command 1 during a load-more undoes one page step.
        if(1==cmd){
            if(!isRefresh){
                page--;
            }
        }
    }


   /**
    * Requires both dates, and requires the end to be after the start by DateUtils.isAfter. Each
    * failure shows its own toast and returns false. Because endDate is already one day ahead,
    * picking the same day twice passes, while an end day picked before the start fails.
    */
   private boolean checkDateRange() {
       if(TextUtils.isEmpty(startDate)){
          showToast("请选择开始时间");
           return false;
       }
       if(TextUtils.isEmpty(endDate)){
           showToast("请选择结束时间");
           return false;
       }
       if(!DateUtils.isAfter(endDate,startDate)){
           showToast("结束时间必须大于开始时间");
           return false;
       }
      return true;
   }


   @Override
   public void showPaymentAmount(PaymentAmountResult response,int cmd) {
       if(response.isSuccess()){

           Map<String,ItemPaymentAmount>data= response.getData();
           // Null data returns without a message and leaves the previous summary in place.
           if(data==null){
               return;
           }
           Iterator<Map.Entry<String,ItemPaymentAmount>> it=data.entrySet().iterator();
           // Each entry overwrites serviceTotal, so the last one iterated is shown. The summary
           // panel is made visible as soon as any entry is read.
           while(it.hasNext()){
               ItemPaymentAmount amount=    it.next().getValue();
               serviceTotal=StringUtils.formatAmount(amount.getTotalService());
               service_charges_details.setText(StringUtils.concat("服务费",StringUtils.formatCount(serviceCount),"笔,共",serviceTotal,"元"));
               payment_detailed_rl.setVisibility(View.VISIBLE);
           }

       }else{
           showToast(response.getMessage());
       }

   }

   @Override
   public void showWriteOffTickets(WriteOffTheTicketResult response,int cmd) {
       swipeToLoadLayout.setRefreshing(false);
       swipeToLoadLayout.setLoadingMore(false);
       if(response.isSuccess()){
           WriteOffTheTicketResult result=   response.getData();
           if(result!=null&& result.getList()!=null){
               serviceCount=result.getTotal();
               List<VoucherInformation> list = result.getList();
               // The first entry of each page is removed before the list reaches the adapter.
               if(list.size()>=1){
                   list.remove(0);
               }
               vouchers=adapter.getData(list,isRefresh);
               service_charges_details.setText(StringUtils.concat("服务费",StringUtils.formatCount(serviceCount),"笔,共",serviceTotal,"元"));
               payment_detailed_rl.setVisibility(View.VISIBLE);
           }else{
               // An empty result resets both the count and the total to "0". A later amount
               // response then shows its total with a count of 0.
               serviceCount="0";
               serviceTotal="0";
               service_charges_details.setText(StringUtils.concat("服务费",StringUtils.formatCount(serviceCount),"笔,共",serviceTotal,"元"));
               adapter.setAdapterEmptyView(getEmptyView(),isRefresh);
           }
       }else{
           showToast(response.getMessage());
       }
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both pickers are dismissed when the activity is destroyed, so neither is left showing.
        endPicker.dismiss();
        startPicker.dismiss();
    }
}
