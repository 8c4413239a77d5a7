/*
 * Searches the current shop's goods by keyword and lists the results with pull-to-refresh and
 * load-more, sending requests through SupermarketCommodityPresenter. The keyboard search action or
 * a tap on the toolbar search text captures the keyword and calls search(). search() clears the
 * list, stops the swipe indicators and calls loadGoods. Results arrive in onGoodsLoaded, which
 * flattens them into RightGoodsBean rows for MarketSearchCommonAdapter. Row actions open AppProxy
 * dialogs and then send status or inventory updates. A successful update starts a refresh and
 * posts MarketUpdateList on RxBus. Each request is sent with request code 3.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import io.dcloud.H53DA2BA2.mvp.contract.SupermarketCommodityContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SupermarketCommodityPresenter;
import io.dcloud.H53DA2BA2.adapter.MarketSearchCommonAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.AppXQManage;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.GoodsInfo;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.bean.MarketNewGoodsRs;
import io.dcloud.H53DA2BA2.bean.MarketUpdateList;
import io.dcloud.H53DA2BA2.bean.RightGoodsBean;
import io.dcloud.H53DA2BA2.bean.SkuIdandInventory;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsInventoryBean;
import io.dcloud.H53DA2BA2.bean.UpdateGoodsStatus;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import app.binding.RxBus;

/**
 * 商品搜索页面
 */
