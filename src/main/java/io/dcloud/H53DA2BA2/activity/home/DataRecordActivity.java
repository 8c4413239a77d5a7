/*
 * Shows a shop's business figures and records for a chosen date range, with two tabs holding an
 * order list and a voucher list, and exports the range as a spreadsheet file. The start and end
 * dates are held only as the text of two views; the pickers write that text, and
 * getStartTime/getEndTime read it back for every request. Each tab click or query goes through
 * switchFragment, which starts a chain of three presenter requests. Each loaded callback stores
 * its figure and issues the next request, even when its own request failed, and the last one
 * redraws the combined order and voucher line.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.f.c;

import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.fragment.home.OrderListFragment;
import io.dcloud.H53DA2BA2.fragment.home.WriteOffVoucherFragment;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpener;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.mvp.contract.SpecifiedDateContract;
import io.dcloud.H53DA2BA2.mvp.presenter.WriteOffPresenter;

import java.io.File;

/**
 * Acts as its own click listener for the debounced views and as the presenter's callback for all
 * three figures.
 */
public class DataRecordActivity extends BaseMvpActivity<SpecifiedDateContract.Callback, WriteOffPresenter> implements ViewBindings.ClickListener, SpecifiedDateContract.Callback {
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.order_bar_tv)
    TextView order_bar_tv;
    @BindView(R.id.write_off_voucher_bar_tv)
    TextView write_off_voucher_bar_tv;
    @BindView(R.id.write_off_voucher_line)
    ImageView write_off_voucher_line;
    @BindView(R.id.order_line)
    ImageView order_line;
    @BindView(R.id.order_bar_rl)
    RelativeLayout order_bar_rl;
    @BindView(R.id.write_off_voucher_bar_rl)
    RelativeLayout write_off_voucher_bar_rl;
    @BindView(R.id.query_tv)
    TextView query_tv;
    @BindView(R.id.today_turnover_tv)
    TextView today_turnover_tv;
    @BindView(R.id.order_and_voucher)
    TextView order_and_voucher;
    private OrderListFragment orderListFragment;
    private WriteOffVoucherFragment writeOffVoucherFragment;
    private c startTimePicker, endTimePicker;
    /**
     * Set by the tab bar clicks, and read by the query button to pick which list to refresh. It
     * starts at 0, which matches the order tab that initViews opens.
     */
    private int currentTabIndex; // 0:订单, 1:核销券
    private String todayStart, todayEnd;
    /**
     * These hold strings straight from the server and stay "0" until a load succeeds.
     * orderTurnover and writeOffTotal are only drawn, together, once the write-off total arrives.
     */
    private String orderTurnover = "0"; // 订单流水
    private String todayTurnover = "0"; // 今日流水
    private String writeOffTotal = "0";  // 总核销
    private String shopId; // 商店id
    /**
     * Rebuilt on each export click and read only by that click.
     */
    private String downloadUrl;

    @Override
    protected void parseExtras(Bundle bundle) {
        // Missing extras fall back to "0" for both dates and "-1" for the shop id. These strings
        // are shown as dates and sent with every request unchanged.
        todayStart = bundle.getString("today_start", "0");
        todayEnd = bundle.getString("today_end", "0");
        shopId = bundle.getString("shopid", "-1");
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.data_record);

        start_time_tv.setText(todayStart);
        end_time_tv.setText(todayEnd);

        // The toolbar sub title view may be absent from the layout, so the export click is wired
        // only when the view is found.
        TextView tvSubTitle = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        if (tvSubTitle != null) {
            tvSubTitle.setText(R.string.export_excel);
            ViewBindings.debounceClicksForView(tvSubTitle, this);
        }

        // 开始时间选择器
        startTimePicker = DatePickerBuilder.getInstance().buildTimePicker(DataRecordActivity.this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnTimeSelectListener() {
            // Writes the picked string straight into the start view. Nothing is requested until a
            // tab or query click reads it back.
            @Override
            public void onTimeSelect(String time) {
                start_time_tv.setText(time);
            }
        });

        // 结束时间选择器
        endTimePicker = DatePickerBuilder.getInstance().buildTimePicker(DataRecordActivity.this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time) {
                end_time_tv.setText(time);
            }
        });

        // Draws the combined line with the "0" defaults before any load returns.
        order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher, orderTurnover, writeOffTotal));
        orderListFragment = new OrderListFragment();
        // The shop id reaches each fragment through static methods on the fragment classes, not
        // through the new instances.
        OrderListFragment.setOrderType(shopId);
        writeOffVoucherFragment = new WriteOffVoucherFragment();
        WriteOffVoucherFragment.setShopId(shopId);

        // Both fragments are added to the same container under their class names before the first
        // switch, so switchFragment only has to choose between two fragments that are already
        // present.
        f().a().a(R.id.content_fl, orderListFragment, OrderListFragment.class.getName()).d();
        f().a().a(R.id.content_fl, writeOffVoucherFragment, WriteOffVoucherFragment.class.getName()).d();
        // Opens on the order tab, which also starts the first round of figure requests.
        switchFragment(this, orderListFragment, OrderListFragment.class.getName());
    }

    @Override
    protected void initData() {
        // Clicks are wired here, after initViews has built the pickers and fragments that the
        // handlers use.
        ViewBindings.debounceClicksForView(start_time_tv, this);
        ViewBindings.debounceClicksForView(end_time_tv, this);
        ViewBindings.debounceClicksForView(order_bar_rl, this);
        ViewBindings.debounceClicksForView(write_off_voucher_bar_rl, this);
        ViewBindings.debounceClicksForView(query_tv, this);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.start_time_tv:
                startTimePicker.d();
                break;
            case R.id.end_time_tv:
                endTimePicker.d();
                break;
            case R.id.tv_toolbar_sub_title:
                // Export applies the same range rules as a query. A refused range shows its toast
                // and nothing is downloaded.
                if (!isDateRangeValid()) {
                    return;
                }
                // The query string carries the shop id, a fixed soStatus of 2, and the raw text of
                // both date views.
                downloadUrl = ApiConstant.下载表格.getAuthorUrl() + "?&shopId=" + shopId + "&soStatus=2&beginTime=" + getStartTime() + "&endTime=" + getEndTime();
                // The file name is built from the two dates: a start of A and an end of B gives
                // A_Bdownload_table.xls. downloadListener receives the saved path.
                DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, FileUtils.getDownloadDir(), downloadUrl, StringUtils.concat(getStartTime(), "_", getEndTime(), "download_table.xls"), downloadListener);
                break;
            case R.id.order_bar_rl:
                // The index, the underlines, the text colours and the fragment are switched
                // together, so the bar matches the list shown.
                currentTabIndex = 0;

                order_line.setVisibility(View.VISIBLE);
                write_off_voucher_line.setVisibility(View.INVISIBLE);
                order_bar_tv.setTextColor(getResources().getColor(R.color.text_golden));
                write_off_voucher_bar_tv.setTextColor(getResources().getColor(R.color.tab_text_color));

                switchFragment(this, orderListFragment, OrderListFragment.class.getName());
                break;
            case R.id.write_off_voucher_bar_rl:
                currentTabIndex = 1;

                order_line.setVisibility(View.INVISIBLE);
                write_off_voucher_line.setVisibility(View.VISIBLE);
                order_bar_tv.setTextColor(getResources().getColor(R.color.tab_text_color));
                write_off_voucher_bar_tv.setTextColor(getResources().getColor(R.color.text_golden));

                switchFragment(this, writeOffVoucherFragment, WriteOffVoucherFragment.class.getName());
                break;
            case R.id.query_tv:
                if (!isDateRangeValid()) {
                    return;
                }

                // Re-selects the current tab, which refetches the three figures, and then asks
                // that tab's fragment to reload its list.
                if (currentTabIndex == 0) {
                    switchFragment(this, orderListFragment, OrderListFragment.class.getName());
                    orderListFragment.showRefreshing();


                } else {
                    switchFragment(this, writeOffVoucherFragment, WriteOffVoucherFragment.class.getName());
                    writeOffVoucherFragment.refreshOnShow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换tab栏Fragment
     */
    public void switchFragment(BaseActivity owner, IBaseFragment fragment, String name) {
        // show ends up as the other tab's fragment: the voucher fragment when the order fragment
        // is passed, otherwise the order fragment. It goes into the first of the two chained
        // calls, and the requested fragment goes into the second.
        BaseMvpFragment show = orderListFragment;
        if (fragment instanceof OrderListFragment) {
            show = writeOffVoucherFragment;
        }
        owner.f().a().b(show).c(fragment).d();

        // Every switch, including a repeat of the current tab, restarts the figure chain with the
        // current dates. The 2 is the request code used for all three requests.
        presenter.requestTodayTurnover(presenter.buildTodayTurnoverParams(shopId, getStartTime(), getEndTime()), 2);
    }

    /**
     * 获取开始时间
     */
    @Override
    public String getStartTime() {
        // Returns the trimmed text of the date view, as last written by a picker or by initViews.
        return start_time_tv.getText().toString().trim();
    }

    /**
     * 获取结束时间
     */
    @Override
    public String getEndTime() {
        return end_time_tv.getText().toString().trim();
    }

    /**
     * 获取今日流水
     */
    @Override
    public void onTodayTurnoverLoaded(BaseResult result, int what) {
        // A successful but empty result is shown as "0". On failure, the old value stays on
        // screen.
        if (result.isSuccess()) {
            todayTurnover = (!TextUtils.isEmpty(result.getData())) ? result.getData() : "0";
            today_turnover_tv.setText(todayTurnover);
        } else {
            showToast(result.getMessage());
        }

        // Issued after either outcome, so one failed step does not stop the later figures from
        // loading.
        presenter.requestOrderTurnover(presenter.buildOrderTurnoverParams(shopId, getStartTime(), getEndTime()), 2);
    }

    /**
     * 获取订单流水
     */
    @Override
    public void onOrderTurnoverLoaded(BaseResult result, int what) {
        if (result.isSuccess()) {
            // Only stored here. It reaches the screen when the write-off total arrives.
            orderTurnover = (!TextUtils.isEmpty(result.getData())) ? result.getData() : "0";
        } else {
            showToast(result.getMessage());
        }

        presenter.requestWriteOffTotal(presenter.buildWriteOffTotalParams(shopId, getStartTime(), getEndTime()), 2);
    }

    /**
     * 总核销
     */
    @Override
    public void onWriteOffTotalLoaded(WriteOffTheTicketResult result, int what) {
        if (result.isSuccess()) {
            WriteOffTheTicketResult data = result.getData();
            // A success with no data keeps the previous total.
            if (data != null) {
                writeOffTotal = data.getTotal();
            }
        } else {
            showToast(result.getMessage());
        }
        // Runs on success and failure alike, redrawing with whatever two values are held.
        order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher, orderTurnover, writeOffTotal));
    }

    @Override
    public void onResult(int result) {

    }

    /**
     * 区间时间判断
     */
    private boolean isDateRangeValid() {
        // 获取起始时间
        String startTime = getStartTime();
        String endTime = getEndTime();

        // The limit date is the start plus 31 days, in the yyyy-MM-dd pattern.
        String startTime31 = DateUtils.addDays(startTime, 31, "yyyy-MM-dd");
        // The end must be after the start. The comparison is left to DateUtils.isAfter, so whether
        // equal dates pass is decided there.
        if (!DateUtils.isAfter(endTime, startTime)) {
            showToast("结束时间必须大于开始时间");
            return false;
        }

        // An end that lies after the 31-day limit is refused, even though the first check passed.
        if (DateUtils.isAfter(endTime, startTime31)) {
            showToast("最多选择查询31天记录");
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_record;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        startTimePicker.f();
        endTimePicker.f();
    }

    /**
     * Treats the reported value as a file path. It only shows that path and opens the file with
     * FileOpener when the file exists; otherwise the download ends with no message.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String value) {
            File file = new File(value);
            if (FileUtils.isFileExists(file)) {
                showToast("保存地址" + file.getAbsolutePath());
                FileOpener.openFile(DataRecordActivity.this, file.getPath());
            }
        }
    };
}
