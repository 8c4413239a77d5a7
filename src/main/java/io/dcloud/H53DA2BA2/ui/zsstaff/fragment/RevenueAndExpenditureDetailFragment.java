/*
 * Lists paged revenue and expenditure entries, filtered by a states value taken from the fragment
 * arguments. setupList installs the adapter and triggers a first refresh. The swipe listeners then
 * move the inherited page state and call requestDetails. Results arrive in showDetails, which
 * stops both indicators and either installs the merged data or shows the empty view. The adapter
 * and the empty view are released in onDestroy.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.adapter.REDetailAdapter;
import io.dcloud.H53DA2BA2.bean.REDetailBean;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.mvp.contract.RevenueDetailContract;
import io.dcloud.H53DA2BA2.mvp.presenter.RevenueDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class RevenueAndExpenditureDetailFragment extends BaseMvpFragment<RevenueDetailContract.View, RevenueDetailPresenter> implements RevenueDetailContract.View {


    /**
     * Defaults to "0"; readArguments replaces it with the "states" argument.
     */
    private String states = "0";

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private REDetailAdapter adapter;
    private List<REDetailBean> details = new ArrayList<>();
    private View emptyView;

    public static RevenueAndExpenditureDetailFragment newInstance() {
        return new RevenueAndExpenditureDetailFragment();
    }

    @Override
    protected void initView() {
        // The views are looked up by hand on rootView here rather than bound by annotation.
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        setupList();
        setListeners();
        emptyView = LayoutInflater.from(getContext()).inflate(io.dcloud.H53DA2BA2.R.layout.basic_empty, null, false);
    }


    @Override
    protected void bindListeners() {

    }

    private void requestDetails() {
        // Sends the states filter and the current page as text, with request code 3.
        presenter.request(presenter.buildParams(states, String.valueOf(page)), 3);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);

        states = bundle.getString("states");

    }

    private void setupList() {
        swipeLayout.setRefreshCompleteDelayDuration(300);
        // Both gestures are enabled explicitly, so pull-down and load-more each run requestDetails
        // through the listeners in setListeners.
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new REDetailAdapter(details, getContext());
        recyclerView.setAdapter(adapter);

        // Starts the first load as soon as the list is set up, with no user gesture.
        refresh();
    }

    public void setListeners() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                beginRefresh();
                requestDetails();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                beginLoadMore();
                requestDetails();
            }
        });
    }

    public void refresh() {
        swipeLayout.setRefreshing(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_revenue_and_expenditure_detail;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        emptyView = null;
    }

    @Override
    public void hideLoading(int status) {

    }

    @Override
    public void showDetails(REDetailBean data, int status) {
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        // Any footer from an earlier page is removed before the new data is applied.
        adapter.removeFooterView(getFooterView());
        if (data.isSuccess()) {
            List<REDetailBean> newdata = data.getData();
            if (newdata != null && newdata.size() > 0) {

                // The adapter's getData combines the new page according to isRefresh, and
                // setNewData then makes that combined list the adapter's content.
                final List<REDetailBean> newItems = adapter.getData(newdata, isRefresh);
                adapter.setNewData(newItems);

            } else {
                // Runs for refresh and load-more alike; isRefresh goes to the adapter, which
                // decides how the empty view applies.
                adapter.setAdapterEmptyView(emptyView, isRefresh);
            }
        }
    }
}
