/*
 * Shows a shop's business data for a date range, with two tabs that swap between an order list
 * fragment and a voucher write-off fragment in one container. The start and end dates live only in
 * two TextViews: date pickers write them, and getStartTime/getEndTime read them back for the
 * presenter, the range checks and the spreadsheet download. Every tab switch or query goes through
 * switchFragment, which also asks the presenter for totals, and the results arrive in
 * showBusinessData. initView relies on getBundleExtras having already filled the dates and shop
 * id, because it copies them into the views and fragments.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.TimePickerView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.BusinessDataContract;
import io.dcloud.H53DA2BA2.mvp.presenter.BusinessDataPresenter;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.OrderListFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.WriteOffVoucherFragment;

import java.io.File;

/**
 * Implements the write-off view so the presenter can read the range and deliver results, and the
 * click listener so every button tap is routed to onBtnClicks.
 */
public class DataRecordActivity extends BaseMvpActivity<BusinessDataContract.WriteOffView, BusinessDataPresenter> implements BusinessDataContract.WriteOffView, ViewClickHelper.OnBtnClickListener {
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
    private TimePickerView startTimePicker, endTimePicker;
    /**
     * A value of 0 means the orders tab and 1 means the voucher tab. The tab bars set it and the
     * query button reads it to choose which fragment to refresh. It starts at 0, which matches the
     * orders tab that initView shows first.
     */
    private int currentTab; //跳转到哪个fragment上
    /**
     * The counts and turnover are held as strings and start at "0", so the summary line can be
     * formatted before the first response arrives.
     */
    private String orderTotal = "0", dayTotal = "0", voucherTotal = "0";
    private String todayStart, todayEnd;
    private String shopId; //商家id
    private OrderListFragment orderListFragment; //订单
    private WriteOffVoucherFragment writeOffVoucherFragment; //核销代金券

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Missing keys fall back to "0" for both dates and "-1" for the shop id, and these strings
        // go straight into the date views and into the requests.
        todayStart = bundle.getString("today_start", "0");
        todayEnd = bundle.getString("today_end", "0");
        shopId = bundle.getString("shopid", "-1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_record;
    }

