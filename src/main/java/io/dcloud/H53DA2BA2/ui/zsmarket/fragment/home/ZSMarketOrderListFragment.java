/*
 * Lists a shop's orders of one type, given by the "order_type" argument, with pull-to-refresh and
 * paging, and forwards per-row actions from ZSMarketOrderListAdapter to the presenter. onLazyLoad
 * starts loading, shows the auto-accept switch only for type "1", and syncs that switch with the
 * cached shop info. Each successful order action posts UpdateOrderList on RxBus. This fragment's
 * own subscription to that event resets paging, reloads and posts UpdatePendingOrder. Toggling the
 * switch calls the presenter, and its result callbacks either update the cached shop flag or
 * restore the switch.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kyleduo.switchbutton.SwitchButton;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.ZSMarketOrderListAdapter;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.UpdateOrderList;
import io.dcloud.H53DA2BA2.bean.UpdatePendingOrder;
import io.dcloud.H53DA2BA2.mvp.contract.ZSMarketOrderListContract;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.mvp.presenter.ZSMarketOrderListPresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * As the adapter's OrderActionListener, it receives button actions from rows in the on… methods
 * near the end.
 */
public class ZSMarketOrderListFragment extends BaseMvpFragment<ZSMarketOrderListContract.View,
        ZSMarketOrderListPresenter> implements ZSMarketOrderListContract.View, ZSMarketOrderListAdapter.OrderActionListener {


    /**
     * Not bound by ButterKnife; initView assigns these from rootView.
     */
    RecyclerView recyclerView;
    SwipeToLoadLayout refreshLayout;
    RelativeLayout autoReceiptLayout;

    /**
     * Holds the UpdateOrderList subscription made in initListeners. It is passed to
     * RxBus.unregister on teardown.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private ZSMarketOrderListAdapter orderAdapter;
    protected List<SupermarketOrderRs> orderList = new ArrayList<>();

    private String shopId;
    /**
     * Last value sent by onCourierCheckChanged. onKeepWarmResult reads it to choose its toast, so
     * with overlapping requests the toast follows the latest toggle.
     */
    private boolean keepWarm;
    private View emptyView;
    private SwitchButton autoOrderSwitch;
    private TextView autoOrderStateText;
    /**
     * Sent with every order request. Only "1" shows the auto-accept row.
     */
    private String orderType;

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Needs non-null arguments. A missing key leaves orderType null, which hides the
        // auto-accept row.
        this.orderType = arguments.getString("order_type");
    }

    @Override
    protected void initView() {
        // rootView must already be inflated.
        this.recyclerView = rootView.findViewById(R.id.swipe_target);
        this.refreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        this.autoReceiptLayout = rootView.findViewById(R.id.open_auto_receipt_rl);
        this.autoOrderSwitch = rootView.findViewById(R.id.automatic_order_sb);
        this.autoOrderStateText = rootView.findViewById(R.id.automatic_order_state_tv);

        // Placed after the lookups because initAdapter uses refreshLayout and recyclerView.
        initAdapter();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty,
                null, false);
    }

    private void initAdapter() {
        refreshLayout.setRefreshCompleteDelayDuration(300);
        refreshLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new ZSMarketOrderListAdapter(R.layout.item_supermarket_order_list, orderList,
                getActivity());
        orderAdapter.setListener(this);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        NetworkHelper.bind(getActivity());
        NetworkHelper.bind(getContext());
        // Clears any leftover indicators before the fresh refresh started below.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
        if ("1".equals(orderType)) {
            autoReceiptLayout.setVisibility(View.VISIBLE);
        } else {
            autoReceiptLayout.setVisibility(View.GONE);
        }
        // The refresh listener performs the first load.
        refreshLayout.setRefreshing(true);
        refreshAutoOrderState();
    }

    public void refreshAutoOrderState() {
        boolean isOn = MarketShopInfoManger.getInstance().getShopInfo().getAutomaticOrderSate();
        // Returns without touching views when the switch has not been looked up yet.
        if(autoOrderSwitch==null) return;
        // setCheckedNoEvent skips the change listener, so syncing never sends an on or off
        // request.
        autoOrderSwitch.setCheckedNoEvent(isOn);
        autoOrderStateText.setText(isOn ? "已开启" : "已关闭");
    }

    @Override
    protected void initListeners() {
        autoOrderSwitch.setOnCheckedChangeListener((buttonView, isChecked)-> {
            // 功能列表不显示“自动接单”，则switch无效
            if (View.GONE == autoReceiptLayout.getVisibility()) {
                return;
            }

            // The switch has already flipped by now. On failure, onAutoOrderOpened and
            // onAutoOrderClosed reset it from the cached shop info.
            if (isChecked) {
                presenter.setAutoOrderOn(presenter.buildAutoOrderOnParams(shopId), 3);
            } else {
                presenter.setAutoOrderOff(presenter.buildAutoOrderOffParams(shopId), 3);
            }
        });

        // Besides reloading from the first page, a manual refresh also posts UpdatePendingOrder.
        refreshLayout.setOnRefreshListener(() -> {
            resetPage();
            loadOrders();
            RxBus.getInstance().post(new UpdatePendingOrder());
        });
        // loadOrders reads the inherited page counter, so loadNextPage must come first.
        refreshLayout.setOnLoadMoreListener(() -> {
            loadNextPage();
            loadOrders();
        });

        // 订阅订单更新事件
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // onSubscribe stores the Disposable in disposables so teardown can end it. Errors and
        // completion are ignored.
        RxBus.getInstance().toObservable(UpdateOrderList.class)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        refreshOrders((UpdateOrderList) value);
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}

                    // Repeats a manual refresh: first page, reload, then post UpdatePendingOrder.
                    // Each successful action below posts UpdateOrderList, which leads back here.
                    public void refreshOrders(UpdateOrderList event) {
                        resetPage();
                        loadOrders();
                        RxBus.getInstance().post(new UpdatePendingOrder());
                    }
                });
    }

    private void loadOrders() {
        presenter.loadOrders(presenter.buildOrderParams(String.valueOf(page), shopId, orderType),
                2);
    }

    @Override
    public void onLoadFinished(int action) {
        // Only action 1 stops the indicators here; onOrdersLoaded stops them on its own.
        if (1 == action) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription through RxBus; onDestroyView does the same.
        RxBus.unregister(disposables);
    }

    @Override
    public void onOrdersLoaded(SupermarketOrderRs response, int action) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoadingMore(false);
        if (response.isSuccess()) {
            List<SupermarketOrderRs> orders = response.getData();
            // Non-empty data is merged by the adapter according to isRefresh, and the returned
            // list becomes orderList. An empty page passes emptyView and isRefresh to
            // setAdapterEmptyView instead.
            if (orders != null && orders.size() > 0) {
                this.orderList = orderAdapter.getData(orders, isRefresh);
            } else {
                orderAdapter.setAdapterEmptyView(emptyView, isRefresh);
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onCancelOrderResult(Base response, int action) {
        // Same pattern for every action result: success shows a toast and posts UpdateOrderList so
        // the list reloads, while failure only shows the server message.
        if (response.isSuccess()) {
            showToast("取消订单成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onAcceptOrderResult(Base response, int action) {
        if (response.isSuccess()) {
            showToast("接单成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onKeepWarmResult(Base response, int action) {
        if (response.isSuccess()) {
            // keepWarm holds the checked state of the most recent toggle.
            if (keepWarm) {
                showToast("订单需要保温箱成功！");
            } else {
                showToast("订单不需要保温箱成功！");
            }
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onCallDeliveryResult(Base response, String deliveryType) {
        if (response.isSuccess()) {
            showToast("呼叫配送员成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onCancelCallResult(Base response) {
        if (response.isSuccess()) {
            showToast("取消呼叫配送员成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onAutoOrderOpened(Base response) {
        if (response.isSuccess()) {
            // Stores "1" in the cached shop info. The label follows the switch's current checked
            // state.
            MarketShopInfoManger.getInstance().getShopInfo().setIsAutomaticOrder("1");
            autoOrderStateText.setText(autoOrderSwitch.isChecked() ? "已开启" : "已关闭");
            showToast("开启自动接单！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            // On failure, the switch goes back to the cached state without firing its listener.
            refreshAutoOrderState();
            showToast(response.getMessage());
        }
    }

    @Override
    public void onAutoOrderClosed(Base response, int action) {
        if (response.isSuccess()) {
            // Mirrors onAutoOrderOpened, storing "0".
            MarketShopInfoManger.getInstance().getShopInfo().setIsAutomaticOrder("0");
            autoOrderStateText.setText(autoOrderSwitch.isChecked() ? "已开启" : "已关闭");
            showToast("关闭自动接单！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            refreshAutoOrderState();
            showToast(response.getMessage());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_supermarket_orderlist;
    }

    @Override
    public void onOtherResult(Base response, int action) {
        // nop
    }

    @Override
    public void onCancelOrder(SupermarketOrderRs order, String reason) {
        // Cancellation is keyed by the order id; the other actions use the delivery code.
        presenter.cancelOrder(presenter.buildCancelParams(order.getId(), reason, "0"),
                3);
    }

    @Override
    public void onAcceptOrder(SupermarketOrderRs order) {
        presenter.acceptOrder(presenter.buildAcceptParams(order.getOrderDeliveryCode()),
                3);
    }

    @Override
    public void onCallCourier(SupermarketOrderRs order, boolean ziti) {
        // A ziti value of true sends "1", and false sends "0".
        presenter.callCourier(presenter.buildCallParams(order.getOrderDeliveryCode(), ziti? "1" : "0"),
                "", 3);
    }

    @Override
    public void onCourierCheckChanged(SupermarketOrderRs order, boolean checked) {
        // Stored before the request so onKeepWarmResult can word its toast.
        this.keepWarm = checked;
        presenter.setCourierCheck(presenter.buildCourierCheckParams(order.getOrderDeliveryCode(),
                checked ? "1" : "0"), 3);
    }

    @Override
    public void onCancelCourierCall(SupermarketOrderRs order) {
        presenter.cancelCourierCall(presenter.buildCancelCallParams(order.getOrderDeliveryCode()),
                3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here as well as in onDestroy, so the subscription ends together with the
        // view.
        RxBus.unregister(disposables);
    }

}
