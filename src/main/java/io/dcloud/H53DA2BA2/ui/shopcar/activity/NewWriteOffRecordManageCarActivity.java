/*
 * Shows a shop's points write-off records in a pull-to-refresh list, with a header that holds the
 * date controls and the total count and amount. Dates are chosen in one of two modes: a single
 * month (queryMode 1001) or a custom range of months (1002). Either way the choice passes through
 * updateDateRange or setDefaultDateRange, which set beginTime and endTime and call requestData.
 * requestData asks the presenter for one page of records and for the amount over the same range,
 * and the results come back through onWriteOffRecords and onWriteOffAmount. A toolbar popup either
 * downloads the current range as a spreadsheet or opens StoreDataActivity. The header views are
 * inflated in initView, so the date methods and initListener rely on initView having run first.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ClickBinder;
import io.dcloud.H53DA2BA2.libbasic.tools.FileOpener;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.network.core.NetworkInitializer;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.FileUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JoinUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerFactory;
import io.dcloud.H53DA2BA2.widget.CustomDialog;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.CustomQueryFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.SingleDayQueryFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home.StoreDataActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 新汽车模块：积分核销记录
 */
public class NewWriteOffRecordManageCarActivity extends BaseMvpActivity<WriteOffContract.WriteOffView, WriteOffPresenter> implements WriteOffContract.WriteOffView, ClickBinder.OnBtnClickListener {
    /**
     * Epoch milliseconds of the chosen start and end months. They are only compared with each
     * other in showDatePicker, to refuse a range whose end is not after its start, and both stay 0
     * until setDefaultDateRange or a picker choice sets them.
     */
    private long startMillis ;
    private long endMillis;
    private String userShopId;

    @BindView(R.id.iv_toolbar_search)
    ImageView iv_toolbar_search;
    @BindView(R.id.translucent)
    View translucent;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private CommonAdapter adapter;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    private List<ShopCarsInformation> shopCarsList=new ArrayList<ShopCarsInformation>();


    private PopupWindow popupWindow;
    private String keyword="";
    private ArrayList<IBaseFragment> fragments;
    private String shopId;
    private boolean isToday = true;
    private TimePickerView pickerView;
    private CustomDialog dialog;
    /**
     * 1001 selects single-month querying and 1002 the custom month range; initDateByMode switches
     * on it and the tv_query toggle flips it.
     */
    public int queryMode = 1001;
    private LinearLayout selectedDayLayout;
    private LinearLayout selectedDaysLayout;
    private TextView daysStartTv;
    private TextView daysEndTv;
    private ImageView daysStartIv;
    private ImageView daysEndIv;
    private TextView queryTv;

    private String formattedMonth;

    /**
     * Range bounds in yyyy-MM-dd HH:mm:ss, sent to both presenter requests and to the export URL;
     * endTime is the first day of the month after the last chosen month.
     */
    private String beginTime;
    private String endTime;

    private TextView hxNumTv;
    private TextView hxMoneyTv;
    private TextView selectTimeTv;

    /**
     * Chosen month as yyyy年MM月, the only format updateDateRange can parse.
     */
    private String selectedMonth;
    private String baseDate;
    private String endMonth;

    private View headView;


