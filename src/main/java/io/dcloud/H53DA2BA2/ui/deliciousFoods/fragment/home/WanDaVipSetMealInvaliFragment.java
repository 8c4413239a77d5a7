/*
 * Shows a paged list of member set-meal goods inside a SwipeToLoadLayout, renders each row from a
 * ListVipGoodsResult, and opens WDVipEditSetMealActivity with the row's id on tap.
 * Pull-to-refresh, load-more and WDUpdateVipGoodsList events on RxBus all lead to requestData,
 * which goes through the presenter. The answer arrives in onVipGoodsLoaded, which stops both
 * spinners and hands the page to the adapter. The adapter and the click handler share dataList, so
 * it is replaced with whatever list the adapter returns. Request code 2 links these requests to
 * onRequestError.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ListVipGoodsResult;
import io.dcloud.H53DA2BA2.bean.WDUpdateVipGoodsList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.mvp.contract.VipSetMealContract;
import io.dcloud.H53DA2BA2.mvp.presenter.VipSetMealPresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WDVipEditSetMealActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.binding.RxBus;

public class WanDaVipSetMealInvaliFragment extends BaseMvpFragment<VipSetMealContract.VipSetMealView, VipSetMealPresenter> implements VipSetMealContract.VipSetMealView {


    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CommonAdapter adapter;
    /**
     * Passed to the adapter as its backing list and read by position in the click handler, so it
     * must stay the list the adapter displays.
     */
    protected List<ListVipGoodsResult> dataList = new ArrayList<>();
    /**
     * Collects the bus subscription made in initListener so that onDestroy can release it.
     */
    private CompositeDisposable disposables;

    private String shopId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wandavip_setmeal_invali;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        // The shop id is read once, at view setup, and reused for every later page request.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // No request is sent directly here; the first load goes through the OnRefreshListener
        // registered in initListener.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initRecyclerView() {
        // After a refresh completes, the layout waits 300 ms and then takes 300 ms to scroll back
        // to its resting position.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CommonAdapter(R.layout.item_wdvip_setmeal_invali, dataList) {
            // One AppProxy per adapter, built from the adapter's context, supplies the
            // audit-status label and its text styling.
            AppProxy appProxy = new AppProxy(mContext);

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // CommonAdapter hands items over as Object and each one is cast to
                // ListVipGoodsResult, so the backing list must hold only that type.
                convertItem(helper, (ListVipGoodsResult) item);
            }
            protected void convertItem(BaseViewHolder helper, ListVipGoodsResult dataBean) {
                // A null entry returns before any setText, so a recycled row keeps whatever it
                // showed for its previous item.
                if (dataBean == null) {
                    return;
                }
                ImageLoader.getInstance().loadImage(dataBean.getSkuPic(), (ImageView) helper.getView(R.id.logo_iv));
                // The label text comes from getListGoodsAuitingState, handlTextAuitingState then
                // adjusts the same TextView for the same status, and the view is forced visible.
                helper.setText(R.id.auditing_state, appProxy.getListGoodsAuitingState(dataBean.getAuditStatus()));
                appProxy.handlTextAuitingState(dataBean.getAuditStatus(), (TextView) helper.getView(R.id.auditing_state));
                ((TextView) helper.getView(R.id.auditing_state)).setVisibility(View.VISIBLE);

                String skuName = dataBean.getSkuName();
                helper.setText(R.id.variety_of_dishes_title, skuName);

                // Only the first SKU entry feeds the expiry date, stock and member price. With a
                // null or empty list, those views are cleared.
                List<ListVipGoodsResult.ActGoodsSkuOuts> actGoodsSkuOuts = dataBean.getActGoodsSkuOuts();
                // Sales volume comes from the goods record itself, whatever the SKU list holds.
                helper.setText(R.id.sales_volume_tv, dataBean.getSellNum());
                if (null != actGoodsSkuOuts && actGoodsSkuOuts.size() > 0) {
                    String expiryDate = actGoodsSkuOuts.get(0).getExpiryDate();
                    String stockNum = actGoodsSkuOuts.get(0).getStockNum();
                    ListVipGoodsResult.GoodsPromotionRules goodsPromotionRules = actGoodsSkuOuts.get(0).getGoodsPromotionRules();
                    // The member price is cleared when the first entry has no promotion rules.
                    if (null != goodsPromotionRules) {
                        // The member price is the currency symbol followed by the formatted
                        // actAmount of the first SKU's promotion rules.
                        String price = StringUtils.formatPrice(goodsPromotionRules.getActAmount());
                        helper.setText(R.id.member_price_tv, StringUtils.joinStrings(new String[]{StringUtils.getCurrencySymbol(), price}));
                    } else {
                        helper.setText(R.id.member_price_tv, "");
                    }
                    helper.setText(R.id.stock_tv, stockNum);
                    // The raw expiryDate of the first SKU goes to DateUtils.formatDate with a
                    // year-month-day pattern.
                    helper.setText(R.id.expiryDate, DateUtils.formatDate(expiryDate, "yyyy年MM月dd日过期"));
                } else {
                    helper.setText(R.id.member_price_tv, "");
                    helper.setText(R.id.stock_tv, "");
                    helper.setText(R.id.expiryDate, "");
                }
                // The original price is always filled in from the record's sellPrice, in the same
                // symbol-plus-price form as the member price.
                helper.setText(R.id.original_price, StringUtils.joinStrings(new String[]{StringUtils.getCurrencySymbol(), StringUtils.formatPrice(dataBean.getSellPrice())}));

                helper.getLayoutPosition();
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes dataList, which is why onVipGoodsLoaded reassigns that field to
                // the list the adapter holds.
                bundle.putString("id", dataList.get(position).getId());
                launchActivityWithExtras(bundle, WDVipEditSetMealActivity.class);
            }
        });
        swipe_target.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging before it requests, while load-more advances pageNum
                // first, so each request carries the page that was set just before it.
                resetPage();
                requestData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                requestData();
            }
        });

        // Created before subscribing so that onSubscribe can add the Disposable to it.
        disposables = new CompositeDisposable();
        RxBus
                .getDefault()
                .toObservable(WDUpdateVipGoodsList.class)
                .subscribe(new Observer<WDUpdateVipGoodsList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WDUpdateVipGoodsList update) {
                        // Every update event reloads from the first page; the contents of the
                        // event are not read.
                        handleUpdate(update);
                    }

                    /**
                     * 处理更新列表
                     */
                    public void handleUpdate(WDUpdateVipGoodsList update) {
                        resetPage();
                        requestData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void requestData() {
        // The request is built from the shop id, the fixed strings "2" and "100", and the current
        // pageNum. Request code 2 is the one onRequestError matches.
        presenter.addVipGoodsList(presenter.buildVipGoodsListRequest(
                shopId,
                "2",
                String.valueOf(pageNum),
                "100"), 2);
    }
    @Override
    public void onVipGoodsLoaded(ListVipGoodsResult listVipGoodsResult, int requestCode) {
        // Both spinners stop before the result is checked, so a failed or empty answer never
        // leaves the layout stuck refreshing or loading.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (listVipGoodsResult.isSuccess()) {
            RSNewList<ListVipGoodsResult> data = (RSNewList) listVipGoodsResult.getData();
            // If the payload is null or carries no list, the empty view is shown through the
            // adapter instead of any rows.
            if (data != null && data.getList() != null) {
                List<ListVipGoodsResult> dataList = data.getList();
                // The page goes to adapter.getData together with loadType. The list it returns
                // replaces dataList, which keeps click positions in step with the displayed rows.
                this.dataList = adapter.getData(dataList, loadType);
            } else {
                adapter.setAdapterEmptyView(getEmptyView(), loadType);
            }
        } else {
            // On a server-side failure only the server's message is shown, and the rows already
            // displayed stay.
            showToast(listVipGoodsResult.getMessage());
        }
    }

    @Override
    public void onResultSuccess(BaseResult baseResult, int requestCode) {

    }

    @Override
    public void onResultFailure(BaseResult baseResult, int requestCode) {

    }

    @Override
    public void onResultError(BaseResult baseResult, int requestCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the disposables collected in onSubscribe to RxBus.unregister, pairing with the
        // subscription made in initListener.
        RxBus.unregister(disposables);
    }

    @Override
    public void onRequestError(int requestCode) {
        // Only the goods-list request uses code 2; other codes leave the spinners running.
        if (requestCode == 2) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
