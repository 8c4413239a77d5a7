/*
 * Shows a paged, pull-to-refresh list of one account's trading-flow records requested with type
 * "1", drawing every row as a "转出" (transfer out) entry with a minus-signed amount. Unlike
 * ExpenditureDetailedFragment, it finds its two views itself from rootView in initViews instead of
 * through a binding class. Refresh and load-more both ask the presenter for a page, and
 * onTradingFlowLoaded stops the indicators and hands the result to the adapter. Tapping a row
 * opens ExpenditureDetailsActivity with that record's details.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.TradingFlowContract;
import io.dcloud.H53DA2BA2.mvp.presenter.TradingFlowPresenter;
import io.dcloud.H53DA2BA2.bean.ItemTradingFlow;
import io.dcloud.H53DA2BA2.bean.TradingFlowListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.ExpenditureDetailsActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine.IncomeAndExpenditureDetailedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 支出明细
 */
public class IncomeDetailedFragment extends BaseMvpFragment<TradingFlowContract.TradingFlowView, TradingFlowPresenter> implements TradingFlowContract.TradingFlowView {
    /**
     * Raw-typed; created in initViews over the items list, and each successful load replaces items
     * with the list its getData returns.
     */
    private CommonAdapter adapter;
    private List<ItemTradingFlow> items = new ArrayList<>();
    private String accountId;
    /**
     * Not injected: both view fields stay null until the start of initViews, so setListeners and
     * showRefreshing need initViews to have run first.
     */
    SwipeToLoadLayout swipeLayout;
    RecyclerView recyclerView;
    @Override
    protected void initViews() {
        // rootView comes from the base fragment and must already hold the inflated
        // fragment_income_detail layout at this point.
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        accountId = ((IncomeAndExpenditureDetailedActivity)getActivity()).getAccountId();
        // Both durations are 300 ms: the pause after a refresh completes, then the scroll back to
        // the resting position.
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<ItemTradingFlow>(R.layout.item_income_detailed, items) {
            @Override
            protected void convert(BaseViewHolder helper, ItemTradingFlow item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final ItemTradingFlow item) {
                // A null entry returns early and leaves the row showing whatever it was bound to
                // before.
                if (item == null) return;
                // No text colour is set in this list, so the amount keeps the colour the item
                // layout gives it.
                helper.setText(R.id.ti_xian_tv,"转出");
                helper.setText(R.id.record_time_tv, item.getCreateTime());
                // The sign is fixed, not taken from the data: if formatAmount yields "12.50" the
                // row shows "-12.50".
                helper.setText(R.id.amount_money_tv, StringUtils.concat("-", StringUtils.formatAmount(item.getOperateAmount())));
                // Only the exact string "1" gives true; null or any other value gives false. It is
                // final so the click listener can capture it.
                final boolean operateType = "1".equals(item.getOperateType());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCouponCode", item.getOrderCouponCode());
                        bundle.putBoolean("operateType",operateType);
                        bundle.putString("remark", item.getRemark());
                        // The whole record is added as a Serializable extra only when the coupon
                        // code is null or empty; the code itself is put in the bundle either way.
                        if (TextUtils.isEmpty(item.getOrderCouponCode())) {
                            bundle.putSerializable("item", item);
                        }
                        openActivity(bundle, ExpenditureDetailsActivity.class);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();

            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                // nextPage runs before pageNum is read, so the request carries the page it leaves
                // there; the type argument "1" matches the one used on refresh.
                presenter.getTradingFlowList(presenter.buildParams(accountId,"1","1",String.valueOf(pageNum)),2);
            }
        });
    }

    @Override
    protected void showRefreshing() {
        // Only starts the swipe layout's spinner.
        swipeLayout.setRefreshing(true);
    }

    private void refreshData(){
        // resetPage runs before pageNum is read, so a refresh asks for the page it resets to.
        resetPage();
        presenter.getTradingFlowList(presenter.buildParams(accountId,"1","1",String.valueOf(pageNum)),2);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    /**
     * Left empty; the indicators are cleared in onTradingFlowLoaded instead.
     */
    @Override
    public void onLoadEnded(int requestCode) {

    }

    @Override
    public void onTradingFlowLoaded(TradingFlowListResult data, int requestCode) {
        // Both indicators are stopped first, whether the call came from a refresh or a load-more
        // and whatever its outcome.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (data.isSuccess()) {
            // The outer result is replaced by its nested data object; a null here falls to the
            // empty-view branch below.
            data = data.getData();
            if(null != data && null != data.getList()){
                List<ItemTradingFlow> sourceDatas = data.getList();
                // isRefresh from the base class goes to the adapter along with the page;
                // requestCode plays no part in handling the result.
                items = adapter.getData(sourceDatas,isRefresh);
            }else {
                // A missing data object or missing list shows the empty view instead of rows.
                adapter.setAdapterEmptyView(getEmptyView(),isRefresh);
            }
        }else {
            // A failed response only shows its message; the list is left as it was.
            showToast(data.getMessage());
        }
    }
}
