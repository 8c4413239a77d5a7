/*
 * Lists the shop's goods that are on sale, page by page, in a pull-to-refresh list, and offers a
 * per-item popup menu to take an item off sale, edit it or pin it to the top. Refresh and
 * load-more gestures call requestList, and the presenter answers through showCommodities,
 * showOperationResult, showTopResult or onLoadFailed. The popup is built once and shared by all
 * rows. A row's more button stores its index in selectedPosition before showing the popup, and the
 * menu actions read commodities at that index. Off-sale success posts UpdateList on RxBus, and
 * this fragment's own subscription to it reloads the list.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CommodityContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommodityPresenter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityInfo;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.CarViewPagerUpdate;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.EditGoodsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's View2, so every server answer comes back through the show and
 * onLoadFailed callbacks tagged with the request type: 1 for the list, 2 for pinning, 3 for a
 * status change.
 */
public class CarCommoditySaleFragment extends BaseMvpFragment<CommodityContract.View2, CommodityPresenter> implements CommodityContract.View2 {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CommonAdapter adapter;
    private String shopId;
    /**
     * Starts as the adapter's backing list and is replaced by whatever adapter.getData returns
     * after each page, so the popup actions always index the adapter's current data.
     */
    protected List<CommodityInfo> commodities = new ArrayList<>();
    AppProxy appProxy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_sale;
    }

    @Override
    protected void init() {

        initRecyclerView();

        // Read once at init and sent with every list request.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        initPopupMenu();
    }

    PopupWindow popupWindow;
    View popupView;

    private void initPopupMenu() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more_operation, null, false);
        TextView setTopView = popupView.findViewById(R.id.set_top);
        TextView operationView = popupView.findViewById(R.id.operation_tv);
        TextView editView = popupView.findViewById(R.id.edit_tv);

        popupWindow = new PopupWindow(popupView, StringUtils.dp2px(getActivity(), 100),
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // The popup gets a background drawable together with outside-touchable so that a touch
        // outside it dismisses it.
        ColorDrawable dw = new ColorDrawable(0x0bffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Basic_default_dialog_animate);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // take the selected goods off the shelf after confirmation
        ViewClickHelper.setOnBtnClick(operationView, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                // selectedPosition was set by the row's more button just before this popup was
                // shown.
                final CommodityInfo info = commodities.get(selectedPosition);
                String name = info.getSkuName();
                new AppProxy(getContext()).setHintDialog(StringUtils.concat(new String[]{"请确认是否下架 \"", name, "\" ?"}), false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object o) {
                        // Status "2" is sent with request type 3, and the answer arrives in
                        // showOperationResult.
                        presenter.changeStatus(presenter.buildStatusParams(info.getId(), "2"), 3);
                    }

                    @Override
                    public void cancel(Object o) {

                    }
                });

                popupWindow.dismiss();
            }
        });
        ViewClickHelper.setOnBtnClick(editView, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                CommodityInfo info = commodities.get(selectedPosition);
                if (info == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId());
                // This menu entry opens EditGoodsActivity, while tapping the row itself opens
                // EditCarGoodsActivity.
                openActivity(bundle, EditGoodsActivity.class);
                popupWindow.dismiss();
            }
        });
        ViewClickHelper.setOnBtnClick(setTopView, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                CommodityInfo info = commodities.get(selectedPosition);
                // Request type 2 routes the answer to showTopResult.
                presenter.setTop(presenter.buildTopParams(info.getId()), 2);
                popupWindow.dismiss();
            }
        });
    }

    private void initRecyclerView() {

        // Must be assigned before the adapter is created, because binding each row reads
        // fragment.appProxy.
        appProxy = new AppProxy(getContext());
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommodityAdapter(this, R.layout.item_commodity_sale, commodities);
        swipe_target.setAdapter(adapter);
    }


    @Override
    protected void loadData() {
        // Both indicators are cleared first, so turning refreshing on again starts a fresh load
        // through the refresh listener set in initListeners.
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
                resetPage();
                requestList();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                requestList();
            }
        });

        // Keeps the bus subscription's disposable so onDestroy can release it.
        disposables = new CompositeDisposable();
        RxBus.getInstance()
                .toObservable(UpdateList.class)
                .subscribe(new Observer<UpdateList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UpdateList state) {
                        // Any UpdateList, including the one this fragment posts after a successful
                        // off-sale, reloads the list from the first page through the refresh
                        // listener.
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

    private CompositeDisposable disposables;

    /**
     * Goods count reported by the server, shown in the first pager tab's title.
     */
    private String total = "0";

    private void requestList() {
        // Sends the page number as text, status "1" and the shop id, with request type 1.
        presenter.getCommodityList(presenter.buildListParams(String.valueOf(page), "1", shopId), 1);
    }

    @Override
    public void showCommodities(CommodityResult result, int requestType) {
        // Both indicators stop whatever the outcome, so a failed answer cannot leave the spinner
        // running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if (result.isSuccess()) {
            CommodityResult result1 = result.getData();
            if (result1 != null) {
                List<CommodityInfo> list = result1.getList();
                if (list != null) {
                    // isRefresh is passed so the adapter can tell a first page from a further one.
                    commodities = adapter.getData(list, isRefresh);
                } else {
                    // A successful answer without a list shows the empty view instead of changing
                    // the data.
                    adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
                }

                //设置当前商品个数
                total = result1.getTotal();
                CarViewPagerUpdate instance = CarViewPagerUpdate.getInstance();
                instance.setIndex(0);
                // For example, a total of "12" sets the tab at index 0 to "出售中(12)". The shared
                // CarViewPagerUpdate instance is then posted for the pager to pick up.
                instance.setText(StringUtils.concat("出售中(", total, ")"));
                RxBus.getInstance().post(CarViewPagerUpdate.getInstance());
            }
        } else {
            showToast(result.getMessage());
        }

    }

    @Override
    public void showOperationResult(BaseResult result, int requestType) {
        if (result.isSuccess()) {
            showToast("商品下架成功！");
            // Triggers the reload in this fragment's UpdateList subscriber, and in any other
            // subscriber to that event.
            RxBus.getInstance().post(new UpdateList());
        } else {
            showToast("操作失败，请重试！");
        }
    }

    @Override
    public void showTopResult(BaseResult result, int requestType) {
        if (result.isSuccess()) {
            showToast("商品置顶成功！");
            // Reloads directly so the pinned item appears in its new place.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast("商品置顶失败！");
        }
    }

    /**
     * Written by CommodityMoreClickListener and read by the popup menu actions.
     */
    int selectedPosition;

    @Override
    public void onLoadFailed(int type) {

        // Only failed list requests are handled here. On a failed load-more the page number is
        // stepped back, for example from 3 to 2, so the next load-more asks for the same page
        // again.
        if (1 == type) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (!isRefresh) {
                page -= 1;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UpdateList subscription so the bus no longer calls into this destroyed
        // fragment.
        RxBus.unsubscribe(disposables);
    }

}
