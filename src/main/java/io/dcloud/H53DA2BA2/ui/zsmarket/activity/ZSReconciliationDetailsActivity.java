/*
 * Shows one day's reconciliation entries in a paged, pull-to-refresh list and can export that day
 * to a spreadsheet. The day string arrives through initBundle. It drives the header date, every
 * list request (the day's 00:00 to 23:59 window) and the export request. The refresh and load-more
 * listeners adjust the base class's page and call the presenter, whose answer comes back in
 * onReconcDetailsResult. Tapping a row copies its fields into a VerificationRecordList and opens
 * the order record screen. The toolbar icon downloads an .xlsx file and opens it once the file
 * exists.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.bean.VerificationRecordList;
import io.dcloud.H53DA2BA2.bean.ZSReconcDetailsRs;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.mvp.contract.ReconciliationDetailsContract;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringJoinUtils;
import io.dcloud.H53DA2BA2.mvp.presenter.ReconciliationDetailsPresenter;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.MarketOrderDetailsRecordActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 对账-明细
 */

public class ZSReconciliationDetailsActivity extends BaseMvpActivity<ReconciliationDetailsContract.ReconciliationDetailsView,ReconciliationDetailsPresenter> implements ReconciliationDetailsContract.ReconciliationDetailsView {

    // region property
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout ;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;

    /**
     * The day this screen covers. Time-of-day suffixes are joined to it for every request, so it
     * must be set before any load or export.
     */
    private String sendTime;

    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter; after each non-empty result it is replaced by the list
     * the adapter returns.
     */
    protected List<ZSReconcDetailsRs> dataList = new ArrayList<>();


