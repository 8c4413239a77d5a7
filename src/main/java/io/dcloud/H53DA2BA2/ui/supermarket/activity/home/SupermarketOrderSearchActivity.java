/*
 * Lets a supermarket shop search its orders by keyword and act on the results. A search, from the
 * toolbar text or the keyboard search key, stores the trimmed keyword and turns on the
 * pull-to-refresh indicator, whose listener resets the page and asks the presenter for a list
 * page; results arrive in onOrderListLoaded and onListRequestEnd, which stop the indicators. Row
 * actions from the adapter go to the presenter with request type 3, and each successful result
 * posts an UpdateOrderList event that this activity also subscribes to, so the list is reloaded
 * from the reset page. Clearing the search text drops the keyword, after which list requests do
 * nothing but stop the indicators.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MarketOrderContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MarketOrderPresenter;
import io.dcloud.H53DA2BA2.adapter.MarketOrderListAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.UpdateOrderList;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SupermarketOrderSearchActivity extends BaseMvpActivity<MarketOrderContract.OrderView, MarketOrderPresenter>
        implements MarketOrderContract.OrderView, MarketOrderListAdapter.OrderActionListener {
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.tv_toolbar_sub_title)
    TextView tv_toolbar_sub_title;
    /**
     * Looked up by id in initView, not through the binding class, so they are only set once
     * initView has run.
     */
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeLayout;
    private String shopId;
    /**
     * Set only when a search is triggered, not while typing; null or empty makes requestOrderList
     * stop the indicators without requesting.
     */
    private String keyword;
    /**
     * Backing list handed to the adapter; after a successful non-empty load it is replaced by
     * whatever the adapter's getData returns.
     */
    protected List<SupermarketOrderRs> orders = new ArrayList<>();
    private MarketOrderListAdapter orderAdapter;
    /**
     * Last value chosen in onCheckedChange, read by onKeepWarmResult to pick which success message
     * to show.
     */
    private boolean needWarmBox;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_supermarket_ordersearch;
    }

    @Override
    protected void initView() {
        // The shop id is read once here and sent with every list request.
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        tv_toolbar_sub_title.setText("搜索");
        tv_toolbar_sub_title.setOnClickListener(view -> {
            keyword = search_et.getText().toString().trim();
            searchOrders();
        });

        // Both views must be found before initRecyclerView, which configures swipeLayout and
        // attaches the adapter to the list.
        recyclerView = findViewById(R.id.swipe_target);
        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        initRecyclerView();
    }

    private CompositeDisposable disposables;

    @Override
    protected void bindListeners() {
        disposables = new CompositeDisposable();
        // Any UpdateOrderList event, including those this activity posts after a successful
        // action, reloads the search results from the reset page; the subscription is kept in
        // disposables and released in onDestroy.
        RxBus.getDefault().toObservable(UpdateOrderList.class).subscribe(new Observer<UpdateOrderList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UpdateOrderList updateOrderList) {
                resetPage();
                requestOrderList();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed; returning false for other actions leaves
                // them to default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = search_et.getText().toString().trim();
                    searchOrders();
                    flag = true;
                }
                return flag;
            }
        });


        search_et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty field resets state: the keyword is dropped and the list cleared at
                // once, so later refresh, load-more or update events make no request.
                if (editable.toString().length() == 0) {
                    keyword = null;
                    orders.clear();
                    orderAdapter.notifyDataSetChanged();
                }
            }
        });

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                requestOrderList();
            }
        });

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // nextPage runs before the request, so requestOrderList sends the page value it
                // leaves.
                nextPage();
                requestOrderList();
            }
        });
    }

    /**
     * An empty keyword only shows a prompt; otherwise the list is emptied, the indicators stopped
     * and the keyboard hidden before setRefreshing(true) starts the real request through the
     * refresh listener.
     */
    private void searchOrders() {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键信息");
            return;
        }

        orders.clear();
        orderAdapter.notifyDataSetChanged();
        NetworkHelper.checkNetwork(context);
        // Stopping both indicators first means the later setRefreshing(true) starts from a stopped
        // state.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);

        KeyboardUtils.hideSoftInput(search_et.getWindowToken(), this);
        // 触发刷新监听，从而重新请求订单列表
        swipeLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares the orders list and gets this activity as its action listener, which
        // routes row buttons to the action methods at the end of this class.
        orderAdapter = new MarketOrderListAdapter(R.layout.item_supermarket_order_list, orders, this);
        orderAdapter.setOrderActionListener(this);
        recyclerView.setAdapter(orderAdapter);


    }


    private void requestOrderList() {
        // Without a searched keyword nothing is requested and the indicators are stopped.
        if (TextUtils.isEmpty(keyword)) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            return;
        }
        // Arguments are keyword, shop id, the string "10" and the current page; request type 2 is
        // the one onListRequestEnd treats as a list load.
        String hashStr = presenter.buildOrderListParams(keyword, shopId, "10", String.valueOf(page));
        presenter.loadOrderList(hashStr, 2);
    }


    @Override
    public void onListRequestEnd(int requestType) {
        // Type 1 and the list loads' type 2 stop the indicators here, so a failed list load does
        // not leave them running. List results also stop them in onOrderListLoaded.
        if (1 == requestType || 2 == requestType) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }


    /**
     * The result callbacks below share one shape: on success show a toast and post
     * UpdateOrderList, which reloads this list through the subscription in bindListeners; on
     * failure show the server message.
     */
    @Override
    public void onCancelOrderResult(Base res, int reqType) {
        if (res.isSuccess()) {
            showToast("取消订单成功！");
            RxBus.getDefault().post(new UpdateOrderList());
        } else {
            showToast(res.getMessage());
        }
    }

    @Override
    public void onAcceptOrderResult(Base res, int reqType) {
        if (res.isSuccess()) {
            showToast("接单成功！");
            RxBus.getDefault().post(new UpdateOrderList());
        } else {
            showToast(res.getMessage());
        }
    }

    @Override
    public void onKeepWarmResult(Base res, int reqType) {
        if (res.isSuccess()) {
            // needWarmBox holds the value last chosen in onCheckedChange, which decides between
            // the two success messages.
            if (needWarmBox) {
                showToast("订单需要保温箱成功！");
            } else {
                showToast("订单不需要保温箱成功！");
            }
            RxBus.getDefault().post(new UpdateOrderList());
        } else {
            showToast(res.getMessage());
        }
    }

    @Override
    public void onConfirmReceiptResult(Base res, String orderStatus) {
        if (res.isSuccess()) {
            showToast("确认收货成功！");
            RxBus.getDefault().post(new UpdateOrderList());
        } else {
            showToast(res.getMessage());
        }
    }

    @Override
    public void onCallDeliveryResult(Base res) {
        if (res.isSuccess()) {
            showToast("取消呼叫配送员成功！");
            RxBus.getDefault().post(new UpdateOrderList());
        } else {
            showToast(res.getMessage());
        }
    }

    @Override
    public void onOrderListLoaded(SupermarketOrderRs res, int reqType) {
        // Indicators are stopped first, whether the load succeeded or not.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);

        if (res.isSuccess()) {
            List<SupermarketOrderRs> currPageOrders = res.getData();
            if (currPageOrders != null && currPageOrders.size() > 0) {
                // The page and the inherited isRefresh flag go to the adapter, and orders is
                // reassigned to the list it returns, so later clear calls act on that list.
                orders = orderAdapter.getData(currPageOrders, isRefresh);
            } else {
                // An empty or missing page shows the adapter's empty view instead, leaving the
                // orders list as it was.
                orderAdapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(res.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is left.
        KeyboardUtils.hideSoftInput(search_et.getWindowToken(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is parsed as a scan and passed to the write-off call, whatever the
        // request code.
        String qrCodeMsg = QrCodeUtils.parseScanResult(requestCode, resultCode, data, this);
        AppXQManage.getInstance().marketWriteOffQrCode(qrCodeMsg, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the UpdateOrderList subscription added in onSubscribe, so events stop reaching
        // this destroyed activity.
        RxBus.unregister(disposables);
    }


    @Override
    public void onCancelOrder(SupermarketOrderRs order, String reason) {
        // Cancel uses the order id while the other actions use the delivery code; all row actions
        // use request type 3, which onListRequestEnd ignores.
        String hashStr = presenter.buildCancelOrderParams(order.getId(), reason, "0");
        presenter.cancelMarketOrder(hashStr, 3);
    }


    @Override
    public void onAccept(SupermarketOrderRs order) {
        String hashStr = presenter.buildAcceptOrderParams(order.getOrderDeliveryCode());
        presenter.acceptMarketOrder(hashStr, 3);
    }


    @Override
    public void onFinishOrder(SupermarketOrderRs order, boolean ifNeedShelter) {
        String strOrderId = order.getOrderDeliveryCode();
        // ifNeedShelter is sent as "1" or "0"; the delivery code is also passed on its own to
        // finishDelivery.
        String hashStr = presenter.buildFinishDeliveryParams(strOrderId, ifNeedShelter ? "1" : "0");
        presenter.finishDelivery(hashStr, strOrderId, 3);
    }

    @Override
    public void onCheckedChange(SupermarketOrderRs order, boolean checked) {
        // Stored before the request so onKeepWarmResult can word its message; checked is sent as
        // "1" or "0".
        needWarmBox = checked;
        String hashStr = presenter.buildWarmBoxParams(order.getOrderDeliveryCode(), checked ? "1" : "0");
        presenter.takeMarketWarmBox(hashStr, 3);
    }

    @Override
    public void onCallCourier(SupermarketOrderRs order) {
        String hashStr = presenter.buildCallDeliveryParams(order.getOrderDeliveryCode());
        presenter.callDelivery(hashStr, 3);
    }

}
