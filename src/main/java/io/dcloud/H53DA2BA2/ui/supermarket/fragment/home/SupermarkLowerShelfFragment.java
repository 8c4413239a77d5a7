/*
 * Shows a paged list of goods fetched with status "XJ", and lets the user re-list one item or, in
 * batch mode, re-list or restock several, reloading after each change. initView finds the views
 * and builds the adapter, and initListener wires clicks, pull-to-refresh, load-more and two RxBus
 * events. The presenter answers through onGoodsListResult, onGoodsStatusResult, onInventoryResult
 * and onRequestFailed. List loads use request code 2 and updates use 3, so only failed list loads
 * reset the swipe state. Reloads are started by setting the swipe layout to refreshing, which runs
 * the refresh listener.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.LowerShelfContract;
import io.dcloud.H53DA2BA2.mvp.presenter.LowerShelfPresenter;
import io.dcloud.H53DA2BA2.adapter.LowerShelfMultipleItemAdapter;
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
import io.dcloud.H53DA2BA2.bean.UpdateGoodsUi;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketEditGoodsActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketAddGoodsActivity;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketCommodityManageActivity;
import app.binding.RxBus;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SupermarkLowerShelfFragment
    extends BaseMvpFragment<LowerShelfContract.LowerShelfView, LowerShelfPresenter>
    implements LowerShelfContract.LowerShelfView, ViewClickHelper.OnBtnClickListener {

  RecyclerView recyclerView;
  SwipeToLoadLayout swipeLayout;
  private LowerShelfMultipleItemAdapter adapter;
  private AppProxy appProxy;
  private String shopId;
  /**
   * Given to the adapter at construction, then replaced by whatever adapter.updateGoods returns
   * after each load.
   */
  protected List<RightGoodsBean> goodsList = new ArrayList<>();
  private SupermarketCommodityManageActivity commodityManageActivity;
  private TextView addGoodsTv;
  private TextView batchOperationTv;
  private TextView groundingTv;
  private TextView restockingTv;

  @Override protected void initView() {
    // Read once here, and every list request uses this value.
    shopId = MarketUserInfoManger.getInstance().getUserInfo().getShopId();
    commodityManageActivity = (SupermarketCommodityManageActivity) getActivity();
    // These lookups must come before setupRecyclerView, which uses swipeLayout and recyclerView
    // straight away.
    recyclerView= (RecyclerView) rootView.findViewById(R.id.swipe_target);
    swipeLayout= (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
    addGoodsTv = (TextView) rootView.findViewById(R.id.add_goods);
    batchOperationTv = (TextView) rootView.findViewById(R.id.batch_operation_tv);
    groundingTv = (TextView) rootView.findViewById(R.id.grounding_tv);
    restockingTv = (TextView) rootView.findViewById(R.id.restocking_tv);
    ordinaryOperationLl = (LinearLayout) rootView.findViewById(R.id.ordinary_operation_ll);
    batchOperationLl = (LinearLayout) rootView.findViewById(R.id.batch_operation_ll);

    setupRecyclerView();
    // Inflated without a parent and handed to the adapter only when a list response carries null
    // data.
    emptyView = LayoutInflater.from(getContext()).inflate(R.layout.basic_empty, null, false);
    appProxy = new AppProxy(getContext());
  }

  @Override protected void initData() {
    super.initData();
    // The network helper is released and set up again with this fragment's context before the
    // first load is started below.
    NetworkHelper.release();
    NetworkHelper.init(getContext());
    // Turning refreshing on fires the OnRefreshListener from initListener, and that listener sends
    // the first page request.
    swipeLayout.setRefreshing(true);
  }

  private void setupRecyclerView() {
    swipeLayout.setRefreshCompleteDelayDuration(300);//设置延时执行View的滑动
    swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);//设置恢复默认准备的延时时间

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new LowerShelfMultipleItemAdapter(goodsList, getContext());
    adapter.setListener(new LowerShelfMultipleItemAdapter.OnShelfActionListener() {
      // Opens the edit screen for the row's SPU id.
      @Override public void onMoreClick(RightGoodsBean goodsInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("spuId", goodsInfo.getGoodsListRs().getGoodsSpuId());
        openActivityWithBundle(bundle, MarketEditGoodsActivity.class);
      }

      @Override public void onStockShortage(final RightGoodsBean goodsInfo) {
        // A confirmed dialog sends a single status update with flag true, which picks index 0 of
        // AppXQManage.GOODS_STATE_TYPE.
        appProxy.setHintDialog(StringUtils.concat("是否上架此商品"," \"",goodsInfo.getGoodsListRs().getGoodsName(),"\""),false, new ConfirmDialog.DialogCallback() {
          @Override public void ok(Object object) {
            updateGoodsStatus(true, goodsInfo.getGoodsListRs().getGoodsId());
          }

          @Override public void cancel(Object object) {

          }
        });
      }

    });
    recyclerView.setAdapter(adapter);
  }

  @Override public void onBtnClicks(View view) {
    // Read before the switch, so the dialog callbacks below work on the list obtained at click
    // time.
    final List<String> selectedIds = adapter.getSelectedIds();
    switch (view.getId()) {
      case R.id.add_goods:
        openActivity(SupermarketAddGoodsActivity.class);
        break;
      case R.id.batch_operation_tv:
        // Enters batch mode: the activity's toolbar mode is set to false and the bottom bars are
        // swapped.
        commodityManageActivity.setToolbarMode(false);
        switchBatchMode(true);
        break;
      case R.id.grounding_tv:
        if (selectedIds.size() > 0) {
          List<MarketGoodsSkuVosRs> selectedGoods = adapter.getSelectedGoods();
          // Any selected item whose inventory string is exactly "0" stops the whole batch with a
          // hint naming it, and no request is sent. For example, with items at "5" and "0" the
          // hint names the second item.
          for (int i = 0; i < selectedGoods.size(); i++) {
            String goodsInventory = selectedGoods.get(i).getGoodsInventory();
            if ("0".equals(goodsInventory)) {
              String goodsName = selectedGoods.get(i).getGoodsName();
              appProxy.setHintDialog(StringUtils.concat("商品 \"",goodsName," \" 库存0份，请先补充库存后上架"), true);
              return;
            }
          }
          appProxy.setHintDialog("是否批量上架当前选中商品", false, new ConfirmDialog.DialogCallback() {
            @Override public void ok(Object object) {
              // Each selected id gets status "SJ", and all of them go in one request with code 3,
              // which onGoodsStatusResult answers.
              UpdateGoodsStatus updateGoodsStatus = new UpdateGoodsStatus();
              List<GoodsInfo> statusList = new ArrayList<>();
              for (int i = 0; i < selectedIds.size(); i++) {
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.setGoodsId(selectedIds.get(i));
                goodsInfo.setGoodsStatus("SJ");
                statusList.add(goodsInfo);
              }
              updateGoodsStatus.setStatusList(statusList);
              presenter.requestData(presenter.getStatusParams(updateGoodsStatus), 3);
            }

            @Override public void cancel(Object object) {

            }
          });
        } else {
          showToast("请先选择商品");
        }
        break;
      case R.id.restocking_tv:
        if (selectedIds.size() > 0) {
          // The dialog title carries the selection count, so 3 selected items give "已选3个商品，修改库存".
          appProxy.showBatchRestockingDiglog(StringUtils.concat("已选",String.valueOf(selectedIds.size()),"个商品，修改库存"),
              new AppProxy.OnBatchRestockingListener() {
                @Override public void OnBatchRestocking(String goodsInventory) {
                  UpdateGoodsInventoryBean inventoryBean = new UpdateGoodsInventoryBean();
                  List<SkuIdandInventory> skuIdandInventories = new ArrayList<>();
                  // Every selected id is sent as a SKU id with the same inventory value the user
                  // entered, and onInventoryResult handles the reply.
                  for (int i = 0; i < selectedIds.size(); i++) {
                    SkuIdandInventory skuIdandInventory = new SkuIdandInventory();
                    skuIdandInventory.setGoodsSkuId(selectedIds.get(i));
                    skuIdandInventory.setGoodsInventory(goodsInventory);
                    skuIdandInventories.add(skuIdandInventory);
                  }
                  inventoryBean.setSkuIdandInventory(skuIdandInventories);
                  presenter.requestData(presenter.getInventoryParams(inventoryBean), 3);
                }
              });
        } else {
          showToast("请先选择商品");
        }
        break;
    }
  }

  private void updateGoodsStatus(boolean flag, String goodsId) {
    UpdateGoodsStatus updateGoodsStatus = new UpdateGoodsStatus();
    List<GoodsInfo> statusList = new ArrayList<>();
    // flag picks index 0 or 1 of AppXQManage.GOODS_STATE_TYPE. In this class only true is passed.
    statusList.add(new GoodsInfo(goodsId, AppXQManage.GOODS_STATE_TYPE[flag ? 0 : 1]));
    updateGoodsStatus.setStatusList(statusList);
    presenter.requestData(presenter.getStatusParams(updateGoodsStatus), 3);
  }

  @Override protected void initListener() {
    ViewClickHelper.setOnClickListener(addGoodsTv, this);
    ViewClickHelper.setOnClickListener(batchOperationTv, this);
    ViewClickHelper.setOnClickListener(groundingTv, this);
    ViewClickHelper.setOnClickListener(restockingTv, this);
    // Both paths share loadGoodsList. The base class's prepareRefresh or prepareLoadMore runs
    // first, then the request reads pageIndex, and onGoodsListResult and onRequestFailed read
    // isRefresh.
    swipeLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh() {
        prepareRefresh();
        loadGoodsList();
      }
    });

    swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore() {
        prepareLoadMore();
        loadGoodsList();
      }
    });

    // Created here to collect both RxBus subscriptions through onSubscribe, so onDestroy can hand
    // them over together.
    disposables = new CompositeDisposable();
    RxBus.getInstance().toObservable(MarketUpdateList.class).subscribe(new Observer<MarketUpdateList>() {
      @Override public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override public void onNext(MarketUpdateList marketUpdateList) {
        // A MarketUpdateList event reloads the list by starting a refresh, which fires onRefresh.
        swipeLayout.setRefreshing(true);
      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onComplete() {

      }
    });

    RxBus.getInstance().toObservable(UpdateGoodsUi.class).subscribe(new Observer<UpdateGoodsUi>() {
      @Override public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override public void onNext(UpdateGoodsUi updateGoodsUi) {
        // After a 300 ms delay the screen returns to ordinary mode, but only if the adapter exists
        // and adapter.isEditMode() is false.
        rootView.postDelayed(new Runnable() {
          @Override public void run() {
            if (adapter == null) return;
            boolean editMode = adapter.isEditMode();
            if (editMode) return;
            showManageMode();
          }
        }, 300);
      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onComplete() {

      }
    });
  }

  private void loadGoodsList() {
    if (presenter != null) {
      // Asks for goods with status "XJ" at the current pageIndex. Request code 2 marks it as a
      // list load for onRequestFailed, and nothing is sent while presenter is null.
      presenter.requestData(presenter.getGoodsListParams(shopId, "XJ", String.valueOf(pageIndex)), 2);
    }
  }

  private LinearLayout ordinaryOperationLl;
  private LinearLayout batchOperationLl;

  @Override public void onGoodsListResult(MarketNewGoodsRs goodsRs, int requestCode) {
    // Both swipe indicators are stopped first, whatever the outcome.
    swipeLayout.setRefreshing(false);
    swipeLayout.setLoadingMore(false);
    if (goodsRs.isSuccess()) {
      List<MarketNewGoodsRs> marketNewGoodsRses = goodsRs.getData();
      if (marketNewGoodsRses != null) {
        List<RightGoodsBean> goodsBeans = new ArrayList<>();
        for (int i = 0; i < marketNewGoodsRses.size(); i++) {
          List<MarketGoodsSkuVosRs> goodsSkuVosRses = marketNewGoodsRses.get(i).getGoodsSkuVos();
          // A SPU with two or more SKUs becomes a header row (type 4) followed by one default row
          // per SKU. A single SKU gives one type-3 row, and a null or empty SKU list adds nothing.
          if (goodsSkuVosRses != null && goodsSkuVosRses.size() > 1) {
            RightGoodsBean goodsBean = new RightGoodsBean(4);
            MarketGoodsSkuVosRs goodsSkuVosRs = new MarketGoodsSkuVosRs();
            goodsBean.setGoodsListRs(goodsSkuVosRs);
            // The header is added before its SKU rows, and its bean is filled in after the loop,
            // so the row ends up holding the totals.
            goodsBeans.add(goodsBean);
            int sale = 0;
            int inventory = 0;
            String picUrl = "";
            for (int j = 0; j < goodsSkuVosRses.size(); j++) {
              MarketGoodsSkuVosRs marketGoodsSkuVosRs = goodsSkuVosRses.get(j);
              // Take SKUs with sales "3" and "5" and inventory "10" and "0": the header shows
              // sales 8 and inventory 10. picUrl ends as the last SKU's main picture.
              int sales = StringUtils.toInt(marketGoodsSkuVosRs.getSales());
              int goodsInventory = StringUtils.toInt(marketGoodsSkuVosRs.getGoodsInventory());
              picUrl = marketGoodsSkuVosRs.getGoodsMainPic();
              sale = sale + sales;
              inventory = inventory + goodsInventory;
              RightGoodsBean goodsBean1 = new RightGoodsBean();
              goodsBean1.setGoodsListRs(marketGoodsSkuVosRs);
              goodsBeans.add(goodsBean1);
            }
            goodsSkuVosRs.setGoodsName(marketNewGoodsRses.get(i).getSpuName());
            goodsSkuVosRs.setSales(String.valueOf(sale));
            goodsSkuVosRs.setGoodsInventory(String.valueOf(inventory));
            goodsSkuVosRs.setGoodsMainPic(String.valueOf(picUrl));
            goodsSkuVosRs.setGoodsSpuId(marketNewGoodsRses.get(i).getSpuId());
          } else if(goodsSkuVosRses != null && !goodsSkuVosRses.isEmpty()){
            RightGoodsBean goodsBean = new RightGoodsBean(3);
            goodsBean.setGoodsListRs(goodsSkuVosRses.get(0));
            goodsBeans.add(goodsBean);
          }
        }
        // isRefresh is passed through to the adapter along with the new rows, and goodsList then
        // points at the list the adapter returns.
        goodsList = adapter.updateGoods(goodsBeans, isRefresh);
      } else {
        // Only null data shows the empty view. A non-null list whose entries are all skipped still
        // goes through updateGoods with no rows.
        adapter.showEmptyView(emptyView, isRefresh);
      }
    } else {
      showToast(goodsRs.getMessage());
    }
  }

  @Override public void onGoodsStatusResult(Base result, int requestCode) {
    if (result.isSuccess()) {
      // Hands the adapter its current edit mode back, then starts a refresh so the list reloads
      // through onRefresh.
      adapter.setEditMode(adapter.isEditMode());
      showToast("上架成功！");
      swipeLayout.setRefreshing(true);
    } else {
      showToast(result.getMessage());
    }
  }

  @Override public void onInventoryResult(Base result, int requestCode) {
    if (result.isSuccess()) {
      // Same sequence as a status change: edit mode is handed back, a toast shows, and a refresh
      // reloads the list.
      adapter.setEditMode(adapter.isEditMode());
      showToast("修改库存成功！");
      swipeLayout.setRefreshing(true);
    } else {
      showToast(result.getMessage());
    }
  }

  @Override public void onRequestFailed(int requestCode) {
    // Only request code 2 is handled. After a failed load-more, pageIndex is stepped back so the
    // next attempt asks for the same page again.
    if (2 == requestCode) {
      swipeLayout.setRefreshing(false);
      swipeLayout.setLoadingMore(false);
      if (!isRefresh) {
        pageIndex--;
      }
    }
  }

  /**
   * With true, the batch bar and the "批量操作" title are shown and the adapter's edit mode is set to
   * false; with false it is the reverse. Nothing happens when no hosting activity was cast in
   * initView.
   */
  private void switchBatchMode(boolean isEditMode) {
    if (commodityManageActivity == null) return;
    if (isEditMode) {
      commodityManageActivity.setToolbarTitle("批量操作");
      adapter.setEditMode(false);
      adapter.notifyDataSetChanged();
      batchOperationLl.setVisibility(View.VISIBLE);
      ordinaryOperationLl.setVisibility(View.GONE);
    } else {
      commodityManageActivity.setToolbarTitle("商品管理");
      adapter.setEditMode(true);
      adapter.notifyDataSetChanged();
      batchOperationLl.setVisibility(View.GONE);
      ordinaryOperationLl.setVisibility(View.VISIBLE);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_supermark_lower_shelf;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Passes the composite holding both bus subscriptions to RxBus.unregister and drops the empty
    // view reference.
    RxBus.unregister(disposables);
    emptyView = null;
  }

  private CompositeDisposable disposables;
  private View emptyView;

  /**
   * Public way back to ordinary mode, also run after the delayed UpdateGoodsUi check.
   */
  public void showManageMode() {
    switchBatchMode(false);
  }
}
