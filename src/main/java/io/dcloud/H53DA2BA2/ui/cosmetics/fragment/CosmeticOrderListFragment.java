/*
 * Shows one page of a shop's orders, filtered by an order-type argument, with pull-to-refresh and
 * load-more, and passes row actions (reject, accept, fill tracking number) to the presenter.
 * Refresh and load-more both end in requestOrders. Its result arrives in onOrdersLoaded, which
 * either hands the rows to the adapter or shows the empty view. A successful action posts
 * UpdateOrderList on the bus, and that event starts a fresh refresh. Each refresh also posts
 * UpdatePendingOrder so the hosting fragment can reload its per-state counts. loadData and
 * bindListeners both use swipeToLoadLayout, so initView must run first, and requestOrders reads
 * the shopId that initView sets.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CosmeticOrderListContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CosmeticOrderListPresenter;
import io.dcloud.H53DA2BA2.adapter.CosmeticOrderAdapter;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.UpdateOrderList;
import io.dcloud.H53DA2BA2.bean.UpdatePendingOrder;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.WriteExpressmanInfoDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the presenter's view and the adapter's row-action listener, so the presenter
 * callbacks and the onReject, onAccept and onFillTrackingNumber handlers share this instance and
 * its fields.
 */
public class CosmeticOrderListFragment extends BaseMvpFragment<CosmeticOrderListContract.IView, CosmeticOrderListPresenter>
        implements CosmeticOrderListContract.IView, CosmeticOrderAdapter.OrderActionListener {

    private CosmeticOrderAdapter adapter;
    /**
     * The filter sent with every list request; Bundle.getString yields null when "order_type" is
     * absent, leaving this null.
     */
    private String orderType;
    /**
     * Set in initView from the cosmetics user manager and passed unchanged into every list
     * request.
     */
    private String shopId;
    /**
     * Inflated once without a parent and reused each time a request returns no rows.
     */
    private View emptyView;
    /**
     * Holds the bus subscription made in bindListeners so onDestroy and onDestroyView can release
     * it.
     */
    private CompositeDisposable disposables;
    /**
     * The list handed to the adapter at construction; onOrdersLoaded reassigns it to whatever
     * adapter.getData returns.
     */
    protected List<SupermarketOrderRs> orders = new ArrayList<>();

    RecyclerView recyclerView;
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cosmetic_order_list;
    }


    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        orderType = bundle.getString("order_type");
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        setupRecycler();
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
    }

    private void setupRecycler() {
        // Both values are milliseconds: the refresh header stays 300 ms after completion, then
        // takes 300 ms to scroll back.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CosmeticOrderAdapter(R.layout.item_cosmetic_order, orders, getActivity());
        // Registering this fragment routes row taps to onReject, onAccept and onFillTrackingNumber
        // below.
        adapter.setOrderListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        NetworkHelper.init(getActivity());

        NetworkHelper.init(getContext());
        // Clearing both flags first puts the layout in a known state; setRefreshing(true) then
        // drives the OnRefreshListener set in bindListeners, so the first load takes the same path
        // as a manual pull.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void bindListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // prepareRefresh must come before requestOrders, because the request reads pageNum
                // at the moment it is built.
                prepareRefresh();
                requestOrders();
                // CosmeticOrderMangeFragment subscribes to this event and reloads its tab badge
                // counts.
                RxBus.getInstance().post(new UpdatePendingOrder());
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // As with refresh, paging state is prepared before requestOrders builds its
                // parameters.
                prepareLoadMore();
                requestOrders();
            }
        });

        // A new container is created on each bindListeners call; the subscription adds itself in
        // onSubscribe so it can be disposed with the fragment.
        disposables = new CompositeDisposable();
        // Each list fragment instance subscribes on its own, so one UpdateOrderList post refreshes
        // every list whose subscription is still live.
        RxBus.getInstance().toObservable(UpdateOrderList.class).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                onUpdateOrderList((UpdateOrderList)o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            // Repeats the pull-to-refresh steps directly, without calling setRefreshing(true).
            public void onUpdateOrderList(UpdateOrderList updateOrderList){
                prepareRefresh();
                requestOrders();
                RxBus.getInstance().post(new UpdatePendingOrder());
            }
        });

    }

    /**
     * Parameters are taken from pageNum, shopId and orderType at call time, so callers must update
     * paging state before calling.
     */
    private void requestOrders() {
        // List loads use request code 2. onRequestFinished stops the spinners for codes 1 and 2,
        // so a failed list load does not leave them running.
        presenter.getOrderList(presenter.buildOrderListParams(String.valueOf(pageNum), shopId, orderType),2);
    }

    @Override
    public void onRequestFinished(int requestCode) {
        // Action requests use code 3 and are left alone here, so an accept or reject that finishes
        // does not stop a running list refresh.
        if ( 1 == requestCode || 2 == requestCode ) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UpdateOrderList subscription held in disposables.
        RxBus.unregister(disposables);
    }

    @Override
    public void onBaseResultIgnored(Base base) {

    }

    @Override
    public void onOrdersLoaded(SupermarketOrderRs rs, int requestCode) {
        // The spinners stop before the result is examined, so they also stop on a failed response.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            List<SupermarketOrderRs> dataList = rs.getData();
            // A null or empty data list goes to the empty-view branch, not to getData.
            if (dataList != null && dataList.size() > 0) {
                orders = adapter.getData(dataList, loadMode);
            } else {
                // Both branches pass the inherited loadMode to the adapter, along with either the
                // new rows or the empty view.
                adapter.setAdapterEmptyView(emptyView, loadMode);
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onResultIgnored(Base base, int requestCode) {

    }

    @Override
    public void onResultIgnoredAlt(Base base, int requestCode) {

    }

    @Override
    public void onCancelOrderResult(Base base, int requestCode) {
        if(base.isSuccess()){
            showToast("取消订单成功！");
            // On success the post makes every live list, this one included, refresh, and each
            // refresh posts UpdatePendingOrder, which also reloads the badge counts.
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onAcceptOrderResult(Base base, int requestCode) {
        if (base.isSuccess()) {
            showToast("接单成功！");
            // Same success path as cancelling: toast, then an UpdateOrderList post to refresh the
            // lists.
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void showDeliveryDialog(Base base, final String orderId) {
        // The courier dialog opens only when the preceding call succeeded; orderId is final so the
        // callback can use it.
        if (base.isSuccess()) {
            new WriteExpressmanInfoDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setCallback(new ConfirmDialog.DialogCallback() {
                        @Override
                        public void ok(Object value) {
                            // The value is cast to a string list and entries 0 and 1 are read, so
                            // it must hold at least two strings or get throws; request code 3
                            // keeps onRequestFinished away from the spinners.
                            List<String> deliveryInfoList = (List<String>) value;
                            presenter.submitExpressInfo(presenter.buildExpressParams(
                                    orderId, deliveryInfoList.get(0), deliveryInfoList.get(1)), 3);
                        }

                        @Override
                        public void cancel(Object value) {
                            // Dismissing the dialog still posts UpdateOrderList, so the lists
                            // refresh even though no courier info was sent.
                            RxBus.getInstance().post(new UpdateOrderList());
                        }
                    })
                    .build();
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onCancelCallResult(Base base) {
        if(base.isSuccess()){
            showToast("取消呼叫配送员成功！");
            // Same toast-then-refresh pattern as the other action results.
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onWriteInfoResult(Base base, int requestCode) {
        if (base.isSuccess()) {
            showToast("填写信息成功");
            // A successful save triggers the same list and count refresh as the other actions.
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onReject(SupermarketOrderRs order, String reason) {
        // Uses request code 3 like every row action; the parameters carry the order id, the reason
        // and a fixed "0".
        presenter.rejectOrder(presenter.buildRejectParams(order.getId(), reason, "0"),3);
    }

    @Override
    public void onAccept(SupermarketOrderRs order) {
        // Accepting is keyed by the order's delivery code, not by its id.
        presenter.acceptOrder(presenter.buildAcceptParams(order.getOrderDeliveryCode()),3);
    }

    @Override
    public void onFillTrackingNumber(final SupermarketOrderRs order) {
        // Reuses the courier dialog with its labels changed, so the first field is for the
        // tracking number and the second for the courier company.
        new WriteExpressmanInfoDialog.Builder(getActivity())
                .setFullNameLabel("快递单号")
                .setContactsLabel("快递公司")
                .setConfirmText("保存")
                .setCancelable(false)
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object value) {
                        List<String> deliveryInfoList = (List<String>) value;
                        // Unlike showDeliveryDialog, which uses the orderId it receives, this
                        // passes the order's delivery code as the first parameter.
                        presenter.submitExpressInfo(presenter.buildExpressParams(order.getOrderDeliveryCode(),
                                deliveryInfoList.get(0), deliveryInfoList.get(1)), 3);
                    }

                    @Override
                    public void cancel(Object value) {

                    }
                })
                .build();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the subscription when the view goes, so a destroyed view is not refreshed by
        // later bus events.
        RxBus.unregister(disposables);
    }
}
