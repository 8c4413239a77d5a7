/*
 * Searches one shop's orders by keyword and lets the user act on the results. A search, started
 * from the toolbar subtitle or the keyboard search action, stores the trimmed keyword, clears the
 * list and starts a refresh. The refresh and load-more listeners page through the presenter, and
 * onOrderListResult feeds the adapter. Row actions from ZSMarketOrderListAdapter go to the
 * presenter, and each successful action posts UpdateOrderList on RxBus. This screen's own
 * subscription turns that post into a reload from the first page. Clearing the text field drops
 * the keyword, so later refreshes request nothing.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.ZSMarketOrderListAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.SupermarketOrderRs;
import io.dcloud.H53DA2BA2.bean.UpdateOrderList;
import io.dcloud.H53DA2BA2.mvp.contract.OrderSearchContract;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.QrCodeUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.OrderSearchPresenter;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.binding.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单搜索
 */

public class ZsMarketOrderSearchActivity extends BaseMvpActivity<OrderSearchContract.OrderSearchView, OrderSearchPresenter>
        implements OrderSearchContract.OrderSearchView, ZSMarketOrderListAdapter.OrderActionListener {

    // region property
    @BindView(R.id.search_et)
    EditText search_et ;
    @BindView(R.id.tv_toolbar_sub_title)
    TextView tv_toolbar_sub_title;

    /**
     * Looked up with findViewById in initView rather than bound, and must be assigned before
     * initRecyclerView runs.
     */
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeLayout;

    /**
     * Taken from the logged-in market user when the view is built and sent with every search page.
     */
    private String shopId;//店铺id

    private String keyword; //搜索关键词

    private ZSMarketOrderListAdapter adapter;
    protected List<SupermarketOrderRs> orderList = new ArrayList<>();

    /**
     * Holds the RxBus subscription so that onDestroy can dispose it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Remembers the last value sent by onCourierCheckChanged so onInsulationBoxResult can choose
     * its toast; it is not read from the reply.
     */
    private boolean insulationRequired;//是否需要保温箱

    // endregion

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supermarket_ordersearch;
    }


    @Override
    protected void initView() {
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        tv_toolbar_sub_title.setText("搜索");
        tv_toolbar_sub_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both search triggers read and trim the field, so surrounding spaces never reach
                // the request and a field of only spaces counts as empty.
                keyword = search_et.getText().toString().trim();
                search();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        initRecyclerView();
    }

    /**
     * 搜索
     */
    private void search(){
        // An empty keyword stops here with a toast and leaves the current list and spinners
        // untouched.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键信息");
            return;
        }
        orderList.clear();
        adapter.notifyDataSetChanged();
        NetworkHelper.reset(mContext);
        // Both spinners are stopped before refreshing is switched back on, so a new refresh starts
        // even if one was in progress; that refresh fires the listener that resets the page and
        // loads.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);

        KeyboardUtils.hideSoftInput(search_et.getWindowToken(), this);
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Any UpdateOrderList post, including the ones this screen sends after an order action,
        // reloads from the first page with the current keyword.
        RxBus.getInstance().toObservable(UpdateOrderList.class)
                .subscribe(new Observer<UpdateOrderList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is collected so that the single dispose in onDestroy
                        // covers it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UpdateOrderList value) {
                        resetPage();
                        loadOrders();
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
                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = search_et.getText().toString().trim();
                    search();
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Clearing the text empties the list and the keyword.
                if(s.length() == 0) {//文字已清空
                    keyword = null;
                    orderList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Refresh resets the page counter and load-more advances it; both then go through
        // loadOrders, which sends no request without a keyword.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                resetPage();
                loadOrders();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                nextPage();
                loadOrders();
            }
        });
    }

    private void initRecyclerView(){
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives this activity both as a constructor argument and through
        // setListener, and it shares orderList until a result replaces it.
        adapter = new ZSMarketOrderListAdapter(R.layout.item_supermarket_order_list, orderList,this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadOrders() {
        // Without a searched keyword nothing is requested and the spinners are stopped.
        if (TextUtils.isEmpty(keyword)) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            return;
        }
        // Search pages go out with status 2, one of the values onRequestFinished checks, along
        // with the keyword, the shop id, the fixed value 10 and the current page.
        mPresenter.searchOrders(mPresenter.getSearchParams(keyword, shopId, "10", String.valueOf(page)), 2);
    }

    @Override
    public void onRequestFinished(int status) {
        // Statuses 1 and 2 stop the spinners here, so a failed list load does not leave them
        // running. List results stop them in onOrderListResult.
        if (1 == status || 2 == status) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onCancelOrderResult(final Base base, int status) {
        // Every order action reply follows the same pattern: on success, a toast and an
        // UpdateOrderList post that triggers the reload; otherwise, the server message.
        if (base.isSuccess()) {
            showToast("取消订单成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onAcceptOrderResult(Base base, int status) {
        if (base.isSuccess()) {
            showToast("接单成功！");
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onInsulationBoxResult(Base base, int status) {
        if (base.isSuccess()) {
            // The wording depends on insulationRequired as set by the latest onCourierCheckChanged
            // call.
            if (insulationRequired)
                showToast("订单需要保温箱成功！");
            else {
                showToast("订单不需要保温箱成功！");
            }
            RxBus.getInstance().post(new UpdateOrderList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onCallCourierResult(Base base, String start) {
        if (base.isSuccess()) {
            showToast("呼叫配送员成功！");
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
    public void onOrderListResult(SupermarketOrderRs rs, int status) {
        // Spinners stop first, whatever the outcome. A non-empty page goes to the adapter with the
        // base class's isRefresh flag, and the returned list becomes orderList; an empty page
        // shows the empty view.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            List<SupermarketOrderRs> list = rs.getData();
            if (null != list && list.size()> 0) {
                orderList = adapter.getData(list, isRefresh);
            } else {
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, using the search field's window token.
        KeyboardUtils.hideSoftInput(search_et.getWindowToken(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is parsed as a scan, and the parsed text goes to the market
        // write-off handler together with this activity.
        String result = QrCodeUtils.parseScanResult(requestCode, resultCode, data, this);
        AppXQManage.getInstance().marketWriteOffQrCode(result,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription so that later posts no longer reach this activity.
        RxBus.unsubscribe(disposables);
    }


    //region 订单操作
    @Override
    public void onCancelOrder(SupermarketOrderRs rs, String cancelOrderReason) {
        // Order actions all use status 3, outside the 1 and 2 that onRequestFinished acts on, so
        // their replies never touch the spinners.
        mPresenter.cancelOrder(mPresenter.getCancelOrderParams(rs.getId(), cancelOrderReason, "0"), 3);
    }

    @Override
    public void onAcceptOrder(SupermarketOrderRs rs) {
        mPresenter.acceptOrder(mPresenter.getAcceptOrderParams(rs.getOrderDeliveryCode()), 3);
    }

    @Override
    public void onCallCourier(SupermarketOrderRs rs, boolean checked) {
        // The checkbox state is sent as 1 or 0, and the delivery code is also passed on its own.
        mPresenter.callCourier(mPresenter.getCallCourierParams(rs.getOrderDeliveryCode(), checked ? "1" : "0"), rs.getOrderDeliveryCode(), 3);
    }

    @Override
    public void onCourierCheckChanged(SupermarketOrderRs rs, boolean isChecked) {
        // Stored before the request so that the later result can word its toast.
        insulationRequired = isChecked;
        mPresenter.setInsulationBox(mPresenter.getInsulationParams(rs.getOrderDeliveryCode(), isChecked ? "1" : "0"), 3);
    }

    @Override
    public void onCancelCourierCall(SupermarketOrderRs rs) {
        mPresenter.cancelCourierCall(mPresenter.getCancelCallParams(rs.getOrderDeliveryCode()), 3);
    }

    //endregion

}
