/*
 * Shows one month of account entries for the current shop as a paged list under a header with
 * income and expense totals and counts. The header also holds the month selector and an All /
 * Income / Expense tag filter, and changing either starts a refresh. Refresh and load-more from
 * the swipe layout send shopId, writeOffType, monthTime and pageIndex to the presenter. Results
 * come back through showAccountDetails, which fills the header and the list, and through
 * stopLoading. The chosen month, export file name and filter type are also pushed to the host
 * SupermarketReconciliationActivity as its export settings.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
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
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.AccountDetailsRs;
import io.dcloud.H53DA2BA2.bean.AccountDetalVosBean;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.presenter.AccountDetailsPresenter;
import io.dcloud.H53DA2BA2.mvp.contract.account.AccountDetailsView;
import io.dcloud.H53DA2BA2.ui.supermarket.activity.home.SupermarketReconciliationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 账户对账查询 */
public class AccountDetailsMonthlyQueryFragment
    extends
      BaseMvpFragment<AccountDetailsView, AccountDetailsPresenter>
    implements
      AccountDetailsView,
      ViewClickHelper.OnBtnClickListener
{
    /**
     * Filled by the companion _ViewBinding class from the fragment's layout. The RecyclerView uses
     * the swipe_target id, which is the child id SwipeToLoadLayout looks for.
     */
    @BindView(R.id.swipeToLoadLayout)SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)RecyclerView swipe_target;
    // 列表适配器
    private CommonAdapter adapter;
    // Data
    private List<AccountDetalVosBean> items = new ArrayList<>();
    //顶部
    private View headView;
    /**
     * Shows the month as year 年 month 月, while monthTime keeps the same month in the hyphenated
     * form used for requests and export.
     */
    private TextView selectTimeText;
    private RelativeLayout selectTimeLayout;
    /**
     * Built in initListener and shown from onBtnClicks when the month row is tapped.
     */
    private com.bigkoo.pickerview.view.TimePickerView pickerView;

    // tag
    private TagFlowLayout writeOffTags;

    /**
     * The tag positions 0, 1 and 2 are mapped to writeOffType "", "0" and "1" in onTagClick, so
     * reordering this list changes which filter is sent.
     */
    ArrayList<String> filterNames = new ArrayList<>(Arrays.asList("全部", "收入", "支出"));

    // 账户对账记录
    private TextView leftIncomeText;
    private TextView leftCountText;
    private TextView rightIncomeText;
    private TextView rightCountText;

    /**
     * Cast in initView, so hosting this fragment in any other activity fails there with a
     * ClassCastException.
     */
    private SupermarketReconciliationActivity activity;

    /**
     * Read once in initView and sent with every request.
     */
    private String shopId;

    // 类型 空,全部 0,收入 1,支出
    private String writeOffType = "";
    // 账单时间
    private String monthTime = "";
    @Override protected int getLayoutId() {
        return R.layout.fragment_account_details_monthly_query;
    }

    /**
     * Inflates the header without a parent, reads the summary and filter views from it, and starts
     * on the current year and month with the All filter.
     */
    @Override protected void initView() {
        activity = (SupermarketReconciliationActivity)getActivity();
        shopId = MarketUserInfoManger.getInstance().getShopId();
        //headView头部信息
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_account_details_monthly_head, null ,false);
        leftIncomeText = headView.findViewById(R.id.left_income_tv);
        leftCountText = headView.findViewById(R.id.left_count_tv);
        rightIncomeText = headView.findViewById(R.id.right_income_tv);
        rightCountText = headView.findViewById(R.id.right_count_tv);
        selectTimeText = headView.findViewById(R.id.select_time_tv);
        selectTimeLayout = headView.findViewById(R.id.select_time_rl);
        writeOffTags = headView.findViewById(R.id.write_off_tag);
        // The hyphen form is what requests, the host's monthTime param and the export file name
        // use. The label on the next line uses 年 and 月 instead.
        monthTime = FormatUtils.concat(new Object[] {DateUtils.currentYear(), "-", DateUtils.currentMonth()});
        selectTimeText.setText(FormatUtils.concat(new Object[] {DateUtils.currentYear(), "年", DateUtils.currentMonth(), "月"}));

        // Must run first, because adapter is null until initAdapter creates it and the header is
        // attached to that adapter.
        initAdapter();
        adapter.addHeaderView(headView);//给列表添加头部 headView

        writeOffTags.setAdapter(new TagAdapter<String>(filterNames) {
            @Override public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.layout_write_off_tag, parent, false);
                tv.setText(s);
                return tv;
            }
        });
        // Marks position 0 as selected, so the highlighted tag matches the initial empty
        // writeOffType.
        writeOffTags.getAdapter().setSelectedList(new int[] {0});

        // Pushes the starting month and filter to the host before the first load.
        reloadData();

        NetworkHelper.init(getContext());
        startRefreshing();
    }

    /**
     * Runs when the host shows or hides this fragment. On show, reloadData rewrites the host's
     * export settings for this tab, because they may have been replaced while it was hidden.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reloadData();
        }
    }

    /**
     * Empties the host's extra params and puts back only monthTime. It then sets the export file
     * name to monthTime, a fixed label and ".xlsx", and sets the export type to the current
     * filter. No request is sent.
     */
    public void reloadData () {
        activity.getExtraParams().clear();
        activity.putExtraParam("monthTime", monthTime);
        activity.setSavePath(StringUtils.concat(monthTime, "账户明细", ".xlsx"));
        activity.setExportType(writeOffType);
    }

    @Override protected void initListener() {
        writeOffTags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 1 (Income) maps to "0" and position 2 (Expense) maps to "1". These are
                // the same codes bindItem reads from each row's type.
                if (position == 0) {
                    writeOffType = "";
                } else if (position == 1) {
                    writeOffType = "0";
                } else if (position == 2) {
                    writeOffType = "1";
                }
                activity.setExportType(writeOffType);
                // Old rows are cleared and redrawn at once, so rows from the previous filter do
                // not stay on screen while the refresh runs.
                items.clear();
                adapter.notifyDataSetChanged();
                startRefreshing();
                return false;
            }
        });

        // 初始化选择时间选择器的布局对应的点击选择事件
        ViewClickHelper.setClickListener(selectTimeLayout, this);
        // Built once. Only the first two of the six flags are true, and the chosen value is
        // formatted as yyyy-MM for requests and as year/month for the label.
        pickerView = DatePickerBuilder.getInstance()
            .buildTimePicker((BaseActivity)getActivity(), new boolean[] {true, true, false, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
                @Override public void onDateSelect(String dateTime) {
                    monthTime = DateUtils.format(dateTime, "yyyy-MM");
                    String reconciliationDate = DateUtils.format(dateTime, "yyyy年MM月");
                    selectTimeText.setText(reconciliationDate);
                    // Updates the host's monthTime param and save path for the new month. The list
                    // itself is not cleared before the refresh starts.
                    activity.getExtraParams().clear();
                    activity.putExtraParam("monthTime", monthTime);
                    activity.setSavePath(StringUtils.concat(monthTime, "账户明细", ".xlsx"));
                    startRefreshing();
                }
            });

        // resetPage and nextPage adjust the inherited page state. The same request with the
        // current filter and month is sent after each.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh() {
                AccountDetailsMonthlyQueryFragment.this.resetPage();
                requestData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore() {
                AccountDetailsMonthlyQueryFragment.this.nextPage();
                requestData();
            }
        });
    }

    /**
     * Uses a vertical LinearLayoutManager and an adapter over items. Each row shows its remark,
     * creation date and a signed amount.
     */
    private void initAdapter() {
        swipe_target.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<AccountDetalVosBean>(R.layout.item_supermarket_account_details, items) {
            @Override protected void convert(BaseViewHolder holder, AccountDetalVosBean item) {
                bindItem(holder, item);
            }

            protected void bindItem(BaseViewHolder holder, AccountDetalVosBean item) {
                holder.setText(R.id.account_details_str, item.getRemark());
                holder.setText(R.id.account_details_time, item.getCreateDate());
                // 按类型显示
                if ("0".equals(item.getType())) {
                    holder.setText(R.id.amount_money_tv, StringUtils.concat("+", FormatUtils.formatMoney(item.getIncomePrice())));
                    holder.setTextColor(R.id.amount_money_tv, Color.parseColor("#E4B03F"));
                } else if ("1".equals(item.getType())) {
                    holder.setText(R.id.amount_money_tv, StringUtils.concat("-", FormatUtils.formatMoney(item.getExpendPrice())));
                    holder.setTextColor(R.id.amount_money_tv, Color.parseColor("#191919"));
                } else if ("3".equals(item.getType())) {
                    holder.setText(R.id.amount_money_tv, StringUtils.concat("-", FormatUtils.formatMoney(item.getCoverCharge())));
                    holder.setTextColor(R.id.amount_money_tv, Color.parseColor("#191919"));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                    }
                });
            }
        };
        swipe_target.setAdapter(adapter);
    }

    /**
     * pageIndex is sent as a string. The 2 passed here is the same mode value that stopLoading
     * checks.
     */
    private void requestData() {
        presenter.requestAccountDetails(presenter.buildAccountDetailsParams(shopId, writeOffType, monthTime, String.valueOf(pageIndex)), 2);
    }

    public void startRefreshing() {
        //调用start 代表着自动执行loading的 onRefresh
        swipeToLoadLayout.setRefreshing(true);

    }

    /**
     * Mode 2 stops both spinners. After a failed load-more, pageIndex is decremented so the same
     * page is requested again. A refresh keeps its reset page.
     */
    @Override public void stopLoading(int mode) {
        if (2 == mode) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            if (isRefresh) {
                // 刷新时不改变页码
            } else {
                pageIndex--;
            }
        }
    }

    /**
     * The month row is the only view registered with this listener. Tapping it opens the
     * year-month picker.
     */
    @Override public void onBtnClicks(View v) {
        if (v.getId() == R.id.select_time_rl) {
            pickerView.show();

        }
    }

    /**
     * Both spinners stop first, whatever the outcome. Only the first element of data is read,
     * because it carries both the totals and this page of rows.
     */
    @Override public void showAccountDetails(AccountDetailsRs entity, int action) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // 先移除空视图
        adapter.removeFooterView(getEmptyView());
        if (entity.isSuccess()) {
            List<AccountDetailsRs> data = entity.getData();
            // Null or empty data, or a first element with no row list, goes to the last branch,
            // which zeroes the header and shows the empty footer whether or not this was a
            // refresh.
            if (data != null && data.size() > 0 && data.get(0).getAccountDetalVos() != null) {
                // 账户对账记录
                String expendCount = data.get(0).getExpendCount();
                String expendSumPrice = data.get(0).getExpendSumPrice();
                String incomeSumPrice = data.get(0).getIncomeSumPrice();
                String incomeCount = data.get(0).getIncomeCount();
                // 收入
                leftIncomeText.setText(FormatUtils.formatMoney(incomeSumPrice));
                // Counts are parsed with toInt and rebuilt as 共N笔. For example, an incomeCount of
                // "5" shows as 共5笔.
                leftCountText.setText(FormatUtils.concat(new String[] {"共", String.valueOf(FormatUtils.toInt(incomeCount)), "笔"}));
                // 支出
                rightIncomeText.setText(FormatUtils.formatMoney(expendSumPrice));
                rightCountText.setText(FormatUtils.concat(new String[] {"共", String.valueOf(FormatUtils.toInt(expendCount)), "笔"}));

                // 填充数据
                List<AccountDetalVosBean> accountDetalVos = data.get(0).getAccountDetalVos();
                if (accountDetalVos != null && accountDetalVos.size() > 0) {
                    // items now refers to the list that adapter.getData returns for this page and
                    // the current isRefresh.
                    items = adapter.getData(accountDetalVos, isRefresh);
                } else {
                    // An empty page on refresh means the month has no rows, so the totals just set
                    // are overwritten with zero, the list is emptied and the empty footer is
                    // added. On load-more, the existing rows stay and setAdapterEmptyView is used
                    // instead.
                    if (isRefresh) {
                        // 账户对账记录
                        leftIncomeText.setText(FormatUtils.formatMoney("0"));
                        leftCountText.setText(FormatUtils.concat(new String[] {"共", String.valueOf(0), "笔"}));
                        // 支出
                        rightIncomeText.setText(FormatUtils.formatMoney("0"));
                        rightCountText.setText(FormatUtils.concat(new String[] {"共", String.valueOf(0), "笔"}));
                        items.clear();
                        adapter.notifyDataSetChanged();
                        adapter.addFooterView(getEmptyView());

                    } else {
                        // 设置空视图
                        adapter.setAdapterEmptyView(getEmptyView(), isRefresh);
                    }
                }
            } else {
                // 账户对账记录
                leftIncomeText.setText(FormatUtils.formatMoney("0"));
                leftCountText.setText(FormatUtils.concat(new String[] {"共", String.valueOf(0), "笔"}));
                // 支出
                rightIncomeText.setText(FormatUtils.formatMoney("0"));
                rightCountText.setText(FormatUtils.concat(new String[] {"共", String.valueOf(0), "笔"}));
                items.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(getEmptyView());
            }

        } else {
            // A rejected load-more steps the page back. The list and totals keep their previous
            // values.
            if (!isRefresh) {
                pageIndex--;
            }
            showToast(entity.getMessage());
        }

    }
}
