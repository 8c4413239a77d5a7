/*
 * Shows a pull-to-refresh, paged list of discount-pay entries for the current user's shop,
 * requested with status argument "1", and lets the user open an entry for editing or delete it.
 * Pull-to-refresh, load-more and any WDDiscountUpdateList event posted on RxBus all go through
 * requestData. The reply comes back in onListLoaded under message number 1. Deleting is a chain: a
 * row's more-operation icon records selectedPosition and shows one shared popup, the popup's
 * delete row asks for confirmation, and confirming sends a delete request (message number 2) whose
 * success restarts the refresh. The static ListAdapter and MoreOperationClickListener reach back
 * into the fragment for the popup and the selected position.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WDDiscountPayListRs;
import io.dcloud.H53DA2BA2.bean.WDDiscountUpdateList;
import io.dcloud.H53DA2BA2.mvp.contract.DiscountPayContract;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.bean.RSNewList;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.mvp.presenter.DiscountPayPresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.WDEditDiscountPayActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.binding.RxBus;

import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import android.widget.ImageView;
import com.chad.library.adapter.base.BaseViewHolder;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import android.view.Gravity;

public class WDDiscountPayInvalidFragment extends BaseMvpFragment<DiscountPayContract.DiscountPayView, DiscountPayPresenter> implements DiscountPayContract.DiscountPayView {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * This is the list handed to the adapter at construction. After each successful load it is
     * replaced by the list the adapter returns, and item clicks and deletes index into whatever it
     * holds at that moment.
     */
    protected List<WDDiscountPayListRs> dataList = new ArrayList<>();
    private CommonAdapter adapter;

    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wddiscountpay;
    }

    @Override
    protected void initData() {
        initRecyclerView();
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        initDeletePopup();
        // No request is sent directly here; turning on the refresh spinner is what starts the
        // first page load, through the refresh listener set in initListeners.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Index in dataList of the row whose more-operation icon was tapped last;
     * MoreOperationClickListener sets it and the delete confirmation reads it.
     */
    int selectedPosition;
    /**
     * One popup is shared by every row; it is created once in initDeletePopup and shown beside
     * whichever icon was tapped.
     */
    PopupDialog popupWindow;
    View popupView;

    private void initDeletePopup() {
        // The popup is 108 dp wide, converted to pixels, and as tall as its content.
        int width = DensityUtils.dp2px(108.0F);
        popupWindow = new PopupDialog(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.create(getActivity(), R.layout.layout_wdvip_coupon);
        popupWindow.setOutsideTouchable(false);
        popupView = popupWindow.getContentView();
        RelativeLayout del_rl = popupView.findViewById(R.id.del_rl);
        ViewClickHelper.bindClick(del_rl, new ViewClickHelper.OnBtnClickListener() {
            AppProxy appProxy = new AppProxy(getActivity());

            @Override
            public void onBtnClicks(View view) {
                // The popup is dismissed right after the confirmation dialog opens, not after the
                // user answers it; the chosen row is kept in selectedPosition.
                appProxy.setHintDialog("确认删除优惠券？", false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {
                        // The row is looked up by the index stored when the popup was opened,
                        // using the list as it stands at the moment of confirmation.
                        WDDiscountPayListRs rs = dataList.get(selectedPosition);
                        // Message number 2 routes the reply to onDeleteResult and keeps
                        // onRequestFinished from touching the spinners.
                        presenter.execute(presenter.buildDeleteRequest(rs.getId()), 2);
                    }

                    @Override
                    public void cancel(Object data) {
                    }
                });
                popupWindow.dismiss();
            }
        });
    }

    private void initRecyclerView() {
        // Both the delay before a refresh completes and the scroll back to the resting position
        // take 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListAdapter(this, R.layout.item_wddiscountpay_invalid, dataList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The edit screen receives only the entry's id, under the key "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", dataList.get(position).getId());
                openActivity(bundle, WDEditDiscountPayActivity.class);
            }
        });
        swipe_target.setAdapter(adapter);
    }

    private CompositeDisposable disposables;

    @Override
    protected void initListeners() {
        //设置下拉，加载更多监听
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to the first page, while load-more advances the page
                // counter before sending the same request.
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
        // Each subscription is collected here so that onDestroy can release it through
        // RxBus.unregister.
        disposables = new CompositeDisposable();
        RxBus.getDefault().toObservable(WDDiscountUpdateList.class).subscribe(new Observer<WDDiscountUpdateList>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(WDDiscountUpdateList value) {
                onUpdate(value);
            }

            public void onUpdate(WDDiscountUpdateList updateList) {
                // Any update event reloads from the first page, just like a pull-to-refresh.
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
        // Sends the shop id, the current page as text and the status argument "1"; the underway
        // list sends "0" instead. Message number 1 routes the reply to onListLoaded.
        presenter.execute(presenter.buildListRequest(shopId, String.valueOf(page), "1"), 1);
    }

    @Override
    public void onListLoaded(WDDiscountPayListRs rs, int msgNo) {
        // Both spinners are stopped whichever of refresh or load-more started the request, and
        // this happens before the success check so a failed reply also ends them.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            RSNewList<WDDiscountPayListRs> resultList = rs.getData();
            // A missing page or a missing list shows the empty view; the page size is passed along
            // with it.
            if (resultList == null || resultList.getList() == null) {
                adapter.setAdapterEmptyView(getEmptyView(), pageSize);
            } else {
                List<WDDiscountPayListRs> dataList = resultList.getList();
                // The local dataList shadows the field, and the list the adapter returns for this
                // page replaces the field.
                this.dataList = adapter.getData(dataList, pageSize);
            }
        } else {
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onDeleteResult(BaseResult resp, int msgNo) {
        if (resp.isSuccess()) {
            showToast("删除成功！");
            // Turning the refresh back on reloads from the first page through the refresh
            // listener.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast(resp.getMessage());
        }
    }

    @Override
    public void onRequestFinished(int msgNo) {
        // Only list requests (message number 1) stop the spinners here; a finished delete leaves
        // them as they are.
        if (msgNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription collected in initListeners, so update events stop
        // reaching a destroyed fragment.
        RxBus.unregister(disposables);
    }

    /**
     * Binds one row per entry and keeps the fragment so row listeners can reach its popup and
     * selectedPosition.
     */
    static class ListAdapter extends CommonAdapter {
        final WDDiscountPayInvalidFragment fragment;

        PopupPositionHelper positionHelper = new PopupPositionHelper();

        AppProxy appProxy = new AppProxy(this.mContext);

        ListAdapter(final WDDiscountPayInvalidFragment fragment, final int layoutId, final List data) {
            super(layoutId, data);
            this.fragment = fragment;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Object item) {
            this.bindItem(helper, (WDDiscountPayListRs) item);
        }

        /**
         * Fills a row with the discount, the fixed expiry text and the usage rule. It then binds
         * the more-operation icon to a listener that holds the row's layout position as it was at
         * bind time. A null entry leaves the row untouched.
         */
        protected void bindItem(BaseViewHolder helper, WDDiscountPayListRs rs) {
            if (rs == null) return;
            // The formatted discount is followed by the character 折.
            helper.setText(R.id.discount_pay_tv, StringUtils.concat(StringUtils.formatDiscount(rs.getDiscount()), "折"));

            String weekendUsable = rs.getWeekendUsable();
            List actTimeRules = rs.getActTimeRules();
            String timeInterval = appProxy.getTimeInterval(actTimeRules);

            // Every row in this list shows the fixed text 已失效 instead of a date.
            helper.setText(R.id.expiryDate_tv, "已失效");

            if ("1".equals(weekendUsable)) {
                helper.setText(R.id.rule_tv, StringUtils.concat("周末、法定节假日通用", TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
            } else {
                helper.setText(R.id.rule_tv, StringUtils.concatObjects(StringUtils.join(appProxy.getWeekdayList(actTimeRules), ","), TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
            }

            //更多操作
            int position = helper.getLayoutPosition();
            ((ImageView) helper.getView(R.id.more_operation_iv)).setOnClickListener(new MoreOperationClickListener(this, position));
        }
    }

    /**
     * Opens the shared popup beside a row's more-operation icon and records which row it belongs
     * to.
     */
    static class MoreOperationClickListener implements View.OnClickListener {
        final ListAdapter adapter;

        final int position;

        MoreOperationClickListener(final ListAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(final View view) {
            // The helper returns an x, y offset for placing popupView relative to the icon; adding
            // 20 pixels to y moves the popup down.
            final int[] calculateOffset = PopupPositionHelper.calculateOffset(view, adapter.fragment.popupView);
            calculateOffset[1] += 20;
            // The position is stored before the popup is shown, so a later delete confirmation
            // knows its row.
            adapter.fragment.selectedPosition = position;
            adapter.fragment.popupWindow.showAt(view, Gravity.TOP | Gravity.START, calculateOffset[0], calculateOffset[1]);
        }
    }
}
