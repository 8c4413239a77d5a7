/*
 * Shows the shop's skin care records as a paged list with pull-to-refresh and load-more. Both
 * gestures end in requestRecords, which sends the inherited page counter and the shop id read once
 * from CosmeticsUserInfoManger. Refresh first calls resetPage, and load-more first calls nextPage.
 * onRecordsResult hands each reply to recordAdapter together with isRefresh and stops both
 * spinners, while onRequestError stops them and decrements page when isRefresh is false. Touches
 * on the list are swallowed while a refresh is running.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.SkinCareRecord;
import io.dcloud.H53DA2BA2.mvp.contract.SkinCareRecordContract;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.SkinCareRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class SkinCareRecordActivity extends BaseMvpActivity<SkinCareRecordContract.View, SkinCareRecordPresenter>
        implements SkinCareRecordContract.View {
    /**
     * Starts as the adapter's backing list and is reassigned in onRecordsResult to whatever
     * recordAdapter.getData returns.
     */
    protected List<SkinCareRecord> records = new ArrayList<>();

    private CommonAdapter<SkinCareRecord> recordAdapter;

    private String shopId;

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_skincarerecord;
    }

    @Override
    protected void initView() {
        setTitleText("护肤记录");

        shopId = CosmeticsUserInfoManger.getInstance().getShopId();

        swipeLayout = findViewById(R.id.swipeToLoadLayout);
        recyclerView = findViewById(R.id.swipe_target);
        setupList();

        // Setting the refreshing state is the only start-up step that can lead to a load; initView
        // sends no request itself.
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true from onTouch consumes the touch in the list, so the return value
                // of swipeLayout.isRefreshing() decides whether the list sees it.
                return swipeLayout.isRefreshing();
            }
        });
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                requestRecords();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                requestRecords();
            }
        });
    }

    private void setupList() {
        swipeLayout.setRefreshCompleteDelayDuration(300);
        swipeLayout.setRefreshCompleteToDefaultScrollingDuration(300);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new CommonAdapter<SkinCareRecord>(R.layout.item_skincare_record, records) {
            @Override
            protected void convert(BaseViewHolder holder, SkinCareRecord skinCareRecord) {
                String ticketCode = skinCareRecord.getTicketCode();
                String updateTime = skinCareRecord.getUpdateTime();
                String ticketName = skinCareRecord.getTicketName();
                String phone = skinCareRecord.getPhone();
                String ticketAmount = skinCareRecord.getTicketAmount();

                holder.setText(R.id.ticketCode, ticketCode);
                holder.setText(R.id.updateTime, updateTime);
                holder.setText(R.id.ticketName, ticketName);
                holder.setText(R.id.phone, phone);
                holder.setText(R.id.ticketAmount, StringUtils.formatAmount(ticketAmount));
            }
        };
        recyclerView.setAdapter(recordAdapter);
    }

    private void requestRecords() {
        // Type 2 tags this request so onRequestError can pick out its failures; the second
        // parameter is always the fixed string "1".
        presenter.requestSkinCareRecords(presenter.buildRecordParams(String.valueOf(page), "1", shopId), 2);
    }

    @Override
    public void onRequestError(int type) {
        // Only errors for type 2, the record request, are handled here. page is decremented only
        // when isRefresh is false, so a failed refresh leaves it untouched.
        if (2 == type) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            if (!isRefresh) {
                page--;
            }
        }
    }

    @Override
    public void onRecordsResult(SkinCareRecord skinCareRecord, int type) {
        // Both spinners stop before the success check, so a failed or empty reply also ends the
        // refresh or load-more animation.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        if (skinCareRecord.isSuccess()) {
            List<SkinCareRecord> records = skinCareRecord.getData();
            if (records != null && records.size() > 0) {
                // The adapter receives the new items and isRefresh and returns a list, which is
                // kept as records.
                this.records = recordAdapter.getData(records, isRefresh);
            } else {
                // An empty or null data list only sets the empty view, again passing isRefresh to
                // the adapter.
                recordAdapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(skinCareRecord.getMessage());
        }
    }
}
