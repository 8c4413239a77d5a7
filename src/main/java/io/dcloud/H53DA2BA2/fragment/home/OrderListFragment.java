/*
 * Shows a paged list of orders for the current shop and user, where each page is filled by two
 * chained requests. A refresh or a load-more first calls loadOrderInfo with final argument "3".
 * onOrderInfoLoaded appends whatever that request returned, then calls loadOrderList with "2" for
 * the same page. onOrderListLoaded appends the second batch, stops the swipe spinners and redraws.
 * The static orderType, the page counter and the shop and user ids read from the host activity are
 * shared state that every request is built from.
 */
package io.dcloud.H53DA2BA2.fragment.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.OrderContract;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderPresenter;
import io.dcloud.H53DA2BA2.bean.OrderInfo;
import io.dcloud.H53DA2BA2.bean.OrderInfoResult;
import io.dcloud.H53DA2BA2.bean.OrderListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.network.request.HttpExecutor;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseMvpFragment<OrderContract.OrderContractView, OrderPresenter> implements OrderContract.OrderContractView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CommonAdapter adapter;
    /**
     * This list is handed to the adapter when it is built. Both callbacks append to it, and a
     * refresh clears it; each change is followed by notifyDataSetChanged so the rows match the
     * list.
     */
    private List<OrderInfo> orders = new ArrayList<>();
    private BaseActivity activity;
    /**
     * Static, so a value set through setOrderType is shared by every instance of this fragment and
     * outlives any one of them. It is read each time a request is built, so a change takes effect
     * from the next request.
     */
    private static String orderType;
    private String shopId;
    private String userId;

    @Override
    protected void initView() {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        shopId = activity.getShopId();
        userId = activity.getUserId();
        // Both the delay before a finished refresh settles and the scroll back to rest take 300
        // ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<OrderInfo>(R.layout.item_order_list, orders) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OrderInfo orderInfo) {
                bindOrder(baseViewHolder, orderInfo);
            }

            protected void bindOrder(BaseViewHolder baseViewHolder, OrderInfo order) {
                baseViewHolder.setText(R.id.time_tv, order.getPaidTime());
                baseViewHolder.setText(R.id.amount_of_money, StringUtils.join("￥", order.getRealAmount()));
                baseViewHolder.setText(R.id.payment_single_number, order.getId());
                View orderIdLl = baseViewHolder.getView(R.id.oder_id_ll);
                // INVISIBLE rather than GONE keeps the row's space, so cards keep the same height
                // when the order id is empty.
                orderIdLl.setVisibility(TextUtils.isEmpty(order.getId()) ? View.INVISIBLE : View.VISIBLE);
                // The drawee row's visibility is judged on the masked name, not the raw one.
                String userName = DataUtil.maskPhone(order.getUserName());
                baseViewHolder.setText(R.id.drawee, userName);
                View drawee_ll = baseViewHolder.getView(R.id.drawee_ll);
                drawee_ll.setVisibility(TextUtils.isEmpty(userName) ? View.INVISIBLE : View.VISIBLE);
                baseViewHolder.setText(R.id.cash_coupon, order.getSkuName());
                View voucher_ll = baseViewHolder.getView(R.id.voucher_ll);
                voucher_ll.setVisibility(TextUtils.isEmpty(order.getSkuName()) ? View.INVISIBLE : View.VISIBLE);

            }

        };
        swipe_target.setAdapter(adapter);
        loadOrderList();
    }

    public static void setOrderType(String type) {
        orderType = type;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //刷新页面
        if (!hidden && getUserVisibleHint()) {
            showRefreshing();
        }
    }

    @Override
    protected void initListener() {
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While c() returns true, returning true consumes the touch, so the RecyclerView
                // does not handle it.
                if (swipeToLoadLayout.c()) {
                    return true;
                }
                return false;
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderList();
            }

        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The ids are read again before every load-more, so a change in the host activity
                // is picked up for the next page.
                shopId = activity.getShopId();
                userId = activity.getUserId();
                nextPage();
                presenter.loadOrderInfo(presenter.buildOrderInfoParams(orderType, String.valueOf(pageNum), shopId, userId, "3"), 3);
            }
        });
    }

    private void loadOrderList() {
        Log.d("onRefreshList", "OrderList");
        //刷新取消上次请求
        HttpExecutor.cancelRequests(getContext());
        shopId = activity.getShopId();
        userId = activity.getUserId();
        // The page counter is reset and the old rows are cleared and redrawn before the request
        // goes out. The request then asks for the reset page, and the screen shows no stale rows
        // while it waits.
        resetPage();
        orders.clear();
        adapter.notifyDataSetChanged();
        presenter.loadOrderInfo(presenter.buildOrderInfoParams(orderType, String.valueOf(pageNum), shopId, userId, "3"), 3);
    }

    public void showRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onOrderInfoLoaded(OrderInfoResult result, int code) {
        // On failure only a toast is shown, but the chained second request below still runs.
        if (result.isSuccess()) {
            List<OrderInfo> orderInfos = result.getData();
            if (orderInfos != null) {
                orders.addAll(orderInfos);
            }
        } else {
            showToast(result.getMessage());
        }
        // This second request uses the same pageNum as the first. For example, pageNum 2 sends "2"
        // to both requests.
        presenter.loadOrderList(presenter.buildOrderListParams(orderType, String.valueOf(pageNum), shopId, userId, "2"), 3);
    }

    @Override
    public void onOrderListLoaded(OrderListResult result, int code) {
        // Both spinners are stopped whichever gesture started the load, because this callback ends
        // the refresh chain and the load-more chain alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            OrderListResult info = result.getData();
            List<OrderInfo> orderInfo = info.getList();
            if (orderInfo != null) {
                orders.addAll(orderInfo);
            } else {
                adapter.setEmptyView(getEmptyView());
            }
        } else {
            showToast(result.getMessage());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(int code) {
        // Only code 1 is handled. It stops the refresh spinner, and it steps pageNum back by one
        // when the current load is not a load-more.
        if (1 == code) {
            swipeToLoadLayout.setRefreshing(false);
            if (!isLoadMore) pageNum--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }
}
