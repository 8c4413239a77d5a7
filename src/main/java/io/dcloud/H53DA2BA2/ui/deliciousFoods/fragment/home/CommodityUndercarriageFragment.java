/*
 * Shows the shop's delisted goods, as the "已下架" tab of CommodityManageActivity, in a paged
 * pull-to-refresh list, and lets each row be listed again, pinned or edited. initData builds the
 * adapter, one popup menu shared by all rows, and reads the shop id. The refresh and load-more
 * listeners both call loadCommodityList. The presenter answers through showCommodityList (request
 * code 1), showTopResult (code 2), showOperationResult (code 3) and onRequestFailed. A row's more
 * icon writes selectedPosition, and the popup handlers read it to find their item. UpdateList
 * events from RxBus restart a refresh.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.binding.RxBus;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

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
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CommodityManageActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.EditGoodsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CommodityUndercarriageFragment extends BaseMvpFragment<CommodityContract.View2, CommodityPresenter> implements CommodityContract.View2 {

    /**
     * Collects the RxBus subscription made in initListeners so that onDestroy can release it.
     */
    private CompositeDisposable disposables;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    /**
     * Backs the adapter. It is reassigned from adapter.getData after each load, so popup lookups
     * by selectedPosition read whatever that call returns.
     */
    protected List<CommodityInfo> commodityList = new ArrayList<>(); //商品列表
    private CommonAdapter adapter;
    private String shopId;
    private String total;
    /**
     * Inflated once in initPopupMenu and reused for every row. It is also passed to the position
     * helper so the menu is placed by its own size.
     */
    View moreView;
    PopupWindow popupWindow;
    /**
     * Layout position of the row whose more icon was tapped last. The operation, edit and pin
     * handlers all index commodityList with it.
     */
    int selectedPosition;
    AppProxy appProxy;

    @Override
    protected void initData() {
        initRecyclerView();
        initPopupMenu();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    /**
     * Builds the single shared menu. Its handlers take no row argument, so the row's more-icon
     * click must set selectedPosition before the menu is shown.
     */
    private void initPopupMenu() {
        moreView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more_operation, null, false);
        TextView setTopView = moreView.findViewById(R.id.set_top);
        TextView operationTv = moreView.findViewById(R.id.operation_tv);
        // The shared layout's operation entry is relabelled so that on this tab it lists the item
        // again.
        operationTv.setText("上架");
        TextView editTv = moreView.findViewById(R.id.edit_tv);
        //创建一个PopuWidow对象
        popupWindow = new PopupWindow(moreView, StringUtils.dp2px(getActivity(), 100f),
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ColorDrawable dw = new ColorDrawable(0x0bffffff);
        popupWindow.setBackgroundDrawable(dw);
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Basic_default_dialog_animate);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setClickListener(operationTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                final CommodityInfo info = commodityList.get(selectedPosition);
                final String skuName = info.getSkuName();
                final String hintText = StringUtils.concat("请确认是否上架 \"", skuName, "\" ?");
                // The request is sent only from the dialog's ok callback. Cancelling sends
                // nothing, but the popup is already closed by the line after the dialog call.
                new AppProxy(getContext()).setHintDialog(hintText, false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {
                        // Asks for shelf status "1" under request code 3, so the outcome lands in
                        // showOperationResult.
                        mPresenter.updateShelfStatus(mPresenter.getShelfParams(info.getId(), "1"), 3);
                    }

                    @Override
                    public void cancel(Object data) {
                    }
                });
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setClickListener(editTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                final CommodityInfo info = commodityList.get(selectedPosition);
                if (info == null) {
                    return;
                }
                // Passes only the goods id. EditGoodsActivity reads it back under the key "id", as
                // the row click does.
                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId());
                openActivity(bundle, EditGoodsActivity.class);
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setClickListener(setTopView, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                final CommodityInfo info = commodityList.get(selectedPosition);
                // Request code 2 routes the outcome to showTopResult, which refreshes the list on
                // success.
                mPresenter.setTop(mPresenter.getTopParams(info.getId()), 2);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Must run before initPopupMenu uses appProxy indirectly through bindItem, and before any data
     * arrives, because showCommodityList calls methods on adapter.
     */
    private void initRecyclerView() {
        appProxy = new AppProxy(getContext());
//        swipeToLoadLayout为swipelayout的对象名
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter(R.layout.item_commodity_sale, commodityList) {


            // One helper per adapter, shared by all rows, that computes where the popup appears
            // next to the tapped icon.
            private PopupPositionHelper positionHelper = new PopupPositionHelper();

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (CommodityInfo) item);
            }

            protected void bindItem(final BaseViewHolder helper, final CommodityInfo item) {
                if (item == null)
                    return;
                GoodsCategory goodsCategory = item.getGoodsCategory();
                // The QC flag from the goods category picks how appProxy formats stock and price
                // for this row.
                boolean isQc = appProxy.isQC(goodsCategory);
                final String logoUrl = item.getSkuPic();
                ImageLoader.getInstance().displayImage(logoUrl, (ImageView) helper.getView(R.id.logo_iv));
                helper.setText(R.id.variety_of_dishes_title, item.getSkuName());
                helper.setText(R.id.sales_volume_tv, item.getSellNum());
                final String singlyPrice = item.getSinglyPrice();
                // Both tags are hidden first, so a recycled row shows a tag only if this bind
                // finds a matching activity entry.
                helper.getView(R.id.kanjia_tag).setVisibility(View.GONE);
                helper.getView(R.id.miao_sha_tag).setVisibility(View.GONE);
                final String id = item.getId();
                // Captured at bind time. The more-icon click stores this value, not the row's
                // position at click time.
                final int layoutPosition = helper.getLayoutPosition();
                List<ActGoodsSkuOuts> actGoodsSkuOuts = item.getActGoodsSkuOuts();
                // A missing activity list is treated as empty, so stock, price display and both
                // click listeners are always set.
                if (null == actGoodsSkuOuts) {
                    actGoodsSkuOuts = new ArrayList<>();
                }
                if (null != actGoodsSkuOuts) {
                    String kanjiaAmount = "";
                    String miaoshaAmount = "";
                    String miaoshaStock = "";
                    String stockNum = item.getStockNum();
                    String kanjiaStock = "";

                    // Later matching entries overwrite earlier ones, so with two bargain entries
                    // the last one's amount and stock are shown.
                    for (ActGoodsSkuOuts actGoodsSkuOut : actGoodsSkuOuts) {
                        GoodsPromotionRules goodsPromotionRules = actGoodsSkuOut.getGoodsPromotionRules();
                        if (null != goodsPromotionRules) {
                            String ruleType = goodsPromotionRules.getRuleType();
                            // Only an entry with rule type "4" and activity id "41" counts as a
                            // bargain. Rule "5" with activity "44" counts as a flash sale.
                            if ("4".equals(ruleType) && "41".equals(actGoodsSkuOut.getActId())) {
                                kanjiaAmount = goodsPromotionRules.getActAmount();
                                kanjiaStock = actGoodsSkuOut.getStockNum();
                                // The tag shows one fewer than the entry's people count. For
                                // example, a people count of "3" gives "2人砍价".
                                helper.setText(R.id.kanjia_tag, StringUtils.concat(String.valueOf(StringUtils.toInteger(actGoodsSkuOut.getPeopleNum()) - 1), "人砍价"));
                                helper.getView(R.id.kanjia_tag).setVisibility(("4".equals(ruleType) || !TextUtils.isEmpty(kanjiaAmount)) ? View.VISIBLE : View.GONE);
                                helper.setText(R.id.kj_price_tv, StringUtils.concat(StringUtils.getCurrencySymbol(), StringUtils.formatPrice(kanjiaAmount)));
                            }
                            if ("5".equals(ruleType) && "44".equals(actGoodsSkuOut.getActId())) {
                                miaoshaAmount = goodsPromotionRules.getActAmount();
                                miaoshaStock = actGoodsSkuOut.getStockNum();
                                helper.getView(R.id.miao_sha_tag).setVisibility(("5".equals(ruleType) || !TextUtils.isEmpty(miaoshaAmount)) ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                    // Empty strings stand for an absent bargain or flash-sale activity when stock
                    // and price are rendered.
                    appProxy.handlerNumber(isQc, false, helper, kanjiaStock, miaoshaStock, stockNum);
                    appProxy.handlerQC(isQc, helper, kanjiaAmount, miaoshaAmount, singlyPrice);
                    ((ImageView) helper.getView(R.id.more_operation_iv)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int[] position = positionHelper.calculatePosition(v, moreView);
                            // Shifts the popup 20 pixels down from the position the helper
                            // calculated.
                            position[1] += 20;
                            selectedPosition = layoutPosition;
                            popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, position[0], position[1]);
                        }
                    });

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty id only shows a toast and never opens the editor.
                            if (TextUtils.isEmpty(id)) {
                                showToast("非法的商品id");
                                return;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            openActivity(bundle, EditGoodsActivity.class);
                        }
                    });
                }
            }

        };
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void startLoading() {
        // Resetting both flags before setting refreshing to true makes a refresh start even if a
        // previous load left a flag set.
        NetworkHelper.checkNetwork(getActivity());
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to the first page and load-more advances the inherited page
                // counter. Both then load through the same request code 1.
                resetPage();
                loadCommodityList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                loadCommodityList();
            }
        });

        disposables = new CompositeDisposable();
        // Any UpdateList posted on RxBus, including the one this fragment posts after a successful
        // listing, makes the list reload.
        RxBus.getDefault().toObservable(UpdateList.class)
                .subscribe(new Observer<UpdateList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UpdateList updateList) {
                        onUpdate(updateList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onUpdate(UpdateList updateList) {
                        // Setting refreshing to true starts the refresh listener's reload rather
                        // than fetching directly.
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
    }

    private void loadCommodityList() {
        // The kind type "2" and the current page select which list the presenter requests for this
        // shop.
        String kindType = "2";
        mPresenter.getCommodityList(mPresenter.getListParams(String.valueOf(page), kindType, shopId), 1);
    }

    @Override
    public void showCommodityList(CommodityResult response, int requestCode) {
        // Both indicators are stopped first, so they end whether the response succeeds or fails.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if (response.isSuccess()) {
            CommodityResult result = response.getData();
            if (result != null) {
                List<CommodityInfo> list = result.getList();
                if (list != null) {
                    // A null list shows the empty view instead and leaves commodityList as it was.
                    commodityList = adapter.getData(list, isRefresh);
                } else {
                    adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
                }

                // The tab title is updated even when the list is null. The host must be a
                // CommodityManageActivity or the cast throws.
                total = result.getTotal();
                ((CommodityManageActivity) getActivity()).updateTabTitle(2, StringUtils.concatObjects("已下架(", total, ")"));
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void showOperationResult(BaseResult response, int requestCode) {
        if (response.isSuccess()) {
            showToast("商品上架成功！");
            UpdateList updateList = new UpdateList();
            // Broadcasts an UpdateList instead of refreshing directly, so every UpdateList
            // subscriber, this fragment included, reloads.
            RxBus.getDefault().post(updateList);
        } else {
            showToast("操作失败，请重试！");
        }
    }

    @Override
    public void showTopResult(BaseResult response, int requestCode) {
        if (response.isSuccess()) {
            showToast("商品置顶成功！");
            // Pinning changes only the order, so this reloads just this list without posting on
            // RxBus.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast("商品置顶失败！");
        }
    }

    @Override
    public void onRequestFailed(int requestCode) {
        // Only list loads (code 1) are handled. Failed pin or shelf requests change no state here.
        if (1 == requestCode) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // Undoes the advance made by nextPage on a failed load-more. For example, a failed
            // page 3 puts the counter back to 2, so the next load-more asks for page 3 again.
            if (!isRefresh) {
                page--;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscription gathered in onSubscribe so later posts no longer reach a
        // destroyed view.
        RxBus.unregister(disposables);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_sale;
    }

}