public class SupermarketCommoditySearchActivity extends BaseMvpActivity<SupermarketCommodityContract.SupermarketCommodityView, SupermarketCommodityPresenter>
        implements SupermarketCommodityContract.SupermarketCommodityView, ViewClickHelper.OnBtnClickListener {

    /**
     * shopId is read once in initView. keyword changes only on an explicit search, so refresh and
     * load-more reuse the last submitted keyword, not the text currently typed.
     */
    private String shopId;
    private String keyword;

    @BindView(R.id.swipe_target)//RecycleView
            RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)//刷新
            SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.search_et)//搜索输入框
            EditText search_et;
    @BindView(R.id.tv_toolbar_sub_title)//搜索
            TextView tv_toolbar_sub_title;

    private MarketSearchCommonAdapter adapter;
    /**
     * Shared with the adapter at construction. onGoodsLoaded later replaces it with the list that
     * updateData returns.
     */
    protected List<RightGoodsBean> goodsList = new ArrayList<>();
    private AppProxy appProxy;

    //布局
    @Override
    protected int getLayoutId() {
        return R.layout.activity_supermarket_commodity_search;
    }

    //初始化界面
    @Override
    protected void initView() {
        tv_toolbar_sub_title.setText("搜索");
        // appProxy is created before initRecyclerView, whose row listeners call into it.
        appProxy = new AppProxy(context);
        initRecyclerView();
        shopId = MarketUserInfoManger.getInstance().getShopId();
    }

    /**
     * 搜索商品
     */
    private void search() {
        //搜索之前清除列表
        goodsList.clear();
        // The adapter is notified right after the clear, so the RecyclerView does not keep showing
        // rows from the previous search.
        adapter.notifyDataSetChanged();
        //显示状态
        NetworkHelper.showLoading(context);
        // Any running swipe animation is stopped, because the loading dialog shown above stands in
        // for it during a new search.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        KeyboardUtils.hideSoftInput(search_et.getWindowToken(),SupermarketCommoditySearchActivity.this);//隐藏软件盘
        // prepareRefresh runs before loadGoods, which reads pageIndex when building the request.
        prepareRefresh();
        loadGoods();
    }

    //加载显示
    private void initRecyclerView() {
        // Both the completion delay and the scroll-back after a refresh last 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarketSearchCommonAdapter(goodsList);
        adapter.setOperationListener(new MarketSearchCommonAdapter.OperationListener() {
            @Override
            public void onSkuPutOnShelf(final MarketGoodsSkuVosRs marketGoodsSkuVosRs, View view) { //商品上架
                KeyboardUtils.hideSoftInput(search_et.getWindowToken(),SupermarketCommoditySearchActivity.this);//隐藏软件盘
                // The status change is sent only if AppProxy's stock check calls back through
                // onCheckStockShortage.
                appProxy.checkSjStockShortage(view, marketGoodsSkuVosRs, new AppProxy.OnCheckSjStockShortageListener() {
                    @Override
                    public void onCheckStockShortage() {//更新商品状态为上架状态
                        updateGoodsStatus(true, marketGoodsSkuVosRs.getGoodsId());
                    }
                });
            }

            @Override
            public void onSkuClick(MarketGoodsSkuVosRs marketGoodsSkuVosRs) { //条目点击
                Bundle bundle = new Bundle();
                // The edit screen receives the SPU id under the key "spuId".
                bundle.putString("spuId", marketGoodsSkuVosRs.getGoodsSpuId());
                startActivity(bundle, MarketEditGoodsActivity.class);
            }

            @Override
            public void onGoodsEditStock(final RightGoodsBean rightGoodsBean) { //编辑库存
                KeyboardUtils.hideSoftInput(search_et.getWindowToken(),SupermarketCommoditySearchActivity.this);//隐藏软件盘
                appProxy.showRestockingDiglog(new AppProxy.OnBatchRestockingListener() {
                    @Override
                    public void OnBatchRestocking(String ipt) {
                        //更新库存
                        UpdateGoodsInventoryBean inventoryBean = new UpdateGoodsInventoryBean();
                        List<SkuIdandInventory> idandInventories = new ArrayList<>();
                        SkuIdandInventory idandInventory = new SkuIdandInventory();
                        // The single inventory entry takes its SKU id from the row's getGoodsId.
                        // The text ipt typed in the dialog is sent unchanged as the new inventory.
                        idandInventory.setGoodsSkuId(rightGoodsBean.getGoodsListRs().getGoodsId());
                        idandInventory.setGoodsInventory(ipt);
                        idandInventories.add(idandInventory);
                        inventoryBean.setSkuIdandInventory(idandInventories);
                        presenter.request(presenter.updateInventoryRequest(inventoryBean), 3);
                    }
                });
            }

            @Override
            public void onGoodsRejectReason(RightGoodsBean rightGoodsBean, View view) {// 驳回原因
                KeyboardUtils.hideSoftInput(search_et.getWindowToken(),SupermarketCommoditySearchActivity.this);//隐藏软件盘
                // The rejected image path is turned into a full URL before the rejection popup
                // shows it with the remark.
                appProxy.showReasonsRejection(view, StringUtils.toImageUrl(rightGoodsBean.getGoodsListRs().getRejectedImg()), rightGoodsBean.getGoodsListRs().getRemark());
            }

            @Override
            public void onGoodsTakeOff(final RightGoodsBean rightGoodsBean, View view) {  //商品下架
                KeyboardUtils.hideSoftInput(search_et.getWindowToken(),SupermarketCommoditySearchActivity.this);//隐藏软件盘
                appProxy.checkSjStockShortage(view, rightGoodsBean.getGoodsListRs(), new AppProxy.OnCheckSjStockShortageListener() {
                    @Override
                    public void onCheckStockShortage() {
                        //更新商品状态为下架状态
                        updateGoodsStatus(false, rightGoodsBean.getGoodsListRs().getGoodsId());
                    }
                });
            }
        });
        swipe_target.setAdapter(adapter);
    }

    /**
     * 更新商品状态
     */
    private void updateGoodsStatus(boolean isUp, String goodsId) {
        UpdateGoodsStatus upGoodsStatusBean = new UpdateGoodsStatus();
        List<GoodsInfo> statusLists = new ArrayList<>();
        // Index 0 of GOODS_STATE_TYPE is used to put goods on the shelf and index 1 to take them
        // off. Exactly one GoodsInfo is sent per call.
        GoodsInfo goods = new GoodsInfo(goodsId, AppXQManage.GOODS_STATE_TYPE[isUp ? 0 : 1]);
        statusLists.add(goods);
        upGoodsStatusBean.setStatusList(statusLists);
        presenter.request(presenter.updateStatusRequest(upGoodsStatusBean), 3);
    }

    @Override
    protected void initListener() {
        //搜索框监听（回车）
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and returning true consumes it. Other
                // actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = search_et.getText().toString().trim();
                    search();   //搜索
                    return true;  //自己实现的，返回true
                }
                return false;
            }
        });
        //搜索框监听， （清空内容后）搜索内容重置
        search_et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //字符长度为 0
                if (s.toString().length() == 0){
                    goodsList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //事件
        ViewClickHelper.bind(tv_toolbar_sub_title, this);
        //刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads with the refresh paging state. A pull-up advances through
                // prepareLoadMore and loads the next page into the same list.
                prepareRefresh();
                loadGoods();
            }
        });
        //加载
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                prepareLoadMore();
                loadGoods();
            }
        });
    }

    //加载商品列表
    private void loadGoods() {
        // The page number is sent as a string, together with shopId and the current keyword.
        presenter.request(presenter.searchGoodsRequest(shopId, keyword, String.valueOf(pageIndex)), 3);
    }

    //请求错误 错误码 1的时候执行
    @Override
    public void onRequestError(int requst_code) {
        // Only request code 1 is handled here. It stops both swipe indicators, and after a failed
        // load-more it steps pageIndex back by one so the same page is requested next time.
        if (1 == requst_code) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (!isRefresh) {
                pageIndex--;
            }
        }
    }

    //加载商品
    @Override
    public void onGoodsLoaded(MarketNewGoodsRs marketNewGoodsBean, int requst_code) {
        // Both indicators stop before the result is checked, so they end on success and on failure
        // alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (marketNewGoodsBean.isSuccess()) {
            // Flattens each SPU into rows. A SPU with more than one SKU gives a type 4 summary row
            // followed by one default row per SKU. Any other non-empty SKU list adds its first SKU
            // as a type 3 row. A null or empty SKU list adds nothing.
            List<MarketNewGoodsRs> list = marketNewGoodsBean.getData();
            if (list != null) {
                List<RightGoodsBean> split = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    List<MarketGoodsSkuVosRs> goodsSkuVos = list.get(i).getGoodsSkuVos();
                    if (goodsSkuVos != null && goodsSkuVos.size() > 1) {
                        //多样式结构体
                        RightGoodsBean bean = new RightGoodsBean(4);
                        MarketGoodsSkuVosRs skuVosRs = new MarketGoodsSkuVosRs();
                        bean.setGoodsListRs(skuVosRs);
                        split.add(bean);
                        // For example, two SKUs with sales "2" and "5" and inventory "10" and "0"
                        // give a summary with sales 7 and inventory 10. If toInt parses those
                        // strings as numbers, mainPic ends up as the last SKU's picture.
                        int orderNum = 0, inventory = 0;
                        String mainPic = "";
                        for (int j = 0; j < goodsSkuVos.size(); j++) {
                            MarketGoodsSkuVosRs goodsSkuVosOrderlist = goodsSkuVos.get(j);
                            orderNum += StringUtils.toInt(goodsSkuVosOrderlist.getSales());
                            inventory += StringUtils.toInt(goodsSkuVosOrderlist.getGoodsInventory());
                            mainPic = goodsSkuVosOrderlist.getGoodsMainPic();
                            // Each SKU row uses the default RightGoodsBean constructor, which sets
                            // it apart from the typed summary row.
                            RightGoodsBean multiBean = new RightGoodsBean();
                            multiBean.setGoodsListRs(goodsSkuVosOrderlist);
                            split.add(multiBean);
                        }
                        skuVosRs.setGoodsName(list.get(i).getSpuName());
                        skuVosRs.setSales(String.valueOf(orderNum));
                        skuVosRs.setGoodsInventory(String.valueOf(inventory));
                        skuVosRs.setGoodsMainPic(String.valueOf(mainPic));
                        skuVosRs.setGoodsSpuId(list.get(i).getSpuId());

                    } else if (goodsSkuVos != null && !goodsSkuVos.isEmpty()) {
                        RightGoodsBean bean = new RightGoodsBean(3);
                        bean.setGoodsListRs(goodsSkuVos.get(0));
                        split.add(bean);
                    }
                }
                // isRefresh tells the adapter whether to replace or append. goodsList then points
                // at whatever list the adapter now holds.
                goodsList = adapter.updateData(split, isRefresh);
            } else {//没有更多数据
                // Null data is passed to the adapter as an empty list, so a refresh clears the
                // rows and a load-more adds nothing.
                adapter.updateData(getEmptyList(), isRefresh);
            }
        } else {
            showToast(marketNewGoodsBean.getMessage());
        }
    }

    //更新商品 上架/下架
    @Override
    public void onUpdateGoodsResult(Base base, int requst_code) {
        if (base.isSuccess()) {
            showToast("更新商品成功！");
            // Starting the refresh animation makes SwipeToLoadLayout run the onRefresh listener,
            // which reloads the search results.
            swipeToLoadLayout.setRefreshing(true);
            // Other screens subscribed to MarketUpdateList can reload their own lists after the
            // change.
            RxBus.getInstance().post(new MarketUpdateList());
        } else {
            showToast(base.getMessage());
        }
    }

    //更新库存
    @Override
    public void onUpdateInventoryResult(Base base, int requst_code) {
        if (base.isSuccess()) {
            showToast("修改库存成功！");
            // Inventory changes follow the same path: a reload here, then a MarketUpdateList event
            // for other subscribers.
            swipeToLoadLayout.setRefreshing(true);
            RxBus.getInstance().post(new MarketUpdateList());
        } else {
            showToast(base.getMessage());
        }
    }

    @Override
    public void onBtnClicks(View v) {
        // Only the toolbar search text is handled. It reads the keyword just as the keyboard
        // search action does.
        switch (v.getId()) {
            case R.id.tv_toolbar_sub_title:  //点击搜索
                keyword = search_et.getText().toString().trim();
                search();
                break;
        }
    }

    //退出该界面，隐藏软件盘
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses focus, including when it leaves for the
        // edit screen.
        KeyboardUtils.hideSoftInput(search_et.getWindowToken(), SupermarketCommoditySearchActivity.this);//隐藏软件盘, 参数Window
    }
}
