/*
 * Lists the shop's service-fee payment records in a pull-to-refresh, load-more RecyclerView.
 * initViews builds the adapter over records and starts the first load. The refresh and load-more
 * listeners send the same presenter request with the shop id and the page counter inherited from
 * the base class. onRecordsLoaded stops both indicators and lets the adapter replace or append
 * rows according to the inherited isRefresh flag. onLoadFailed moves page back after a failed
 * non-refresh load with request code 1.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.PaymentRecordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.PaymentRecordPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ItemPaymentRecordResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordActivity extends BaseMvpActivity<PaymentRecordContract.PaymentRecordView, PaymentRecordPresenter> implements PaymentRecordContract.PaymentRecordView {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private String shopId;
    private List<ItemPaymentRecordResult> records = new ArrayList<>();
    private CommonAdapter adapter;
    @Override
    protected void initViews() {
        setToolbarTitle("缴费记录");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // Sets the delay and scroll-back duration the layout uses when a refresh completes.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        // Each row casts its item to ItemPaymentRecordResult. A null item leaves the row unbound,
        // and every bound row gets the same fixed title.
        adapter = new CommonAdapter(R.layout.item_fu_wu_fei,records) {
            @Override
            protected void convert(BaseViewHolder holder, Object o) {
                bindItem(holder,(ItemPaymentRecordResult)o);
            }

            protected void bindItem(BaseViewHolder holder, ItemPaymentRecordResult itemData) {
                if(itemData == null){
                    return;
                }
                holder.setText(R.id.amount_money, StringUtils.formatAmount(itemData.getServicePrice()));
                holder.setText(R.id.record_time_tv, itemData.getCreateTime());
                holder.setText(R.id.title_tv, "缴费服务");
            }
        };
        swipe_target.setAdapter(adapter);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_record;
    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Sends the same request as loadData but calls startLoadMore instead of
                // startRefresh; the page sent is whatever the inherited page field holds.
                startLoadMore();
                presenter.loadPaymentRecords(presenter.createRecordParams(shopId,String.valueOf(page)),3);
            }
        });
    }

    private void loadData(){
        startRefresh();
        presenter.loadPaymentRecords(presenter.createRecordParams(shopId,String.valueOf(page)),3);
    }

    @Override
    public void onRecordsLoaded(ItemPaymentRecordResult recordResult, int requestCode) {
        // Both indicators stop first, so the spinner ends on success and on server error alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (recordResult.isSuccess()) {
            // Null data shows the empty view. Otherwise adapter.getData merges the list according
            // to isRefresh, and its return value replaces records.
            if(recordResult!= null && recordResult.getData()!= null) {
                List<ItemPaymentRecordResult> dataList = recordResult.getData();
                records = adapter.getData(dataList,isRefresh);
            }else{
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(recordResult.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int requestCode) {
        // Only request code 1 is handled here: a failed non-refresh load decrements the inherited
        // page counter.
        if (1 == requestCode) {
            if (!isRefresh) {
                page--;
            }
        }
    }
}
