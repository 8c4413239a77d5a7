/*
 * Shows the user's team: header counts from one request and a paged member list from another, both
 * sent through MyTeamPresenter. initTeamViews wires the RecyclerView to MyTeamAdapter over
 * teamList and starts a refresh. The refresh listener calls resetPage and the load-more listener
 * calls nextPage before both requests go out. Replies arrive in onTeamTotalResult and
 * onTeamListResult, which use the inherited mLoadState to merge or replace adapter data.
 * onRequestFailed stops both spinners. mPage, mLoadState, resetPage and nextPage are inherited
 * from BaseMvpActivity.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.MyTeamContract;
import io.dcloud.H53DA2BA2.mvp.presenter.MyTeamPresenter;
import io.dcloud.H53DA2BA2.adapter.MyTeamAdapter;
import io.dcloud.H53DA2BA2.bean.MyTeamBean;
import io.dcloud.H53DA2BA2.bean.MyTeamTotalBean;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */

public class MyTeamActivity extends BaseMvpActivity<MyTeamContract.IView, MyTeamPresenter> implements MyTeamContract.IView {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_teamcount)
    TextView tv_teamcount;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.swipe_target)
    RecyclerView rlv_sale;
    /**
     * Shown through the adapter when a list reply has no items.
     */
    private View emptyView;

    private MyTeamAdapter teamAdapter;
    /**
     * Backing list handed to the adapter at construction.
     */
    private List<MyTeamBean> teamList = new ArrayList<>();

    //初始值
    private int pageNumber = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initView() {
        setTitleText("我的团队");
        initTeamViews();
        setRefreshListeners();
    }

    private void initTeamViews() {
        // Inflated with a null parent, so its root layout parameters are not applied.
        emptyView = LayoutInflater.from(this).inflate(R.layout.basic_empty, null, false);
        // Refresh completion waits 300 ms, and the return scroll also takes 300 ms.
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        rlv_sale.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        teamAdapter = new MyTeamAdapter(teamList, this);
        rlv_sale.setAdapter(teamAdapter);
        // Triggers the refresh programmatically; the initial data comes from the refresh listener
        // rather than from initData.
        startRefresh();
    }

    @Override
    protected void initListener() {

    }

    // 请求团队人数和团队列表
    private void requestTeamData() {
        // Tag 3 is sent with both requests and echoed back to the callbacks, which here do not
        // read it.
        mPresenter.requestTeamTotal(mPresenter.getTeamTotalParams(), 3);
        // The page number is the inherited mPage, converted to a string.
        mPresenter.requestTeamList(mPresenter.getTeamListParams(String.valueOf(mPage)), 3);
    }

    public void startRefresh() {
        swipeToLoadLayout.setRefreshing(true);
    }

    public void setRefreshListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the page before requesting, so a pull-to-refresh asks for the reset page.
                resetPage();
                requestTeamData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before requesting, so the list request asks for the following
                // page.
                nextPage();
                requestTeamData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter and empty view after the base class has finished its teardown.
        teamAdapter = null;
        emptyView = null;
    }

    @Override
    public void onTeamTotalResult(MyTeamTotalBean model, int tag) {
        // On success with data, the counts replace the header text; null data leaves the old text,
        // and failure only shows the message.
        if (model.isSuccess()) {
            if (model.getData() != null) {
                tv_teamcount.setText(model.getData().getGroup1Count() + ""); //一级团队人数
                tv_vip.setText(model.getData().getMemberCount() + "");//vip会员人数
            }
        } else {
            showMessage(model.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int tag) {
        // Any failed request stops both indicators, so neither spinner is left running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onTeamListResult(MyTeamBean model, int tag) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The footer is removed before the new data is applied.
        teamAdapter.removeFooterView(getFooterView());
        if (model.isSuccess()) {
            List<MyTeamBean> data = model.getData();
            if (data != null && data.size() > 0) {
                // The adapter combines the new page with its existing data according to mLoadState
                // (refresh or load more).
                List<MyTeamBean> teamData = teamAdapter.getData(data, mLoadState);
                teamAdapter.setNewData(teamData);
            } else {
                // An empty page also uses mLoadState to decide how the empty view is applied.
                teamAdapter.setAdapterEmptyView(emptyView, mLoadState);
            }
        } else {
            showMessage(model.getMessage());
        }
    }
}
