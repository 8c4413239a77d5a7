/*
 * Shows a shop's points write-off records as a paged list, with a header that lets the user pick a
 * single month or a custom month range and shows the record count and total amount. The month
 * pickers write shared beginTime and endTime strings. loadData, load-more and the spreadsheet
 * download URL all read those strings. Results come back through the presenter callbacks
 * onWriteOffListResult and onWriteOffMoneyResult. initView must resolve both shop ids before it
 * builds the popup, and it must look up the header views before initRecordData, because
 * setDefaultTime writes into them. A toolbar popup offers a spreadsheet download and a store data
 * screen.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.WriteOffContract;
import io.dcloud.H53DA2BA2.mvp.presenter.WriteOffPresenter;
import io.dcloud.H53DA2BA2.appmanger.DownloadSingleFileManage;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.ShopCarsInformation;
import io.dcloud.H53DA2BA2.bean.WriteOffTheCarTicketResult;
import io.dcloud.H53DA2BA2.constant.ApiConstant;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.tools.CommonUtil;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpenUtil;
import io.dcloud.H53DA2BA2.libbasic.network.helper.NetworkHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CustomQueryFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SingleDayQueryFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.StoreDataActivity;
import io.dcloud.H53DA2BA2.widget.TypeSelectPopup;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 积分核销记录管理
 */

public class WriteOffRecordManageCarActivity extends BaseMvpActivity<WriteOffContract.WriteOffView, WriteOffPresenter> implements WriteOffContract.WriteOffView, ViewClickHelper.OnBtnClickListener {

    /**
     * These views are filled by WriteOffRecordManageCarActivity_ViewBinding from the layout given
     * by getLayoutId. Header views are not bound here; initView looks them up by hand.
     */
    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;
    @BindView(R.id.translucent)
    View translucent;
    /**
     * Hosts the pull-to-refresh and load-more gestures; the listeners for both are set in
     * initRefreshListener.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    //获取店铺id
    private String shopId;
    /**
     * Read by initPopup, which compares it with userShopId to decide whether the store data entry
     * stays visible.
     */
    public String getShopId() {
        return shopId;
    }
    /**
     * Backs the adapter; onWriteOffListResult reassigns it to whatever adapter.getData returns, so
     * other code should not keep its own reference to the old list.
     */
    private List<ShopCarsInformation> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    private String searchText = "";
    private boolean isToday = true;
    private String startDate, endDate;
    private TextView totalCountText;
    private TextView totalMoneyText;

