/*
 * Shows the shop's in-progress VIP set-meal goods as a paged, pull-to-refresh list and runs the
 * per-row actions: replenish stock, take off shelf, edit and set to top. List loads go through
 * loadGoodsList to the presenter with request type 2, and the answer arrives in onGoodsListResult
 * or onRequestFailed; row actions use type 3 and answer in the other result callbacks. The adapter
 * and the popup menu share state through goods and selectedPosition: a row's menu icon stores its
 * position, and each menu button reads goods at that position. Successful actions turn refreshing
 * back on to reload, and a WDUpdateVipGoodsList bus event also reloads from the first page.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ListVipGoodsResult;
import io.dcloud.H53DA2BA2.bean.WDUpdateVipGoodsList;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.VipSetMealContract;
import io.dcloud.H53DA2BA2.mvp.presenter.VipSetMealPresenter;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WDVipEditSetMealActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WDVipSetMealUnderwayFragment extends BaseMvpFragment<VipSetMealContract.VipSetMealView, VipSetMealPresenter> implements VipSetMealContract.VipSetMealView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CommonAdapter adapter;
    /**
     * Backs the adapter and is reassigned to the adapter's data list after each successful load,
     * so adapter positions and selectedPosition index the same rows.
     */
    protected List<ListVipGoodsResult> goods = new ArrayList<>();
    private String shopId;
    private CompositeDisposable disposables;
    /**
     * Content view of the popup menu, passed to the adapter's position helper so the popup can be
     * placed beside the tapped icon.
     */
    View popupView;
    private AppProxy appProxy;
    PopupDialog popupWindow;
    /**
     * Adapter position of the row whose menu was opened last; the adapter writes it before the
     * popup shows.
     */
    int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wdvip_setmeal_underway;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // shopId is read once here and reused for every list request.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(getContext());
        initPopupMenu();
        // Opens in the refreshing state; with SwipeToLoadLayout this runs the refresh listener
        // from initListener, which resets the page and loads the list.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initPopupMenu() {
        popupWindow = new PopupDialog(DensityUtils.dp2px(108.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(getActivity(), R.layout.layout_wdvip_setmeal_pop);
        // Touches outside do not close the menu, so each button dismisses it itself.
        popupWindow.setTouchOutsideDismiss(false);
        popupView = popupWindow.getContentView();
        TextView editTv = popupView.findViewById(R.id.edit_tv);
        TextView replenishStock = popupView.findViewById(R.id.replenish_stock_tv);
        TextView operationTv = popupView.findViewById(R.id.operation_tv);
        TextView setTop = popupView.findViewById(R.id.set_top);
        ViewClickHelper.setOnBtnClick(replenishStock, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                popupWindow.dismiss();
                // The item is taken before the input dialog opens, so the ok callback acts on this
                // item even if another row's menu changes selectedPosition meanwhile.
                final ListVipGoodsResult shoppingGoodsResult = goods.get(selectedPosition);
                appProxy.showInputBoxDialog(false, false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object mObject3) {
                        List<ListVipGoodsResult.ActGoodsSkuOuts> actGoodsSkuOuts = shoppingGoodsResult.getActGoodsSkuOuts();
                        // Only the first SKU is replenished; an item with no SKU is silently
                        // ignored.
                        if (actGoodsSkuOuts == null || actGoodsSkuOuts.size() <= 0)
                            return;
                        String skuId = actGoodsSkuOuts.get(0).getId();
                        String titleId = actGoodsSkuOuts.get(0).getActId();
                        String stockSum = (String) mObject3;
                        int practice_stock = StringUtils.toInt((String) mObject3);
                        // Checks run in order: empty input is refused first, then values over
                        // 10000 (e.g. "20000" parses to 20000 and is refused, while "500" passes);
                        // a request is sent only if the SKU id and actId are also non-empty.
                        if (TextUtils.isEmpty(stockSum)) {
                            showToast("请输入有效的库存");
                        } else if (practice_stock > 10000) {
                            showToast("有效的库存不能大于10000份");
                        } else if (!TextUtils.isEmpty(skuId) && !TextUtils.isEmpty(titleId) && !TextUtils.isEmpty(stockSum)) {
                            String rs = presenter.buildStockParams(skuId, stockSum, titleId);
                            // Type 3 marks a goods action; the answer arrives in
                            // onReplenishStockResult.
                            presenter.replenishStock(rs, 3);
                        }

                    }

                    @Override
                    public void cancel(Object mObject321) {

                    }
                });
            }
        });

        ViewClickHelper.setOnBtnClick(operationTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                final ListVipGoodsResult vipGoodsResult = goods.get(selectedPosition);
                String skuname = vipGoodsResult.getSkuName();
                // Asks for confirmation with the goods name quoted; the off-shelf request is sent
                // only from ok.
                appProxy.setHintDialog(StringUtils.concat(new String[]{"请确认是否下架 \"", skuname, "\" ?"}), false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object mObject) {
                        String rs = presenter.buildStatusParams(vipGoodsResult.getId(), "2");
                        // The answer arrives in onOffShelfResult.
                        presenter.updateGoodsStatus(rs, 3);
                    }

                    @Override
                    public void cancel(Object mObject) {

                    }
                });
                // The popup is dismissed right after the confirmation dialog is shown, not after
                // the user answers it.
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setOnBtnClick(editTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                ListVipGoodsResult objectBean = goods.get(selectedPosition);
                // A null item returns early and leaves the popup open.
                if (objectBean == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("id", objectBean.getId());
                openActivityWithBundle(bundle, WDVipEditSetMealActivity.class);
                popupWindow.dismiss();

            }
        });

        ViewClickHelper.setOnBtnClick(setTop, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                ListVipGoodsResult vipGoodsResult = goods.get(selectedPosition);
                // Sent without confirmation; the answer arrives in onSetTopResult.
                String stringBean = presenter.buildSetTopParams(vipGoodsResult.getId());
                presenter.setTop(stringBean, 3);
                popupWindow.dismiss();
            }
        });
        disposables = new CompositeDisposable();
        // The subscription is kept in disposables and ended in onDestroy; each
        // WDUpdateVipGoodsList event reloads from the first page, including the event this
        // fragment posts after taking goods off the shelf.
        RxBus.getInstance().toObservable(WDUpdateVipGoodsList.class).subscribe(new Observer<WDUpdateVipGoodsList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(WDUpdateVipGoodsList wdUpdateVipGoodsList) {
                resetPage();
                loadGoodsList();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initRecyclerView() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VipSetMealAdapter(this, R.layout.item_wdvip_setmeal, goods);
        // Tapping a row opens the edit screen for that goods id, the same as the menu's edit
        // button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("id", goods.get(i).getId());
                openActivityWithBundle(bundle, WDVipEditSetMealActivity.class);
            }
        });
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the first page, while load more advances the page
                // before requesting.
                resetPage();
                loadGoodsList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                loadGoodsList();
            }
        });
    }

    private void loadGoodsList() {
        // pageNum is not declared here; the refresh and load-more listeners call resetPage or
        // nextPage before each request.
        String rs = presenter.buildGoodsListParams(shopId, "2",
                String.valueOf(pageNum), "1");
        presenter.getVipGoodsList(rs, 2);
    }

    @Override
    public void onGoodsListResult(ListVipGoodsResult result, int type) {
        // Both indicators stop before the result is checked, so success, empty data and failure
        // all end the spinner.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            RSNewList<ListVipGoodsResult> rsNewList = result.getData();
            // With no list in the data, the empty view is shown for the current loadMode and goods
            // keeps its previous contents.
            if (rsNewList == null || rsNewList.getList() == null) {
                adapter.setAdapterEmptyView(getEmptyView(), loadMode);
                return;
            }
            List<ListVipGoodsResult> orderList = rsNewList.getList();
            // goods is reassigned to the list getData returns, so later lookups by position match
            // the rows the adapter shows.
            goods = adapter.getData(orderList, loadMode);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onOffShelfResult(BaseResult result, int type) {
        if (result.isSuccess()) {
            showToast("下架成功！");
            // Turning refreshing on reloads the list; the bus post below also reaches this
            // fragment's own subscription and any other subscribers.
            swipeToLoadLayout.setRefreshing(true);
            RxBus.getInstance().post(new WDUpdateVipGoodsList());
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onSetTopResult(BaseResult result, int type) {
        if (result.isSuccess()) {
            showToast("置顶成功！");
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onReplenishStockResult(BaseResult result, int type) {
        if (result.isSuccess()) {
            showToast("补充库存成功！");
            // A successful stock change reloads the list, which rebinds the stock and sold-out
            // state of each row.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int error) {
        // Only error code 2, the list request, stops the indicators; other codes leave them running.
        if (error == 2) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription made in initPopupMenu so events no longer reach this destroyed
        // fragment.
        RxBus.dispose(disposables);
    }
}
