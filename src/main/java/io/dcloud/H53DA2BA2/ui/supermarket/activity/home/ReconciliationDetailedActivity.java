/*
 * Shows one day's account entries for a shop as a paged, filterable list with income and expense
 * totals, and can export that day as a spreadsheet. The day arrives as an argument and the tag row
 * picks the entry type; both feed requestData, which asks the presenter for the current page. The
 * presenter answers through onAccountDetailsLoaded, which fills the totals and hands rows to the
 * adapter. Pull-to-refresh resets the page and load-more advances it before the same request, and
 * isLoadMore decides how the result is applied. The toolbar icon starts a file download whose
 * listener opens the saved file.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.ReconciliationContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ReconciliationPresenter;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.bean.AccountDetalVosBean;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JoinUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @introduction 账户对账明细(带分页)
 */

public class ReconciliationDetailedActivity extends BaseMvpActivity<ReconciliationContract.ReconciliationView, ReconciliationPresenter> implements ReconciliationContract.ReconciliationView {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.time_detailed_tv)
    TextView time_detailed_tv;
    @BindView(R.id.sr_bi_num)
    TextView sr_bi_num;
    @BindView(R.id.zc_bi_num)
    TextView zc_bi_num;
    @BindView(R.id.sr_money)
    TextView sr_money;
    @BindView(R.id.zc_money)
    TextView zc_money;
    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;
    private TagFlowLayout tagLayout;
    private CommonAdapter adapter;
    /**
     * Order matters: onTagClick maps position 0 to an empty type, 1 to "0" and 2 to "1", so
     * reordering these labels changes which filter each tag sends.
     */
    ArrayList<String> filterTags = new ArrayList<>(Arrays.asList("全部", "收入", "支出"));
    private List<AccountDetalVosBean> detailList = new ArrayList<>();
    /**
     * selectedDate comes from the send_time argument and bounds every request and the export;
     * accountType stays null until a tag is clicked and is then sent as the type parameter.
     */
    private String selectedDate, accountType;//选择的日期
    //下载完成的监听
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String filePath) {
            File file = new File(filePath);
            if (FileUtils.isFileExists(file)) {
                showToast("保存地址" + file.getAbsolutePath());
                FileOpenUtil.openFile(ReconciliationDetailedActivity.this, file.getPath());
            }
        }
    };

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // No default is applied, so a missing send_time leaves selectedDate null and skips the
        // first refresh in initView.
        selectedDate = arguments.getString("send_time");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reconciliation_detailed;
    }

    @Override
    protected void initView() {
        setTitleText("明细");
        iv_toolbar_search.setImageResource(R.mipmap.icon_more_options);
        tagLayout = findViewById(R.id.flowlayout_tag);
        tagLayout.setMaxSelectCount(1);//只允许单选
        tagLayout.setAdapter(new TagAdapter<String>(filterTags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Each tag is a new TextView inflated from layout_write_off_tag without attaching,
                // so FlowLayout can add it itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_write_off_tag, parent, false);
                tv.setText(o);
                return tv;
            }
        });
        tagLayout.getAdapter().setSelectedList(new int[]{0});//默认选中
        initRecyclerView();
        // Loading starts by showing the refresh indicator; the request itself comes from the
        // refresh listener registered in initListeners, which resets the page first.
        if (!TextUtils.isEmpty(selectedDate)) {
            String specifyDate = DateUtils.formatDate(selectedDate, "MM月dd日");
            swipeToLoadLayout.setRefreshing(true);
            time_detailed_tv.setText(specifyDate);
        }
        ViewClickHelper.setClickListener(iv_toolbar_search, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // The export repeats the type filter but asks for page 1 with up to 1000 rows over
                // the whole selected day, from 00:00:00 to 23:59:59, so it is not tied to the page
                // currently shown.
                String url = ApiConstant.导出商铺账户明细信息.getApiMarketUrl();
                DownloadSingleFileManage.getInstance().setRquestMode(true);
                HashMap<Object, Object> queryMap = new HashMap<>();
                queryMap.put("page", "1");
                queryMap.put("rows", "1000");
                queryMap.put("type", accountType);
                queryMap.put("startTime", StringUtils.concat(new String[]{selectedDate, " 00:00:00"}));
                queryMap.put("endTime", StringUtils.concat(new String[]{selectedDate, " 23:59:59"}));
                DownloadSingleFileManage.getInstance().setRquestMap(queryMap);
                // The file name is the date followed by the label and the .xlsx extension, and the
                // file is saved under FileUtils.getDownloadDir().
                String billingDate = JoinUtils.join(selectedDate, "财务对账", ".xlsx");//文件名
                DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, FileUtils.getDownloadDir(),
                        url, billingDate, downloadListener);
            }
        });
    }

    private void initRecyclerView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over detailList; each Object item is cast to AccountDetalVosBean,
        // so any other item type fails with a ClassCastException.
        adapter = new CommonAdapter(R.layout.item_reconciliation_detailed, detailList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (AccountDetalVosBean) item);
            }

            protected void bindItem(BaseViewHolder helper, AccountDetalVosBean data) {
                helper.setText(R.id.budget_state_str, data.getRemark());
                helper.setText(R.id.account_details_time, data.getCreateDate());
                // Only types "0", "1" and "3" write the amount: income shows + incomePrice in a
                // gold tone, expense shows - expendPrice and type "3" shows - coverCharge, both in
                // near-black; any other type leaves amount_money_tv untouched.
                String type = data.getType();//0收入，1支出，3服务费
                if ("0".equals(type)) {
                    helper.setText(R.id.amount_money_tv, JoinUtils.join("+", StringUtils.formatPrice(data.getIncomePrice())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#E4B03F"));
                } else if ("1".equals(type)) {
                    helper.setText(R.id.amount_money_tv, JoinUtils.join("-", StringUtils.formatPrice(data.getExpendPrice())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#191919"));
                } else if ("3".equals(type)) {
                    helper.setText(R.id.amount_money_tv, JoinUtils.join("-", StringUtils.formatPrice(data.getCoverCharge())));
                    helper.setTextColor(R.id.amount_money_tv, Color.parseColor("#191919"));
                }
            }
        };
        swipe_target.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning false leaves selection handling to TagFlowLayout; setting the
                // indicator to refreshing then leads to a page reset and a new request with the
                // chosen type.
                if (position == 0) {
                    accountType = "";
                } else if (position == 1) {
                    accountType = "0";
                } else if (position == 2) {
                    accountType = "1";
                }
                swipeToLoadLayout.setRefreshing(true);
                return false;
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more share requestData and differ only in the page step before
                // it; isLoadMore, read by the result handler, tells it how to treat the returned
                // rows.
                resetPage();
                requestData();
            }
        });
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nextPage();
                requestData();
            }
        });
    }

    /**
     * 请求对账明细数据
     */
    private void requestData() {
        // The range runs from the selected day's midnight to the next day's midnight, e.g. for day
        // D startTime is "D 00:00" and endTime is "D+1 00:00"; request code 3 is handed to the
        // presenter with the parameters.
        String nextDate = DateUtils.addDays(selectedDate, 1, "yyyy-MM-dd");
        String startTime = StringUtils.concat(new String[]{selectedDate, " 00:00"});
        String endTime = StringUtils.concat(new String[]{nextDate, " 00:00"});
        presenter.requestAccountDetails(presenter.buildParams(startTime, endTime, accountType, String.valueOf(page)), 3);
    }

    @Override
    public void onAccountDetailsLoaded(AccountDetailsRs response, int requestCode) {
        // Both indicators are stopped first, so the spinner ends whether the call succeeded, came
        // back empty or failed with a message.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        adapter.removeFooterView(createEmptyView());
        if (response.isSuccess()) {
            List<AccountDetailsRs> accountDetailsRsList = response.getData();
            // Only the first element of data is read; it carries both the day's totals and the row
            // list.
            if (accountDetailsRsList != null && accountDetailsRsList.size() > 0 &&
                    accountDetailsRsList.get(0).getAccountDetalVos() != null) {
                String expendCount = accountDetailsRsList.get(0).getExpendCount();
                String expendSumPrice = accountDetailsRsList.get(0).getExpendSumPrice();
                String incomeSumPrice = accountDetailsRsList.get(0).getIncomeSumPrice();
                //收入笔数
                int incomeNum = StringUtils.toInt(accountDetailsRsList.get(0).getIncomeCount());
                //支出笔数
                int expendNum = StringUtils.toInt(expendCount);

                // Counts pass through StringUtils.toInt before display, e.g. an incomeCount of "5"
                // shows as 5 followed by the 笔 suffix.
                sr_bi_num.setText(StringUtils.concat(new String[]{String.valueOf(incomeNum), "笔"}));
                zc_bi_num.setText(StringUtils.concat(new String[]{String.valueOf(expendNum), "笔"}));
                sr_money.setText(StringUtils.formatPrice(incomeSumPrice));
                zc_money.setText(StringUtils.formatPrice(expendSumPrice));

                List<AccountDetalVosBean> localOrderSimpleRsList = accountDetailsRsList.get(0).getAccountDetalVos();
                if (localOrderSimpleRsList != null && localOrderSimpleRsList.size() > 0) {
                    // adapter.getData receives the page together with isLoadMore, and detailList
                    // is rebound to the list it returns.
                    detailList = adapter.getData(localOrderSimpleRsList, isLoadMore);
                } else if (isLoadMore) {
                    sr_bi_num.setText(StringUtils.concat(new String[]{"0", "笔"}));
                    zc_bi_num.setText(StringUtils.concat(new String[]{"0", "笔"}));
                    sr_money.setText(StringUtils.formatPrice("0"));
                    zc_money.setText(StringUtils.formatPrice("0"));
                    detailList.clear();
                    adapter.notifyDataSetChanged();
                    adapter.addFooterView(createEmptyView());

                } else {
                    // An empty first page shows the empty view through the adapter instead of a
                    // footer.
                    adapter.setAdapterEmptyView(createEmptyView(), isLoadMore);
                }
            } else {
                // A missing data list, an empty one, or a first element with no row list resets
                // the totals to zero and shows the empty footer.
                sr_bi_num.setText(StringUtils.concat(new String[]{"0", "笔"}));
                zc_bi_num.setText(StringUtils.concat(new String[]{"0", "笔"}));
                sr_money.setText(StringUtils.formatPrice("0"));
                zc_money.setText(StringUtils.formatPrice("0"));
                detailList.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(createEmptyView());
            }
        } else {
            // On failure the server message is shown, and the current rows and totals stay as they
            // were.
            showToast(response.getMessage());
        }
    }

    /**
     * lastTotalPage is received but not used.
     */
    @Override
    public void onPageChanged(int lastTotalPage) {

    }
}
