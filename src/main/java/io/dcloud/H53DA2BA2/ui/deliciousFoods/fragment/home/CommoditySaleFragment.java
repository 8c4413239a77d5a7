/*
 * Shows a paged, pull-to-refresh list of the shop's on-sale goods and lets the user delist, pin to
 * top or edit each one. Refresh and load-more both go through loadPage to the presenter. Its
 * answers come back to showCommodityList, onDelistResult, onTopResult or onRequestError, told
 * apart by request codes 1 (list), 2 (top) and 3 (delist). One shared popup serves every row: a
 * row's more-button records selectedPosition before showing it, and the popup's actions read
 * commodities at that index. Reloads after a change start by setting the swipe layout to
 * refreshing, either directly or through an UpdateList event on RxBus.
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

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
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
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.mvp.contract.CommodityContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommodityPresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CommodityManageActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.EditGoodsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.binding.RxBus;

import java.util.ArrayList;
import java.util.List;

//出售中的商品
public class CommoditySaleFragment extends BaseMvpFragment<CommodityContract.View2, CommodityPresenter> implements CommodityContract.View2 {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Backing list shared with the adapter. showCommodityList replaces it with what the adapter
     * returns, and the popup actions index into it with selectedPosition.
     */
    protected List<CommodityInfo> commodities = new ArrayList<>();
    private CommonAdapter adapter;
    private String shopId;
    /**
     * Item count from the last successful list response, shown in the host tab title; it stays "0"
     * until such a response arrives.
     */
    private String total = "0";

    /**
     * Holds the RxBus subscription made in setListeners so onDestroy can release it.
     */
    private CompositeDisposable disposables;
    PopupWindow popupWindow;
    View popupView;
    /**
     * Layout position of the row whose more-button opened the popup; it is set just before the
     * popup is shown.
     */
    int selectedPosition;

    AppProxy appProxy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_sale;
    }

    @Override
    protected void initView() {
        initSwipeView();
        // shopId must be set before the first load, because loadPage sends it in every list
        // request.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        initPopupWindow();
    }

    private void initPopupWindow() {
        //宽度已知大小
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more_operation, null, false);
        TextView setTopTv = popupView.findViewById(R.id.set_top);
        TextView operationTv = popupView.findViewById(R.id.operation_tv);
        TextView editTv = popupView.findViewById(R.id.edit_tv);
        // One popup, 100dp wide and as tall as its content, is built once here and reused for
        // every row.
        popupWindow = new PopupWindow(popupView, StringUtils.dip2px(getActivity(), 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0BFFFFFF));
        // Being both focusable and outside-touchable lets a tap outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Basic_default_dialog_animate);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setOnClickListener(operationTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
               // The item is captured now, so the confirm dialog acts on this row even if
               // selectedPosition changes before the user answers.
               final CommodityInfo info = commodities.get(selectedPosition);
                String skuName = info.getSkuName();
                new AppProxy(getContext()).setHintDialog(
                        StringUtils.concat(new String[]{"请确认是否下架 \"", skuName, "\" ?"})
                        , false, new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object s) {
                                // Delisting runs only after the user confirms, and its result
                                // comes back to onDelistResult under request code 3.
                                presenter.updateShelfStatus(presenter.buildShelfParams(info.getId(), "2"), 3);
                            }

                            @Override
                            public void cancel(Object s) {

                            }
                        });
                // The popup closes as soon as the dialog opens, not when the dialog is answered.
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setOnClickListener(editTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                final CommodityInfo info = commodities.get(selectedPosition);
                if (info == null) {
                    return;
                }
                Bundle extras = new Bundle();
                extras.putString("id", info.getId());
                // Same screen and same "id" extra as tapping the row itself.
                openActivity(extras,EditGoodsActivity.class);
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setOnClickListener(setTopTv, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {
                //置顶
                final CommodityInfo info = commodities.get(selectedPosition);
                // The result comes back to onTopResult under request code 2.
                presenter.setTop(presenter.buildTopParams(info.getId()), 2);
                popupWindow.dismiss();
            }
        });
    }

    private void initSwipeView() {
        appProxy = new AppProxy(getContext());
        // Both 300 ms settings govern how the refresh indicator finishes and scrolls back after a
        // load.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<CommodityInfo>(R.layout.item_commodity_sale, commodities) {

            // One helper per adapter, shared by all rows, works out where the popup goes next to
            // the tapped button.
            PopupPositionHelper locationHelper = new PopupPositionHelper();

            @Override
            protected void convert(BaseViewHolder holder, CommodityInfo info) {
                bindItem(holder, info);
            }

            protected void bindItem(BaseViewHolder holder, final CommodityInfo info) {
                if (info == null) {
                    return;
                }
                // The position is taken at bind time and written to selectedPosition only when the
                // more-button is tapped.
                final int position = holder.getLayoutPosition();
                GoodsCategory goodsCategory = info.getGoodsCategory();
                boolean isQC = appProxy.isQC(goodsCategory);
                String singlyPrice = info.getSinglyPrice();
                ImageLoaderManager.getInstance().load(info.getSkuPic(), (ImageView) holder.getView(R.id.logo_iv));
                holder.setText(R.id.variety_of_dishes_title, info.getSkuName());
                holder.setText(R.id.sales_volume_tv, info.getSellNum());
                holder.setText(R.id.msj_tv, StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(), StringUtils.formatPrice(info.getSellPrice())}));
                // Both promotion tags start hidden on every bind because holders are recycled;
                // only a matching promotion below shows them again.
                holder.getView(R.id.kanjia_tag).setVisibility(View.GONE);
                holder.getView(R.id.miao_sha_tag).setVisibility(View.GONE);
                List<ActGoodsSkuOuts> actGoodsSkuOuts = info.getActGoodsSkuOuts();
                final String id = info.getId();
                String stockNum = info.getStockNum();
                // Empty strings mean "no matching promotion" and are what handlerNumber and
                // handlerQC receive in that case; if several entries match, the last one wins.
                String kanjiaStock = "";
                String kanjiaNum = "";
                String miaoshaNum = "";
                String miaoshaStock = "";
                // The promotion list is scanned only when non-null; the stock and price handlers
                // and both click listeners are always set.
                if (actGoodsSkuOuts != null) {
                    for (ActGoodsSkuOuts actGoodsSkuOut : actGoodsSkuOuts) {
                        GoodsPromotionRules goodsPromotionRules = actGoodsSkuOut.getGoodsPromotionRules();
                        if (goodsPromotionRules != null) {
                            String ruleType = goodsPromotionRules.getRuleType();
                            if ("4".equals(ruleType) && "41".equals(actGoodsSkuOut.getActId())) {
                                String peopleNum = actGoodsSkuOut.getPeopleNum();
                                String actAmount = goodsPromotionRules.getActAmount();
                                kanjiaNum = actAmount;
                                kanjiaStock = actGoodsSkuOut.getStockNum();

                                // The subtraction runs before the string join, so peopleNum "3"
                                // gives 3 - 1 = 2 and the tag reads "2人砍价".
                                holder.setText(R.id.kanjia_tag,
                                        StringUtils.concat(new String[]{StringUtils.parseInteger(peopleNum) - 1 + "", "人砍价"}));
                                // Inside this branch ruleType is already "4", so the tag always
                                // ends up visible here.
                                holder.getView(R.id.kanjia_tag).setVisibility(
                                        "4".equals(ruleType) || !TextUtils.isEmpty(actAmount) ? View.VISIBLE : View.GONE);
                            }
                            //秒杀
                            if ("5".equals(ruleType) && "44".equals(actGoodsSkuOut.getActId())) {
                                String actAmount = goodsPromotionRules.getActAmount();
                                miaoshaNum = actAmount;
                                miaoshaStock = actGoodsSkuOut.getStockNum();

                                // ruleType is already "5" in this branch, so this tag is always
                                // shown here too.
                                holder.getView(R.id.miao_sha_tag).setVisibility(
                                        "5".equals(ruleType) || !TextUtils.isEmpty(actAmount) ? View.VISIBLE : View.GONE);

                            }
                        }
                    }
                }

                    // Stock and price views are filled from the values gathered above, with isQC
                    // taken from the item's goods category.
                    appProxy.handlerNumber(isQC, true, holder, kanjiaStock, miaoshaStock, stockNum);
                    appProxy.handlerQC(isQC, holder, kanjiaNum, miaoshaNum, singlyPrice);

                    ((ImageView) holder.getView(R.id.more_operation_iv)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int[] location = locationHelper.calculatePopupPosition(v, popupView);
                            // The popup is placed 20 pixels lower than the y position the helper
                            // computed.
                            location[1] = location[1] + 20;
                            selectedPosition = position;
                            popupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, location[0], location[1]);
                        }
                    });

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row with an empty id only shows a toast; otherwise the edit screen
                            // opens with the id under the key "id".
                            if (TextUtils.isEmpty(id)) {
                                showToast("非法的商品id");
                                return;
                            }

                            Bundle extras = new Bundle();
                            extras.putString("id", id);
                            openActivity(extras,EditGoodsActivity.class);
                        }
                    });
            }
        };

        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void startLoading() {
        NetworkHelper.checkNetwork(getActivity());
        // Refreshing and loading-more are both cleared before refreshing is set to true, so the
        // first load starts through the refresh listener registered in setListeners.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void setListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging and a load-more advances it, both through the base
                // fragment, before loadPage reads pageIndex.
                resetPage();
                loadPage();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                loadPage();
            }
        });

        disposables = new CompositeDisposable();
        // Any UpdateList post, including the one onDelistResult sends, restarts a refresh of this
        // list.
        RxBus.getDefault().toObservable(UpdateList.class).subscribe(new Observer<UpdateList>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(UpdateList o) {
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

    private void loadPage() {
        // Always sends "1" with the current page and shop; request code 1.
        presenter.loadCommodityList(presenter.buildListParams(String.valueOf(pageIndex), "1", shopId), 1);
    }

    @Override
    public void showCommodityList(CommodityResult result, int requestCode) {
        // Both indicators stop whatever the outcome, so a failed or empty answer doesn't leave a
        // spinner running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            CommodityResult data = result.getData();
            if (data != null) {
                List<CommodityInfo> list = data.getList();
                if (list != null) {
                    // isRefresh is passed to the adapter with the new page. The field then refers
                    // to what getData returns, so selectedPosition lookups read the same list.
                    commodities = adapter.getData(list, isRefresh);
                } else {
                    // A null list shows the empty view instead.
                    adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
                }
                // The host must be CommodityManageActivity. Tab 0 gets a title such as "出售中(12)"
                // when total is "12"; if data is null, neither total nor the title changes.
                total = data.getTotal();
                ((CommodityManageActivity) getActivity()).updateTabTitle(0, StringUtils.concatObjects(new Object[]{"出售中(", total, ")"}));
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onDelistResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("商品下架成功！");
            // Posting UpdateList refreshes this list through its own subscription, along with any
            // other subscriber.
            RxBus.getDefault().post(new UpdateList());
        } else {
            showToast("操作失败，请重试！");
        }
    }

    @Override
    public void onTopResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            showToast("商品置顶成功！");
            // A successful pin reloads the list so the item's new place shows.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast("商品置顶失败！");
        }
    }

    @Override
    public void onRequestError(int requestCode) {
        // Only list requests (code 1) are handled; a failed pin or delist changes nothing here.
        if (1 == requestCode) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // A failed load-more steps pageIndex back, so the next load-more asks for the same
            // page again: if page 3 fails, pageIndex returns to 2.
            if (!isRefresh) {
                pageIndex--;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UpdateList subscription so events stop reaching a destroyed fragment.
        RxBus.unsubscribe(disposables);
    }
}
