/*
 * Shows a paged, pull-to-refresh list of one account's trading-flow records requested with type
 * "2", drawing every row as a "转入" (transfer in) entry with a plus-signed amount. initViews reads
 * the account id from the hosting IncomeAndExpenditureDetailedActivity and builds the adapter.
 * setListeners wires refresh and load-more to presenter requests, and the presenter answers
 * through onTradingFlowLoaded, which stops both indicators and passes the page to the adapter. The
 * two views are filled by ExpenditureDetailedFragment_ViewBinding rather than looked up here.
 * Tapping a row opens ExpenditureDetailsActivity with that record's details.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine;

import android.graphics.Color;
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

public class ExpenditureDetailedFragment extends BaseMvpFragment<TradingFlowContract.TradingFlowView, TradingFlowPresenter> implements TradingFlowContract.TradingFlowView {
    /**
     * Raw-typed; created in initViews over the items list, and each successful load replaces items
     * with the list its getData returns.
     */
    private CommonAdapter adapter;
    private List<ItemTradingFlow> items = new ArrayList<>();
    /**
     * Read once in initViews and sent with every list request.
     */
    private String accountId;
    /**
     * Set by ExpenditureDetailedFragment_ViewBinding and nulled again by its unbind, so it must
     * not be touched after the binding is cleared.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @Override
    protected void initViews() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        accountId = ((IncomeAndExpenditureDetailedActivity)getActivity()).getAccountId();
        // Both durations are 300 ms: the pause after a refresh completes, then the scroll back to
        // the resting position.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts from the same list object the items field holds.
        adapter = new CommonAdapter<ItemTradingFlow>(R.layout.item_income_detailed, items) {
            @Override
            protected void convert(BaseViewHolder helper, ItemTradingFlow item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final ItemTradingFlow item) {
                // A null entry returns early and leaves the row showing whatever it was bound to
                // before.
                if (item == null) return;
                // Every row here gets the same label and amount colour, whatever its operateType
                // says.
                helper.setText(R.id.ti_xian_tv,"转入");
                ((TextView)helper.getView(R.id.amount_money_tv)).setTextColor(Color.parseColor("#FC5E2D"));
                helper.setText(R.id.record_time_tv, item.getCreateTime());
                // The sign is fixed, not taken from the data: if formatAmount yields "12.50" the
                // row shows "+12.50".
                helper.setText(R.id.amount_money_tv, StringUtils.concat("+", StringUtils.formatAmount(item.getOperateAmount())));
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
        swipe_target.setAdapter(adapter);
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
                nextPage();
                // nextPage runs before pageNum is read, so the request carries the page it leaves
                // there. The filter arguments and request code 2 match those used on refresh.
                presenter.getTradingFlowList(presenter.buildParams(accountId,"2","1",String.valueOf(pageNum)),2);
            }
        });
    }

    @Override
    protected void showRefreshing() {
        super.showRefreshing();
        // Keeps the swipe layout's own spinner in step with the base class's refreshing state.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void refreshData(){
        // resetPage runs before pageNum is read, so a pull-to-refresh asks for the page it resets
        // to.
        resetPage();
        presenter.getTradingFlowList(presenter.buildParams(accountId,"2","1",String.valueOf(pageNum)),2);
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
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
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
