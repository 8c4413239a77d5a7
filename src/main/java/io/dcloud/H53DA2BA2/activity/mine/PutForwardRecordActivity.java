/*
 * Shows the user's withdrawal records as a pull-to-refresh, load-more list. A refresh resets
 * paging and requests the page in pageIndex; load-more advances pageIndex first. onRecordsLoaded
 * passes firstPage to the adapter's setData, and onResult stops the spinners and may step the page
 * back. Each row shows the masked card, time, amount and status name, and a tap passes the record
 * to the details screen under the key item.
 */
package io.dcloud.H53DA2BA2.activity.mine;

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
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.PutForwardRecordResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.BankCardInfo;
import io.dcloud.H53DA2BA2.mvp.contract.PutForwardRecordContract;
import io.dcloud.H53DA2BA2.mvp.presenter.PutForwardRecordPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PutForwardRecordActivity extends BaseMvpActivity<PutForwardRecordContract.PutForwardRecordContractView, PutForwardRecordPresenter>
        implements PutForwardRecordContract.PutForwardRecordContractView {

    /**
     * Status names are indexed by apply status minus one, so status 1 is index 0; the details
     * screen uses the same list.
     */
    private List<String> statusNames = Arrays.asList("待审批", "审批通过", "审批不通过", "取消", "终止");

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CommonAdapter recordAdapter;
    /**
     * Backing list handed to the adapter, replaced by the list setData returns after each
     * successful load.
     */
    private List<PutForwardRecordResult.ItemPutForwardRecord> recordList;

    private String userId;


    @Override
    protected void initData() {
        setTitleText("提现记录");
        recordList = new ArrayList<>();
        userId = UserInfoManger.getInstance().getUserInfo().getId();
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new CommonAdapter(R.layout.item_put_forward_record, recordList) {

            @Override
            protected void convert(BaseViewHolder helper, Object o) {
                PutForwardRecordResult.ItemPutForwardRecord record = (PutForwardRecordResult.ItemPutForwardRecord) o;


                bindRecord(helper, record);
            }

            // Fills one row from a record; for a null record nothing is set and the holder keeps
            // its previous content.
            protected void bindRecord(BaseViewHolder holder, final PutForwardRecordResult.ItemPutForwardRecord record) {
                if (record == null) return;

                BankCardInfo bankCardInfo = new BankCardInfo(record.getAccountName());

                // Shown as (card name-1234) for an account name ending in 1234.
                String lastFour = record.getAccountName().substring(record.getAccountName().length() - 4, record.getAccountName().length());

                holder.setText(R.id.bank_card_info_tv, DataUtil.concat("(", bankCardInfo.getCardName(), "-", lastFour, ")"));
                holder.setText(R.id.record_time_tv, record.getCreateTime());
                holder.setText(R.id.amount_money_tv, DataUtil.formatPrice(record.getCashAmount()));
                int status = DataUtil.parseNumber(record.getApplyStatus()).intValue();
                // Example: "3" gives index 2, the third name; status 0 also maps to index 0. An
                // empty status shows blank text.
                int index = status != 0 ? status - 1 : 0;
                holder.setText(R.id.record_state, TextUtils.isEmpty(record.getApplyStatus()) ? "" : statusNames.get(index));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The whole record goes into the bundle;
                        // PutForwardRecordDetailsActivity.parseExtras reads it back under the same
                        // key.
                        bundle.putSerializable("item", record);
                        jumpTo(bundle, PutForwardRecordDetailsActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(recordAdapter);

        // Turns on the refresh state; refreshRecords, wired as the refresh listener in
        // initListener, is where the first page is requested.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecords();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances pageIndex before the request is built, so the page after the last
                // loaded one is asked for.
                nextPage();
                presenter.loadPutForwardRecords(presenter.buildPutForwardParams(userId, String.valueOf(pageIndex)), 3);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_forward_record;
    }

    /**
     * Resets paging before the request, so a pull always starts again from the first page.
     */
    private void refreshRecords() {
        resetPaging();
        presenter.loadPutForwardRecords(presenter.buildPutForwardParams(userId, String.valueOf(pageIndex)), 3);
    }


    /**
     * Stops both spinners whatever the result. On success with a list, setData receives firstPage
     * along with the rows. Without data the empty view is set instead. On failure the server
     * message is shown and the list stays as it was.
     */
    @Override
    public void onRecordsLoaded(PutForwardRecordResult recordResult, int requestCode) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        if (recordResult.isSuccess()) {
            PutForwardRecordResult data = recordResult.getData();
            if (data != null && data.getList() != null) {
                // 正常数据
                List<PutForwardRecordResult.ItemPutForwardRecord> list = data.getList();
                recordList = recordAdapter.setData(list, firstPage);
            } else {
                recordAdapter.setEmptyState(getEmptyView(), firstPage);
            }
        } else {
            showToast(recordResult.getMessage());
        }

    }

    @Override
    public void onResult(int requestCode) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // For request code 1 or 3 after a later page, this undoes the nextPage advance so the same page
        // is asked for again. The first page is never stepped below.
        if ((1 == requestCode || 3 == requestCode) && !firstPage) pageIndex--;
    }
}
