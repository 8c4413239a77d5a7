/*
 * Shows the shop's commodities that are awaiting audit in a pull-to-refresh, load-more list.
 * startLoading sets the layout refreshing, and the refresh listener resets the page and calls
 * loadCommodities, which asks the presenter for api id 2. showCommodities passes each page to the
 * adapter and writes the total into the host activity's tab title. showFailure moves the page back
 * after a failed load-more. UpdateList events from RxBus trigger the same refresh; their
 * subscription is kept in disposables and released in onDestroy. Each row shows audit status,
 * image, name, sales and promotion tags, and a tap opens EditGoodsActivity with the commodity id.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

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
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CommodityContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommodityPresenter;
import app.binding.RxBus;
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
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CommodityManageActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.EditGoodsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待审核列表
 */
public class CommodityAuditingFragment  extends BaseMvpFragment<CommodityContract.View2, CommodityPresenter> implements CommodityContract.View2 {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Read from the current user's info in initData and sent with every list request, so
     * loadCommodities depends on initData having run first.
     */
    private String shopId;
    /**
     * Backing list handed to the adapter at construction; after each successful load it is
     * replaced by the data the adapter returns.
     */
    protected List<CommodityInfo> commodities = new ArrayList<>();
    /**
     * Total count string from the last successful response, used only for the tab title.
     */
    private String total;
    private CommonAdapter adapter;
    private AppProxy appProxy;
    /**
     * Created in bindListeners to hold the RxBus subscription and passed to RxBus.unregister in
     * onDestroy.
     */
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_auditing;
    }


    @Override
    protected void initData() {
        initRecyclerView();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    private void initRecyclerView() {
        appProxy=new AppProxy(getContext());
        // 设置刷新完成后的延迟和回弹时长
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));

        // Rows are inflated from item_commodity_sale, and convert casts each item to CommodityInfo
        // before binding it.
        adapter = new CommonAdapter(R.layout.item_commodity_sale, commodities) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                CommodityInfo commodityInfo = (CommodityInfo) item;
                bindCommodity(holder,commodityInfo);
            }

            protected void bindCommodity(BaseViewHolder holder, CommodityInfo commodityInfo) {
                if (commodityInfo == null) return;
                final GoodsCategory goodsCategory = commodityInfo.getGoodsCategory();
                final boolean isQC = appProxy.isQC(goodsCategory);
                String skuPic = commodityInfo.getSkuPic();
                String skuName = commodityInfo.getSkuName();
                String sellNum = commodityInfo.getSellNum();
                String stockNum = commodityInfo.getStockNum();
                String singlyPrice = commodityInfo.getSinglyPrice();
                final String auditStatus = commodityInfo.getAuditStatus();

                // Every row hides the more-operation icon and shows the audit-state label;
                // AppProxy derives both the label's text and its styling from auditStatus.
                View onShelvesTime = holder.getView(R.id.more_operation_iv);
                onShelvesTime.setVisibility(View.GONE);
                holder.getView(R.id.auditing_state).setVisibility(View.VISIBLE);
                String listGoodsAuitingState = appProxy.getListGoodsAuitingState(auditStatus);
                holder.setText(R.id.auditing_state,listGoodsAuitingState);
                appProxy.handlTextAuitingState(auditStatus, (TextView) holder.getView(R.id.auditing_state));

                ImageView logo_iv = holder.getView(R.id.logo_iv);
                ImageLoaderManager.getInstance().load(skuPic,logo_iv);
                holder.setText(R.id.variety_of_dishes_title,skuName);
                holder.setText(R.id.sales_volume_tv,sellNum);
                // Both promotion tags are hidden first so a recycled row cannot keep a tag from an
                // earlier item; the loop below shows them again only for matching activities.
                holder.getView(R.id.kanjia_tag).setVisibility(View.GONE);
                holder.getView(R.id.miao_sha_tag).setVisibility(View.GONE);
                final String id = commodityInfo.getId();
                final int layoutPosition = holder.getLayoutPosition();
                List<ActGoodsSkuOuts> actGoodsSkuOuts = commodityInfo.getActGoodsSkuOuts();
                // These start empty so the AppProxy calls after the loop still get non-null values
                // when the activity list is null or nothing matches.
                String kj_stockNum = "",miaoSha_stockNum = "";
                String kans_actAmount = "";
                String mia_actAmount = "";
                // An entry counts as bargaining only when ruleType is "4" and actId is "41", and
                // as flash sale only when they are "5" and "44". If several entries match, the
                // last one's stock and amount win.
                if (actGoodsSkuOuts != null) {
                    for (ActGoodsSkuOuts actGoodsSkuOut : actGoodsSkuOuts) {
                        GoodsPromotionRules goodsPromotionRules = actGoodsSkuOut.getGoodsPromotionRules();
                        if (goodsPromotionRules != null) {
                            String ruleType = goodsPromotionRules.getRuleType();
                            if ("4".equals(ruleType) && "41".equals(actGoodsSkuOut.getActId())) {
                                String actAmount = goodsPromotionRules.getActAmount();
                                kj_stockNum = actGoodsSkuOut.getStockNum();//砍价库存
                                kans_actAmount = actAmount;
                                //人数减1 即为砍价人数
                                String peopleNum = actGoodsSkuOut.getPeopleNum();
                                // The displayed count is one less than peopleNum, so for example
                                // "3" becomes "2人砍价".
                                int peopleNumber = StringUtils.parseNumber(peopleNum).intValue();
                                String kjPrice = StringUtils.join(String.valueOf(peopleNumber-1),"人砍价");
                                holder.setText(R.id.kanjia_tag,kjPrice);
                                holder.getView(R.id.kanjia_tag).setVisibility("4".equals(ruleType) || !TextUtils.isEmpty(actAmount) ? View.VISIBLE : View.GONE);
                                //砍价价格
                                holder.setText(R.id.kj_price_tv,StringUtils.join(StringUtils.getCurrencySymbol(),StringUtils.formatPrice(actAmount)));
                            }

                            if ("5".equals(ruleType) && "44".equals(actGoodsSkuOut.getActId())) {
                                String actAmount = goodsPromotionRules.getActAmount();
                                String stockNum1 = actGoodsSkuOut.getStockNum();
                                miaoSha_stockNum = stockNum1;
                                mia_actAmount = actAmount;
                                holder.getView(R.id.miao_sha_tag).setVisibility("5".equals(ruleType) || !TextUtils.isEmpty(actAmount) ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }

                    // Stock and price display is left to AppProxy, which gets the collected
                    // promotion values plus the item's own stock, single price and the isQC flag
                    // taken from its category.
                    appProxy.handlerNumber(isQC,true,holder,kj_stockNum,miaoSha_stockNum,stockNum);
                    appProxy.handlerQC(isQC,holder,kans_actAmount,mia_actAmount,singlyPrice);

                    // The id is captured at bind time. An empty id shows a toast and stops there;
                    // otherwise the id goes in a bundle under "id" to EditGoodsActivity.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(id)) {
                                CommodityAuditingFragment.this.showToast("非法的商品id");
                                return;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("id",id);
                            CommodityAuditingFragment.this.openPage(bundle,EditGoodsActivity.class);
                        }
                    });
            }


        };
        swipe_target.setAdapter(adapter);

    }

    @Override
    protected void startLoading() {
        // Both indicators are cleared first, and then setRefreshing(true) starts a refresh that
        // runs the refresh listener. The first load therefore takes the same path as a
        // pull-to-refresh.
        NetworkHelper.checkNetwork(getActivity());
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void bindListeners() {

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the page before loading, while load-more advances it first;
                // showFailure undoes that advance if the request fails.
                resetPage();
                loadCommodities();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                loadCommodities();
            }
        });

        /**
         *  订阅更新 列表事件
         */
        disposables = new CompositeDisposable();
        // Each UpdateList event sets the layout refreshing, which reloads from the first page
        // through the refresh listener. Errors and completion are ignored.
        RxBus.getInstance().toObservable(UpdateList.class)
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onNext(Object o) {
                        onUpdateList((UpdateList) o);
                    }



                    @Override
                    public void onError(Throwable e) {
                    }

                    /**
                     *  收到列表更新事件后重新刷新
                     * @param message
                     */
                    public void onUpdateList(UpdateList message) {
                        swipeToLoadLayout.setRefreshing(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 请求当前页的商品列表
     */
    private void loadCommodities() {
        // Requests the current page with a page size of "100" for shopId. Api id 2 is the id that
        // showFailure handles.
        presenter.request(presenter.buildParams(String.valueOf(page), "100", shopId), 2);
    }

    @Override
    public void showResult(BaseResult result, int apiId) {

    }

    @Override
    public void showCommodities(CommodityResult result, int apiId) {
        // Both indicators stop before the result is checked, so they end for success and failure
        // alike.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if (result.isSuccess()) {
            CommodityResult data = result.getData();
            // When data is null, the method returns without touching the list or the tab title.
            if (data==null)return;
            final List<CommodityInfo> list = data.getList();
            //填充数据
            if (list!=null) {
                // The adapter gets the new page together with isRefresh, and the data it returns
                // becomes the fragment's list. A null list sets an empty view instead, also keyed
                // on isRefresh.
                commodities = adapter.getData(list,isRefresh);
            }else {
                adapter.setAdapterEmptyView(createEmptyView(),isRefresh);
            }

            total = data.getTotal();
            ((CommodityManageActivity)getActivity()).updateTabTitle(1,StringUtils.format("审核中(",total,")"));

        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void showError(BaseResult resultData, int apiId) {

    }

    @Override
    public void showFailure(int apiId) {
        // Only api id 2 is handled. After a failed load-more the page is decremented, so if it had
        // moved from 2 to 3, it returns to 2 and the next load-more asks for 3 again.
        switch (apiId) {
            case 2:
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (!isRefresh) --page;//加载更多失败时回退页码
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UpdateList subscription collected in disposables.
        RxBus.unregister(disposables);
    }
}
