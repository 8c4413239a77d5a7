/*
 * Lists a shop's rejected goods in a pull-to-refresh, pageable list, and sends item taps to a
 * rejection-reason popup or to the edit screen. initViews binds the views and builds the adapter,
 * then setListeners wires refresh, load-more and an RxBus update event; each of these either calls
 * requestList or switches the refresh indicator on. The presenter answers through showGoodsData or
 * onRequestError, both tied to request method 2. Paging uses the inherited pageIndex and
 * isRefresh, which prepareRefresh or prepareLoadMore adjust before each request.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.SupermarketContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SupermarketPresenter;
import io.dcloud.H53DA2BA2.adapter.RejectMultipleItemAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.bean.MarketUpdateList;
import io.dcloud.H53DA2BA2.bean.RightGoodsBean;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketEditGoodsActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketAddGoodsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 超市商品Tab中  驳回
 */
public class SupermarkRejectFragment extends BaseMvpFragment<SupermarketContract.SupermarketView, SupermarketPresenter> implements SupermarketContract.SupermarketView {
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeToLoadLayout;
    RelativeLayout addGoodsLayout;

    private String shopId;
    private RejectMultipleItemAdapter adapter;
    private CompositeDisposable disposables;
    private View emptyView;
    private AppProxy appProxy;

    protected List<RightGoodsBean> goodsList = new ArrayList<>();


    @Override
    protected void initViews() {
        // The shop id is read once here and reused by every later page request.
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        recyclerView = rootView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        addGoodsLayout = rootView.findViewById(R.id.add_goods);
        // Must run after the three lookups above, since it configures the swipe layout and
        // recycler view found there.
        setupRecyclerView();
        appProxy = new AppProxy(getContext());

        // Inflated once and handed to the adapter whenever a successful response carries no data
        // list.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supermark_reject;
    }

