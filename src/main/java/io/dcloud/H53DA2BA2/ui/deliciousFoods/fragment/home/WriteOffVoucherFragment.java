/*
 * Lists write-off voucher records for a shop and a time range taken from the hosting BaseActivity.
 * It supports pull-to-refresh and load-more, and a tap opens CancellationCouponDetailsActivity
 * with the record's id. When the fragment becomes unhidden while user-visible, startRefresh runs,
 * and its refresh callback clears the list, resets paging and requests page one. Load-more asks
 * for the next page with the same filters. Both requests go through the presenter with request
 * code 2 and come back in onVoucherLoaded. The shop id is static, set from outside through
 * setShopId and cleared in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.GoodsSku;
import io.dcloud.H53DA2BA2.bean.SoTypeResult;
import io.dcloud.H53DA2BA2.bean.VoucherInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.mvp.contract.WriteOffContract3;
import io.dcloud.H53DA2BA2.mvp.presenter.WriteOffPresenter3;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CancellationCouponDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class WriteOffVoucherFragment extends BaseMvpFragment<WriteOffContract3.WriteOffView, WriteOffPresenter3> implements WriteOffContract3.WriteOffView ,ViewClickHelper.OnBtnClickListener{

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CommonAdapter adapter;
    /**
     * Static, so one value is shared by every instance. It is read when each request is built, so
     * setShopId must run before a refresh.
     */
    private static String shopId;
    /**
     * The host activity is cast to BaseActivity in initView and supplies the start and end times
     * for every request, so the host must be a BaseActivity.
     */
    private BaseActivity activity;
    private List<VoucherInformation> voucherList = new ArrayList<>();
    private List<SoTypeResult.SoTypeResultInfo> soTypeList = new ArrayList<>();
    /**
     * Never changed in this class; every request passes it as the keyword.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_write_off_voucher;
    }

    @Override
    protected void initView() {

        activity = (BaseActivity) getActivity();
        initSwipeLayout();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBtnClicks(View view) {
    }

    @Override
    public void onRequestError(int requestCode) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a parent shows this fragment through hide/show. The user-visible check skips
        // the refresh while this is not the visible page.
        if (!hidden && getUserVisibleHint()) {
            startRefresh();
        }
        Log.d("onRefreshList", "hidden" + hidden);
    }

    private void initSwipeLayout() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while a refresh is running consumes every touch on the list, so
                // rows cannot be scrolled or tapped until the refresh ends.
                return swipeToLoadLayout.isRefreshing();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the current keyword, and requestData performs the page reset
                // and list clearing itself.
                requestData(keyword);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances pageNum, then sends the same shop, times and keyword with the new page.
                // Unlike a refresh, this leaves voucherList in place.
                nextPage();
                adapter.notifyDataSetChanged();
                presenter.requestWriteOffList(presenter.buildWriteOffListRequest(
                        shopId,
                        activity.getStartTime(),
                        activity.getEndTime(),
                        String.valueOf(pageNum),
                        keyword), 2);

            }
        });
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CommonAdapter(R.layout.item_write_offthe_ticket, voucherList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                convertItem(helper, (VoucherInformation) item);
            }
            protected void convertItem(BaseViewHolder helper, final VoucherInformation voucher) {
                GoodsSku goodsSku = voucher.getGoodsSku();
                // A record without a SKU clears the name view.
                if (goodsSku != null) {
                    helper.setText(R.id.name_coupon, goodsSku.getSkuName());
                } else {
                    helper.setText(R.id.name_coupon, "");
                }
                helper.setText(R.id.coupon_code, voucher.getShowCode());
                helper.setText(R.id.write_off_time, voucher.getCreateTime());

                // The listener is replaced on each bind, so a recycled row opens the voucher it
                // currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", voucher.getId());
                        launchActivityWithExtras(bundle, CancellationCouponDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
    }

    /**
     * Writes the static field shared by all instances; onDestroy of any instance resets it to
     * empty.
     */
    public static void setShopId(String name) {
        shopId = name;
    }

    private void requestData(String keyword) {
        Log.d("onRefreshList", "WriteOffTheTicket");
        NetworkHelper.checkNetwork(getContext());
        // Paging restarts and the local list is emptied before page one is requested, so a refresh
        // replaces the rows rather than extending them.
        resetPage();
        voucherList.clear();
        presenter.requestWriteOffList(presenter.buildWriteOffListRequest(
                shopId,
                activity.getStartTime(),
                activity.getEndTime(),
                String.valueOf(pageNum),
                keyword), 2);
    }

    public void startRefresh() {
        // Only sets the refreshing state; the request itself is sent from the OnRefreshListener in
        // initSwipeLayout.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void onVoucherLoaded(WriteOffTheTicketResult writeOffTheTicketResult, int requestCode) {

        // Both spinners stop first, whatever the outcome.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (writeOffTheTicketResult.isSuccess()) {
            WriteOffTheTicketResult data = writeOffTheTicketResult.getData();
            if (null != data) {
                List<VoucherInformation> list = data.getList();
                if (null != list && list.size() >= 1) {
                    // The first record of every non-empty page is removed before display; for
                    // example, a page of 10 records shows 9.
                    list.remove(0);
                }
                // An empty but non-null list still goes to the adapter, and only a null list sets
                // the empty view. A null data object changes nothing.
                if (null != list) {
                    voucherList = adapter.getData(list, loadType);
                } else {
                    adapter.setEmptyView(getEmptyView());
                }
            }
        } else {
            // On failure only the server message is shown, and the existing rows stay.
            showToast(writeOffTheTicketResult.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static shop id, so any later instance sends an empty shop id until
        // setShopId runs again.
        shopId = "";
    }
}
