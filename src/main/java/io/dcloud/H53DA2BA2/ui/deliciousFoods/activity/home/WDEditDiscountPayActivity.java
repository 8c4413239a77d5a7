/*
 * Implements the screen for editing an existing pay-bill discount. On start it asks the presenter
 * for the discount by the id passed in, and onDiscountDetail copies the reply into the form
 * fields, switches, weekday selection and detail rows. The user then edits the discount rate, the
 * cap amount, the usable weekdays, the time window, the expiry date and free-text detail rows.
 * Saving checks the inputs in a fixed order, rebuilds an AddShopDiscount from the fields, turns it
 * into JSON and sends it through the presenter. A successful reply posts a refresh event on the
 * bus and closes the screen.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.kyleduo.switchbutton.SwitchButton;

import app.binding.RxBus;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.DiscountEditContract.DiscountEditView;
import io.dcloud.H53DA2BA2.mvp.presenter.DiscountEditPresenter;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;
import io.dcloud.H53DA2BA2.adapter.TimeIntervalAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ActTimeRules;
import io.dcloud.H53DA2BA2.bean.AddShopDiscount;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.WDDiscountUpdateList;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ListUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.widget.TimeRangePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts both as the MVP view that receives the presenter's detail and update callbacks and as the
 * click listener for every row bound in initListener.
 */
