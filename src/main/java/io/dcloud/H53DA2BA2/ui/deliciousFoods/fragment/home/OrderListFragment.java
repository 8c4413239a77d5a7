/*
 * Lists the orders of the logged-in user, filtered by a static order type, with pull-to-refresh
 * and load-more through SwipeToLoadLayout. initView builds the adapter and then calls refreshList,
 * which empties the list and asks the presenter for orders at the current pageIndex. onLoadMore
 * asks again after initLoadMore, and both paths use request code 2 and reread the token and user
 * id first. showOrders passes each reply to the adapter with the base class's isRefresh flag, and
 * onRequestFailed steps pageIndex back after a failed load-more. Tapping an order opens
 * OrderDetailsActivity with its id.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.OrderListContract;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderListPresenter;
import io.dcloud.H53DA2BA2.bean.OrderInfo;
import io.dcloud.H53DA2BA2.bean.OrderInfoResult;
import io.dcloud.H53DA2BA2.bean.OrderItemOuts;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.config.AppConfig;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.OrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseMvpFragment<OrderListContract.View, OrderListPresenter> implements OrderListContract.View {

    /**
     * This field is static, so one value is shared by every instance and read at each request.
     * setOrderType must run before a request for its filter to apply.
     */
    private static String orderType;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private BaseActivity parentActivity;
    private List<OrderInfo> orders = new ArrayList<>();
    private CommonAdapter orderAdapter;
    private String token;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {

        parentActivity = (BaseActivity) getActivity();
        // The token and user id are read here and again before every request, so a changed login
        // is used on the next refresh or load-more.
        token = PrefStore.getInstance().get("token");
        userId = UserInfoManger.getInstance().getUserInfo().getId();

        // Both the delay after a refresh completes and the scroll back to rest take 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));

        orderAdapter = new CommonAdapter<OrderInfo>(R.layout.item_order_list, orders) {

            @Override
            protected void convert(BaseViewHolder viewHolder, OrderInfo item) {
                bindOrder(viewHolder, item);
            }

            /**
             * 绑定数据
             */
            protected void bindOrder(BaseViewHolder viewHolder, final OrderInfo order) {
                viewHolder.setText(R.id.time_tv, order.getPaidTime());
                viewHolder.setText(R.id.amount_of_money, StringUtils.formatAmount(AppConfig.getCurrencySymbol(), order.getRealAmount()));
                viewHolder.setText(R.id.payment_single_number, order.getOrderCode());
                List<OrderItemOuts> orderCheckResults = order.getOrderItemOuts();

                //商品名称组装
                String goodsNames = "";
                // A comma goes after every SKU name except the last. For three items, j = 0 and 1
                // get "," and j = 2 gets "", which gives "A,B,C". A null or empty item list leaves
                // the text empty.
                if (orderCheckResults != null && orderCheckResults.size() > 0) {
                    for (int j = 0; j < orderCheckResults.size(); j++) {
                        goodsNames = StringUtils.concat(goodsNames, orderCheckResults.get(j).getGoodsSkuName(), orderCheckResults.size() - 1 == j ? "" : ",");
                    }
                }

                viewHolder.setText(R.id.cash_coupon, goodsNames);

                String status = order.getStatus();
                String statusStr = "";
                // Only statuses "3", "4" and "5" get a label, and any other value shows an empty
                // status text.
                if ("3".equals(status)) {
                    statusStr = "已完成";
                } else if ("4".equals(status)) {
                    statusStr = "退款申请中";
                } else if ("5".equals(status)) {
                    statusStr = "已退款";
                }

                viewHolder.setText(R.id.state_tv, statusStr);

                // order is final, so each row's listener keeps that row's order and passes its id
                // under the key "id".
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", order.getId());
                        OrderListFragment.this.openActivity(bundle, OrderDetailsActivity.class);
                    }
                });
            }
        };

        //设置adapter
        swipe_target.setAdapter(orderAdapter);

        // This call must come after setAdapter, because refreshList notifies orderAdapter.
        refreshList();
    }

    public static void setOrderType(String orderType) {
        OrderListFragment.orderType = orderType;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The refresh indicator turns on only when the fragment becomes unhidden and is also
        // user-visible.
        if (!hidden && getUserVisibleHint()) {
            showRefreshing();
        }
    }

    @Override
    protected void initListeners() {
        // Returning isRefreshing() consumes touches on the list while a refresh runs, so the list
        // cannot be scrolled or tapped then.
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return swipeToLoadLayout.isRefreshing();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                token = PrefStore.getInstance().get("token");
                userId = UserInfoManger.getInstance().getUserInfo().getId();
                // initLoadMore runs before getParams, so the pageIndex it leaves is the one sent.
                initLoadMore();
                presenter.requestOrders(presenter.getParams(orderType, String.valueOf(pageIndex), token, userId), 2);
            }
        });

    }

    public void showRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }

    private void refreshList() {
        Log.d("onRefreshList", "OrderList");
        NetworkHelper.checkNetwork(getContext());
        token = PrefStore.getInstance().get("token");
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        initRefresh();
        // The list is emptied and redrawn before the reply arrives, so old orders are not shown
        // while loading.
        orders.clear();
        orderAdapter.notifyDataSetChanged();
        presenter.requestOrders(presenter.getParams(orderType, String.valueOf(pageIndex), token, userId), 2);
    }

    @Override
    public void showOrders(OrderInfoResult result, int requestCode) {

        // Both indicators stop before the success check, so a failed reply also ends the spinner.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            OrderInfoResult orderInfoResult = result.getData();
            if (orderInfoResult != null) {
                List<OrderInfo> orderInfoList = orderInfoResult.getList();
                if (orderInfoResult.getList() != null && orderInfoResult.getList().size() > 0) {
                    // The adapter's getData receives the page and isRefresh, and the list it
                    // returns becomes the orders field.
                    orders = orderAdapter.getData(orderInfoList, isRefresh);
                } else {
                    // An empty or null page shows the empty view instead. A null data object
                    // changes nothing.
                    orderAdapter.setAdapterEmptyView(getEmptyView(), isRefresh);
                }
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int requestCode) {
        // Only request code 2 stops the refresh indicator here. After a failed load-more,
        // pageIndex steps back so the same page is asked for again.
        if (2 == requestCode) {
            swipeToLoadLayout.setRefreshing(false);
            if (!isRefresh) { // 加载更多失败后
                pageIndex--;
            }
        }
    }
}
