/*
 * Lists the shop's payment records in a paged, pull-to-refresh list. initViews builds an adapter
 * over records and loads the first page, and initData wires refresh to reload and load-more to
 * advance the page and request again. onItemPaymentRecordsLoaded hands each page to the adapter
 * with the firstPage flag, and onResult steps the page counter back.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ItemPaymentRecordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ItemPaymentRecordPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ItemPaymentRecordResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordActivity extends BaseMvpActivity<ItemPaymentRecordContract.ItemPaymentRecordContractView,
        ItemPaymentRecordPresenter> implements ItemPaymentRecordContract.ItemPaymentRecordContractView {
    private String shopId;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CommonAdapter adapter;
    /**
     * Replaced by the adapter's setData result after each successful page.
     */
    private List<ItemPaymentRecordResult> records = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitleText("缴费记录");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the formatted service price and creation time under a fixed title; null
        // records are skipped.
        adapter = new CommonAdapter<ItemPaymentRecordResult>(R.layout.item_fu_wu_fei, records) {

            @Override
            protected void convert(BaseViewHolder holder, ItemPaymentRecordResult itemPaymentRecordResult) {
                bindRecord(holder, itemPaymentRecordResult);
            }

            protected void bindRecord(BaseViewHolder holder, ItemPaymentRecordResult record) {
                if(record == null) return;
                holder.setText(R.id.amount_money, DataUtil.formatPrice(record.getServicePrice()));
                holder.setText(R.id.record_time_tv, record.getCreateTime());
                holder.setText(R.id.title_tv, "缴费服务");
            }
        };
        swipe_target.setAdapter(adapter);
        loadRecords();
    }

    @Override
    protected void initData() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                // pageIndex is sent as text, so 2 becomes "2", together with the shopId set in
                // initViews.
                presenter.loadItemPaymentRecords(presenter.buildItemPaymentRecordParams(shopId, pageIndex + ""),
                        3);
            }
        });
    }

    private void loadRecords(){
        // Resetting the paging state first lets refresh and the initial load share one request
        // path.
        resetPaging();
        presenter.loadItemPaymentRecords(presenter.buildItemPaymentRecordParams(shopId, pageIndex + ""), 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_record;
    }

    @Override
    public void onResult(int requestType) {
        // Only the counter moves here; the swipe spinners are cleared in
        // onItemPaymentRecordsLoaded, not in this callback.
        if(1 == requestType && !firstPage){
            pageIndex -= 1;
        }
    }

    @Override
    public void onItemPaymentRecordsLoaded(ItemPaymentRecordResult result, int resultCode) {
        // Spinners are stopped before the success check, so they end on failure too.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if(result.isSuccess()){
            // A null data list shows the empty view, which setEmptyState applies according to
            // firstPage; a non-null list, even an empty one, goes to setData.
            if(result == null || result.getData() == null){
                adapter.setEmptyState(getEmptyView(), firstPage);
            }else {
                List<ItemPaymentRecordResult> data = result.getData();
                records = adapter.setData(data, firstPage);
            }
        } else {
            showToast(result.getMessage());
        }
    }
}
