/*
 * Lists one page at a time of goods for the shop, requested with final argument "1". Each row has
 * confirm dialogs that put an item on sale or take it off, plus an edit button. After a confirmed
 * action, onShelfActionResult shows a toast, reloads from page one and posts InTheSaleInfo on
 * RxBus. The list also reloads whenever an UpdateList or PullOffShelves event arrives, and the
 * disposables shared with those subscriptions are released in onDestroy. The host activity's page
 * type chooses the list URL and the edit screen. Each successful load writes the server total into
 * the title of tab 1.
 */
package io.dcloud.H53DA2BA2.fragment.home;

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
import com.teldalia.webpimgloader.ImageLoaderManager;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.InTheSaleContract;
import io.dcloud.H53DA2BA2.mvp.presenter.GoodsPresenter;
import io.dcloud.H53DA2BA2.activity.home.EditTheDishesActivity;
import io.dcloud.H53DA2BA2.activity.home.MenuUploadActivity;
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
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下架
 */
public class PullOffShelvesFragment extends BaseMvpFragment<InTheSaleContract.InTheSaleView, GoodsPresenter> implements InTheSaleContract.InTheSaleView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * itemList is reassigned from adapter.setData on every successful load, so it holds whatever
     * list the adapter returns, not only the initial empty list.
     */
    protected CommonAdapter adapter;
    protected List<GetInTheSaleInfo> itemList = new ArrayList<>();
    private MenuUploadActivity activity;
    private String shopId;
    private String userId;

    private CompositeDisposable disposables;

    @Override
    protected void initView() {

        // The host must be a MenuUploadActivity; its getPageType and updateTabTitle drive loading,
        // editing and the tab title.
        activity = (MenuUploadActivity) getActivity();
        // Shop and user ids are read once here from the user info singleton and kept for the life
        // of the view; later requests reuse them.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();

        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<GetInTheSaleInfo>(R.layout.item_in_the_sale, itemList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GetInTheSaleInfo dish) {
                bindItem(baseViewHolder, dish);
            }

            protected void bindItem(BaseViewHolder baseViewHolder, GetInTheSaleInfo item) {
                // A null item leaves the recycled row showing whatever it was last bound to.
                if (item == null) return;
                ImageLoaderManager.getInstance().load(item.getPicUrl(), (ImageView) baseViewHolder.getView(R.id.logo_iv));
                baseViewHolder.setText(R.id.variety_of_dishes_title, item.getSkuName());
                baseViewHolder.setText(R.id.floor_price_tv, item.getAgioPrice());
                baseViewHolder.setText(R.id.original_price_tv, item.getSellPrice());
                baseViewHolder.setText(R.id.stock_tv, item.getStockNum());
                baseViewHolder.setText(R.id.sales_volume_tv, item.getSellNum());
                if ("0".equals("1")) {
                    baseViewHolder.getView(R.id.xia_jia_view).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.put_on_sale_btn).setVisibility(View.GONE);
                    if ("0".equals(activity.getPageType())) {
                        baseViewHolder.getView(R.id.lower_frame_btn).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.edit_btn).setVisibility(View.GONE);
                    } else {
                        baseViewHolder.getView(R.id.edit_btn).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.lower_frame_btn).setVisibility(View.GONE);
                    }
                } else {
                    baseViewHolder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.lower_frame_btn).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.put_on_sale_btn).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.edit_btn).setVisibility(View.VISIBLE);
                }
                // The listeners are set again on every bind, replacing the previous ones, so a
                // recycled row always acts on the item it currently shows.
                baseViewHolder.getView(R.id.lower_frame_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new HintDialog
                                .HintDialogBuilder(mContext)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("提示")
                                .setMessage("是否确定下架")
                                .setListener(new AbstractHintDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(Object data) {
                                        // Take-down sends the item unchanged apart from isDeleted
                                        // "1". That same "1" is passed through to
                                        // onShelfActionResult to choose the toast text.
                                        String url = ApiConstant.菜品上架和下架.getAuthorUrl();
                                        presenter.updateSku(presenter.buildSkuBean(item.getSkuName(), item.getSkuType(), item.getStockNum(),
                                                item.getOpreatorId(), item.getOpreatorName(), item.getSellPrice(), item.getInPrice(),
                                                item.getAgioPrice(), item.getSkuInfo(), shopId, item.getId(), item.getPicUrl(), "1"),
                                                url,
                                                3, "1");
                                    }

                                    @Override
                                    public void onCancel(Object data) {

                                    }
                                }).show();
                    }
                });
                baseViewHolder.getView(R.id.put_on_sale_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new HintDialog
                                .HintDialogBuilder(mContext)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle("提示")
                                .setMessage("是否确定上架")
                                .setListener(new AbstractHintDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm(Object data) {
                                        String url = ApiConstant.菜品上架和下架.getAuthorUrl();
                                        // Putting an item on sale needs a positive stock. For
                                        // example, stock "8" is sent as "8", while "0" or a
                                        // negative value is replaced by "15".
                                        String num = DataUtil.parseNumber(item.getStockNum()).intValue() > 0 ? item.getStockNum() : "15";
                                        presenter.updateSku(presenter.buildSkuBean(item.getSkuName(), item.getSkuType(), num,
                                                item.getOpreatorId(), item.getOpreatorName(), item.getSellPrice(), item.getInPrice(),
                                                item.getAgioPrice(), item.getSkuInfo(), shopId, item.getId(), item.getPicUrl(), "0"),
                                                url,
                                                3, "0");
                                    }

                                    @Override
                                    public void onCancel(Object data) {

                                    }
                                }).show();
                    }
                });
                baseViewHolder.getView(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到编辑页面
                        Bundle bundle = new Bundle();
                        // The list item itself is changed before it is serialized, so the row
                        // keeps isDeleted "1" after returning from the edit screen.
                        item.setIsDeleted("1");
                        bundle.putSerializable("item_data", item);
                        bundle.putString("page_type", activity.getPageType());
                        // Page type "0" opens EditTheDishesActivity. Any other value opens
                        // TimeLimitSecKillActivity, and the page type travels in the bundle either
                        // way.
                        if ("0".equals(activity.getPageType())) {
                            jumpTo(bundle, EditTheDishesActivity.class);
                        } else {
                            jumpTo(bundle, TimeLimitSecKillActivity.class);
                        }
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
        subscribeEvents();
        refreshData();
    }

    private void subscribeEvents() {
        // The container must exist before subscribing, because onSubscribe adds each Disposable to
        // it as soon as subscribe is called.
        disposables = new CompositeDisposable();
        RxBus.getInstance().toObservable(UpdateList.class).subscribe(new Observer<UpdateList>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UpdateList update) {
                // Any UpdateList event reloads from the first page; the event's content is not
                // read.
                handleUpdateList(update);
            }

            public void handleUpdateList(UpdateList update) {
                refreshData();
            }

            @Override
            public void onComplete() {

            }
        });

        RxBus.getInstance().toObservable(PullOffShelves.class).subscribe(new Observer<PullOffShelves>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PullOffShelves pullOffShelves) {
                // As with UpdateList, the event only triggers a reload from page one.
                handlePullOffShelves(pullOffShelves);
            }

            public void handlePullOffShelves(PullOffShelves pullOffShelves) {
                refreshData();
            }

            @Override
            public void onComplete() {

            }
        });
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
                // The page counter is advanced before loadItemList reads it, so the request asks
                // for the next page.
                nextPage();
                loadItemList();
            }
        });
    }

    /**
     * Used by pull-to-refresh, both bus events, a successful shelf action and initView; each
     * restarts paging from the reset page.
     */
    private void refreshData() {
        resetPage();
        loadItemList();
    }

    @Override
    public void onItemListLoaded(GetInTheSaleResult item, int code) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (item.isSuccess()) {
            GetInTheSaleResult info = item.getData();
            // With no data object, the spinners are stopped but the list, empty state and tab
            // title are left as they were.
            if (info == null) {
                return;
            }
            if (info != null && info.getList() != null) {
                // isLoadMore tells setData and setEmptyState whether to append to the current rows
                // or replace them.
                itemList = adapter.setData(info.getList(), isLoadMore);
            } else {
                adapter.setEmptyState(getEmptyView(), isLoadMore);
            }
            String total = info.getTotal();
            // Tab index 1 is retitled with the label and the server's total in parentheses.
            activity.updateTabTitle(1, DataUtil.concat("已下架", "(", total, ")"));
        } else {
            showToast(item.getMessage());
        }

    }

    @Override
    public void onShelfActionResult(Base t, int code, String isDeleted) {
        if (t.isSuccess()) {
            // The isDeleted value picks the message: "0" comes from the put-on-sale dialog and "1"
            // from the take-down dialog.
            showToast("0".equals(isDeleted) ? "上架成功" : "下架成功");
            refreshData();
            // After a shelf change succeeds, the event posted here tells any subscribed screen
            // about it.
            RxBus.getInstance().post(new InTheSaleInfo());
        } else {
            showToast("0".equals(isDeleted) ? "上架失败" : "下架失败");
        }
    }

    @Override
    public void onResult(int code) {
        if (1 == code) {
            // Only code 1 is handled: pageNum steps back by one when the current load is not a
            // load-more.
            if (!isLoadMore) pageNum--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_off_shelves;
    }

    private void loadItemList() {
        // No request is made until the host activity has a page type, so the list stays as it is.
        if (TextUtils.isEmpty(activity.getPageType())) {
            return;
        }
        // Page type "0" chooses one list URL; any other non-empty value chooses the other.
        String url = "0".equals(activity.getPageType()) ? ApiConstant.砍菜上架和下架列表.getAuthorUrl() : ApiConstant.限时秒杀上架和下架添加菜品.getAuthorUrl();
        presenter.loadSaleList(presenter.buildSaleListBean(shopId, userId, String.valueOf(pageNum), "1"), url, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the bus subscriptions stops destroyed fragments from reloading on later
        // events.
        RxBus.dispose(disposables);
    }
}