    @Override
    protected void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        isToday = bundle.getBoolean("isToady");
        shopId = bundle.getString("shopid");
    }

    public String getShopId3() {
        return shopId;
    }

    @Override
    protected void initView() {
        // When no shop id came in the bundle, the logged-in user's shop is used instead, so shopId
        // is non-empty whenever the user info has one.
        userShopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        shopId = TextUtils.isEmpty(getShopId3()) ? userShopId : getShopId3();
        // setupPopup runs only after shopId is settled, because it compares shopId with userShopId
        // to decide which popup entry to hide.
        setupPopup();
        fragments = new ArrayList();
        fragments.add(new SingleDayQueryFragment());
        fragments.add(new CustomQueryFragment());
        // The header must be inflated before loadData, since initDateByMode writes into
        // selectTimeTv and the range text views.
        headView = LayoutInflater.from(context)
                .inflate(R.layout.layout_newcar_day_query_head, null, false);
        //表头日期查询
        selectedDayLayout = (LinearLayout) headView.findViewById(R.id.ll_selected_day);
        selectedDaysLayout = (LinearLayout) headView.findViewById(R.id.ll_selected_days);
        daysStartTv = (TextView) headView.findViewById(R.id.tv_days_start);
        daysEndTv = (TextView) headView.findViewById(R.id.tv_days_end);
        queryTv = (TextView) headView.findViewById(R.id.tv_query);
        daysEndIv = (ImageView) headView.findViewById(R.id.iv_days_end);
        daysStartIv = (ImageView) headView.findViewById(R.id.iv_days_start);
        hxNumTv = (TextView) headView.findViewById(R.id.today_hx_num_tv);
        hxMoneyTv = (TextView) headView.findViewById(R.id.today_hx_money_tv);
        selectTimeTv = (TextView) headView.findViewById(R.id.select_time_tv);
        tv_toolbar_title.setText("积分核销记录");
        loadData();
        // The adapter exists only after setupRecyclerView, so the header can be attached only
        // after that call.
        setupRecyclerView();
        adapter.addHeaderView(headView);

        setSwipeListeners();//设置下拉刷新和上提加载的监听
    }

    /**
     * Sets the default dates for the current mode, which already fires requestData, then shows the
     * refresh spinner.
     */
    private void loadData() {
        NetworkInitializer.init(context);
        initDateByMode();
        showRefreshing();//正在刷新
    }



    //将2018-07-26转换成2018年07月
    private String formatMonth(String month){
        // On a parse failure the field keeps its previous value and returns it, which is null
        // before any successful call.
        SimpleDateFormat sinp = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sout = new SimpleDateFormat("yyyy年MM月");
        try {
            formattedMonth = sout.format(sinp.parse(month));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedMonth;
    }



    /**
     * type 0 picks the single month, 1 the range start and 2 the range end. The choice arrives as
     * a yyyy-MM-dd string and is reduced to its month before updateDateRange uses it.
     */
    private void showDatePicker(final int type) {
        pickerView = DatePickerFactory.getInstance()
                .createTimePicker(this, new boolean[]{true, true, false, false, false,
                        false}, new DatePickerFactory.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String s) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        // The previous bounds are kept so that a refused choice can be rolled
                        // back.
                        long prevStartMillis = startMillis;
                        long prevEndMillis = endMillis;
                        try {
                            Date date = sdf1.parse(s);
                            if(type == 1) {
                                startMillis = date.getTime();
                            }else if(type == 2) {
                                endMillis = date.getTime();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only range choices are checked. With the start at August 2018, picking
                        // August 2018 as the end gives equal milliseconds and is refused, so the
                        // end must be a later month than the start. The edited label goes back to
                        // the placeholder and neither bound changes.
                        if(endMillis <= startMillis && type!=0){
                            if(type == 1) {
                                daysStartTv.setText("年月");
                            }else if(type == 2) {
                                daysEndTv.setText("年月");
                            }
                            showToast("结束时间不能早于开始时间,请重新选择!");
                            startMillis = prevStartMillis;
                            endMillis = prevEndMillis;
                            return;
                        }
                        //单月截取 2018年08月
                        selectedMonth = formatMonth(s);
                        updateDateRange(type);
                    }
                });
        if (pickerView != null && !pickerView.isShowing()) {
            pickerView.show();
        }
    }



    public void setSwipeListeners() {
        /*下拉刷新*/
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-queries from the first page, and requestData also refreshes the total
                // amount.
                resetPage();
                requestData();
            }
        });

        /**
         * 加载
         */

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page counter and requests that page for the same shop and range.
                // The amount is not fetched again, because its request takes no page.
                nextPage();
                adapter.notifyDataSetChanged();
                presenter.getWriteOffRecords(presenter.buildRecordParams( shopId, beginTime, endTime, String.valueOf(pageIndex)), 2);
            }
        });
    }

    /**
     * Every date change ends here: paging restarts and two requests go out, one for a page of
     * records and one for the range's total amount.
     */
    private void requestData() {
        resetPage();
        presenter.getWriteOffRecords(presenter.buildRecordParams( shopId, beginTime, endTime, String.valueOf(pageIndex)), 2);
        presenter.getWriteOffAmount(presenter.buildAmountParams( shopId, beginTime, endTime), 3);
    }

    private void setupRecyclerView() {
        swipe_target.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built over shopCarsList, and onWriteOffRecords reassigns that field from
        // adapter.getData after each page.
        adapter = new CommonAdapter<ShopCarsInformation>(R.layout.item_write_offthe_ticket, shopCarsList) {
            @Override
            protected void convert(BaseViewHolder helper, ShopCarsInformation item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final ShopCarsInformation item) {
                String goodsName = item.getGoodsName();
                if (!TextUtils.isEmpty(goodsName)) {
                    helper.setText(R.id.name_coupon, goodsName);
                } else {
                    // An empty name is written as blank so that a recycled row never keeps the
                    // previous item's name.
                    helper.setText(R.id.name_coupon, "");
                }
                helper.setText(R.id.coupon_code, item.getShowCode());
                helper.setText(R.id.write_off_time, item.getUseTime());
                //设置消费金额的颜色及数值
                TextView hx_money_tv = helper.getView(R.id.hx_money_tv);
                hx_money_tv.setTextColor(Color.parseColor("#E4B03F"));
                // Concatenating with "" turns the amount into a String, so setText never receives
                // a bare number.
                hx_money_tv.setText("" + item.getExchangeAmount());
                //核销人
                TextView state_tv = helper.getView(R.id.state_tv);
                state_tv.setText("核销人:" + item.getNickName());

            }

        };
        swipe_target.setAdapter(adapter);
    }

    /**
     * 显示刷新状态
     */
    public void showRefreshing() {
        swipeToLoadLayout.setRefreshing(true);
    }


    private void setupPopup() {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.pop_write_off_recored, null, false);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout article_ll = (LinearLayout) rootView
                .findViewById(R.id.article_ll);
        LinearLayout video_ll = (LinearLayout) rootView
                .findViewById(R.id.video_ll);
        View line_view = rootView.findViewById(R.id.line_view);
        // The store-data entry and its divider are hidden when the user is viewing a shop other
        // than their own, and also whenever the current shop's isSub flag is not "1"; either
        // condition alone hides them.
        if (!TextUtils.isEmpty(userShopId) && !userShopId.equals(getShopId3())) {
            video_ll.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
        }

        if (!"1".equals(ShopInfoManage.getInstance().getShopInfo().getIsSub())) {
            video_ll.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
        }
        ClickBinder.setOnClick(article_ll, this);
        ClickBinder.setOnClick(video_ll, this);
        // 0xffffff has a zero alpha byte, so this background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //消失监听事件（半透明布局）
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                translucent.setVisibility(View.GONE);
            }
        });


    }

    @Override
    protected void initListener() {
        // Most of these targets live in the list header, so they are non-null only after initView
        // has inflated it.
        ClickBinder.setOnClick(iv_toolbar_search, this);
        ClickBinder.setOnClick(selectedDaysLayout, this);
        ClickBinder.setOnClick(selectedDayLayout, this);
        ClickBinder.setOnClick(daysStartTv, this);
        ClickBinder.setOnClick(daysEndTv, this);
        ClickBinder.setOnClick(queryTv, this);
        ClickBinder.setOnClick(daysEndIv, this);
        ClickBinder.setOnClick(daysStartIv, this);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_search:
                // Drops the popup below the search icon, 55 dp to the left and 10 dp down, and
                // shows the translucent overlay behind it.
                popupWindow.showAsDropDown(iv_toolbar_search, StringUtils.dp2px(context, -55), StringUtils.dp2px(context, 10));
                translucent.setVisibility(View.VISIBLE);
                break;
            case R.id.video_ll:
                openActivity(new Bundle(), StoreDataActivity.class);
                popupWindow.dismiss();
                break;
            case R.id.article_ll:
                // The export covers exactly the range on screen. The file name is beginTime, "_",
                // endTime and 营业数据.xls passed to JoinUtils.join, and downloadListener opens the
                // file when the download finishes.
                String url=ApiConstant.汽车下载表格.getApiAuthorUrl()+"?shopId="+shopId+"&beginTime="+beginTime+"&endTime="+endTime;
                DownloadSingleFileManage.getInstance().onDownloadSingleFile(context, FileUtils.getDownloadDir(), url, JoinUtils.join(beginTime, "_", endTime, "营业数据.xls"), downloadListener);
                popupWindow.dismiss();
                break;
            case R.id.ll_selected_day:
                showDatePicker(0);
                break;
            // The start and the end each react to taps on both their text and their icon.
            case R.id.tv_days_start:
            case R.id.iv_days_start:
                //选择的开始时期
                showDatePicker(1);
                break;
            case R.id.tv_days_end:
            case R.id.iv_days_end:
                //选中的结束日期
                showDatePicker(2);
                break;
            case R.id.tv_query:
                // The label names the mode that a tap switches to. When it reads 单月查询 the screen
                // moves to single-month mode and the label flips to 自定义查询; otherwise the reverse
                // happens. initDateByMode then resets the dates to that mode's defaults and
                // fetches again.
                if("单月查询".equals(queryTv.getText().toString().trim())){
                    queryMode = 1001;
                    queryTv.setText("自定义查询");
                    selectedDayLayout.setVisibility(View.VISIBLE);
                    selectedDaysLayout.setVisibility(View.GONE);
                }else{
                    queryMode = 1002;
                    selectedDayLayout.setVisibility(View.GONE);
                    selectedDaysLayout.setVisibility(View.VISIBLE);
                    queryTv.setText("单月查询");
                }
                initDateByMode();
                break;
        }
    }

    /**
     * Reads selectedMonth, moves to day 1 of that month and sets the bounds by type. 0 sets both
     * to cover the whole month: for 2018年08月, begin 2018-08-01 and end 2018-09-01 when the device
     * uses the Shanghai zone. 1 sets only beginTime, and 2 sets only endTime, one month past the
     * chosen end month so that month is included. Each case fetches again; a parse failure leaves
     * the bounds as they were and fetches nothing.
     */
    private void updateDateRange(int type) {
        Calendar cd = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdft = new SimpleDateFormat("yyyy年MM月");
        try {
            Date date = sdft.parse(selectedMonth);
            String beginDate = sdft.format(date);
            cd.setTime(date);
            cd.set(java.util.Calendar.DAY_OF_MONTH, 1);// 设为开始时间；用于月初月末的设置

            switch (type){
                case 0:
                    beginTime = s.format(cd.getTime());
                    cd.add(java.util.Calendar.MONTH, 1);// 设为结束时间
                    endTime = s.format(cd.getTime());
                    selectTimeTv.setText(beginDate);
                    requestData();
                    break;
                case 1:
                    beginTime = s.format(cd.getTime());
                    daysStartTv.setText(beginDate);
                    requestData();
                    break;
                case 2:
                    cd.add(java.util.Calendar.MONTH, 1);// 设为结束时间
                    endTime = s.format(cd.getTime());
                    daysEndTv.setText(beginDate);
                    requestData();
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the saved path; the file is opened only if it exists, after a toast that shows
     * where it was saved.
     */
    DownloadSingleFileManage.OnDownloadSingleFileListener downloadListener=new DownloadSingleFileManage.OnDownloadSingleFileListener() {
        @Override
        public void onDownloadFile(String filePath) {
            File saveFile = new File(filePath);
            if(FileUtils.isFileExists(saveFile)){
                showToast("保存地址"+saveFile.getAbsolutePath());
                FileOpener.openFile(NewWriteOffRecordManageCarActivity.this, saveFile.getPath());
            }
        }
    };
    @Override
    public void onRequestFailed(int code) {

    }

    @Override
    public void onWriteOffRecords(WriteOffTheCarTicketResult ret, int method) {
        // Both indicators stop whichever load answered, and the empty-view footer is removed first
        // so that each response decides afresh whether it shows.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        adapter.removeFooterView(getEmptyView());
        if (ret.isSuccess()) {
            WriteOffTheCarTicketResult data =ret.getData();
            if(data!=null&&data.getList()!=null){
                int total=data.getTotal();

                // The header count shows the server's total for the whole range, not the number of
                // rows loaded.
                hxNumTv.setText(""+total);
                List<ShopCarsInformation> recordListBeans = data.getList();
                // An empty page clears the rows and shows the empty view on a refresh; on a
                // load-more the rows already shown stay in place.
                if (recordListBeans != null && recordListBeans.size() >= 1) {
                    /*数据组装*/
                    shopCarsList = adapter.getData(recordListBeans, loadType);
                } else if (loadType) {
                    shopCarsList.clear();
                    adapter.addFooterView(getEmptyView());
                }
                adapter.notifyDataSetChanged();
            }else{
                // A missing body or list counts as no records on any load, unlike an empty list,
                // which clears the rows only on a refresh.
                shopCarsList.clear();
                adapter.notifyDataSetChanged();
                adapter.addFooterView(getEmptyView());
            }
        } else {
            // A failed response leaves the rows as they were and only shows the message.
            showToast(ret.getMessage());
        }
    }

    @Override
    public void onWriteOffAmount(BaseResult ret, int method) {
        if (ret.isSuccess()) {
            // The amount is shown exactly as the server's string, without any formatting.
            String shopmoney = ret.getData();
            hxMoneyTv.setText(shopmoney);
        } else {
            showToast(ret.getMessage());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_write_off_record_manage;
    }

    /**
     * Resets the dates to the mode's defaults. In 1001 the label is built from DateUtils.getYear
     * and getMonth with 年 and 月, and it must parse as yyyy年MM月 in updateDateRange(0). In 1002 the
     * start and end labels are filled from baseDate and endMonth, and setDefaultDateRange turns
     * them into bounds. Both paths fetch again.
     */
    public void initDateByMode(){
        switch (queryMode){
            case 1001:
                selectTimeTv.setText(StringUtils.concat(new Object[]{DateUtils.getYear(), "年", DateUtils.getMonth(), "月"}));
                selectedMonth = selectTimeTv.getText().toString().trim();
                updateDateRange(0);
                break;
            case 1002:
                baseDate = DateUtils.getCurrentDate();
                endMonth = DateUtils.addMonths(baseDate,1,"yyyy-MM");
                daysStartTv.setText(DateUtils.formatYearMonth(baseDate));
                daysEndTv.setText(DateUtils.formatYearMonth(endMonth));
                setDefaultDateRange();
                break;
        }
    }

    /**
     * Turns the start label into bounds: beginTime is day 1 of that month and endTime two months
     * later, so the default covers the start month and the one after it. For 2018年07月 that is
     * 2018-07-01 to 2018-09-01. If the label fails to parse, the calendar still holds the current
     * instant, the range starts from now and startMillis keeps its old value.
     */
    private void setDefaultDateRange(){
        Calendar cd = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdft = new SimpleDateFormat("yyyy年MM月");
        try {
            java.util.Date beginDate = sdft.parse(daysStartTv.getText().toString().trim());
            startMillis = beginDate.getTime();
            cd.setTime(beginDate);
            cd.set(java.util.Calendar.DAY_OF_MONTH, 1);// 设为开始时间；用于月初月末的设置
        } catch (Exception e) {
            e.printStackTrace();
        }
        beginTime = s.format(cd.getTime()) ;
        cd.add(java.util.Calendar.MONTH, 2);// 设为结束时间
        // endMillis follows endTime, so later picker choices are checked against this default end.
        endMillis = cd.getTime().getTime();
        endTime = s.format(cd.getTime()) ;
        requestData();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // The date picker and the popup are closed if they are still showing, so they do not
        // outlive the activity's window.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
            pickerView = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