    // endregion

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Nothing else sets sendTime, so the header, the list window and the export all depend on
        // this key being present.
        sendTime = savedInstanceState.getString("send_time");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvity_zsreconciliation_details;
    }

    @Override
    protected void initView() {
        setToolbarTitle("明细");
        iv_toolbar_search.setImageResource(R.mipmap.icon_more_options);
        initAdapter();
        time_tv.setText(DateUtils.formatDate(sendTime, "yyyy年MM月dd日"));
        adapter.notifyDataSetChanged();
        // Switching refreshing on fires the refresh listener, which resets the page and loads the
        // first page; without this the list stays empty until the user pulls.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void initAdapter() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(300);
        swipeToLoadLayout.setRefreshCompleteToDefaultScrollingDuration(300);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<ZSReconcDetailsRs>(R.layout.item_market_order, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, ZSReconcDetailsRs item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ZSReconcDetailsRs rs) {
                helper.setText(R.id.goods_name_tv, rs.getGoodsSkuName());

                helper.setText(R.id.purchaser_tv, rs.getCreateBy());

                helper.setText(R.id.time_tv, rs.getUpdateTime());

                String settlePrice = rs.getSettlePrice();
                // For example, a settle price of -12.5 is shown only formatted, while 0 and 12.5
                // both get the plus sign, because only values below zero skip it.
                if (StringUtils.toDouble(settlePrice) < 0) {//负数直接显示，其余加“+”号
                    helper.setText(R.id.price_tv, StringUtils.formatPrice(settlePrice));
                } else {
                    helper.setText(R.id.price_tv, StringJoinUtils.join("+", StringUtils.formatPrice(settlePrice)));
                }

                // The listener is set again on every bind because holders are recycled; it
                // captures this row's rs, so a tap opens the entry the row currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is copied into a VerificationRecordList, which is passed
                        // serialized under the key item; createTimes maps onto createTime.
                        VerificationRecordList item = new VerificationRecordList();
                        item.setCharge(rs.getCharge());
                        item.setCreateBy(rs.getCreateBy());
                        item.setCreateTime(rs.getCreateTimes());
                        item.setDiscountAmount(rs.getDiscountAmount());
                        item.setGoodsName(rs.getGoodsSkuName());
                        item.setOrderCode(rs.getOrderCode());
                        item.setOrderPrice(rs.getOrderPrice());
                        item.setSettlePrice(rs.getSettlePrice());
                        item.setUpdateTime(rs.getUpdateTime());
                        // The send type becomes a code: the literal in the code gives 1, and any
                        // other value, null included, gives 0, because equals is called on the
                        // literal.
                        item.setSendType("自提".equals(rs.getSendType()) ? "1" : "0");
                        item.setPayAct(rs.getPayAct());
                        item.setWrapPrice(rs.getWrapPrice());
                        item.setShipAmount(rs.getShipAmount());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("item",item);
                        ZSReconciliationDetailsActivity.this.openActivity(bundle, MarketOrderDetailsRecordActivity.class);
                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        ViewClickHelper.bindClick(iv_toolbar_search, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                String path = ApiConstant.zs导出数据.getApiMarketUrl();
                DownloadSingleFileManage.getInstance().setRquestMode(true);
                HashMap<Object, Object> parms = new HashMap<>();
                // The export asks for page 1 with 10000 rows, so one request covers the whole day
                // instead of the paged view. Its window also carries seconds (00:00:00 to
                // 23:59:59), unlike the list requests.
                parms.put("page", "1");
                parms.put("rows", "10000");
                String startTimes = StringUtils.concat(new String[]{sendTime, " 00:00:00"});
                String endTimes = StringUtils.concat(new String[]{sendTime, " 23:59:59"});
                parms.put("startTime", startTimes);
                parms.put("endTime", endTimes);
                parms.put("timeType", "1");

                // Parameters are stored on the shared manager singleton before the download is
                // started on that same instance.
                DownloadSingleFileManage.getInstance().setRquestMap(parms);
                // The file name is the day plus a fixed label and .xlsx, so exporting the same day
                // twice gives the same name; the outcome reaches downloadListener.
                DownloadSingleFileManage.getInstance().onDownloadSingleFile(mContext, FileUtils.getDownloadDir(), path, StringJoinUtils.join(sendTime,"财务对账",".xlsx"), downloadListener);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the base class page counter before requesting and load-more
                // advances it; both share loadReconciliationData.
                resetPage();
                loadReconciliationData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                loadReconciliationData();
            }
        });
    }

    private void loadReconciliationData() {
        // The window spans the whole day with minute precision: a day D gives D 00:00 to D 23:59,
        // sent with the current page number as a string.
        String startTime = StringUtils.concat(new String[]{sendTime, " 00:00"});
        String endTime = StringUtils.concat(new String[]{sendTime, " 23:59"});
        mPresenter.getReconcDetails(mPresenter.getDetailsParams(startTime, endTime, "1", String.valueOf(page)), 3);
    }

    /**
     * Left empty; the spinners are handled in onReconcDetailsResult.
     */
    @Override
    public void onRequestFinished(int status) {
    }

    @Override
    public void onReconcDetailsResult(ZSReconcDetailsRs rs, int status) {
        // Both spinners stop first, whatever the outcome, so neither refresh nor load-more keeps
        // running after a reply.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        if (rs.isSuccess()) {
            List<ZSReconcDetailsRs> list = rs.getData();
            if (null != list && list.size()> 0) {
                // The adapter receives the page together with the base class's isRefresh flag, and
                // the list it returns becomes dataList.
                dataList = adapter.getData(list, isRefresh);
            } else {
                // A missing or empty page shows the empty view, also decided with isRefresh.
                adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
            }
        } else {
            showToast(rs.getMessage());
        }
    }


    /**
     * Download callback: it shows the saved path and hands the file to FileOpenUtil only when the
     * file really exists on disk; otherwise nothing is shown.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {

        @Override
        public void onDownloadFile(String path) {
            File descFile = new File(path);
            boolean isSuccess = FileUtils.isFileExists(descFile);
            if(isSuccess){
                showToast("保存地址"+descFile.getAbsolutePath());
                FileOpenUtil.openFile(ZSReconciliationDetailsActivity.this,descFile.getPath());
            }
        }
    };
}
