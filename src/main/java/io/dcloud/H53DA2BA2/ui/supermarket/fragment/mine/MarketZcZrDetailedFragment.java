/*
 * Shows a paged list of account entries for the current shop and for the account id supplied by
 * the host activity. initView sets up the views and an adapter over detailList. initData reads the
 * account id and puts the swipe layout into its refreshing state. The refresh and load-more
 * listeners each move the page through the base class and then send one details request. Results
 * return through onAccountDetailsResult, which stops both loading indicators and then either gives
 * the first returned entry's detail list to the adapter or shows the empty view.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.mine;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.AccountDetailsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AccountDetailsPresenter2;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.bean.AccountDetalVosBean;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.mine.MarketZcZrDetailedActivity;

import java.util.ArrayList;
import java.util.List;

/*
* 收支明细
* 1.请求账户明细
* */

public class MarketZcZrDetailedFragment extends BaseMvpFragment<AccountDetailsContract.View2, AccountDetailsPresenter2> implements AccountDetailsContract.View2 {
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView recyclerView;
    private CommonAdapter adapter;
    private MarketZcZrDetailedActivity activity;
    /**
     * Set in initData from the host activity's getCurrentType and sent as the account id in every
     * details request.
     */
    private String accountId;
    private String shopId;
    /**
     * Backing list handed to the adapter when it is built; replaced by the list the adapter
     * returns after each successful page.
     */
    private List<AccountDetalVosBean> detailList = new ArrayList<>();
    private View emptyView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_detail;
    }

    @Override
    protected void initView() {
        // The fragment must be hosted by MarketZcZrDetailedActivity, because the cast fails for
        // any other host.
        activity = (MarketZcZrDetailedActivity) getActivity();
        // Inflated without a parent so the adapter can attach it when a page comes back with no
        // entries.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        shopId = MarketUserInfoManger.getInstance().getShopId();
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<AccountDetalVosBean>(R.layout.item_market_zczr_detailed, detailList) {
            @Override
            protected void convert(BaseViewHolder helper, AccountDetalVosBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, AccountDetalVosBean item) {
                helper.setText(R.id.ti_xian_tv, item.getRemark());
                helper.setText(R.id.record_time_tv, item.getCreateDate());
                if ("0".equals(item.getType())) { //.-----收入
                    helper.setText(R.id.amount_money_tv, StringUtils.concat("+", NumberUtils.formatPrice(item.getIncomePrice())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#E4B03F"));
                } else if ("1".equals(item.getType())) { //.-----支出
                    helper.setText(R.id.amount_money_tv, StringUtils.concat("-", NumberUtils.formatPrice(item.getExpendPrice())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#191919"));
                } else if ("3".equals(item.getType())) {
                    helper.setText(R.id.amount_money_tv, StringUtils.concat("-", NumberUtils.formatPrice(item.getCoverCharge())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#191919"));
                }

            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // accountId has to be read before any request, since requestDetails sends it unchanged.
        accountId = activity.getCurrentType();
        // No request is sent from here; the first page depends on the refresh listener registered
        // in initListener.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is updated before the request because requestDetails reads pageNum when
                // it builds the request.
                refreshPage();
                requestDetails();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMorePage();
                requestDetails();
            }
        });
    }

    private void requestDetails() {
        // Builds the request from the shop id, the account id and the current page number as a
        // string, and sends it with index 2.
        requestManager.send(requestManager.buildDetailsRequest(shopId, accountId, String.valueOf(pageNum)), 2);
    }

    @Override
    public void onAccountDetailsResult(AccountDetailsRs result, int index) {
        // Both indicators are cleared because this one callback serves refresh and load-more
        // alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        adapter.removeFooterView(getFooterView());
        if (result.isSuccess()) {
            List<AccountDetailsRs> data = result.getData();
            // Only the first element of data carries entries, so a null or empty data list, or a
            // null entry list on that element, is treated as no entries.
            if (data != null && data.size() > 0 && data.get(0).getAccountDetalVos() != null) {
                List<AccountDetalVosBean> accountDetalVos = data.get(0).getAccountDetalVos();
                detailList = adapter.getData(accountDetalVos, pageSize);
            } else {
                adapter.setAdapterEmptyView(emptyView, pageSize);
            }
        } else {
            // On failure the list and the empty view are left as they were, and only the server
            // message is shown.
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int index) {

    }
}
