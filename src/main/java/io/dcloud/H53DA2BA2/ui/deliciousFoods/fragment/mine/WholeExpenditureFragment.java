/*
 * Shows a paged, pull-to-refresh list of one account's trading-flow records, sending an empty type
 * string where the other two lists send "1" or "2". Each row is drawn as outgoing or incoming from
 * its own operateType, with matching sign, label and amount colour. The views are looked up from
 * rootView in initViews. Refresh and load-more ask the presenter for a page, and
 * onTradingFlowLoaded stops the indicators and passes the result to the adapter. Tapping a row
 * opens ExpenditureDetailsActivity with the record's details and a flag for its direction.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
 * @description: 收支明细
 */
public class WholeExpenditureFragment extends BaseMvpFragment<TradingFlowContract.TradingFlowView, TradingFlowPresenter> implements TradingFlowContract.TradingFlowView {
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
                // Only the exact string "1" takes the outgoing branch; null, "2" and every other
                // value are drawn as incoming.
                boolean operateType1 = "1".equals(item.getOperateType());
                // This initial value never reaches the listener, because both branches below
                // overwrite it.
                boolean operateType = true;
                // Each branch sets the amount colour as well as the text, because RecyclerView
                // reuses row views and a reused row would otherwise keep the previous record's
                // colour.
                if (operateType1){
                    operateType = true;
                    helper.setText(R.id.ti_xian_tv,"转出");
                    helper.setText(R.id.record_time_tv, item.getCreateTime());
                    // For example, if formatAmount yields "12.50", an outgoing row shows "-12.50"
                    // and an incoming one "+12.50".
                    helper.setText(R.id.amount_money_tv, StringUtils.concat("-", StringUtils.formatAmount(item.getOperateAmount())));
                    ((TextView)helper.getView(R.id.amount_money_tv)).setTextColor(Color.parseColor("#191919"));
                }else {
                    operateType = false;
                    helper.setText(R.id.ti_xian_tv,"转入");
                    ((TextView)helper.getView(R.id.amount_money_tv)).setTextColor(Color.parseColor("#FC5E2D"));
                    helper.setText(R.id.record_time_tv, item.getCreateTime());
                    helper.setText(R.id.amount_money_tv, StringUtils.concat("+", StringUtils.formatAmount(item.getOperateAmount())));
                }
                // Copied into a final local so the anonymous listener can capture it; it is true
                // only for outgoing rows, the same meaning the other lists give the flag.
                final boolean operateType2 = operateType;
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCouponCode", item.getOrderCouponCode());
                        bundle.putBoolean("operateType",operateType2);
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
    protected void showRefreshing() {
        // Only starts the swipe layout's spinner.
        swipeLayout.setRefreshing(true);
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
                // there; the type is the same empty string used on refresh.
                presenter.getTradingFlowList(presenter.buildParams(accountId,"","1",String.valueOf(pageNum)),2);
            }
        });
    }

    private void refreshData(){
        // resetPage runs before pageNum is read, so a refresh asks for the page it resets to.
        resetPage();
        presenter.getTradingFlowList(presenter.buildParams(accountId,"","1",String.valueOf(pageNum)),2);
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
