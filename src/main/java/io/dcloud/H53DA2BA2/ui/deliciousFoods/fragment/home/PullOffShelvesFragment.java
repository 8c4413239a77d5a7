/*
 * Shows the shop's off-shelf dishes in a paged, pull-to-refresh list, and lets the user put a dish
 * back on sale, take it off, or open its editor. loadList picks the endpoint from the host
 * MenuUploadActivity's page type and sends the current pageIndex to the presenter. Results come
 * back in showSaleList, which fills the adapter and updates the host's tab title. Shelf changes
 * return through onShelfUpdated, which reloads the list; RxBus events from elsewhere trigger the
 * same reload. The host must be a MenuUploadActivity, because several methods cast to it or call
 * it.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.InTheSaleContract;
import io.dcloud.H53DA2BA2.mvp.presenter.InTheSalePresenter;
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
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.EditTheDishesActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.MenuUploadActivity;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.TimeLimitSecKillActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下架菜品列表
 */

public class PullOffShelvesFragment extends BaseMvpFragment<InTheSaleContract.View2, InTheSalePresenter> implements InTheSaleContract.View2 {

    protected CommonAdapter adapter;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;  //列表容器
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//刷新容器
    /**
     * Backing list given to the adapter when it is built; showSaleList later replaces this
     * reference with whatever adapter.getData returns.
     */
    protected List<GetInTheSaleInfo> saleInfoList = new ArrayList<>();
    /**
     * Host activity, cast once in initView. It supplies the page type that picks both the list
     * endpoint and the edit screen, and it receives the tab title.
     */
    private MenuUploadActivity menuUploadActivity;
    /**
     * Holds both RxBus subscriptions so that onDestroy can release them together.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Read from UserInfoManger once in initView and reused for every list and shelf request, so a
     * later change of user info is not seen by this fragment.
     */
    private String shopId;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_off_shelves;
    }

    @Override
    protected void initListener() {

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the page before loading. If that request fails,
                // onRequestFailed steps pageIndex back so that the next attempt asks for the same
                // page.
                nextPage();
                loadList();
            }
        });
    }
    @Override
    protected void initView() {

        // Throws ClassCastException if the fragment is placed in any other activity.
        menuUploadActivity = ((MenuUploadActivity) getActivity());
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);  //刷新效果完成延迟
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);//刷新回弹效果最短时间
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CommonAdapter<GetInTheSaleInfo>(R.layout.item_in_the_sale, saleInfoList) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final GetInTheSaleInfo info) {
                // A null item leaves the row's views unbound.
                if (info == null) {
                    return;
                }
                ImageLoader.getInstance().load(info.getPicUrl(), (ImageView) viewHolder.getView(R.id.logo_iv));
                viewHolder.setText(R.id.variety_of_dishes_title, info.getSkuName());
                viewHolder.setText(R.id.floor_price_tv, info.getAgioPrice());
                viewHolder.setText(R.id.original_price_tv, info.getSellPrice());
                viewHolder.setText(R.id.stock_tv, info.getStockNum());
                viewHolder.setText(R.id.sales_volume_tv, info.getSellNum());
                if ("0".equals("1")) {
                    viewHolder.getView(R.id.xia_jia_view).setVisibility(View.GONE);
                    viewHolder.getView(R.id.put_on_sale_btn).setVisibility(View.GONE);
                    if ("0".equals(menuUploadActivity.getPageType())) {
                        viewHolder.getView(R.id.lower_frame_btn).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.edit_btn).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.edit_btn).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.lower_frame_btn).setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.lower_frame_btn).setVisibility(View.GONE);
                    viewHolder.getView(R.id.put_on_sale_btn).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.edit_btn).setVisibility(View.VISIBLE);
                }
                //下架
                viewHolder.getView(R.id.lower_frame_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog2.AlertBuilder(mContext)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("提示").setMessage("是否确定下架")
                                .setCallback(new ConfirmDialog.DialogCallback() {
                                    @Override
                                    public void ok(Object o) {
                                        String url = ApiConstant.菜品上架和下架.getApiAuthorUrl();
                                        // Taking a dish off sale sends its current fields
                                        // unchanged, with state "1". onShelfUpdated later picks
                                        // its toast from that same state value.
                                        mPresenter.updateShelf(mPresenter.buildShelfParams(info.getSkuName(),
                                                info.getSkuType(), info.getStockNum(), info.getOpreatorId(),info.getOpreatorName(), info.getSellPrice(), info.getInPrice(),
                                                info.getAgioPrice(), info.getSkuInfo(), shopId, info.getId(), info.getPicUrl(), "1"), url, 3, "1");
                                    }

                                    @Override
                                    public void cancel(Object o) {
                                    }
                                }).show();
                    }
                });

                //上架按钮
                viewHolder.getView(R.id.put_on_sale_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog2.AlertBuilder(mContext)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("提示").setMessage("是否确定上架")
                                .setCallback(new ConfirmDialog.DialogCallback() {
                                    @Override
                                    public void ok(Object o) {
                                        String url = ApiConstant.菜品上架和下架.getApiAuthorUrl();
                                        String stock1;
                                        //库存不大于0时按15上架
                                        if (StringUtils.toInteger(info.getStockNum()) > 0) {
                                            stock1 = info.getStockNum();
                                        } else {
                                            stock1 = "15";
                                        }
                                        // Same request as the take-off path, except for the stock
                                        // value and state "0".
                                        mPresenter.updateShelf(mPresenter.buildShelfParams(info.getSkuName(),
                                                info.getSkuType(), stock1, info.getOpreatorId(),info.getOpreatorName(),
                                                info.getSellPrice(), info.getInPrice(), info.getAgioPrice(),
                                                info.getSkuInfo(), shopId, info.getId(), info.getPicUrl(), "0"), url, 3, "0");
                                    }

                                    @Override
                                    public void cancel(Object o) {
                                    }

                                }).show();
                    }
                });

                //编辑按钮
                viewHolder.getView(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Sets isDeleted on the same object the row was bound with, before
                        // serializing that object into the bundle.
                        info.setIsDeleted("1");
                        bundle.putSerializable("item_data", info);
                        bundle.putString("page_type", menuUploadActivity.getPageType());
                        // Page type "0" opens the dish editor; any other value, null included,
                        // opens TimeLimitSecKillActivity.
                        if ("0".equals(menuUploadActivity.getPageType())) {
                            openActivity(bundle, EditTheDishesActivity.class);
                        } else {
                            openActivity(bundle, TimeLimitSecKillActivity.class);
                        }
                    }
                });


            }

        };
        swipe_target.setAdapter(adapter);//设置适配器
        // The adapter is attached and the subscriptions are registered before the first load, so
        // showSaleList finds the adapter ready.
        registerRxBus();
        //第一次加载
        refreshData();
    }

    //注册通知
    private void registerRxBus() {
        compositeDisposable = new CompositeDisposable();
        // Any UpdateList event reloads from the first page. Errors and completion are ignored, and
        // under RxJava rules an error ends this subscription.
        RxBus.getDefault().toObservable(UpdateList.class).subscribe(new Observer<UpdateList>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(UpdateList menu) {
                refreshData();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // A PullOffShelves event triggers the same first-page reload.
        RxBus.getDefault().toObservable(PullOffShelves.class).subscribe(new Observer<PullOffShelves>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(PullOffShelves shelvesEvent) {
                refreshData();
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
     * Starts again from the base fragment's first-page state. It is used by the initial load,
     * pull-to-refresh, both RxBus events and successful shelf changes.
     */
    private void refreshData() {
        resetPage();
        loadList();
    }

    @Override
    public void showSaleList(GetInTheSaleResult result, int code) {
        // Both indicators are stopped before the success check, so they also stop when the result
        // is a failure.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            GetInTheSaleResult data = result.getData();
            if (data == null) {
                return;
            }
            if (data != null && data.getList() != null) {
                saleInfoList = adapter.getData(data.getList(), isRefresh);
            } else {
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
            // E.g. a total of "12" gives tab index 1 the title 已下架(12).
            String count = data.getTotal();
            menuUploadActivity.updateTabTitle(1, StringUtils.concat("已下架","(", count,")"));
        } else {
            showToast(result.getMessage());
        }
    }

    // 上架或下架成功后刷新已下架列表，并通知在售列表刷新
    @Override
    public void onShelfUpdated(Base result, int code, String state) {
        if (result.isSuccess()) {
            showToast("0".equals(state) ? "上架成功" : "下架成功");
            //刷新
            refreshData();
            RxBus.getDefault().post(new InTheSaleInfo());
        } else {
            showToast("0".equals(state) ? "上架失败" : "下架失败");
        }
    }

    @Override
    public void onRequestFailed(int code) {
        // Only a failed load-more with code 1 is rolled back, which undoes the nextPage call made
        // in onLoadMore. Refreshes and other codes leave pageIndex unchanged.
        if (1 == code && !isRefresh) {
            pageIndex--;
        }
    }

    private void loadList() {
        // While the host has no page type, no request is sent and the list keeps its current
        // contents.
        if (TextUtils.isEmpty(menuUploadActivity.getPageType())) {
            return;
        }
        // Page type "0" uses the first endpoint and any other non-empty value uses the second. The
        // trailing "1" is the same value the take-off action sends as its state.
        String url = "0".equals(menuUploadActivity.getPageType()) ? ApiConstant.砍菜上架和下架列表.getApiAuthorUrl() : ApiConstant.限时秒杀上架和下架添加菜品.getApiAuthorUrl();
        mPresenter.loadSaleList(mPresenter.buildListParams(shopId, userId, String.valueOf(pageIndex), "1"), url, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the collected subscriptions to RxBus.unregister once the fragment is destroyed.
        RxBus.unregister(compositeDisposable);
    }
}
