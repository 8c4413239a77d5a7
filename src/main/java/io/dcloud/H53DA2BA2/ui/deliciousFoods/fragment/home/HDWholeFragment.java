/*
 * Shows the shop's fresh activities in a pull-to-refresh list and opens an activity's details only
 * while that activity is running. initData reads the shop id from the logged-in user, builds the
 * adapter over items and asks the presenter for the list. The presenter answers through showList,
 * which stops the spinners and hands the rows to the adapter. Pulling down reloads through the
 * same request, and a ParticipationActivities bus event puts the layout into its refreshing state.
 * The bus subscription is kept in disposables, which is created in initListeners and released in
 * onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contract.ParticipationContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ParticipationPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ParticipationActivities;
import io.dcloud.H53DA2BA2.bean.XQFreshItem;
import io.dcloud.H53DA2BA2.bean.XQFreshListResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.ActDetailsActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HDWholeFragment extends BaseMvpFragment<ParticipationContract.ParticipationView, ParticipationPresenter> implements ParticipationContract
        .ParticipationView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    protected CommonAdapter adapter;
    /**
     * This is the backing list given to the adapter, and showList replaces it with whatever the
     * adapter's getData returns.
     */
    protected List<XQFreshItem> items = new ArrayList<>();
    private String shopId;
    private String userId;
    private CompositeDisposable disposables;

    @Override
    protected void initData() {

        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        // Both durations are in milliseconds and set how long the refresh header lingers and
        // scrolls back after a load finishes.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<XQFreshItem>(R.layout.item_hd_fresh, items) {
            @Override
            protected void convert(BaseViewHolder helper, XQFreshItem item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final XQFreshItem item) {
                ImageLoader.getInstance().display(item.getMainPic(), (ImageView) holder.getView(R.id.good_img));
                holder.setText(R.id.act_title, item.getActName());//活动标题
                // Only the day part of each time is shown, with the start and end joined by 至.
                String time1 = DateUtils.format(item.getStartTime(), "yyyy-MM-dd");
                String time2 = DateUtils.format(item.getEndTime(), "yyyy-MM-dd");
                holder.setText(R.id.act_time, StringUtils.concat(time1, "至", time2));

                final String isAdd = item.getIsAdd();//是否已添加到新鲜活动
                String startTimeStr = item.getStartTime();//活动开始时间
                String endTimeStr = item.getEndTime();//活动结束时间
                String datePattern = "yyyy-MM-dd HH:mm:ss";
                String activityStartTime = DateUtils.format(startTimeStr, datePattern);
                String activityEndTime = DateUtils.format(endTimeStr, datePattern);
                // The times are first reformatted to the full date-time pattern so that they
                // convert to milliseconds.
                Long startTimeLong = DateUtils.toMillis(activityStartTime);
                Long endTimeLong = DateUtils.toMillis(activityEndTime);
                Long currentTimeLong = DateUtils.currentMillis();
                Log.i("refreshTime", "currentTimeLong=" + currentTimeLong);
                // The row is classified against the current clock: before the start gives 1, from
                // start through end inclusive gives 2, and after the end gives 3. The click
                // handler reads this captured value, so it reflects the time the row was bound,
                // not the time of the click.
                final int state;
                if (currentTimeLong < startTimeLong) {
                    state = 1;
                } else if (currentTimeLong >= startTimeLong && currentTimeLong <= endTimeLong) {
                    state = 2;
                } else if (currentTimeLong <= endTimeLong) {
                    state = -1;
                } else {
                    state = 3;//活动已结束
                }


                // When isAdd is "0", have_in_hand_btn is shown and participation is hidden; any
                // other value, including null, does the reverse.
                if ("0".equals(isAdd)) {
                    holder.getView(R.id.have_in_hand_btn).setVisibility(View.VISIBLE);
                    holder.getView(R.id.participation).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.have_in_hand_btn).setVisibility(View.GONE);
                    holder.getView(R.id.participation).setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only state 2 opens the details screen, passing the row's item under
                        // "item". States 1 and 3 show a toast, and any other value does nothing.
                        if (1 == state) {
                            showToast("活动暂未开始");
                        } else if (2 == state) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("item", item);
                            openActivity(bundle, ActDetailsActivity.class);
                        } else if (3 == state) {
                            showToast("活动已结束");
                        }
                    }
                });
            }
        };

        swipe_target.setAdapter(adapter);
        // The first load sends the same request that a refresh sends, with tag 3.
        presenter.loadFreshList(presenter.buildRequest(shopId, "0"), 3);
    }

    @Override
    protected void initListeners() {
        // Load-more is turned off, so only refresh reaches the presenter from here; showList still
        // clears the loading-more flag.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The inherited paging state is reset before the same request that initData sends.
                resetPage();
                presenter.loadFreshList(presenter.buildRequest(shopId, "0"), 3);
            }
        });

        disposables = new CompositeDisposable();
        RxBus.getDefault().toObservable(ParticipationActivities.class)
                .subscribe(new Observer<ParticipationActivities>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeping each subscription lets onDestroy dispose it, so the bus stops
                        // calling into a destroyed fragment.
                        disposables.add(disposable);
                    }
                    @Override
                    public void onNext(ParticipationActivities activities) {
                        // An event only puts the layout into its refreshing state; no request is
                        // sent directly here.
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

    @Override
    public void showList(XQFreshListResult result, int tag) {
        // The spinners are stopped before success is checked, so a failed result does not leave
        // the header stuck.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (result.isSuccess()) {
            XQFreshListResult xQFreshResult = result.getData();
            if (xQFreshResult != null && xQFreshResult.getList() != null) {
                List<XQFreshItem> mItems = xQFreshResult.getList();
                // With a list, the adapter merges or replaces rows according to the inherited
                // isRefresh flag, and the list it returns becomes items. A null data or null list
                // shows the empty view instead.
                items = adapter.getData(mItems, isRefresh);
            } else {
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xq_fresh_whole;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(disposables);
    }

    /**
     * There is no paging through load-more here, so a failed load has nothing to roll back.
     */
    @Override
    public void onLoadFailed(int tag) {

    }
}
