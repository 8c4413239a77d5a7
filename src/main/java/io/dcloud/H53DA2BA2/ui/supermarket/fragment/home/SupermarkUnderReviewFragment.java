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
import io.dcloud.H53DA2BA2.adapter.UnderReviewMultipleItemAdapter;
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
 * @Description: 超市商品Tab中  未审核
 */
public class SupermarkUnderReviewFragment extends BaseMvpFragment<SupermarketContract.SupermarketView, SupermarketPresenter> implements SupermarketContract.SupermarketView {
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeToLoadLayout;
    RelativeLayout addGoodsLayout;

    private String shopId;
    private UnderReviewMultipleItemAdapter adapter;
    private CompositeDisposable disposables;
    private View emptyView;
    protected List<RightGoodsBean> goodsList = new ArrayList<>();

    @Override
    protected void initViews() {
        // Read once here. Every request from this tab uses this shop id.
        shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        addGoodsLayout = rootView.findViewById(R.id.add_goods);
        setupRecyclerView();

        // Created once without a parent and shown again each time the data list comes back null.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supermark_under_review;
    }

    @Override
    protected void loadData() {
        super.loadData();
        NetworkHelper.reset();
        NetworkHelper.init(getContext());
        // Setting the indicator on fires the OnRefreshListener, so the first load reuses the
        // pull-to-refresh path.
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
                // Runs first because requestList reads pageIndex when it builds the request.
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

        // Has to be created before the subscribe call below, since onSubscribe adds to it.
        disposables = new CompositeDisposable();

        RxBus.getInstance().toObservable(MarketUpdateList.class).subscribe(new Observer<MarketUpdateList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(MarketUpdateList value) {
                // Any update event reloads the list like a pull-to-refresh, whatever the event
                // holds.
                refreshOnUpdate(value);
            }

            private void refreshOnUpdate(MarketUpdateList value) {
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
        adapter = new UnderReviewMultipleItemAdapter(goodsList);
        adapter.setOnMoreOperationListener(new UnderReviewMultipleItemAdapter.OnMoreOperationListener() {
            @Override
            public void onMoreOperationClick(RightGoodsBean rightGoodsBean) {
                Bundle bundle = new Bundle();
                // For a multi-SKU product, the header row holds the SPU id taken from the
                // response.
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
        if (null != accountDetailsRequester) {
            // "DSH" is the only value that differs from the reject tab's request. No request goes
            // out while accountDetailsRequester is null.
            accountDetailsRequester.loadGoodsList(accountDetailsRequester.createGoodsListRequest("DSH", shopId, String.valueOf(pageIndex)), 2);
        }
    }

    @Override
    public void onRequestError(int method) {
        // Indicators stop only for method 2 failures. A failed load-more steps pageIndex back so
        // the same page is retried.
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
        // Disposes the bus subscription so no update reaches a destroyed fragment.
        RxBus.unregister(disposables);
    }

    @Override
    public void showGoodsData(MarketNewGoodsRs rs, int type) {
        // Stopped before the success check, so a failed response also ends the spinners.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            List<MarketNewGoodsRs> data = rs.getData();
            if (data != null) {
                List<RightGoodsBean> proxyList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    List<MarketGoodsSkuVosRs> goodsSkuVos = data.get(i).getGoodsSkuVos();
                    // No SKUs gives no row. One SKU gives a type 3 row. Several SKUs give a type 4
                    // header, then one plain row per SKU.
                    if (goodsSkuVos == null || goodsSkuVos.size() <= 1) {
                        if (goodsSkuVos != null && !goodsSkuVos.isEmpty()) {
                            RightGoodsBean rightGoodsBean = new RightGoodsBean(3);
                            rightGoodsBean.setGoodsListRs(goodsSkuVos.get(0));
                            proxyList.add(rightGoodsBean);
                        }
                    } else {
                        // Added to the list first. Its name, totals, picture and SPU id are set
                        // after the loop.
                        RightGoodsBean rightGoodsBean = new RightGoodsBean(4);
                        MarketGoodsSkuVosRs marketGoodsSkuVosRs = new MarketGoodsSkuVosRs();
                        rightGoodsBean.setGoodsListRs(marketGoodsSkuVosRs);
                        proxyList.add(rightGoodsBean);
                        int sales = 0;
                        int goodsInventory = 0;
                        String goodsMainPic="";
                        for (int j = 0; j < goodsSkuVos.size(); j++) {
                            MarketGoodsSkuVosRs goodsSkusBean = goodsSkuVos.get(j);
                            // Sales and inventory are summed over every SKU. For example,
                            // inventory "10" and "4" gives "14".
                            int salesRs = StringUtils.toInt(goodsSkuVos.get(j).getSales());
                            int goodsInventoryRs = StringUtils.toInt(goodsSkuVos.get(j).getGoodsInventory());
                            // Keeps only the last SKU's picture for the header.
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
                // goodsList is pointed at the list the adapter returns.
                goodsList = adapter.updateGoodsList(proxyList, isRefresh);
            } else {
                // Reached only when data is null. An empty list instead goes through
                // updateGoodsList with no rows.
                adapter.resetWithEmptyView(emptyView ,isRefresh);
            }

        } else {
            showMessage(rs.getMessage());
        }
    }

}
