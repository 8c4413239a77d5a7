/*
 * Shows a paged list of trading-flow records, like the expenditure screen but with the flow
 * argument "1" and rows labelled "转出". Views are looked up by hand from rootView in initView
 * rather than bound by annotation. lazyLoad shows the refresh indicator, whose listener resets the
 * page and requests the first page. Load-more advances the page first and then requests it.
 * onTradingFlowLoaded stops both indicators and passes the rows or an empty state to the adapter.
 */
package io.dcloud.H53DA2BA2.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.TradingFlowContract;
import io.dcloud.H53DA2BA2.mvp.presenter.TradingFlowPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ItemTradingFlow;
import io.dcloud.H53DA2BA2.bean.TradingFlowListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;

import java.util.ArrayList;
import java.util.List;

//收益明细
public class IncomeDetailedFragment extends BaseMvpFragment<TradingFlowContract.TradingFlowView, TradingFlowPresenter> implements TradingFlowContract.TradingFlowView {
    /**
     * Plain fields with no binding annotation; they stay null until initView assigns them.
     */
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeLayout;

    private CommonAdapter adapter;
    private List<ItemTradingFlow> flows = new ArrayList<>();
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    @Override
    protected void initView() {
        // rootView must already be inflated here, or these lookups fail before any listener is
        // set.
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);

        userId = UserInfoManger.getInstance().getUserInfo().getId();
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<ItemTradingFlow>(R.layout.item_income_detailed, flows) {
            @Override
            protected void convert(BaseViewHolder helper, ItemTradingFlow item) {
                // Skipping a null item leaves a recycled row showing its previous texts.
                if (item == null) return;
                helper.setText(R.id.ti_xian_tv, "转出");
                helper.setText(R.id.record_time_tv, item.getCreateTime());
                helper.setText(R.id.amount_money_tv, DataUtil.formatPrice(item.getOperateAmount()));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // Does not call super.lazyLoad; showing the indicator fires onRefresh, which loads the
        // first page.
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Advancing before building the request makes it ask for the next page, not the
                // current one.
                nextPage();
                presenter.loadTradingFlow(presenter.buildTradingFlowBean(userId, "1", "1", String.valueOf(page)), 2);
            }
        });
    }

    private void refresh() {
        // Resetting before the call makes a pull-to-refresh always ask for the first page.
        resetPage();
        presenter.loadTradingFlow(presenter.buildTradingFlowBean(userId, "1", "1", String.valueOf(page)), 2);
    }

    @Override
    public void onLoadFailed(int requestType) {

    }

    @Override
    public void onTradingFlowLoaded(TradingFlowListResult data, int requestType) {
        // Cleared before the result is checked, so a failed call still stops both indicators.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (data.isSuccess()) {
            TradingFlowListResult result = data.getData();

            if (result != null && result.getList() != null) {
                List<ItemTradingFlow> lists = result.getList();
                // The adapter decides from loadType whether to replace or extend the rows, and its
                // returned list becomes flows.
                flows = adapter.setData(lists, loadType);
            } else {
                // Reached on success when the result or its list is null.
                adapter.setEmptyState(getEmptyView(), loadType);
            }
        } else {
            showMessage(data.getMessage());
        }
    }
}
