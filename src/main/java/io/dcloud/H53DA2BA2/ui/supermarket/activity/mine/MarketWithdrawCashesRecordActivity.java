/*
 * Lists the user's withdrawal requests in a pull-to-refresh, load-more list and opens the details
 * screen for a tapped row. Both gestures end in requestRecords, which sends the inherited
 * pageIndex to the presenter; the view callbacks onRecordsLoaded and onRequestError then stop both
 * spinners and update the list. The adapter owns the rows: each successful page goes to
 * adapter.getData with the inherited isRefresh flag, and its result replaces applyList. initView
 * ends by putting the layout into its refreshing state.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.MarketCashApplyVo;
import io.dcloud.H53DA2BA2.bean.MarketTXRecordRs;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.AccountNameHelper;
import io.dcloud.H53DA2BA2.mvp.contract.WithdrawCashesContract;
import io.dcloud.H53DA2BA2.mvp.presenter.WithdrawCashesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
  Description :申请提现 提现记录列表页面
 */

public class MarketWithdrawCashesRecordActivity extends BaseMvpActivity<WithdrawCashesContract.MvpView, WithdrawCashesPresenter> implements WithdrawCashesContract.MvpView{

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Starts empty and is handed to the adapter at creation; after each page with records it is
     * replaced by what adapter.getData returns.
     */
    private CommonAdapter adapter;
    private List<MarketCashApplyVo> applyList = new ArrayList<>();
    private String userId;
    @Override
    protected void initView() {
        setTitleText("提现记录");
        userId = MarketUserInfoManger.getInstance().getId();
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(this.context));


        adapter = new CommonAdapter<MarketCashApplyVo>(R.layout.item_put_forward_record, applyList) {
            @Override
            protected void convert(BaseViewHolder helper, MarketCashApplyVo item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder holder, MarketCashApplyVo applyVo) {
                if (applyVo == null) {
                    return;
                }
                AccountNameHelper helper = new AccountNameHelper(applyVo.getAccountNo());
                // last four digits of the account number
                String accountNo = !TextUtils.isEmpty(applyVo.getAccountNo()) ? applyVo.getAccountNo()
                        .substring(applyVo.getAccountNo().length() - 4, applyVo.getAccountNo().length()) : "";
                // Builds "(" + account name + "-" + suffix + ")", e.g. an account number ending in
                // 5678 gives "(name-5678)"; a null or empty number leaves the suffix empty.
                holder.setText(R.id.bank_card_info_tv,
                        StringUtils.concat(new Object[]{"(", helper.getAccountName(), "-", accountNo, ")"}));
                holder.setText(R.id.record_time_tv,applyVo.getCreateTime());//记录时间
                holder.setText(R.id.amount_money_tv,StringUtils.formatAmount(applyVo.getCashAmount()));//提现金额
                holder.setText(R.id.record_state,MarketWithdrawCashesRecordActivity.this.getStatusText(applyVo));//提现状态
                // A new listener is set on every bind, so a recycled row opens the record it now
                // shows, passed under key "item".
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item", applyVo);
                        MarketWithdrawCashesRecordActivity.this.openActivity(bundle, MarketTxRecordDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Same labels as the details screen: codes "0" to "2" have their own text, anything else, null
     * included, gets the default.
     */
    private String getStatusText(MarketCashApplyVo cashApply) {
        switch (String.valueOf(cashApply.getApplyStatus())) {
            case "0":
                return "待审核";
            case "1":
                return "审核通过";
            case "2":
                return "审核不通过";
            default:
                return "其他";
        }
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more send the same request and differ only in the inherited
                // start method run before it.
                onRefreshStart();
                requestRecords();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onLoadMoreStart();
                requestRecords();
            }
        });
    }
    private void requestRecords() {
        // The page number goes as a decimal string, e.g. pageIndex 2 becomes "2".
        presenter.loadRecords(presenter.buildPageParams(String.valueOf(pageIndex)), 3);
    }
    @Override
    public void onRecordsLoaded(MarketTXRecordRs rs, int nextRequestPage) {
        // Both spinners stop whatever the result, so neither gesture stays in its loading state.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            List<MarketTXRecordRs> data = rs.getData();
            // Records sit in the first element's cashApplyVo list; a null or empty list at either
            // level counts as no data and shows the empty view.
            if (data != null && data.size() > 0 && data.get(0) != null && data.get(0).getCashApplyVo() != null
                    && data.get(0).getCashApplyVo().size() > 0) {

                List<MarketCashApplyVo> cashApplyVo = data.get(0).getCashApplyVo();
                applyList = adapter.getData(cashApplyVo, isRefresh);

            } else {
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            // A failed reply only shows its message; the rows already shown stay.
            showToast(rs.getMessage());
        }
    }

    @Override
    public void onRequestError(int requestPage) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // pageIndex steps back by one, e.g. from 1 to 0, only when the failed request was for page
        // 1 and was not a refresh; other failures leave it unchanged.
        if (1 == requestPage && !isRefresh) {
            pageIndex--;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward_record;
    }
}
