/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh. Pulling down calls
 * refreshRecords and pulling up asks for the next page; both go through the presenter with the
 * user id and pageNo. onRecordsLoaded stops both spinners and hands the rows to the adapter, while
 * onLoadFailed stops them too and can step pageNo back. Each row shows the bank name with the last
 * four characters of the account, the time, the amount and a status label, and a tap opens the
 * detail screen with that record.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.PutForwardRecordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.PutForwardRecordPresenter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.PutForwardRecordResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.AccountNameHelper;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 提现记录
 */
public class PutForwardRecordActivity extends BaseMvpActivity<PutForwardRecordContract.PutForwardRecordView, PutForwardRecordPresenter> implements
        PutForwardRecordContract.PutForwardRecordView {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private String userId;

    private CommonAdapter adapter;

    /**
     * Indexed by applyStatus minus one, with 0 treated like 1, so statuses 0 through 5 use these
     * five labels.
     */
    private List<String> statusLabels = Arrays.asList("待审批",
            "审批通过", "审批不通过", "取消", "终止");

    /**
     * Backing list given to the adapter. Each successful load replaces it with what
     * adapter.getData returns.
     */
    private List<PutForwardRecordResult.ItemPutForwardRecord> records = new ArrayList<>();

    @Override
    protected void initViews() {

        setToolbarTitle("提现记录");

        userId = UserInfoManger.getInstance().getUserInfo().getId();

        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);  // 刷新后完成延迟
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);// 刷新完成后回到默认位置的滚动时长

        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<PutForwardRecordResult.ItemPutForwardRecord>(R.layout.item_put_forward_record, records) {
            @Override
            protected void convert(BaseViewHolder holder, PutForwardRecordResult.ItemPutForwardRecord item) {
                // A null row keeps the layout's default texts and gets no click listener.
                if (item == null) {
                    return;
                }
                // The helper's bank name is used only when the record carries no bank card name of
                // its own.
                AccountNameHelper helper = new AccountNameHelper(item.getAccountName());

                String accountNo = "";
                if (!TextUtils.isEmpty(item.getAccountName())) {
                    // Takes the last four characters of the account name; an empty name leaves
                    // accountNo as "". Example: an account name ending in 6789 with bank card name
                    // "B" shows "(B-6789)".
                    accountNo = item.getAccountName().substring(item.getAccountName().length() - 4, item.getAccountName().length());
                }

                holder.setText(R.id.bank_card_info_tv, StringUtils.concat("(",
                        TextUtils.isEmpty(item.getBankCardName()) ? helper.getBankName() : item.getBankCardName(),
                        "-", accountNo, ")"));

                holder.setText(R.id.record_time_tv, item.getCreateTime());
                holder.setText(R.id.amount_money_tv, StringUtils.formatAmount(item.getCashAmount()));
                int status = StringUtils.parseNumber(item.getApplyStatus()).intValue();
                int state = 0;
                // Example: applyStatus "3" gives state 2, "审批不通过"; "0" and "1" both give state 0,
                // "待审批".
                if ((status == 0)) {
                    state = 0;
                } else {
                    state = status - 1;
                }

                // An empty applyStatus shows a blank label instead of looking up statusLabels.
                holder.setText(R.id.record_state, TextUtils.isEmpty(item.getApplyStatus()) ? "" : statusLabels.get(state));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The record is passed whole under key "item", the key
                        // PutForwardRecordDetailsActivity reads.
                        bundle.putSerializable("item", item);
                        PutForwardRecordActivity.this.openActivity(bundle, PutForwardRecordDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
        // This only puts the layout into its refreshing state. initViews sends no request itself.
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecords();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is read after startLoadMore, so any change that base-class call makes is
                // already in the request.
                startLoadMore();
                presenter.getRecords(presenter.buildRecordParams(userId, String.valueOf(pageNo)), 3);
            }
        });
    }

    /**
     * Sends the same request as load-more; the only difference is that startRefresh is called
     * first.
     */
    private void refreshRecords() {
        startRefresh();
        presenter.getRecords(presenter.buildRecordParams(userId, String.valueOf(pageNo)), 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward_record;
    }

    @Override
    public void onRecordsLoaded(PutForwardRecordResult result, int event) {
        // Both spinners stop on every reply, including error replies, so the layout is not left
        // loading.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        /**
         * 提现记录
         */
        if (result.isSuccess()) {
            PutForwardRecordResult rs = result.getData();
            if (null != rs && null != rs.getList()) {
                records = adapter.getData(rs.getList(), isRefresh);
            } else {
                // A successful reply without a list shows the empty view instead, and isRefresh is
                // passed along.
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int event) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // 加载更多失败时回退页码
        if (1 == event && !isRefresh) {
            pageNo--;
        }
    }
}
