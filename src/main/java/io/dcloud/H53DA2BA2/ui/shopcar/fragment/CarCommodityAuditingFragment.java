/*
 * Shows the shop's goods as a pull-to-refresh, load-more list, with each row's audit state, image,
 * name, sales, bargain and flash-sale tags and prices, and opens EditCarGoodsActivity when a row
 * is tapped. A refresh or load-more gesture prepares paging state and then asks the presenter for
 * a page of 100 under request code 2. The result arrives in onCommodityResult, which refills or
 * extends the list according to isRefresh. It then publishes the total over RxBus as the label of
 * tab index 1. An UpdateList event on RxBus starts the same refresh path.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CommodityContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommodityPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ActGoodsSkuOuts;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityInfo;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.bean.GoodsCategory;
import io.dcloud.H53DA2BA2.bean.GoodsPromotionRules;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.CarViewPagerUpdate;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.EditCarGoodsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CarCommodityAuditingFragment extends BaseMvpFragment<CommodityContract.View2, CommodityPresenter>
        implements CommodityContract.View2 {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Rows shown by the adapter; onCommodityResult replaces this reference with the list the
     * adapter returns after merging a page.
     */
    protected List<CommodityInfo> commodityList = new ArrayList<>();
    private CommonAdapter commodityAdapter;
    /**
     * Read once in initData and sent with every page request.
     */
    private String shopId;
    /**
     * Last total reported by the server, used only for the tab label.
     */
    private String total;

    private CompositeDisposable compositeDisposable;

    /**
     * Created in initList before the adapter exists, because every row binding calls into it.
     */
    private AppProxy appProxy;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_car_auditing;
    }

    @Override
    protected void initData() {
        initList();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    /**
     * Must run before any data arrives, since it creates both appProxy and the adapter that
     * onCommodityResult writes into.
     */
    private void initList() {
        appProxy = new AppProxy(getContext());
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        commodityAdapter = new CommonAdapter(R.layout.item_commodity_sale, commodityList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindCommodity(helper, (CommodityInfo) item);
            }

            protected void bindCommodity(BaseViewHolder holder, CommodityInfo commodityInfo) {
                // A null row is left unbound rather than throwing.
                if (commodityInfo == null) return;

                GoodsCategory goodsCategory = commodityInfo.getGoodsCategory();

                boolean isQc = appProxy.isQC(goodsCategory);

                // Rows here always show the audit state and never the more-operations button.
                holder.getView(R.id.more_operation_iv).setVisibility(View.GONE);
                holder.getView(R.id.auditing_state).setVisibility(View.VISIBLE);
                holder.setText(R.id.auditing_state, appProxy.getListGoodsAuitingState(commodityInfo.getAuditStatus()));
                appProxy.handlTextAuitingState(commodityInfo.getAuditStatus(), (TextView) holder
                        .getView(R.id.auditing_state));

                ImageLoader.getInstance().displayImage(commodityInfo.getSkuPic(), (ImageView) holder.getView(R.id
                        .logo_iv));
                holder.setText(R.id.variety_of_dishes_title, commodityInfo.getSkuName());
                holder.setText(R.id.sales_volume_tv, commodityInfo.getSellNum());

                final String singlyPrice = commodityInfo.getSinglyPrice();

                // Prices and stocks stay empty strings unless a matching activity below fills
                // them, and handlerNumber and handlerQC receive those empty values.
                String miaoshaPrice = "";
                String miaoshaStock = "";
                // Both tags are hidden first because holders are reused, so a tag from an earlier
                // row cannot leak onto this one.
                holder.getView(R.id.kanjia_tag).setVisibility(View.GONE);
                holder.getView(R.id.miao_sha_tag).setVisibility(View.GONE);

                String kanjiaPrice = "";
                String kanjiaStock = "";
                final String id = commodityInfo.getId();
                holder.getLayoutPosition();

                final List<ActGoodsSkuOuts> actGoodsSkuOuts = commodityInfo.getActGoodsSkuOuts() != null
                        ? commodityInfo.getActGoodsSkuOuts() : new ArrayList<ActGoodsSkuOuts>();
                // A missing activity list is treated as empty, so stock, price display and the row
                // click handler are always applied.
                if (actGoodsSkuOuts != null) {

                    //--------------------------- 设置无活动时的个数 ------------------------
                    String number = commodityInfo.getStockNum();

                    // ------------------------- 设置该商品的活动 -----------------------
                    for (ActGoodsSkuOuts out : actGoodsSkuOuts) {

                        GoodsPromotionRules rules = out.getGoodsPromotionRules();
                        // Activities without rules are skipped entirely.
                        if (rules != null) { // 有规则时

                            String type = rules.getRuleType();
                            if ("4".equals(type)) { // 砍价
                                // Only an activity with id "41" fills the bargain fields; with
                                // several matches the last one in the list wins.
                                if ("41".equals(out.getActId())) {
                                    kanjiaPrice = rules.getActAmount();
                                    kanjiaStock = out.getStockNum();
                                    // Shows one less than the activity's people count, e.g.
                                    // peopleNum "5" gives "4人砍价".
                                    String people = String.valueOf(StringUtils.toInteger(out.getPeopleNum()) - 1);
                                    holder.setText(R.id.kanjia_tag, StringUtils.concat(new String[]{people, "人砍价"}));
                                    // Inside this branch type is always "4", so the condition is
                                    // false and the tag is made VISIBLE.
                                    holder.getView(R.id.kanjia_tag).setVisibility((!"4".equals(type)) && (TextUtils.isEmpty(kanjiaPrice))
                                            ? View.GONE : View.VISIBLE);
                                    holder.setText(R.id.kj_price_tv, StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(kanjiaPrice)}));
                                }

                            }

                            if ("5".equals(type)) { // 秒杀
                                // Only an activity with id "44" fills the flash-sale fields;
                                // within this branch the tag is always made visible.
                                if ("44".equals(out.getActId())) {
                                    miaoshaPrice = rules.getActAmount();
                                    miaoshaStock = out.getStockNum();
                                    holder.getView(R.id.miao_sha_tag).setVisibility((!"5".equals(type)) && (
                                            TextUtils.isEmpty(miaoshaPrice)) ? View.GONE : View.VISIBLE);
                                }
                            }
                        }
                    }

                    // ----------------------------- 处理个数 ---------------------
                    appProxy.handlerNumber(isQc, true, holder, kanjiaStock, miaoshaStock, number);

                    // Chooses which of the bargain, flash-sale or single price to display; empty
                    // strings mean that activity is absent.
                    appProxy.handlerQC(isQc, holder, kanjiaPrice, miaoshaPrice, singlyPrice);

                    // ---------------------------- 整个条目 ------------------------
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A row with no id cannot be opened, so the user gets a toast instead.
                            if (TextUtils.isEmpty(id)) {
                                showToast("非法的商品id");
                                return;
                            }

                            Bundle bundle = new Bundle();
                            // The editor receives the goods id under the key "id".
                            bundle.putString("id", id);
                            openActivity(bundle, EditCarGoodsActivity.class);
                        }
                    });
                }
            }
        };
        swipe_target.setAdapter(commodityAdapter);
    }

    @Override
    protected void onFirstVisible() {

        // Only checks connectivity; the refresh below is started whatever the result.
        NetworkHelper.checkNetwork(getActivity());

        // Both indicators are cleared before refresh is switched on, so a refresh is started even
        // if one was already showing, and the refresh listener then requests the first page.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging state must be reset before the request, since requestCommodities reads
                // pageNum.
                prepareRefresh();
                requestCommodities();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                prepareLoadMore();
                requestCommodities();
            }
        });

        // Created before subscribing because onSubscribe adds to it at once.
        compositeDisposable = new CompositeDisposable();

        // 收到列表更新事件时重新刷新
        RxBus.getInstance().toObservable(UpdateList.class).subscribe(new Observer<UpdateList>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(UpdateList o) {
                onUpdateList(o);
            }

            private void onUpdateList(UpdateList o) {
                // Reuses the gesture path: turning on refreshing fires the refresh listener, which
                // reloads page one.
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

    private void requestCommodities() {
        // Request code 2 is the one onLoadFailed checks to stop the indicators and roll back
        // paging.
        presenter.getCommodities(presenter.buildParams(String.valueOf(pageNum), "100", shopId), 2);
    }

    @Override
    public void onBaseResult(BaseResult baseResult, int request) {
    }

    @Override
    public void onCommodityResult(CommodityResult commodityResult, int request) {
        // Indicators are stopped before the result is examined, so they stop on success and on
        // server-side failure alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if (commodityResult.isSuccess()) {
            CommodityResult data = commodityResult.getData();
            if (data != null) {

                List<CommodityInfo> commoditiesInfos = data.getList();

                if (commoditiesInfos != null) {
                    commodityList = commodityAdapter.getData(commoditiesInfos, isRefresh);
                } else {
                    // A null list shows the empty view, using isRefresh to pick how the adapter
                    // applies it.
                    commodityAdapter.setAdapterEmptyView(emptyView(), isRefresh);
                }

                total = data.getTotal();
                // The shared singleton is mutated and posted, so subscribers read index 1 and a
                // label such as "审核中(12)" when total is "12".
                CarViewPagerUpdate carViewPagerUpdate = CarViewPagerUpdate.getInstance();
                carViewPagerUpdate.setIndex(1);
                carViewPagerUpdate.setText(StringUtils.concat(new Object[]{"审核中(", total, ")"}));
                RxBus.getInstance().post(CarViewPagerUpdate.getInstance());
            }

        } else {
            showToast(commodityResult.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int requestCode) {
        // 加载失败，游标没有移动，所以这里要注意自减
        if (2 == requestCode) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);

            // Only a failed load-more rolls pageNum back, so the next load-more asks for the same
            // page again.
            if (!isRefresh) {
                pageNum--;
            }
        }
    }

    @Override
    public void onBaseError(BaseResult baseResult, int requestCode) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the UpdateList subscription so later events cannot touch views of a destroyed
        // fragment.
        RxBus.dispose(compositeDisposable);
    }
}