    @Override
    protected void initView() {
        setToolbarTitleRes(R.string.data_record);
        start_time_tv.setText(todayStart);
        end_time_tv.setText(todayEnd);
        //时间选择器
        startTimePicker = DatePickerBuilder.Builder().buildTimePicker(this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                start_time_tv.setText(date);
            }
        });
        endTimePicker = DatePickerBuilder.Builder().buildTimePicker(this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                end_time_tv.setText(date);
            }
        });
        order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher, orderTotal, voucherTotal));

        //订单和核销的fragment
        orderListFragment = new OrderListFragment();
        // The shop id reaches both fragment classes through static setters before either fragment
        // is attached.
        OrderListFragment.setOrderType(shopId);
        writeOffVoucherFragment = new WriteOffVoucherFragment();
        WriteOffVoucherFragment.setShopId(shopId);

                // Both fragments are added to the same container, tagged with their class names,
                // and stay attached. The tabs then only hide and show them, so each fragment keeps
                // its state across switches.
                getSupportFragmentManager().beginTransaction().add(R.id.content_fl, orderListFragment,
                        orderListFragment.getClass().getName()).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl,
                writeOffVoucherFragment, writeOffVoucherFragment.getClass()
                        .getName()).commit();
        // Starts on the orders tab, which hides the voucher fragment and fetches the first totals.
        switchFragment(this, orderListFragment, OrderListFragment.class.getName());
    }

    @Override
    protected void initListener() {
        // The toolbar subtitle acts as the download button, and all of these clicks go to
        // onBtnClicks.
        ViewClickHelper.bindClick(start_time_tv, this);
        ViewClickHelper.bindClick(end_time_tv, this);
        ViewClickHelper.bindClick(order_bar_rl, this);
        ViewClickHelper.bindClick(write_off_voucher_bar_rl, this);
        ViewClickHelper.bindClick(query_tv, this);
        ViewClickHelper.bindClick(findViewById(R.id.tv_toolbar_sub_title), this);
    }

    @Override
    public void onBtnClicks(View v) {
        switch (v.getId()) {
            case R.id.start_time_tv: //开始时间
                startTimePicker.show();
                break;
            case R.id.end_time_tv: //结束时间
                endTimePicker.show();
                break;
            case R.id.order_bar_rl: //下单
                currentTab = 0;
                // Each tab bar flips the underline visibility and the text colors together, so
                // exactly one tab looks selected.
                order_line.setVisibility(View.VISIBLE);
                write_off_voucher_line.setVisibility(View.INVISIBLE);
                order_bar_tv.setTextColor(getResources().getColor(R.color.text_golden));
                write_off_voucher_bar_tv.setTextColor(getResources().getColor(R.color.tab_text_color));
                switchFragment(this, orderListFragment, OrderListFragment.class.getName());
                break;
            case R.id.write_off_voucher_bar_rl: //核销代金券
                currentTab = 1;
                order_line.setVisibility(View.INVISIBLE);
                write_off_voucher_line.setVisibility(View.VISIBLE);
                order_bar_tv.setTextColor(getResources().getColor(R.color.tab_text_color));
                write_off_voucher_bar_tv.setTextColor(getResources().getColor(R.color.text_golden));
                switchFragment(this, writeOffVoucherFragment, WriteOffVoucherFragment.class.getName());
                break;
            case R.id.query_tv: //查询
                // Both query and download stop here with a toast when the range fails, so no
                // request goes out for a bad range.
                if (!validateTimeRange()) return;
                // The current tab decides which fragment is shown and refreshed, and
                // switchFragment also refetches the totals for the new range.
                if (currentTab == 0) {
                    switchFragment(this, orderListFragment, OrderListFragment.class.getName());
                    orderListFragment.showRefreshing();
                } else {
                    switchFragment(this, writeOffVoucherFragment, WriteOffVoucherFragment.class.getName());
                    writeOffVoucherFragment.startRefresh();
                }
                break;
            case R.id.tv_toolbar_sub_title: //下载表格
                if (!validateTimeRange()) return;
                // The query string carries the shop id, a fixed soStatus of 2 and the current
                // range. The file name joins start and end, so a start S and an end E give
                // "S_Edownload_table.xls" in the download folder.
                downloadUrl = ApiConstant.下载表格.getApiAuthorUrl() + "?&shopId=" + shopId
                        + "&soStatus=" + "2"
                        + "&beginTime=" + getStartTime()
                        + "&endTime=" + getEndTime();
                DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, FileUtils.getDownloadPath(), downloadUrl,
                        StringUtils.concat(getStartTime(), "_", getEndTime(), "download_table.xls"),
                        downloadListener);
                break;
            default:
                break;
        }
    }

    private String downloadUrl;
    /**
     * Called with the saved path when the download ends. Only if the file exists does it toast
     * where the file went and hand it to FileOpenUtil to open.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String saveFilePath) {
            File file = new File(saveFilePath);
            if (FileUtils.isFileExists(file)) {
                showToast("保存地址" + file.getAbsolutePath());
                FileOpenUtil.openFile(DataRecordActivity.this, file.getPath());
            }
        }
    };

    public void onTabChanged(int tabPosition) {

    }

    /**
     * Hides whichever of the two fragments is not addFragment, using the activity argument's
     * fragment manager. Every call, even one that re-shows the visible tab, also requests totals
     * for shopId and the current range with method id 3, so any tab tap refreshes the header
     * figures.
     */
    public void switchFragment(BaseActivity activity, IBaseFragment addFragment, String addFragmentTag) {
        BaseMvpFragment hideFragment;
        if (addFragment instanceof OrderListFragment) {
            hideFragment = writeOffVoucherFragment;
        } else {
            hideFragment = orderListFragment;
        }
        activity.getSupportFragmentManager().beginTransaction().hide(hideFragment).show(addFragment).commit();
        presenter.getBusinessData(presenter.getBusinessDataParams(shopId, getStartTime(), getEndTime()), 3);
    }

    @Override
    public String getStartTime() { //开始时间
        // Returns the trimmed text of the start view in whatever form the picker or the bundle put
        // there. validateTimeRange parses it as yyyy-MM-dd.
        return start_time_tv.getText().toString().trim();
    }

    @Override
    public String getEndTime() { //结束时间
        return end_time_tv.getText().toString().trim();
    }

    @Override
    public void showBusinessData(BusinessData businessData, int methodId) {
        // A success with non-null data replaces the turnover and both counts and updates both
        // views. A success with null data leaves the old figures in place, and a failed response
        // only toasts its message.
        if (businessData.isSuccess()) {
            BusinessData data = businessData.getData();
            if (data != null) {
                dayTotal = data.getAllShopTurnover();
                orderTotal = StringUtils.formatNumber(data.getAllsolist());
                voucherTotal = StringUtils.formatNumber(data.getOrderWriteOffTotal());
                today_turnover_tv.setText(StringUtils.formatAmount(dayTotal));
                order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher, orderTotal, voucherTotal));
            }
        } else {
            showToast(businessData.getMessage());
        }
    }

    //验证日期范围
    private boolean validateTimeRange() {
        // The limit is the start date plus 31 days. The end must be after the start according to
        // DateUtils.isAfter and must not be after that limit. With a start day of D, an end of
        // D+31 passes and D+32 is rejected.
        String before = DateUtils.addDays(getStartTime(), 31, "yyyy-MM-dd");
        if (!DateUtils.isAfter(getEndTime(), getStartTime())) {
            showToast("结束时间必须大于开始时间");
            return false;
        }
        if (DateUtils.isAfter(getEndTime(), before)) { //最多查询31天
            showToast("最多选择查询31天记录");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both pickers so that no picker window stays on screen after the activity is
        // gone.
        startTimePicker.dismiss();
        endTimePicker.dismiss();
    }
}