    //外部传参
    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The keys must match the ones the launching screen puts in the Bundle. A missing "shopid"
        // leaves shopId null, and initView then falls back to the logged-in user's shop.
        isToday = bundle.getBoolean("isToady");
        shopId = bundle.getString("shopid");
    }

    @Override
    protected void initView() {
        // Must be set before initPopup, which uses it to tell the user's own shop from another
        // one.
        userShopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        // When no shop was passed in, shopId becomes the user's shop, so the popup's equality
        // check passes and only the isSub rule can hide the store data entry.
        shopId = TextUtils.isEmpty(getShopId()) ? userShopId : getShopId();
        initPopup();
        fragments = new ArrayList<>();
        fragments.add(new SingleDayQueryFragment());
        fragments.add(new CustomQueryFragment());
        //头布局
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_day_query_head, null, false);
        selectedTypeText = headerView.findViewById(R.id.tv_selected_type);
        singleMonthLayout = headerView.findViewById(R.id.ll_selected_day);
        customMonthLayout = headerView.findViewById(R.id.ll_selected_days);
        selectTypeLayout = headerView.findViewById(R.id.ll_selected_type);
        startMonthText = headerView.findViewById(R.id.tv_days_start);
        endMonthText = headerView.findViewById(R.id.tv_days_end);
        queryText = headerView.findViewById(R.id.tv_query);
        totalCountText = headerView.findViewById(R.id.today_hx_num_tv);
        totalMoneyText = headerView.findViewById(R.id.today_hx_money_tv);
        selectedTimeText = headerView.findViewById(R.id.select_time_tv);
        tv_toolbar_title.setText("积分核销记录");
        // Sets the default month range and sends the first list and total requests; the adapter
        // and its header are attached right after.
        initRecordData();
        initAdapter();
        adapter.addHeaderView(headerView);
        initRefreshListener();
    }

    /**
     * 初始化数据
     */
    private void initRecordData() {
        NetworkHelper.checkNetwork(mContext);
        // Must run before loadData so beginTime and endTime already hold the current month;
        // without it the first requests would carry null times.
        setDefaultTime();
        autoRefresh();
        loadData();
    }

    /**
     * 月份转换
     * @param time
     * @return
     */
    private String formatMonth(String time) {
        // Turns a picker value in year-month-day form into the year年month月 form that
        // updateSelectedTime parses back. If parsing fails, it returns whatever formattedMonth
        // held from the previous call, which is null the first time.
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfOutPut = new SimpleDateFormat("yyyy年MM月");
        try {
            formattedMonth = sdfOutPut.format(sdfInput.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedMonth;
    }

    /**
     * 选择时间
     *
     * @param type 0 单月查询时间 1 查询起始时间
     *             2 查询结束时间
     */
    private void showTimePicker(int type) {
        // Only the first two of the six column flags are set, which matches the month-level
        // handling in formatMonth and updateSelectedTime. The callback captures type, so one
        // picker instance always updates the same range end.
        timePicker = DatePickerBuilder.getInstance().buildTimePicker(this, new boolean[]{true, true, false, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String s) {
                selectedMonth = formatMonth(s);
                updateSelectedTime(type);
            }
        });
        // A fresh picker is built on every call before this check, so the check only stops a null
        // result or a builder that hands back one already on screen.
        if (timePicker == null || timePicker.isShowing()) {
            return;
        }
        timePicker.show();
    }
    public void initRefreshListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the list from the first page and also refreshes the
                // total amount, because loadData sends both requests.
                resetPage();
                loadData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page of the same range and leaves the total amount
                // untouched. It uses the same request code 2 as a refresh, so onWriteOffListResult
                // tells the two apart through isRefresh, not requestType.
                nextPage();
                adapter.notifyDataSetChanged();
                presenter.requestWriteOffList(presenter.getListParams(shopId, beginTime, endTime, String.valueOf(pageNum)), 2);
            }
        });
    }

    /**
     * Request code 2 is the paged list and 3 is the total amount. Both use the current beginTime
     * and endTime, so a changed month only takes effect when this runs again.
     */
    private void loadData() {
        resetPage();
        presenter.requestWriteOffList(presenter.getListParams(shopId, beginTime, endTime, String.valueOf(pageNum)), 2);
        presenter.requestWriteOffMoney(presenter.getTotalParams(shopId, beginTime, endTime), 3);
    }

    private void initAdapter() {
        swipe_target.setLayoutManager(new LinearLayoutManager(mContext));
        // The row layout's text views are filled by bindItem; convert casts each Object item to
        // ShopCarsInformation.
        adapter = new CommonAdapter(R.layout.item_write_offthe_ticket, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindItem(holder, (ShopCarsInformation) item);
            }

            protected void bindItem(BaseViewHolder holder, ShopCarsInformation item) {
                String title_name = item.getGoodsName();
                // An empty goods name clears the view.
                if (!TextUtils.isEmpty(title_name)) {
                    holder.setText(R.id.name_coupon, title_name);
                } else {
                    holder.setText(R.id.name_coupon, "");
                }
                holder.setText(R.id.coupon_code, item.getShowCode());
                holder.setText(R.id.write_off_time, item.getUseTime());
                TextView hx_money = holder.getView(R.id.hx_money_tv);
                hx_money.setTextColor(Color.parseColor("#E4B03F"));
                // Concatenating an empty string turns the amount into text before it is set on the
                // view.
                hx_money.setText(item.getExchangeAmount() + "");
                TextView hx_name = holder.getView(R.id.state_tv);
                hx_name.setText("核销人:" + item.getNickName());
            }
        };
        swipe_target.setAdapter(adapter);
    }

    public void autoRefresh() {
        // Shows the refreshing indicator; onWriteOffListResult turns it and the load-more
        // indicator off when a list result arrives.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 弹出窗口
     */
    private void initPopup() {
        // The popup has two entries: article_ll downloads a spreadsheet of the current range, and
        // video_ll opens StoreDataActivity. The two checks below hide video_ll and its divider
        // independently. Either a shop different from the user's own, or shop info whose isSub is
        // not "1", is enough to hide them.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_write_off_recored, null, false);
        menuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout article_ll = (LinearLayout) contentView.findViewById(R.id.article_ll);
        LinearLayout video_ll = (LinearLayout) contentView.findViewById(R.id.video_ll);
        View line_view = contentView.findViewById(R.id.line_view);
        //判断是否是总店
        if (!TextUtils.isEmpty(userShopId)) {
            if (!userShopId.equals(getShopId())) {//不相等为分店
                video_ll.setVisibility(View.GONE);
                line_view.setVisibility(View.GONE);
            }
        }

        if (!"1".equals(ShopInfoManage.getInstance().getShopInfo().getIsSub())) {
            video_ll.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
        }

        ViewClickHelper.bindClick(article_ll, this);
        ViewClickHelper.bindClick(video_ll, this);
        // 0xffffff has a zero alpha byte, so the background is fully transparent. Setting a
        // background together with outside-touchable lets a tap outside the popup close it.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        menuPopup.setBackgroundDrawable(dw);
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuPopup.dismiss();
                // Hides the dimming overlay that onBtnClicks shows when the popup opens.
                translucent.setVisibility(View.GONE);
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_car_write_off_record_manage;
    }
    @Override
    protected void initListener() {
        // The header views were looked up in initView; their clicks and the toolbar icon's all go
        // to onBtnClicks.
        ViewClickHelper.bindClick(iv_toolbar_search, this);
        ViewClickHelper.bindClick(customMonthLayout, this);
        ViewClickHelper.bindClick(singleMonthLayout, this);
        ViewClickHelper.bindClick(selectTypeLayout, this);
        ViewClickHelper.bindClick(startMonthText, this);//起始时间
        ViewClickHelper.bindClick(endMonthText, this);//结束时间
        ViewClickHelper.bindClick(queryText, this);//查询
    }

    /**
     * Both are "yyyy-MM-dd HH:mm:ss" strings. beginTime is midnight on day 1 of the start month,
     * and endTime is midnight on day 1 of the month after the end month.
     */
    private String beginTime;//选择请求的起始时间
    private String endTime;//选择请求的结束时间
    private String userShopId;//判断是否是总店
    private View headerView;//头布局
    private TextView selectedTimeText;//请求的时间
    private ArrayList<IBaseFragment> fragments;
    private PopupWindow menuPopup;
    private LinearLayout singleMonthLayout, customMonthLayout, selectTypeLayout;
    private TimePickerView timePicker;//日历选择时间

    private TypeSelectPopup typePopup;//选择单月查询还是自定义查询
    private TextView selectedTypeText;
    /**
     * 1001 means single-month query and 1002 means custom range. showTypePopup sets it and
     * setDefaultTime switches on it.
     */
    public int queryType = 1001;

    private TextView endMonthText, startMonthText, queryText;
    private String formattedMonth, selectedMonth;//查询时间

    @Override public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_search://显示箭头pop
                // Places the popup 55dp to the left of and 10dp below the search icon, converted
                // to pixels for the current screen.
                menuPopup.showAsDropDown(iv_toolbar_search, CommonUtil.dp2px(mContext, -55), CommonUtil.dp2px(mContext, 10));
                translucent.setVisibility(View.VISIBLE);
                break;
            case R.id.article_ll:
                // The URL and file name both come from the current beginTime and endTime. The
                // download covers whatever range was last picked, even if the list has not been
                // queried with it yet.
                String url = ApiConstant.汽车下载表格.getApiAuthorUrl() + "?shopId=" + shopId + "&beginTime=" + beginTime + "&endTime=" + endTime;
                DownloadSingleFileManage.getInstance().onDownloadSingleFile(mContext, FileUtils.getDownloadDir(),
                        url, StringUtils.join(beginTime,"_",endTime,"营业数据.xls"), downloadListener);
                menuPopup.dismiss();
                break;
            case R.id.video_ll:
                openActivity(new Bundle(), StoreDataActivity.class);
                menuPopup.dismiss();
                break;
            case R.id.ll_selected_day:
                // Picker type 0 sets a single month, 1 the range start and 2 the range end.
                // Picking only updates the times; the list reloads when tv_query is tapped.
                showTimePicker(0);
                break;
            case R.id.ll_selected_type:
                showTypePopup(selectTypeLayout);
                break;
            case R.id.tv_days_end://结束时间
                showTimePicker(2);
                break;
            case R.id.tv_days_start://开始时间
                showTimePicker(1);
                break;
            case R.id.tv_query:
                loadData();
                break;
        }
    }

    /**
     * 下载返回
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener = new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String path) {
            File file = new File(path);
            if (FileUtils.isFileExists(file)) {
                showToast("保存地址" + file.getAbsolutePath());
                FileOpenUtil.openFile(WriteOffRecordManageCarActivity.this, file.getPath());
            }
        }
    };

    /**
     * Parses selectedMonth back into a date at midnight and moves it to day 1 of that month. Type
     * 0 sets both ends, type 1 only beginTime, and type 2 only endTime. For type 2 with month 12
     * picked, Calendar.add rolls endTime to midnight on day 1 of month 1 of the next year, so the
     * whole picked month is inside the range. A month string that does not parse leaves all times
     * and labels unchanged.
     */
    private void updateSelectedTime(int type) {
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOutPut = new SimpleDateFormat("yyyy年MM月");
        try {
            Date date = sdfOutPut.parse(selectedMonth);
            // Formatting the parsed date again gives the label in the same pattern that was
            // parsed.
            String timer = sdfOutPut.format(date);
            instance.setTime(date);
            instance.set(Calendar.DAY_OF_MONTH, 1);
            switch (type) {
                case 0:
                    beginTime = sdfInput.format(instance.getTime());//选择之后的起始时间
                    //之后的结束时间
                    instance.add(Calendar.MONTH, 1);
                    endTime = sdfInput.format(instance.getTime());
                    selectedTimeText.setText(timer);
                    break;
                case 1:
                    beginTime = sdfInput.format(instance.getTime());//选择之后的起始时间
                    startMonthText.setText(timer);
                    break;
                case 2:
                    //之后的结束时间
                    instance.add(Calendar.MONTH, 1);
                    endTime = sdfInput.format(instance.getTime());
                    endMonthText.setText(timer);
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override public void onWriteOffListResult(WriteOffTheCarTicketResult result, int requestType) {
        // Both indicators are cleared whichever gesture started the request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // Removing the empty footer first keeps repeated results from stacking several copies of
        // it.
        adapter.removeFooterView(getEmptyView());
        if (result.isSuccess()) {
            WriteOffTheCarTicketResult data = result.getData();
            // With no data or no list, the rows are cleared and the empty footer shown, but the
            // count text keeps its previous value.
            if (data == null || data.getList() == null) {
                //显示空数据
                dataList.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(getEmptyView());
                return;
            } else {
                // The server's total is shown, not the row count, so the figure covers all pages
                // and not just those loaded.
                int total = data.getTotal();//核销总笔数
                totalCountText.setText(total + "");
                List<ShopCarsInformation> list = data.getList();
                // A non-null but empty list clears the rows and shows the empty view on a refresh;
                // on a load-more the current rows stay as they are.
                if (list != null && list.size() >= 1) {
                    // adapter.getData is given isRefresh and its return value becomes the rows
                    // shown.
                    dataList = adapter.getData(list, isRefresh);
                } else if (isRefresh) {
                    dataList.clear();
                    adapter.addFooterView(getEmptyView());
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached only when the request itself did not succeed.
        showToast(result.getMessage());
    }

    @Override
    public void onWriteOffMoneyResult(BaseResult result, int requestType) {
        if (result.isSuccess()) {
            // The total amount text is shown exactly as the server returns it.
            totalMoneyText.setText(result.getData());
        } else {
            showToast(result.getMessage());
        }
    }

    @Override public void onRequestError(int requestType) {

    }

    /**
     * Tapping the type selector while its popup is open closes it. Otherwise a new popup is built
     * each time. A selection switches which header row is visible, resets the range to the default
     * for the new mode and closes the popup, but does not reload the list.
     */
    private void showTypePopup(View anchorView) {
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
            typePopup = null;
        } else {
            typePopup = new TypeSelectPopup(this);
            typePopup.setOnTypeSelectListener(new TypeSelectPopup.OnTypeSelectListener() {
                @Override public void onTypeSelected(int type) {
                    switch (type) {
                        case 1001:
                            queryType = 1001;
                            selectedTypeText.setText("单月查询");
                            singleMonthLayout.setVisibility(View.VISIBLE);
                            customMonthLayout.setVisibility(View.GONE);
                            break;
                        case 1002://自定义
                            queryType = 1002;
                            selectedTypeText.setText("自定义查询");
                            singleMonthLayout.setVisibility(View.GONE);
                            customMonthLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                    setDefaultTime();
                    typePopup.dismiss();
                }
            });
            typePopup.setOutsideTouchable(true);
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    translucent.setVisibility(View.GONE);
                }
            });
            // Below API 24 the popup drops 20px below the anchor. From API 24 it is placed at the
            // anchor's screen position plus its height and 20px. Both branches show the dimming
            // overlay, and the dismiss listener hides it.
            if (Build.VERSION.SDK_INT < 24) {
                typePopup.showAsDropDown(anchorView, 0, 20);
                translucent.setVisibility(View.VISIBLE);
                Log.i("test", "====<24");
            } else {//24以上
                Log.i("test", "====>24");
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                typePopup.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, x, y + anchorView.getHeight() + 20);
                translucent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置默认的时间
     */
    public void setDefaultTime() {
        // In single-month mode the label is built from the current year and month and fed through
        // updateSelectedTime(0), giving this month's range. In custom mode the start and end
        // labels show the current month and the month after it. initCustomTime, though, derives
        // both times from the start label only, so the default custom range is the current month.
        switch (queryType) {
            case 1001://单月查询
                selectedTimeText.setText(CommonUtil.concat(new Object[]{DateUtils.getCurrentYear(), "年", DateUtils.getCurrentMonth(), "月"}));
                selectedMonth = selectedTimeText.getText().toString().trim();
                updateSelectedTime(0);
                break;
            case 1002://自定义查询
                startDate = DateUtils.getCurrentDate();
                endDate = DateUtils.addMonths(startDate, 1, "yyyy-MM");
                startMonthText.setText(DateUtils.formatYearMonth(startDate));
                endMonthText.setText(DateUtils.formatYearMonth(endDate));
                initCustomTime();
                break;
        }
    }

    /**
     * 自定义查询
     */
    private void initCustomTime() {
        // If the start label does not parse, the calendar stays at the current moment. beginTime
        // is then now, not day 1, and endTime is one month later.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOutPut = new SimpleDateFormat("yyyy年MM月");
        try {
            Date date = sdfOutPut.parse(startMonthText.getText().toString().trim());
            instance.setTime(date);
            instance.set(Calendar.DAY_OF_MONTH, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        beginTime = sdfInput.format(instance.getTime());//选择之后的起始时间
        instance.add(Calendar.MONTH, 1);
        endTime = sdfInput.format(instance.getTime());
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        // A popup or picker still showing when its activity is destroyed is reported by Android as
        // a leaked window, so each one that is showing is dismissed here.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        super.onDestroy();
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
            typePopup = null;
        }
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
            timePicker = null;
        }
    }

}
