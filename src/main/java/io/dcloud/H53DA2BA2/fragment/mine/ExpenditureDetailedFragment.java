/*
 * Shows a paged list of trading-flow records in a RecyclerView wrapped in a SwipeToLoadLayout.
 * lazyLoad turns on the refresh indicator, and the refresh listener then calls refresh().
 * refresh() resets the inherited page counter and asks the presenter for the first page. Load-more
 * advances the page and sends the same request. The presenter answers through onTradingFlowLoaded,
 * which stops both indicators and hands the list to the adapter with the inherited loadType.
 */
package io.dcloud.H53DA2BA2.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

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

//支出明细
public class ExpenditureDetailedFragment extends BaseMvpFragment<TradingFlowContract.TradingFlowView, TradingFlowPresenter> implements TradingFlowContract.TradingFlowView {
    /**
     * Set by ExpenditureDetailedFragment_ViewBinding, which throws if the layout lacks this id or
     * the view has another type.
     */
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CommonAdapter adapter;
    /**
     * Given to the adapter at construction, then replaced by whatever adapter.setData returns.
     */
    private List<ItemTradingFlow> flows = new ArrayList<>();
    /**
     * Read once in initView and reused by every refresh and load-more request.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    @Override
    protected void initView() {
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        // Both the delay before a finished refresh and the scroll back to rest take 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<ItemTradingFlow>(R.layout.item_income_detailed, flows) {
            @Override
            protected void convert(BaseViewHolder helper, ItemTradingFlow item) {
                // A null item returns early, so a recycled row keeps the texts it showed before.
                if (item == null) return;
                // Every row gets the same fixed label, whatever the record holds.
                helper.setText(R.id.ti_xian_tv, "转入");
                helper.setText(R.id.record_time_tv, item.getCreateTime());
                helper.setText(R.id.amount_money_tv, DataUtil.formatPrice(item.getOperateAmount()));
            }
        };
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is built, so the request carries the new
                // page number.
                nextPage();
                // Same arguments as refresh(), so both paths query the same list; only the page
                // differs.
                presenter.loadTradingFlow(presenter.buildTradingFlowBean(userId, "2", "1", String.valueOf(page)), 2);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the refresh indicator, and the layout then fires onRefresh, which sends the first
        // request.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void refresh() {
        // Resetting first makes the request below ask for the first page again.
        resetPage();
        presenter.loadTradingFlow(presenter.buildTradingFlowBean(userId, "2", "1", String.valueOf(page)), 2);
    }

    @Override
    public void onLoadFailed(int requestType) {

    }

    @Override
    public void onTradingFlowLoaded(TradingFlowListResult data, int requestType) {
        // Both indicators are cleared whether the call succeeded or not, so neither keeps
        // spinning.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (data.isSuccess()) {
            TradingFlowListResult result = data.getData();

            if (result != null && result.getList() != null) {
                List<ItemTradingFlow> lists = result.getList();
                // Passing loadType lets the adapter replace or append the list.
                flows = adapter.setData(lists, loadType);
            } else {
                // A missing result or a null list shows the empty view instead of changing the
                // rows.
                adapter.setEmptyState(getEmptyView(), loadType);
            }
        } else {
            // On failure the rows stay as they were and only the server message is shown.
            showMessage(data.getMessage());
        }
    }
}
