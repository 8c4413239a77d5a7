/*
 * Shows one type of supermarket order as a paged list with pull-to-refresh and load-more, and
 * turns each order action from the adapter into a presenter request. The actions (cancel, accept,
 * finish, insulation toggle and cancel courier call) all go out with tag 3. Their result callbacks
 * toast the outcome and, on success, post UpdateOrderList on RxBus. This fragment subscribes to
 * that same event in initListener, so each successful action reloads from the first page and posts
 * UpdatePendingOrder. For order type "1" an auto-order switch is shown; its results store the new
 * state in the shared shop info or, on failure, restore the switch from it.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.kyleduo.switchbutton.SwitchButton;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.MarketOrderListAdapter;
import io.dcloud.H53DA2BA2.appmanger.MarketShopInfoManger;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.UpdateOrderList;
import io.dcloud.H53DA2BA2.bean.UpdatePendingOrder;
import io.dcloud.H53DA2BA2.mvp.contract.OrderListContract;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderListPresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 超市模块，订单列表
 */

public class MarketOrderListFragment extends BaseMvpFragment<OrderListContract.View, OrderListPresenter>
        implements OrderListContract.View, MarketOrderListAdapter.OrderActionListener {

    RecyclerView recyclerView;
    /**
     * Built in initOrderList over the orders list, and the only adapter this fragment feeds; all
     * list updates go through its getData and setAdapterEmptyView.
     */
    private MarketOrderListAdapter adapter;
    SwipeToLoadLayout swipeLayout;

    private CompositeDisposable disposable;
    private View emptyView;
    /**
     * Written in onCheckedChange just before the insulation request and read in onInsulationResult
     * to pick the toast text, so the toast follows the latest toggle, not necessarily the one
     * whose result arrived.
     */
    private boolean needsInsulation;
    /**
     * Read once in initView and sent with every list and auto-order request.
     */
    private String shopId;
    /**
     * Taken from the "order_type" argument. It is sent as the list filter, and only the value "1"
     * makes the auto-order section visible.
     */
    private String orderType;
    /**
     * Handed to the adapter at construction, then replaced by whatever list adapter.getData
     * returns after each non-empty successful load.
     */
    protected List<SupermarketOrderRs> orders = new ArrayList<>();
    RelativeLayout autoReceiptLayout;
    private SwitchButton autoOrderSwitch;
    private TextView autoOrderStateText;

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Arguments must be present: a null bundle makes this call throw before any view exists.
        orderType = arguments.getString("order_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supermarket_orderlist;
    }

    @Override
    protected void initView() {
        // All lookups use rootView, so the base class must have inflated the layout before
        // initView runs.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        autoReceiptLayout = (RelativeLayout) rootView.findViewById(R.id.open_auto_receipt_rl);
        autoOrderSwitch = (SwitchButton) rootView.findViewById(R.id.automatic_order_sb);
        autoOrderStateText = (TextView) rootView.findViewById(R.id.automatic_order_state_tv);
        // Runs after the lookups because it needs swipeLayout and recyclerView to be non-null.
        initOrderList();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        // Inflated without a parent and kept for reuse, so the same view is handed to the adapter
        // each time a load comes back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
    }


    private void initOrderList() {
        // Both durations are in milliseconds, so the spinner lingers 300 ms after a refresh ends
        // and then takes 300 ms to scroll back.
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MarketOrderListAdapter(R.layout.item_supermarket_order_list, orders, getActivity());
        // Routes the adapter's per-order buttons to the OrderActionListener methods at the end of
        // this class.
        adapter.setOrderActionListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        NetworkHelper.checkNetwork(getActivity());
        NetworkHelper.checkNetwork(getContext());
        // Both states are cleared before the section is set up so the later setRefreshing(true)
        // starts from idle.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        // 仅订单类型为 "1" 时显示自动接单设置
        if ("1".equals(orderType)) {
            autoReceiptLayout.setVisibility(View.VISIBLE);
        } else {
            autoReceiptLayout.setVisibility(View.GONE);
        }
        // initData sends no list request itself; entering the refresh state here is what leads the
        // onRefresh listener to load the first page.
        swipeLayout.setRefreshing(true);
        refreshAutoOrderState();
    }

    public void refreshAutoOrderState() {
        //刷新开关状态
        boolean automaticOrderSate = MarketShopInfoManger.getInstance().getShopInfo().getAutomaticOrderSate();
        // Guards calls made before initView has looked up the switch.
        if (autoOrderSwitch == null) return;
        // Setting the state without an event keeps the change listener from sending an open or
        // close request while syncing.
        autoOrderSwitch.setCheckedNoEvent(automaticOrderSate);
        autoOrderStateText.setText(automaticOrderSate ? "已开启" : "已关闭");
    }

    @Override
    protected void initListener() {
        autoOrderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles are ignored while the section is hidden, which is every order type other
                // than "1".
                if (autoReceiptLayout.GONE == autoReceiptLayout.getVisibility()) {
                    return;
                }
                if (isChecked) {
                    // Tag 3 request; the outcome lands in onOpenAutoOrderResult or
                    // onCloseAutoOrderResult, which keep or revert the switch.
                    presenter.openAutoOrder(presenter.openAutoOrderParams(shopId), 3);
                } else {
                    presenter.closeAutoOrder(presenter.closeAutoOrderParams(shopId), 3);
                }
            }
        });
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset first so the request asks for the first page and the adapter
                // treats the response as a refresh.
                resetPage();
                loadOrders();
                // 刷新超师待处理订单数量
                RxBus.getInstance().post(new UpdatePendingOrder());
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so loadOrders sends the next page
                // number.
                nextPage();
                loadOrders();
            }
        });
        // Created before subscribing so onSubscribe can add the subscription; RxBus.unregister in
        // onDestroyView and onDestroy disposes it.
        disposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateOrderList.class).subscribe(new Observer<UpdateOrderList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(UpdateOrderList updateOrderList) {
                // The same reload as a manual pull-down. It also runs for events this fragment
                // posts itself after a successful order action.
                resetPage();
                loadOrders();
                // 刷新超师待处理订单数量
                RxBus.getInstance().post(new UpdatePendingOrder());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadOrders() {
        // The inherited page counter is sent as a string, together with shopId and orderType,
        // under tag 2.
        presenter.requestOrderList(presenter.orderListParams(String.valueOf(page), shopId, orderType), 2);
    }

    @Override
    public void onRequestEnd(int pos) {
        // Only tag 1 stops the spinners here; a successful list response stops them in
        // onOrderList.
        if (1 == pos) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.unregister(disposable);
    }

    @Override
    public void onOrderList(SupermarketOrderRs supermarketOrderRs, int pos) {
        // Spinners stop before the success check, so they stop on a server-side failure as well.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        /**
         * 返回成功
         */
        if (supermarketOrderRs.isSuccess()) {
            List<SupermarketOrderRs> supermarketRsData = supermarketOrderRs.getData();
            //如果有订单数据
            if (supermarketRsData != null && supermarketRsData.size() > 0) {
                // The field is replaced with the list getData returns, given the current isRefresh
                // state.
                orders = adapter.getData(supermarketRsData, isRefresh);
            } else {
                // An empty or missing page is passed to the adapter with isRefresh, which decides
                // how the reused empty view is shown.
                adapter.setAdapterEmptyView(emptyView, isRefresh);
            }
        } else {
            showToast(supermarketOrderRs.getMessage());
        }
    }

    @Override
    public void onCancelOrderResult(Base base, int pos) {
        if (base.isSuccess()) {
            showToast("取消订单成功！");
            // Posting the event triggers this fragment's own subscriber, which reloads from the
            // first page and refreshes the pending count.
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onAcceptOrderResult(Base base, int pos) {
        if (base.isSuccess()) {
            showToast("接单成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onInsulationResult(Base base, int pos) {
        if (base.isSuccess()) {
            // needsInsulation holds the value sent by the most recent onCheckedChange.
            if (needsInsulation) {
                showToast("订单需要保温箱成功！");
            } else {
                showToast("订单不需要保温箱成功！");
            }
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onFinishOrderResult(Base base, String orderId) {
        if (base.isSuccess()) {
            showToast("完成订单成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onCancelCourierCallResult(Base base) {
        if (base.isSuccess()) {
            showToast("取消呼叫配送员成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onOpenAutoOrderResult(Base base) {
        if (base.isSuccess()) {
            // The new state is stored as "1" in the shared shop info, which refreshAutoOrderState
            // reads on later syncs.
            MarketShopInfoManger.getInstance().getShopInfo().setIsAutomaticOrder("1");
            // The label follows the switch the user has already flipped; the switch itself is not
            // touched on success.
            autoOrderStateText.setText(autoOrderSwitch.isChecked() ? "已开启" : "已关闭");
            showToast("开启自动接单！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            // On failure the switch is reset from stored shop info without firing its listener, so
            // no new request is sent.
            refreshAutoOrderState();
            showToast(base.getMessage());
        }
    }

    @Override
    public void onCloseAutoOrderResult(Base base, int pos) {
        if (base.isSuccess()) {
            MarketShopInfoManger.getInstance().getShopInfo().setIsAutomaticOrder("0");
            autoOrderStateText.setText(autoOrderSwitch.isChecked() ? "已开启" : "已关闭");
            showToast("关闭自动接单！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            // The same revert as for a failed open: the stored flag wins and no request follows.
            refreshAutoOrderState();
            showToast(base.getMessage());
        }
    }

    @Override
    public void onCancelOrder(SupermarketOrderRs supermarketOrderRs, String reason) {
        // The cancel request is keyed by the order id, with sendType fixed at "0".
        String sendType = "0";
        presenter.cancelOrder(presenter.cancelOrderParams(supermarketOrderRs.getId(), reason, sendType), 3);
    }

    @Override
    public void onAccept(SupermarketOrderRs orders) {
        // Accepting is keyed by the delivery code, not by the order id used for cancelling.
        presenter.acceptOrder(presenter.acceptOrderParams(orders.getOrderDeliveryCode()), 3);
    }

    @Override
    public void onFinishOrder(SupermarketOrderRs orders, boolean isBoilerNeeded) {
        // The boiler flag is sent as "1" or "0", with an empty string as the second argument.
        presenter.finishOrder(presenter
                .finishOrderParams(orders.getOrderDeliveryCode(), isBoilerNeeded ? "1" : "0"), "", 3);
    }

    @Override
    public void onCheckedChange(SupermarketOrderRs orderList, boolean isChecked) {
        // Stored before the request so the result callback can word its toast.
        needsInsulation = isChecked;
        presenter.updateInsulation(presenter.insulationParams(orderList.getOrderDeliveryCode(), isChecked ? "1" : "0"), 3);
    }

    @Override
    public void onCallCourier(SupermarketOrderRs superMarketOrderRsLists) {
        // The adapter's courier callback sends the cancel-courier-call request, whose result
        // arrives in onCancelCourierCallResult.
        presenter.cancelCourierCall(presenter.cancelCourierCallParams(superMarketOrderRsLists.getOrderDeliveryCode()), 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.unregister(disposable);
    }

}
