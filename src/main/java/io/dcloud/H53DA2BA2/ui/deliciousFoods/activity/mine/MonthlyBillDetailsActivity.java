/*
 * Shows one month's bill and the vouchers written off in it. getBundleExtras reads the bill passed
 * from MonthlyBillActivity and derives the title month, the fee label, the fee summary for unpaid
 * bills and the request date range. initView displays these, builds the voucher adapter and loads
 * the first page. Pull-to-refresh reloads from the inherited page counter's start, and load-more
 * advances it. onVoucherListResult fills in the totals and hands the page to the adapter, and
 * onRequestFailed stops the spinners and may roll the page back.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MonthlyBillDetailsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MonthlyBillDetailsPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.GoodsSku;
import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:月份账单详情
 */

public class MonthlyBillDetailsActivity extends BaseMvpActivity<MonthlyBillDetailsContract.MonthlyBillDetailsView, MonthlyBillDetailsPresenter> implements MonthlyBillDetailsContract.MonthlyBillDetailsView {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.totalPric_tv)
    TextView totalPric_tv;

    @BindView(R.id.sub_title_tv)
    TextView sub_title_tv;

    @BindView(R.id.hx_number_tv)
    TextView hx_number_tv;

    @BindView(R.id.fuwu_free_tv)
    TextView fuwu_free_tv;

    private CommonAdapter voucherAdapter;
    private List<VoucherInformation> vouchers =new ArrayList<>();
    private MonthlyBillResult.MonthlyBillItem billItem;
    private String monthText,feeLabel,feeSummary;
    private String shopId, startDate,endDate;

    @Override
    protected void getBundleExtras(Bundle extras) {
        billItem = (MonthlyBillResult.MonthlyBillItem)extras.getSerializable("item");
        // Without a bill, every derived string and both dates stay null.
        if (null != billItem){
            monthText = DateUtils.formatDate(billItem.getStartDoTime(), "MM");
            // An isBill of "1" picks the paid label; any other value, including null, picks the
            // amount-owed label.
            feeLabel = "1".equals(billItem.getIsBill())?"本月已缴清（元）":"应缴服务费（元）";
            if (!"1".equals(billItem.getIsBill())){
                Number totalNoService =StringUtils.toNumber(billItem.getTotalNoService());
                Number totalService =StringUtils.toNumber(billItem.getTotalService());
                // The amount already paid is derived as totalService minus totalNoService; with
                // 100 and 30 this formats the text "70.0" through formatMoney. The summary is only
                // built for unpaid bills.
                feeSummary = StringUtils.concat("本月总服务费￥",totalService,", 已缴纳￥",StringUtils.formatMoney(String.valueOf(totalService.doubleValue() - totalNoService.doubleValue()))) ;
            }
            // The bill's start and end times become the yyyy-MM-dd range sent with each voucher
            // request.
            startDate = DateUtils.formatDate(billItem.getStartDoTime(), "yyyy-MM-dd");
            endDate = DateUtils.formatDate(billItem.getEndDoTime(), "yyyy-MM-dd");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_bill_details;
    }

    @Override
    protected void initView() {
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        setTitleText(StringUtils.concat( monthText,"月份账单"));
        sub_title_tv.setText(feeLabel);
        fuwu_free_tv.setText(feeSummary);
        // The summary line is hidden whenever feeSummary is null or empty, which is the case for
        // paid bills.
        fuwu_free_tv.setVisibility(TextUtils.isEmpty(feeSummary)?View.GONE:View.VISIBLE);
        // Both refresh-finish animations of SwipeToLoadLayout take 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        // The adapter renders each voucher with the item_fu_wu_fei layout over the vouchers list.
        voucherAdapter = new CommonAdapter<VoucherInformation>(R.layout.item_fu_wu_fei, vouchers) {
            @Override
            protected void convert(BaseViewHolder helper, VoucherInformation item) {
                bindVoucher(helper, item);
            }

            protected void bindVoucher(BaseViewHolder helper, VoucherInformation voucherInformation) {
                // A null voucher leaves its row's views untouched.
                if (voucherInformation == null){
                    return;
                }
                helper.setText(R.id.amount_money, StringUtils.concat(StringUtils.formatMoney(voucherInformation.getServiceAmount())));
                helper.setText(R.id.record_time_tv, voucherInformation.getCreateTime());
                GoodsSku goodsSku = voucherInformation.getGoodsSku();
                // The title is set only when the voucher carries a SKU.
                if (goodsSku != null){
                    helper.setText(R.id.title_tv, goodsSku.getSkuName());
                }
            }
        };
        swipe_target.setAdapter(voucherAdapter);
        loadVouchers();
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVouchers();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // nextPage advances the inherited page before the request is built;
                // onRequestFailed can undo this.
                nextPage();
                presenter.getVoucherList(presenter.createVoucherParams(shopId, startDate, endDate, String.valueOf(page)), 3);
            }
        });
    }

    private void loadVouchers() {
        // The counter is reset first, so a refresh always asks for the first page.
        resetPage();
        presenter.getVoucherList(presenter.createVoucherParams(shopId, startDate, endDate, String.valueOf(page)), 3);
    }

    @Override
    public void onVoucherListResult(WriteOffTheTicketResult rs, int requestCode) {
        // Both spinners stop before the result is inspected, so neither keeps spinning on success
        // or on failure.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            WriteOffTheTicketResult writeOffTheTicketResult = rs.getData();
            if (writeOffTheTicketResult != null) {
                hx_number_tv.setText(StringUtils.concat( "本月已核销", writeOffTheTicketResult.getTotal(), "张代金券"));
                List<VoucherInformation> voucherList = writeOffTheTicketResult.getList();
                if (voucherList != null && voucherList.size()>0){
                    // The first voucher of each page is used only as a source of totals and is
                    // removed before the rest go to the adapter. For example, a page of 5 shows 4
                    // rows. An unpaid bill shows its own totalNoService, while a paid bill shows
                    // this first voucher's totalService.
                    VoucherInformation voucherInformation = voucherList.get(0);
                    //未缴清
                    if(!"1".equals(billItem.getIsBill())){
                        totalPric_tv.setText(billItem.getTotalNoService());
                    }else {
                        totalPric_tv.setText(voucherInformation.getTotalService());
                    }

                    voucherList.remove(0);
                    // The adapter's getData receives the remaining page along with the inherited
                    // refreshing flag, and its return value replaces the vouchers field.
                    vouchers = voucherAdapter.getData(voucherList, refreshing);
                }else {
                    // An empty or null page shows the empty view, again passing the refreshing
                    // flag to the adapter.
                    voucherAdapter.setAdapterEmptyView(getEmptyView(), refreshing);
                }
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int requestCode) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The page is stepped back only for request code 1 while not refreshing, undoing the
        // advance made by nextPage.
        if (1 == requestCode) {
            if (!refreshing) {
                page--;
            }
        }
    }
}
