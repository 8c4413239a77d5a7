/*
 * Lists the shop's dishes that are on sale in a paged, pull-to-refresh RecyclerView inside
 * MenuUploadActivity, and lets each row be taken off sale, put back on sale or opened for editing.
 * initView caches the shop and user ids, builds the row adapter, sends the first request and
 * subscribes to RxBus events, while initListener wires refresh, load-more and the add button. List
 * requests go through requestList to GoodsPresenter and are answered in onSaleListLoaded; shelf
 * changes go through updateSku and are answered in onShelfResult, which reloads the list. The host
 * activity's page type, "0" or anything else, picks the endpoints, the edit and add screens and
 * which row buttons show.
 */
package io.dcloud.H53DA2BA2.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.InTheSaleContract;
import io.dcloud.H53DA2BA2.mvp.presenter.GoodsPresenter;
import io.dcloud.H53DA2BA2.activity.home.EditTheDishesActivity;
import io.dcloud.H53DA2BA2.activity.home.MenuUploadActivity;
import io.dcloud.H53DA2BA2.activity.home.ReleaseTheDishesActivity;
import io.dcloud.H53DA2BA2.activity.home.TimeLimitSecKillActivity;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.GetInTheSaleResult;
import io.dcloud.H53DA2BA2.bean.InTheSaleInfo;
import io.dcloud.H53DA2BA2.bean.PullOffShelves;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.Base;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.common.PrefStore;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class InTheSaleFragment extends BaseMvpFragment<InTheSaleContract.GoodsSkuContractView, GoodsPresenter>
        implements InTheSaleContract.GoodsSkuContractView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_state2)
    LinearLayout ll_state;
    @BindView(R.id.add_cai_pin)
    Button add_cai_pin;


    /**
     * Rows shown by the adapter; onSaleListLoaded replaces it with the list that adapter.setData
     * returns, while the row click handlers use the item captured at bind time instead of this
     * field.
     */
    protected List<GetInTheSaleInfo> dataList = new ArrayList<>();
    protected CommonAdapter adapter;


    private CompositeDisposable compositeDisposable;
    private String shopId;
    /**
     * Host activity, cast once in initView; it supplies the page type read on every bind, click
     * and request, and the tab title setter.
     */
    private MenuUploadActivity activity;
    private String userId;

    @Override
    protected void initView() {
        // The cast requires this fragment to be hosted by MenuUploadActivity; any other host
        // throws ClassCastException here.
        activity = ((MenuUploadActivity) getActivity());
        // Shop and user ids are read once and reused by every list and shelf request for the life
        // of the fragment.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is bound through bindItem with its item cast to GetInTheSaleInfo, so dataList
        // must hold only that type.
        adapter = new CommonAdapter(R.layout.item_in_the_sale, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (GetInTheSaleInfo) item);
            }

            protected void bindItem(BaseViewHolder holder, final GetInTheSaleInfo info) {
                // A null item is skipped, leaving the recycled row with whatever the previous bind
                // set on it.
                if (info == null) {
                    return;
                }
                ImageLoader.getInstance().loadImage(info.getPicUrl(), (ImageView) holder.getView(R.id.logo_iv));
                holder.setText(R.id.variety_of_dishes_title, info.getSkuName());
                holder.setText(R.id.floor_price_tv, info.getAgioPrice());
                holder.setText(R.id.original_price_tv, info.getSellPrice());
                holder.setText(R.id.stock_tv, info.getStockNum());
                holder.setText(R.id.sales_volume_tv, info.getSellNum());
                // Read on every bind, so a change to the stored flag shows on rows bound after it.
                String isAppEdit = PrefStore.getInstance().get("isAppEdit");
                // always true, the else branch below is never taken
                if ("0".equals("0")) {
                    holder.getView(R.id.xia_jia_view).setVisibility(View.GONE);
                    holder.getView(R.id.put_on_sale_btn).setVisibility(View.GONE);
                    // With page type "0" the off-sale button shows and edit is hidden only when
                    // isAppEdit is "1"; any other page type shows edit and hides off-sale.
                    if ("0".equals(activity.getPageType())) {
                        holder.getView(R.id.lower_frame_btn).setVisibility(View.VISIBLE);
                        holder.getView(R.id.edit_btn).setVisibility("1".equals(isAppEdit) ? View.GONE : View.VISIBLE);
                    } else {
                        holder.getView(R.id.edit_btn).setVisibility(View.VISIBLE);
                        holder.getView(R.id.lower_frame_btn).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
                    holder.getView(R.id.lower_frame_btn).setVisibility(View.GONE);
                    holder.getView(R.id.put_on_sale_btn).setVisibility(View.VISIBLE);
                    holder.getView(R.id.edit_btn).setVisibility(View.VISIBLE);
                }
                // Listeners are reattached on every bind, so each click acts on the info bound to
                // this row now and not on one from an earlier recycle.
                holder.getView(R.id.lower_frame_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog cannot be dismissed by back or an outside touch, and nothing
                        // is sent until confirm.
                        new HintDialog.Builder(mContext)
                                .setCancelable(false)
                                .setCancelOnTouchOutside(false)
                                .setTitle("提示")
                                .setMessage("是否确定下架")
                                .setConfirmListener(new AbstractHintDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(Object context) {
                                        String authorUrl = ApiConstant.菜品上架和下架.getAuthorUrl();
                                        // Rebuilds the whole sku from the row with shelf flag "1"
                                        // and the stock unchanged, sent as request type 3 with
                                        // status "1".
                                        presenter.updateSku(presenter.buildSkuBean(info.getSkuName(),
                                                info.getSkuType(), info.getStockNum(), info.getOpreatorId(),
                                                info.getOpreatorName(), info.getSellPrice(), info.getInPrice(),
                                                info.getAgioPrice(), info.getSkuInfo(), shopId, info.getId(),
                                                info.getPicUrl(), "1"), authorUrl,
                                                3, "1");
                                    }

                                    @Override
                                    public void onCancel(Object context) {
                                    }
                                })
                                .show();
                    }
                });
                holder.getView(R.id.put_on_sale_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new HintDialog.Builder(mContext)
                                .setCancelable(false)
                                .setCancelOnTouchOutside(false)
                                .setTitle("提示")
                                .setMessage("是否确定上架")
                                .setConfirmListener(new AbstractHintDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(Object context) {
                                        String stock = "";
                                        // When the parsed stock is zero or less, "15" is sent in
                                        // place of it; for example stock "0" sends "15" and stock
                                        // "8" sends "8".
                                        if (DataUtil.parseNumber(info.getStockNum()).intValue() > 0) {
                                            stock = info.getStockNum();
                                        } else {
                                            stock = "15";
                                        }
                                        String authorUrl = ApiConstant.菜品上架和下架.getAuthorUrl();
                                        // Same sku body as the off-sale path, but with shelf flag
                                        // "0", status "0" and the adjusted stock.
                                        presenter.updateSku(presenter.buildSkuBean(info.getSkuName(),
                                                info.getSkuType(), stock, info.getOpreatorId(),
                                                info.getOpreatorName(), info.getSellPrice(), info.getInPrice(),
                                                info.getAgioPrice(), info.getSkuInfo(), shopId, info.getId(),
                                                info.getPicUrl(), "0"), authorUrl,
                                                3, "0");
                                    }

                                    @Override
                                    public void onCancel(Object context) {
                                    }
                                })
                                .show();
                    }
                });
                holder.getView(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The row object goes into the bundle together with the current page type.
                        bundle.putSerializable("item_data", info);
                        bundle.putString("page_type", activity.getPageType());
                        if ("0".equals(activity.getPageType())) {
                            openActivity(bundle, EditTheDishesActivity.class);
                        } else {
                            // isDeleted is set on the row object itself before openActivity, so
                            // both the bundled item and the list entry carry "0".
                            info.setIsDeleted("0");
                            openActivity(bundle, TimeLimitSecKillActivity.class);
                        }

                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
        // Loads the first page as soon as the adapter is attached.
        refreshList();
        subscribeEvents();
    }

    /**
     * Registers two RxBus listeners whose disposables go into compositeDisposable for onDestroy to
     * dispose; both ignore the event content and reload from the first page.
     */
    private void subscribeEvents() {
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateList.class).c(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                onListUpdated((UpdateList) o);
            }

            public void onListUpdated(UpdateList list) {
                refreshList();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        RxBus.getInstance().toObservable(InTheSaleInfo.class).c(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Object o) {
                onInfoUpdated((InTheSaleInfo) o);
            }

            public void onInfoUpdated(InTheSaleInfo o) {
                refreshList();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh, RxBus events and the reload after a shelf change all go through
        // refreshList and share its page reset.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // nextPage runs before requestList, so the request carries the page value nextPage leaves.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                requestList();
            }
        });
        add_cai_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button follows the same page-type split as row editing.
                if ("0".equals(activity.getPageType())) {
                    openActivity(ReleaseTheDishesActivity.class);
                } else {
                    openActivity(TimeLimitSecKillActivity.class);
                }
            }
        });
    }

    /**
     * Resets the inherited page state and requests again; used for the first load,
     * pull-to-refresh, RxBus events and after a shelf change.
     */
    private void refreshList() {
        resetPage();
        requestList();
    }

    @Override
    public void onSaleListLoaded(GetInTheSaleResult result, int requestType) {
        // Both indicators stop first, so they clear whether the response succeeded, failed or came
        // without data.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            GetInTheSaleResult data = result.getData();
            // A success without data returns here, keeping the current rows and the tab title.
            if (data == null) {
                return;
            }
            // Since a null data has already returned, the empty state below shows only when the
            // list itself is null.
            if (data != null && data.getList() != null) {
                // setData takes the page's items together with isLoadMore, and its return value
                // becomes dataList.
                dataList = adapter.setData(data.getList(), isLoadMore);
                ll_state.setVisibility(View.GONE);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            } else {
                ll_state.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
            }
            String total = data.getTotal();
            // Tab 0's title gets the server total in parentheses; a total of "12" gives the label
            // followed by "(12)".
            activity.updateTabTitle(0, DataUtil.concat("出售中", "(", total, ")"));
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onShelfResult(Base result, int requestType, String status) {
        if (result.isSuccess()) {
            // The toast text is chosen by status: "0" for the put-on-sale path, anything else for
            // the off-sale path.
            showToast("0".equals(status) ? "上架成功" : "下架成功");
            refreshList();
            // Posted after the local reload so other PullOffShelves subscribers are notified as
            // well.
            RxBus.getInstance().post(new PullOffShelves());
        } else {
            showToast("0".equals(status) ? "上架失败" : "下架失败");
        }
    }

    @Override
    public void onResult(int requestType) {
        // Steps page back by one only for request type 1 outside a load-more.
        if (1 == requestType && !isLoadMore) {
            page--;
        }
    }

    private void requestList() {
        // Without a page type no endpoint can be chosen, so no request is sent.
        if (TextUtils.isEmpty(activity.getPageType())) {
            return;
        }
        // Page type "0" selects one list endpoint and any other value the other.
        String authorUrl = "0".equals(activity.getPageType()) ? ApiConstant.砍菜上架和下架列表.getAuthorUrl() : ApiConstant.限时秒杀上架和下架添加菜品.getAuthorUrl();
        // Sends shop id, user id, the current page and a fixed "0" to the chosen endpoint as
        // request type 3.
        presenter.loadSaleList(presenter.buildSaleListBean(shopId, userId, String.valueOf(page), "0"), authorUrl, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes both RxBus subscriptions so events arriving after destruction no longer call
        // refreshList.
        RxBus.dispose(compositeDisposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_in_the_sale;
    }

}
