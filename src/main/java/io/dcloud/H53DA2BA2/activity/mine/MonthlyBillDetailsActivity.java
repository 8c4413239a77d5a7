/*
 * Shows one month's bill. parseExtras turns the serialized bill item from the launching extras
 * into a month label, a heading, an optional fee summary and a yyyy-MM-dd date range, and
 * initViews writes these to the header and sets up the list. Write-off records for that range are
 * fetched a page at a time through the presenter. onWriteOffLoaded fills the count, the total and
 * the rows, and onResult clears the swipe spinners and steps the page counter back. startDate,
 * endDate and shopId are shared by the first-page and load-more requests.
 */
package io.dcloud.H53DA2BA2.activity.mine;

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
import io.dcloud.H53DA2BA2.mvp.contract.MonthlyBillContract;
import io.dcloud.H53DA2BA2.mvp.presenter.WriteOffPresenter2;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MonthlyBillDetailsActivity extends BaseMvpActivity<MonthlyBillContract.MonthlyBillView, WriteOffPresenter2>
        implements MonthlyBillContract.MonthlyBillView{
    /**
     * All of these stay null when the extras carry no bill; shopId is filled later, in initViews.
     */
    private String shopId, month, feeTitle, startDate, feeSummary, endDate;
    private MonthlyBillResult.MonthlyBillItem bill;
    @BindView(R.id.sub_title_tv)
    TextView sub_title_tv;
    @BindView(R.id.hx_number_tv)
    TextView hx_number_tv;
    @BindView(R.id.fuwu_free_tv)
    TextView fuwu_free_tv;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CommonAdapter adapter;
    private List<VoucherInformation> vouchers = new ArrayList<>();
    @BindView(R.id.totalPric_tv)
    TextView totalPric_tv;

    @Override
    protected void parseExtras(Bundle extras) {
        bill = (MonthlyBillResult.MonthlyBillItem) extras.getSerializable("item");

        // Only the isBill flag decides the case: "1" gives the paid-up heading and no summary, and
        // any other value, null included, gives the amount-due heading plus a summary built from
        // getTotalNoService and getServicePrice.
        if(bill != null){
            month = DateUtils.reformatDate(bill.getStartDoTime(), "MM");
            feeTitle = "1".equals(bill.getIsBill()) ? "本月已缴清（元）" : "应缴服务费（元）";
            if(!"1".equals(bill.getIsBill())){
                Number service = DataUtil.parseNumber(bill.getServicePrice());
                feeSummary = DataUtil.concat("本月总服务费￥", DataUtil.parseNumber(bill.getTotalNoService()),
                        ", 已缴纳￥", service);
            }
            // Both ends are cut to yyyy-MM-dd because that is the form handed to buildWriteOffBean
            // for every page.
            startDate = DateUtils.reformatDate(bill.getStartDoTime(), "yyyy-MM-dd");
            endDate = DateUtils.reformatDate(bill.getEndDoTime(), "yyyy-MM-dd");
        }
    }

    @Override
    protected void initViews() {
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        setTitleText(DataUtil.concat(month, "月份账单"));
        sub_title_tv.setText(feeTitle);
        fuwu_free_tv.setText(feeSummary);
        // feeSummary stays null when isBill is "1", so TextUtils.isEmpty hides the summary row for
        // paid months and shows it otherwise.
        fuwu_free_tv.setVisibility(TextUtils.isEmpty(feeSummary) ? View.GONE : View.VISIBLE);

        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        // Rows are drawn from vouchers; each shows the formatted service price, the creation time
        // and the sku name, and null entries are skipped.
        adapter = new CommonAdapter<VoucherInformation>(R.layout.item_fu_wu_fei, vouchers) {
            @Override
            protected void convert(BaseViewHolder holder, VoucherInformation voucherInformation) {
                bindItem(holder, voucherInformation);
            }

            protected void bindItem(BaseViewHolder holder, VoucherInformation information) {
                if(information == null) return;
                holder.setText(R.id.amount_money, DataUtil.concat(DataUtil.formatPrice(information.getServicePrice())));
                holder.setText(R.id.record_time_tv, information.getCreateTime());
                holder.setText(R.id.title_tv, information.getSkuName());
            }
        };
        swipe_target.setAdapter(adapter);
        // Runs after setAdapter, so the first response always finds an adapter to fill.
        loadBills();
    }

    @Override
    protected void initData() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBills();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index is advanced before the request, and pageIndex + "" sends it as
                // text, so 3 becomes "3".
                nextPage();
                presenter.loadWriteOffRecords(presenter.buildWriteOffBean(shopId, startDate, endDate, pageIndex + ""),
                        3);
            }
        });
    }

    private void loadBills(){
        // resetPaging runs before the request, so refresh and the initial load both use the reset
        // page index; the same firstPage flag later tells the adapter how to apply the rows.
        resetPaging();
        presenter.loadWriteOffRecords(presenter.buildWriteOffBean(shopId, startDate, endDate, pageIndex + ""),
                3
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_bill_details;
    }

    @Override
    public void onResult(int requestType) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // A requestType of 1 past the first page moves pageIndex back by one, undoing a step of
        // the counter.
        if(1 == requestType && !firstPage){
            pageIndex -= 1;
        }
    }

    @Override
    public void onWriteOffLoaded(WriteOffTheTicketResult result, int resultCode) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(result.isSuccess()){
            WriteOffTheTicketResult data = result.getData();
            if(data != null){
                // The count is written before the list check, so it appears even when no rows come
                // back.
                hx_number_tv.setText(DataUtil.concat("本月已核销", data.getTotal(), "张代金券"));
                List<VoucherInformation> information = data.getList();
                if(information != null && information.size() > 0) {
                    // the first entry carries the monthly total and is not listed
                    VoucherInformation last = information.get(0);
                    // Unpaid months show the bill's own getTotalNoService; paid months take
                    // getTotalService from that first entry.
                    if(!"1".equals(bill.getIsBill())){
                        totalPric_tv.setText(bill.getTotalNoService());
                    } else {
                        totalPric_tv.setText(last.getTotalService());
                    }
                    // Removed before setData so the header entry never becomes a row; a list that
                    // held only that entry is then passed on empty.
                    information.remove(0);
                    vouchers = adapter.setData(information, firstPage);
                }else{
                    // Reached only when the list is null or empty; a null data object leaves the
                    // screen unchanged apart from the stopped spinners.
                    adapter.setEmptyState(getEmptyView(), firstPage);
                }
            }

        }else{
            showToast(result.getMessage());
        }
    }
}
