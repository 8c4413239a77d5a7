/*
 * Shows the shop's commodities that are off the shelf, paged through pull-to-refresh and
 * load-more, and offers a popup menu per row to put an item back on sale, edit it or pin it to the
 * top. Each list fetch uses the inherited pageNum and isRefresh, and its result comes back through
 * the View2 callbacks, which also post the total to the tab title over RxBus. A successful shelf
 * change posts UpdateList, and this fragment's own UpdateList subscription turns that into a fresh
 * refresh. init must create appProxy and the popup before rows bind, since the adapter reads them.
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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityInfo;
import io.dcloud.H53DA2BA2.bean.CommodityResult;
import io.dcloud.H53DA2BA2.bean.UpdateList;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.CarViewPagerUpdate;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.mvp.contract.CommodityContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CommodityPresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.EditGoodsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.binding.RxBus;

/**
 * 已下架
 */
public class CarCommodityUndercarriageFragment extends BaseMvpFragment<CommodityContract.View2, CommodityPresenter> implements CommodityContract.View2 {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds the RxBus subscription made in initListener so onDestroy can release it.
     */
    private CompositeDisposable disposables;
    private String total;
    private String shopId;

    View popupView;

    PopupWindow popupWindow;
    protected List<CommodityInfo> commodityList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Written by the adapter's more button and read by all three popup actions to pick the item
     * from commodityList.
     */
    int selectedPosition;
    AppProxy appProxy;

    @Override
    protected void init() {
        initCommodityViews();
        initPopupWindow();
        // shopId is sent with every list request.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
    }

    private void initPopupWindow() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_more_operation, null, false);
        TextView setTopView = popupView.findViewById(R.id.set_top);
        TextView operationView = popupView.findViewById(R.id.operation_tv);
        operationView.setText("上架");
        TextView editView = popupView.findViewById(R.id.edit_tv);
        // The popup is 100dp wide, converted to pixels, and as tall as its content.
        popupWindow = new PopupWindow(popupView, StringUtils.dp2px(getActivity(), 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it.
        ColorDrawable cd = new ColorDrawable(0x0BFFFFFF);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Basic_default_dialog_animate);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        ViewClickHelper.setOnClick(operationView, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                CommodityInfo commodityInfo = commodityList.get(selectedPosition);
                String skuName = commodityInfo.getSkuName();
                // Only ok sends the change, with shelf value "1" and request type 3; the popup
                // closes at once whichever button the dialog gets, and the reply arrives in
                // onShelfResult.
                new AppProxy(getContext()).setHintDialog(StringUtils.concat("请确认是否上架 \"", skuName, "\" ?"), false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object tag) {
                        presenter.changeShelfStatus(presenter.buildShelfParams(commodityInfo.getId(), "1"), 3);
                    }

                    @Override
                    public void cancel(Object tag) {
                    }
                });
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setOnClick(editView, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                CommodityInfo commodityInfo = commodityList.get(selectedPosition);

                // This check does not guard the get call above, which needs selectedPosition to be
                // inside commodityList.
                if (commodityInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", commodityInfo.getId());
                openActivity(bundle, EditGoodsActivity.class);
                popupWindow.dismiss();
            }
        });

        ViewClickHelper.setOnClick(setTopView, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                CommodityInfo commodityInfo = commodityList.get(selectedPosition);
                // Request type 2; onSetTopResult refreshes the list on success.
                presenter.setTop(presenter.buildTopParams(commodityInfo.getId()), 2);
                popupWindow.dismiss();
            }
        });
    }

    private void initCommodityViews() {
        appProxy = new AppProxy(getContext());
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts on the same list object as commodityList; after each fetch the field
        // is re-pointed to the list the adapter returns, so popup actions index the rows on
        // screen.
        adapter = new CarCommodityAdapter(this, R.layout.item_commodity_sale, commodityList);
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        NetworkHelper.init(getActivity());
        // Clearing both states first puts the layout back to idle, so that turning refreshing on
        // fires the refresh listener and loads the first page.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(true);
    }


    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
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

        disposables = new CompositeDisposable();
        // Any UpdateList posted on the bus, including the one this fragment sends after a
        // successful shelf change, starts a refresh.
        RxBus.getInstance().toObservable(UpdateList.class).subscribe(new Observer() {
            @Override
            public void onNext(Object value) {
                onUpdate((UpdateList) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            public void onUpdate(UpdateList updateList) {
                swipeToLoadLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void requestCommodities() {
        // Asks for status "2" for this shop at the current page, with request type 1.
        presenter.getCommodityList(presenter.buildListParams(String.valueOf(pageNum), "2", shopId), 1);
    }


    @Override
    public void onCommodityListResult(CommodityResult result, int requestType) {
        // Spinners stop before the success check, so a failed reply does not leave them running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            CommodityResult commodityResult = result.getData();
            if (commodityResult != null) {
                List<CommodityInfo> list = commodityResult.getList();
                if (list != null) {
                    // A null list shows the empty view instead and keeps the rows already shown.
                    commodityList = adapter.getData(list, isRefresh);
                } else {
                    adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
                }

                total = commodityResult.getTotal();

                // The shared update object gets index 2 and a title such as "已下架(12)" for a total
                // of "12", then is posted to the bus.
                CarViewPagerUpdate update = CarViewPagerUpdate.getInstance();
                update.setIndex(2);
                update.setText(StringUtils.concat("已下架(", total, ")"));
                RxBus.getInstance().post(CarViewPagerUpdate.getInstance());
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onShelfResult(BaseResult baseResult, int requestType) {
        if (baseResult.isSuccess()) {
            showToast("商品上架成功！");
            // Other subscribers to UpdateList are notified too, and this fragment's own subscriber
            // reloads its list.
            RxBus.getInstance().post(new UpdateList());
        } else {
            showToast("操作失败，请重试！");
        }
    }

    @Override
    public void onSetTopResult(BaseResult baseResult, int requestType) {
        if (baseResult.isSuccess()) {
            showToast("商品置顶成功！");
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast("商品置顶失败！");
        }
    }

    @Override
    public void onRequestFailed(int requestType) {
        // Only list requests stop the spinners here; after a failed load-more pageNum is stepped
        // back by one, while a failed refresh leaves it alone.
        if (1 == requestType) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (!isRefresh) {
                pageNum--;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the UpdateList subscription so bus events stop reaching this fragment after
        // destruction.
        RxBus.unregister(disposables);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_sale;
    }


}