    @Override
    protected void loadData() {
        super.loadData();
        NetworkHelper.reset();
        NetworkHelper.init(getContext());
        // No request is sent directly here; requestList runs only from the refresh and load-more
        // listeners below.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void setListeners() {
        ViewClickHelper.setOnClick(addGoodsLayout, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                openActivity(SupermarketAddGoodsActivity.class);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The prepare call runs before requestList so the inherited page index and refresh
                // flag match the request being sent.
                prepareRefresh();
                requestList();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                prepareLoadMore();
                requestList();
            }
        });

        // Created before the subscription so onSubscribe can add its Disposable, which onDestroy
        // later passes to RxBus.unregister.
        disposables = new CompositeDisposable();

        RxBus.getInstance().toObservable(MarketUpdateList.class).subscribe(new Observer<MarketUpdateList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MarketUpdateList value) {
               refreshOnUpdate(value);
            }

            private void refreshOnUpdate(MarketUpdateList value) {
                // An update event only switches the refresh indicator on, the same step loadData
                // uses.
                swipeToLoadLayout.setRefreshing(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * 设置recyclerView
     */
    private void setupRecyclerView() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RejectMultipleItemAdapter(goodsList);
        adapter.setListener(new RejectMultipleItemAdapter.OnRejectItemListener() {
            @Override
            public void onRejectClick(RightGoodsBean rightGoodsBean, View view) {
                // The rejected image is passed through toSafeString while the remark goes through
                // unchanged.
                appProxy.showReasonsRejection(view, StringUtils.toSafeString(rightGoodsBean.getGoodsListRs().getRejectedImg()), rightGoodsBean.getGoodsListRs().getRemark());
            }

            @Override
            public void onMoreClick(RightGoodsBean rightGoodsBean) {
                Bundle bundle = new Bundle();
                // The edit screen receives only the SKU row's spu id under the key "spuId".
                bundle.putString("spuId", rightGoodsBean.getGoodsListRs().getGoodsSpuId());
                openActivityWithExtras(bundle, MarketEditGoodsActivity.class);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * 请求接口
     */
    private void requestList() {
        // The request is skipped when the inherited requester is null, so the indicators started
        // by the listener are left running.
        if (null != accountDetailsRequester) {
            // The trailing 2 is the method code that onRequestError and this fragment's error
            // handling match on.
            accountDetailsRequester.loadGoodsList(accountDetailsRequester.createGoodsListRequest("YBH", shopId, String.valueOf(pageIndex)), 2);
        }
    }

    @Override
    public void onRequestError(int method) {
        // Only failures reported for method 2 stop the indicators. After a failed load-more, the
        // page index steps back, so the next load-more asks for that page again.
        if (2 == method) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (!isRefresh) {
                pageIndex--;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.unregister(disposables);
    }

    @Override
    public void showGoodsData(MarketNewGoodsRs rs, int type) {
        // Returns before touching the indicators when the adapter was never built.
        if (adapter == null) {
            return;
        }
        // Both indicators stop on every response with an adapter present, successful or not.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            List<MarketNewGoodsRs> data = rs.getData();
            if (data != null) {
                List<RightGoodsBean> proxyList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    List<MarketGoodsSkuVosRs> goodsSkuVos = data.get(i).getGoodsSkuVos();
                    // Products with no SKU list or an empty one add no row; a single SKU becomes
                    // one row of type 3.
                    if (goodsSkuVos == null || goodsSkuVos.size() <= 1) {
                        if (goodsSkuVos != null && !goodsSkuVos.isEmpty()) {
                            RightGoodsBean rightGoodsBean = new RightGoodsBean(3);
                            rightGoodsBean.setGoodsListRs(goodsSkuVos.get(0));
                            proxyList.add(rightGoodsBean);
                        }
                    } else {
                        // Several SKUs give a type 4 header row followed by one default row per
                        // SKU. The header is added before the loop so it lands first, and its
                        // fields are filled in afterwards on the same object.
                        RightGoodsBean rightGoodsBean = new RightGoodsBean(4);
                        MarketGoodsSkuVosRs marketGoodsSkuVosRs = new MarketGoodsSkuVosRs();
                        rightGoodsBean.setGoodsListRs(marketGoodsSkuVosRs);
                        proxyList.add(rightGoodsBean);
                        // Totals across the SKUs: with sales "3" and "5" and inventory "10" and
                        // "2", the header shows sales "8" and inventory "12".
                        int sales = 0;
                        int goodsInventory = 0;
                        String goodsMainPic="";
                        for (int j = 0; j < goodsSkuVos.size(); j++) {
                            MarketGoodsSkuVosRs goodsSkusBean = goodsSkuVos.get(j);
                            int salesRs = StringUtils.toInt(goodsSkuVos.get(j).getSales());
                            int goodsInventoryRs = StringUtils.toInt(goodsSkuVos.get(j).getGoodsInventory());
                            // Overwritten on each pass, so the header takes the last SKU's main
                            // picture.
                            goodsMainPic = goodsSkusBean.getGoodsMainPic();
                            sales += salesRs;
                            goodsInventory += goodsInventoryRs;
                            RightGoodsBean childGoodsBean = new RightGoodsBean();
                            childGoodsBean.setGoodsListRs(goodsSkusBean);
                            proxyList.add(childGoodsBean);
                        }
                        marketGoodsSkuVosRs.setGoodsName(data.get(i).getSpuName());
                        marketGoodsSkuVosRs.setSales(String.valueOf(sales));
                        marketGoodsSkuVosRs.setGoodsInventory(String.valueOf(goodsInventory));
                        marketGoodsSkuVosRs.setGoodsMainPic(String.valueOf(goodsMainPic));
                        marketGoodsSkuVosRs.setGoodsSpuId(data.get(i).getSpuId());
                    }
                }

                // The adapter's return value replaces goodsList, so the field follows whatever
                // list the adapter now holds; isRefresh is passed along with the new rows.
                goodsList = adapter.setData(proxyList, isRefresh);
            } else {
                // A successful response with no data list shows the shared empty view instead.
                adapter.setEmptyState(emptyView, isRefresh);
            }
        } else {
            // On failure only the message is shown, and the current rows stay as they were.
            showMessage(rs.getMessage());
        }
    }

}
