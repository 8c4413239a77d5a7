/*
 * Lists the shop's activities with each activity's date range and join state, and opens a running
 * activity's details when its row is tapped. initData reads the shop and user ids, builds the
 * adapter and makes the first request with code 3. Pull-to-refresh repeats that request, and
 * load-more is turned off. The presenter's answer comes back through showFreshList. A
 * ParticipationActivities event on RxBus starts a refresh, which reloads the list.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.binding.RxBus;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ParticipationContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ParticipationPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.HDFreshItem;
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

public class HDParticipationFragment extends BaseMvpFragment<ParticipationContract.ParticipationView, ParticipationPresenter> implements ParticipationContract.ParticipationView {

    private CompositeDisposable disposables;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    protected CommonAdapter adapter;
    /**
     * Backs the adapter and is replaced by what adapter.getData returns after each successful
     * load.
     */
    protected List<XQFreshItem> freshList = new ArrayList<>();
    private List<HDFreshItem> hdItems = new ArrayList<>();
    private String shopId;
    private String userId;

    @Override
    protected void initData() {
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
//        swipeToLoadLayout为swipelayout的对象名
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter(R.layout.item_hd_fresh, freshList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (XQFreshItem) item);
            }

            protected void bindItem(final BaseViewHolder helper, final XQFreshItem item) {
                ImageLoader.getInstance().displayImage(item.getMainPic(), (ImageView) helper.getView(R.id.good_img));
                helper.setText(R.id.act_title, item.getActName());
                // The rows show only the day part of each bound. The full second-precision values
                // are built separately below for the status check.
                String startDate = DateUtils.formatDate(item.getStartTime(), "yyyy-MM-dd");
                String endDate = DateUtils.formatDate(item.getEndTime(), "yyyy-MM-dd");
                helper.setText(R.id.act_time, StringUtils.concat(startDate, "至", endDate));

                final String isAdd = item.getIsAdd();
                // Each bound is formatted to seconds and parsed back to milliseconds, so the
                // comparison works at one-second resolution.
                final String startDateTime = DateUtils.formatDate(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                final String endDateTime = DateUtils.formatDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                Long startL = DateUtils.toMillis(startDateTime);
                Long endL = DateUtils.toMillis(endDateTime);
                Long nowL = DateUtils.currentMillis();
                // Status 1 means the activity has not started, 2 means it is running (both ends
                // inclusive), and 3 is the default. For example, a current time exactly equal to
                // the end time still gives 2.
                int status = 3;
                if (nowL < startL) {
                    status = 1;
                } else if (nowL >= startL && nowL <= endL) {
                    status = 2;
                } else if (nowL <= endL) {
                    status = -1;
                }

                // An isAdd of "0" shows the have-in-hand button. Any other value, including null,
                // shows the participation view.
                if ("0".equals(isAdd)) {
                    helper.getView(R.id.have_in_hand_btn).setVisibility(View.VISIBLE);
                    helper.getView(R.id.participation).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.have_in_hand_btn).setVisibility(View.GONE);
                    helper.getView(R.id.participation).setVisibility(View.VISIBLE);
                }
                // Copied into a final local so the click listener can read the status computed at
                // bind time. A row bound before the start keeps saying "not started" until it is
                // rebound.
                final int state = status;
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == state) {
                            showToast("活动暂未开始");
                        } else if (2 == state) {
                            Bundle bundle = new Bundle();
                            // The whole item is passed as a Serializable under the key "item" for
                            // ActDetailsActivity to read.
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
        // The first load is made here rather than through the refresh spinner, with code 3 as the
        // refresh listener uses.
        mPresenter.getActivityList(mPresenter.getListParams(shopId, "1"), 3);
    }

    @Override
    protected void initListeners() {
        // Only one page is ever requested, so load-more is turned off and refresh just resets the
        // page and asks again.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                mPresenter.getActivityList(mPresenter.getListParams(shopId, "1"), 3);
            }
        });
        disposables = new CompositeDisposable();
        RxBus.getDefault().toObservable(ParticipationActivities.class)
                .subscribe(new Observer<ParticipationActivities>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ParticipationActivities participationActivities) {
                        onUpdate(participationActivities);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onUpdate(ParticipationActivities participationActivities) {
                        // Starting the spinner triggers the refresh listener, which sends the same
                        // request as the first load.
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
    }

    @Override
    public void showFreshList(XQFreshListResult response, int requestCode) {
        // Both indicators are stopped before the result is checked, so a failed response also ends
        // the spinner.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (response.isSuccess()) {
            XQFreshListResult result = response.getData();
            // A null result or a null list both show the empty view, and freshList is left as it
            // was.
            if (result != null && result.getList() != null) {
                List<XQFreshItem> list = result.getList();
                freshList = adapter.getData(list, isRefresh);
            } else {
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int requestCode) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.unregister(disposables);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xq_fresh_participation;
    }
}