public class WDEditDiscountPayActivity extends BaseMvpActivity<DiscountEditView, DiscountEditPresenter> implements DiscountEditView, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.termValidity_rl)
    RelativeLayout termValidity_rl;
    @BindView(R.id.term_validity_tv)
    TextView termValidity_tv;
    @BindView(R.id.time_interval_rl)
    RelativeLayout time_interval_rl;
    @BindView(R.id.time_interval_tv)
    TextView time_interval_tv;
    @BindView(R.id.ll_gui_ze)
    LinearLayout ll_gui_ze;
    @BindView(R.id.add_gui_ze)
    RelativeLayout add_gui_ze;
    @BindView(R.id.holidays_rl)         //节假日选择
            RelativeLayout holidays_rl;
    @BindView(R.id.holidays_tv)         //节假日
            TextView holidays_tv;
    @BindView(R.id.add_tv)              //保存
            TextView add_tv;
    @BindView(R.id.holidays_sb)         //节假日
            SwitchButton holidays_sb;
    @BindView(R.id.time_interval_sb)    //时段
            SwitchButton time_interval_sb;
    @BindView(R.id.limited_offer_sb)    //最高优惠
            SwitchButton limited_offer_sb;
    @BindView(R.id.limited_offer_rl)
            RelativeLayout limited_offer_rl;
    @BindView(R.id.discount_et)         //折扣
            EditText discount_et;
    @BindView(R.id.discount_amount_et)  //最高优惠金额
            EditText discount_amount_et;

    private AppProxy appProxy;
    /**
     * Id of the discount to load, read from the incoming bundle. It is sent only in the detail
     * request; the save request uses discountId from the reply.
     */
    private String editId;
    private TimePickerView termValidityPicker;
    private TimeIntervalAdapter timeIntervalAdapter;
    private PopupDialog timeIntervalPopup;
    /**
     * Backing data for the detail rows; refreshDetailViews and fillDetails build one row view per
     * entry.
     */
    private ArrayList<DetailsOfTheDishes> detailList = new ArrayList<>();
    private String shopId;//店铺id
    private String startTime;//开始时间
    private String endTime;//结束时间
    private String startHour;//开始小时
    private String startMinute;//开始分钟
    private String endHour;//结束小时
    private String endMinute;//结束分钟
    private String expiryDate;//有效期
    private int weekendUsable;//周末是否可用
    private int timeUsable;//时间段是否可用
    private int amountLimit;//是否限制最高优惠
    private String timeRuleId;//可用时间段id
    private String discountId;//id
    private String ruleDesc;//优惠描述

    /**
     * Fixed display names for the seven weekdays. The popup adapter lists them in this order, so a
     * selected position is the index into this list.
     */
    private List<String> weekDayNames = new ArrayList<String>(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"));
    /**
     * Names of the chosen weekdays, shown in holidays_tv. Cancel clears it, confirm replaces it
     * with the adapter's selection, and the detail reply appends to it.
     */
    private List<String> selectedWeekDays = new ArrayList<String>();
    /**
     * Positions of the chosen weekdays that go into the saved time rule. Save needs at least one
     * when the all-days switch is off.
     */
    private List<Integer> selectedWeekIds = new ArrayList<>();


    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        super.getBundleExtras(savedInstanceState);

        // The id is read from the bundle handed to this method; initView later sends it in the
        // detail request.
        editId = savedInstanceState.getString("id");

    }

    @Override
    protected void initView() {
        setTitleText("编辑买单打折");

        // The shop id is taken from the logged-in user and is sent with every save.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();

        add_tv.setText("保存");

        // The popup and its adapter must exist before the detail reply arrives, because
        // onDiscountDetail calls notifyDataSetChanged on that adapter.
        setupTimeIntervalPopup();
        // Created before the detail request is sent, because onDiscountDetail uses it to decode
        // the time rules.
        appProxy = new AppProxy(context);
        presenter.getDiscountDetail(presenter.buildDetailRequest(editId), 3);
    }


    /**
     * Builds the weekday chooser once, 276dp wide, as a list of weekDayNames with checkable rows
     * and cancel/confirm buttons.
     */
    private void setupTimeIntervalPopup() {
        timeIntervalPopup = new PopupDialog(DensityUtils.dp2px(276.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        timeIntervalPopup.setContentView(this, R.layout.layout_pop_time_interval);
        View popView = timeIntervalPopup.getContentView();
        RecyclerView time_interval_recy = (RecyclerView) popView.findViewById(R.id.time_interval_recy);
        TextView btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        TextView btn_determine = (TextView) popView.findViewById(R.id.btn_determine);
        time_interval_recy.setLayoutManager(new LinearLayoutManager(this));
        timeIntervalAdapter = new TimeIntervalAdapter(weekDayNames, selectedWeekDays);
        time_interval_recy.setAdapter(timeIntervalAdapter);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the whole selection rather than restoring the earlier one. The
                // lists, the adapter's checks and the label are all emptied.
                selectedWeekDays.clear();
                selectedWeekIds.clear();
                timeIntervalAdapter.clearSelection();
                timeIntervalAdapter.notifyDataSetChanged();
                holidays_tv.setText("");
                timeIntervalPopup.dismiss();
            }
        });

        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm replaces both field lists with the adapter's current selection, so they
                // stay paired by index: names for display, positions for the request.
                selectedWeekDays = timeIntervalAdapter.getSelectedValues();
                selectedWeekIds = timeIntervalAdapter.getSelectedPositions();
                timeIntervalPopup.dismiss();
                holidays_tv.setText(joinSelectedWeekDays());
            }
        });


    }

    /**
     * 将选中的星期几数据拼接为一个字符串
     *
     * @return 拼接后的字符串
     */
    private String joinSelectedWeekDays() {
        // Joins the names with "、" and puts none after the last one: ["周一", "周三"] gives "周一、周三".
        // An empty selection gives "".
        String str = "";
        for (int i = 0; i < selectedWeekDays.size(); i++) {
            str = StringUtils.concatAll(new Object[]{str, selectedWeekDays.get(i), (selectedWeekDays.size() - 1 == i) ? "" : "、"});
        }
        return str;
    }

    @Override
    protected void initListener() {
        // The date picker shows only its first three fields. The chosen value is stored raw in
        // expiryDate for the request, and only a formatted copy is displayed.
        termValidityPicker = DatePickerBuilder.getInstance()
                .createDatePicker(this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String time) {
                        expiryDate = time;
                        String hyYmd = DateUtils.formatDate(time, "yyyy年MM月dd日");
                        termValidity_tv.setText(StringUtils.concat(new String[]{hyYmd, "过期"}));
                    }
                });


        ViewClickHelper.bindClick(termValidity_rl, this);
        ViewClickHelper.bindClick(time_interval_rl, this);
        ViewClickHelper.bindClick(add_gui_ze, this);
        ViewClickHelper.bindClick(holidays_rl, this);
        ViewClickHelper.bindClick(add_tv, this);
        // Both inputs are filtered through DecimalInputWatcher with different limits. Their change
        // callbacks are empty, so values are read only when saving.
        discount_et.addTextChangedListener(new DecimalInputWatcher(discount_et, 1, 1, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));

        discount_amount_et.addTextChangedListener(new DecimalInputWatcher(discount_amount_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));

        // This switch runs the other way from the two below it. When on, the discount is usable on
        // all days, so the weekday chooser row is hidden.
        holidays_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                holidays_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                KeyboardUtils.hideSoftInput(discount_et.getWindowToken(), WDEditDiscountPayActivity.this);
            }
        });
        time_interval_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                time_interval_rl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                KeyboardUtils.hideSoftInput(discount_et.getWindowToken(), WDEditDiscountPayActivity.this);
            }
        });

        limited_offer_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                limited_offer_rl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                KeyboardUtils.hideSoftInput(discount_et.getWindowToken(), WDEditDiscountPayActivity.this);
            }
        });
        // These are set after the listeners are registered, so a change of state here also sets
        // the visibility of the linked rows. The detail reply later sets them again from the
        // server values.
        limited_offer_sb.setChecked(false);
        holidays_sb.setChecked(true);

    }

    @Override
    public void onBtnClicks(View v) {

        switch (v.getId()) {
            case R.id.termValidity_rl:  //有效期
                termValidityPicker.show();
                break;
            case R.id.time_interval_rl: //使用时段
                // A new picker is made on each tap. Its callback overwrites the raw start and end
                // times and their hour and minute parts, and shows them as HH:mm.
                TimeRangePicker timeRangePicker = new TimeRangePicker(this);
                timeRangePicker.setOnTimeRangeSelectedListener(new TimeRangePicker.OnTimeRangeSelectedListener() {
                    @Override
                    public void onTimeRangeSelected(String startTimes, String endTimes) {
                        startTime = startTimes;
                        endTime = endTimes;
                        endHour = DateUtils.getHour(endTime);      //获取小时
                        endMinute = DateUtils.getMinute(endTime);    //获取分钟
                        startHour = DateUtils.getHour(startTime);     //获取小时
                        startMinute = DateUtils.getMinute(startTime); //获取分钟

                        String startTime1 = DateUtils.formatTime(startTimes, "HH:mm");
                        String endTime1 = DateUtils.formatTime(endTimes, "HH:mm");

                        time_interval_tv.setText(StringUtils.concat(new String[]{startTime1, "~", endTime1}));
                    }
                });
                timeRangePicker.show(time_interval_tv);
                break;
            case R.id.add_gui_ze:       //添加规则
                // A new empty row is added only if there are no rows yet or the last row's detail
                // is filled in. This prevents a run of blank rows.
                if (detailList.size() > 0) {
                    if (TextUtils.isEmpty(detailList.get(detailList.size() - 1).getDetail())) {
                        showToast("请先填写好详情一栏");
                        return;
                    } else {
                        detailList.add(new DetailsOfTheDishes(null));
                        refreshDetailViews();
                    }
                } else {
                    detailList.add(new DetailsOfTheDishes(null));
                    refreshDetailViews();
                }
                break;
            case R.id.holidays_rl:
                timeIntervalAdapter.notifyDataSetChanged();
                timeIntervalPopup.show(holidays_rl);
                break;
            case R.id.add_tv:            //保存
                // Validation runs in this order and stops at the first problem: rate present, rate
                // in range, cap amount if the cap switch is on, weekdays if not all days, time
                // window if on, then expiry date.
                String discountNum = discount_et.getText().toString().trim(); //折扣多少
                String amountNum = discount_amount_et.getText().toString().trim(); //最高优惠金额
                // The three flags are taken from the switches before validation. They are stored
                // in the fields even when validation later stops the save.
                Number number = StringUtils.parseNumber(discountNum);
                amountLimit = limited_offer_sb.isChecked() ? 1 : 0;
                weekendUsable = holidays_sb.isChecked() ? 1 : 0;            //周末是否可用
                timeUsable = time_interval_sb.isChecked() ? 1 : 0;         //使用时段可用
                if (TextUtils.isEmpty(discountNum)) {
                    showToast("请设置折扣");
                    return;
                }
                //判断折扣范围
                if (number.doubleValue() < 1 || number.doubleValue() > 9) {
                    showToast("请设置折扣范围在1-9折之间");
                    return;
                }
                //判断最高优惠金额是否填写
                if (limited_offer_sb.isChecked()) {
                    if (TextUtils.isEmpty(amountNum)) {
                        showToast("请填写最高优惠金额");
                        return;
                    }
                }
                if (!holidays_sb.isChecked()) {
                    //判断可用时间不能为空
                    if (selectedWeekIds.size() > 0) {
                    } else {
                        showToast("请选择可用时间");
                        return;
                    }
                }
                if (time_interval_sb.isChecked()) {
                    // This blocks the save only when both times are empty. A window loaded from
                    // the server fills both times, so an untouched window passes.
                    if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                        showToast("请选择设置时段");
                        return;
                    }
                }
                if (TextUtils.isEmpty(expiryDate)) {
                    showToast("请选择有效时间");
                    return;
                }

                AddShopDiscount bean = new AddShopDiscount();

                // discountId comes from the detail reply, so the server updates the loaded record
                // rather than creating a new one.
                bean.setId(discountId);
                bean.setDiscount(discountNum);
                bean.setActId("50");
                bean.setAmountLimit(String.valueOf(amountLimit));
                bean.setShopId(shopId);
                // The rule text is read from the row views on screen, not from detailList, so it
                // holds whatever the user last typed.
                String s = collectDetailTexts();
                bean.setRuleDesc(s);
                bean.setWeekendUsable(String.valueOf(weekendUsable));
                bean.setTimeUsable(String.valueOf(timeUsable));
                // Adds an end-of-day time to the chosen date, so the discount stays valid until
                // the end of its expiry day.
                bean.setExpiryDate(StringUtils.concat(new String[]{expiryDate, " 23:59:59"}));
                if (limited_offer_sb.isChecked()) {
                    // The cap amount is sent only when the cap switch is on. Otherwise the field
                    // stays unset, whatever the input box holds.
                    bean.setMaxDiscountAmount(amountNum);
                }
                // Exactly one time rule is always sent. It carries the hours only when the time
                // switch is on and the weekdays only when the all-days switch is off, and it can
                // therefore be empty.
                List<ActTimeRules> actTimeRules = new ArrayList<>();
                ActTimeRules timeRules = new ActTimeRules();
                if (time_interval_sb.isChecked()) {
                    timeRules.setId(timeRuleId);
                    timeRules.setEndHour(DateUtils.getHour(endTime));      //获取小时
                    timeRules.setEndMinuts(DateUtils.getMinute(endTime));    //获取分钟
                    timeRules.setStartHour(DateUtils.getHour(startTime));     //获取小时
                    timeRules.setStartMinuts(DateUtils.getMinute(startTime)); //获取分钟
                }
                if (!holidays_sb.isChecked()) {
                    // The selected positions are joined with commas, so positions 0 and 2 give
                    // "0,2".
                    timeRules.setWeekDays(StringUtils.join(selectedWeekIds, ","));
                }
                actTimeRules.add(timeRules);
                bean.setActTimeRules(actTimeRules);

                String json = JsonUtils.toJson(bean);

                // The JSON passes through the emoji formatter before it is wrapped into the update
                // request.
                json = JsonRequestBean.fomatEmoji(json);

                presenter.updateDiscount(presenter.buildUpdateRequest(json), 3);

                break;
        }
    }

    /**
     * Throws away every row view and rebuilds one per detailList entry, using a new adapter each
     * time. An item change from the adapter calls this method again, so the rows always match the
     * list.
     */
    private void refreshDetailViews() {
        ll_gui_ze.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(detailList, WDEditDiscountPayActivity.this);
        adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                refreshDetailViews();
            }
        });
        for (int i = 0; i < detailList.size(); i++) {
            View view = adapter.getView(i, null, null);
            EditText editText = (EditText) view.findViewById(R.id.gui_ze_et);
            // Only the last row asks for focus, so a newly added row is ready for typing.
            if (i == detailList.size() - 1) { // 判断是否是最后一个
                editText.requestFocus(); // 获取焦点
            }
            // Each row is given full width and a fixed height of 35dp, because views made without
            // a parent carry no layout params of their own.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    StringUtils.dp2px(this, 35.0F));
            view.setLayoutParams(params);
            ll_gui_ze.addView(view);
        }

        ll_gui_ze.setVisibility(View.VISIBLE);
        // The container is hidden when there are no rows, so an empty section takes no space.
        if (detailList.size() == 0) {
            ll_gui_ze.setVisibility(View.GONE);
        }
    }


    /**
     * Reads each row's EditText in display order, trims it, and joins the texts with "Œ". Rows "a"
     * and "b" give "aŒb"; a blank row adds an empty part, as in "aŒ". With no rows the result is
     * "".
     */
    public String collectDetailTexts() {
        List<String> detailTexts = new ArrayList<>();

        // 获取详情布局中所有子布局的数量
        int count = ll_gui_ze.getChildCount();

        // 遍历每个子布局，提取其中的文本信息
        for (int i = 0; i < count; i++) {
            View view = ll_gui_ze.getChildAt(i);

            // 每个子布局中的EditText保存详情内容
            EditText editText = (EditText) view.findViewById(R.id.gui_ze_et);
            String detailText = editText.getText().toString().trim();
            detailTexts.add(detailText);
        }
        if (detailTexts.size() > 0) {
            // 使用"Œ"将所有详细内容拼接为一个字符串
            return ListUtils.join(detailTexts, "Œ");
        } else {
            return "";
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wanda_add_discountpay;
    }

    @Override
    public void onUpdateResult(BaseResult result, int flagNet) {
        // On success the update-list event is posted before finish, so list screens listening on
        // the bus can reload the edited discount.
        if (result.isSuccess()) {
            showToast("修改成功！");
            RxBus.getDefault().post(new WDDiscountUpdateList());
            finish();
        } else {
            showToast(result.getMessage());
        }
    }


    @Override
    public void onRequestError(int flagNet) {
    }

    @Override
    public void onDiscountDetail(AddShopDiscount bean, int flagNet) {
        // Fills the form from the server record. A failed reply shows only its message, and a null
        // payload leaves the form unchanged.
        if (bean.isSuccess()) {
            //赋值操作
            AddShopDiscount data = bean.getData();
            if (data != null) {
                expiryDate = data.getExpiryDate();  //过期时间
                String discount = data.getDiscount();//折扣
                discountId = data.getId();
                String weekendUsable1 = data.getWeekendUsable(); //是否周末可用
                String timeUsable1 = data.getTimeUsable();//是否时间段可用
                String amountLimit1 = data.getAmountLimit();//是否限制最高优惠
                String maxDiscountAmount = data.getMaxDiscountAmount();//最高优惠额度

                List<ActTimeRules> actTimeRules = data.getActTimeRules();//可用时间段
                if (actTimeRules != null) {
                    if (actTimeRules.size() > 0) {
                        // Only the first time rule is read. Its id is kept so that saving updates
                        // that rule, and the time strings are rebuilt as hour:minute for the save
                        // check.
                        timeRuleId = actTimeRules.get(0).getId(); //可使用时间段id

                        endHour = actTimeRules.get(0).getEndHour();//结束时间小时
                        endMinute = actTimeRules.get(0).getEndMinuts();     //结束时间分钟
                        startHour = actTimeRules.get(0).getStartHour(); //开始时间小时
                        startMinute = actTimeRules.get(0).getStartMinuts();

                        startTime = StringUtils.concat(new String[]{startHour, ":", startMinute});
                        endTime = StringUtils.concat(new String[]{endHour, ":", endMinute});

                    }

                }

                discount_et.setText(discount);          //设置折扣
                String hyYmd = DateUtils.formatDate(expiryDate, "yyyy年MM月dd日过期");
                termValidity_tv.setText(hyYmd); //有效期
                // The numeric flags drive the switch states below. Setting them fires the
                // visibility listeners, so the linked rows match the loaded data.
                weekendUsable = StringUtils.parseInt(weekendUsable1);
                timeUsable = StringUtils.parseInt(timeUsable1);
                amountLimit = StringUtils.parseInt(amountLimit1);
                ruleDesc = data.getRuleDesc();

                // The all-days switch is on only for a value of exactly 1. The other two switches
                // are on for any non-zero value.
                holidays_sb.setChecked(weekendUsable == 1 ? true : false);
                time_interval_sb.setChecked(timeUsable == 0 ? false : true);
                limited_offer_sb.setChecked(amountLimit == 0 ? false : true);
                // The cap amount is shown only when the limit flag is exactly 1.
                if (amountLimit == 1) {
                    discount_amount_et.setText(StringUtils.formatAmount(maxDiscountAmount)); //最高优惠
                }
                if (!TextUtils.isEmpty(ruleDesc)) {
                    // The stored rule text is split on the same "Œ" separator that
                    // collectDetailTexts joins with, so "aŒb" becomes two rows again.
                    String[] split = ruleDesc.split("Œ");

                    fillDetails(split);
                }

                // This local variable hides the field of the same name. It holds the displayed
                // time window built from the rules, not the rule text.
                String ruleDesc = appProxy.getTimeInterval(actTimeRules);

                if ("1".equals(weekendUsable1)) {
                    holidays_tv.setText("周末、法定节假日通用");
                } else {
                    // When the record is not valid on all days, its weekday ids and names are
                    // appended to the selection lists, and the adapter is refreshed so the popup
                    // shows them as checked.
                    selectedWeekIds.addAll(appProxy.getSelectIds(actTimeRules));
                    selectedWeekDays.addAll(appProxy.getWeekdayList(actTimeRules));
                    timeIntervalAdapter.notifyDataSetChanged();
                    String string = StringUtils.joinStrings(appProxy.getWeekdayList(actTimeRules), ",");

                    holidays_tv.setText(string);
                }
                // The stored time window is shown only when the time flag is 1.
                if ("1".equals(String.valueOf(timeUsable))) {
                    time_interval_tv.setText(ruleDesc);
                }

            }
        } else {
            showToast(bean.getMessage());
        }
    }

    /**
     * Appends one entry per string to detailList and builds their row views like
     * refreshDetailViews, but without moving focus. A later item change rebuilds the rows through
     * refreshDetailViews.
     */
    public void fillDetails(String[] details) {
        // Existing row views are removed, but detailList is appended to, not cleared, so the new
        // entries follow any already in it.
        ll_gui_ze.removeAllViews();
        List<String> stringList = Arrays.asList(details);

        for (int i = 0; i < stringList.size(); i++) {
            detailList.add(new DetailsOfTheDishes(stringList.get(i)));
        }
        DetailsAdapter adapter = new DetailsAdapter(detailList, WDEditDiscountPayActivity.this);
        adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                refreshDetailViews();
            }
        });

        for (int i = 0; i < detailList.size(); i++) {
            View view = adapter.getView(i, null, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    StringUtils.dp2px(this, 35.0F));
            view.setLayoutParams(params);
            ll_gui_ze.addView(view);
        }

        // The container is shown whether or not any rows were added.
        ll_gui_ze.setVisibility(View.VISIBLE);
    }
}
