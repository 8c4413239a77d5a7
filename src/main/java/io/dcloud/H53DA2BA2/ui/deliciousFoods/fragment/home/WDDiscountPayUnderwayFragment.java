/*
 * Shows a pull-to-refresh, paged list of discount-pay entries for the current user's shop,
 * requested with status argument "0", and lets the user open an entry for editing or delete it.
 * Pull-to-refresh, load-more and any WDDiscountUpdateList event on RxBus all call requestData. The
 * reply arrives in onListLoaded under message number 1, and after each successful load that method
 * also posts a NoticeWdDiscounPayList event on RxBus. Deleting runs from a row's more-operation
 * icon, which records selectedPosition and shows one shared popup, through a confirmation dialog
 * to a delete request (message number 2) whose success restarts the refresh. Rows show the
 * formatted expiry date and the usage rule.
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
import io.dcloud.H53DA2BA2.bean.NoticeWdDiscounPayList;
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
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import android.view.Gravity;

public class WDDiscountPayUnderwayFragment extends BaseMvpFragment<DiscountPayContract.DiscountPayView, DiscountPayPresenter> implements DiscountPayContract.DiscountPayView {
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * This is the list given to the adapter when it is built. Each successful load replaces it
     * with the list the adapter returns, and that replacement is what item clicks and deletes
     * index.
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
        // The first page is not requested directly; starting the refresh spinner triggers the
        // refresh listener, which resets the page and requests.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Index of the row whose more-operation icon was tapped last; it is written by
     * MoreOperationClickListener and read when a delete is confirmed.
     */
    int selectedPosition;
    /**
     * A single popup serves all rows and is positioned beside the tapped icon each time it is
     * shown.
     */
    PopupDialog popupWindow;
    View popupView;

    private void initDeletePopup() {
        // The width is 108 dp in pixels, and the height follows the content.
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
                // The confirmation dialog opens and the popup closes straight away; the row to
                // delete is kept in selectedPosition until the user confirms.
                appProxy.setHintDialog("确认删除优惠券？", false, new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object data) {
                        // The stored index is applied to dataList as it is at confirmation time.
                        WDDiscountPayListRs rs = dataList.get(selectedPosition);
                        // Message number 2 sends the reply to onDeleteResult, and
                        // onRequestFinished ignores it.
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
        // The pause before a refresh completes and the scroll back both last 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListAdapter(this, R.layout.item_wddiscountpay_underway, dataList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the entry's id, under the key "id", is passed to the edit screen.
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
                // Refresh restarts at the first page, and load-more moves the page counter forward
                // before the same request.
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
        // Subscriptions gathered here are released in onDestroy.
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
                // An update event reloads from the first page, the same as pulling to refresh.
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
        // The request carries the shop id, the page number as text and the status argument "0",
        // where the invalid list sends "1"; message number 1 sends the reply to onListLoaded.
        presenter.execute(presenter.buildListRequest(shopId, String.valueOf(page), "0"), 1);
    }

    @Override
    public void onListLoaded(WDDiscountPayListRs rs, int msgNo) {
        // Both spinners stop before the success check, so success, failure and an empty reply all
        // end the loading state.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            RSNewList<WDDiscountPayListRs> resultList = rs.getData();
            // When the page or its list is missing, the empty view is shown together with the page
            // size.
            if (resultList == null || resultList.getList() == null) {
                adapter.setAdapterEmptyView(getEmptyView(), pageSize);
            } else {
                List<WDDiscountPayListRs> dataList = resultList.getList();
                NoticeWdDiscounPayList wdDiscounPayList = new NoticeWdDiscounPayList();

                // Each successful load that carries a list posts a new notice on RxBus before the
                // adapter receives the page; this includes load-more pages and reloads caused by
                // update events.
                RxBus.getDefault().post(wdDiscounPayList);

                // The local dataList hides the field, and the adapter's returned list becomes the
                // new field value.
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
            // Restarting the refresh reloads from page one through the refresh listener.
            swipeToLoadLayout.setRefreshing(true);
        } else {
            showToast(resp.getMessage());
        }
    }

    @Override
    public void onRequestFinished(int msgNo) {
        // Only message number 1, the list request, clears the spinners here.
        if (msgNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the collected subscription stops update events from reaching this fragment
        // after it is destroyed.
        RxBus.unregister(disposables);
    }

    /**
     * Adapter for the underway rows; it keeps the fragment so each row's listener can open the
     * fragment's popup and set selectedPosition.
     */
    static class ListAdapter extends CommonAdapter {
        final WDDiscountPayUnderwayFragment fragment;

        PopupPositionHelper positionHelper = new PopupPositionHelper();

        AppProxy appProxy = new AppProxy(this.mContext);

        ListAdapter(final WDDiscountPayUnderwayFragment fragment, final int layoutId, final List data) {
            super(layoutId, data);
            this.fragment = fragment;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Object item) {
            this.bindItem(helper, (WDDiscountPayListRs) item);
        }

        /**
         * Writes the discount, the expiry date and the usage rule into a row, then binds the
         * more-operation icon to a listener that keeps the row's layout position from bind time; a
         * null entry leaves the row unchanged.
         */
        protected void bindItem(BaseViewHolder helper, WDDiscountPayListRs rs) {
            if (rs == null) return;
            if (rs == null) return;
            // The discount text is the formatted value followed by 折.
            helper.setText(R.id.discount_pay_tv, StringUtils.concat(StringUtils.formatDiscount(rs.getDiscount()), "折"));

            String weekendUsable = rs.getWeekendUsable();
            List actTimeRules = rs.getActTimeRules();
            String timeInterval = appProxy.getTimeInterval(actTimeRules);

            // The expiry date is formatted with the pattern yyyy年MM月dd日过期, so the year, month and
            // day each carry their character, followed by the suffix 过期.
            helper.setText(R.id.expiryDate_tv, DateUtils.formatDate(rs.getExpiryDate(), "yyyy年MM月dd日过期"));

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
     * Remembers a row's position and shows the shared popup next to that row's icon when the icon
     * is tapped.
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
            // The helper's result is an x, y offset of popupView relative to the icon, and y is
            // increased by 20 pixels to place the popup lower.
            final int[] calculateOffset = PopupPositionHelper.calculateOffset(view, adapter.fragment.popupView);
            calculateOffset[1] += 20;
            // Set before the popup appears, so the delete confirmation picks this row.
            adapter.fragment.selectedPosition = position;
            adapter.fragment.popupWindow.showAt(view, Gravity.TOP | Gravity.START, calculateOffset[0], calculateOffset[1]);
        }
    }
}
