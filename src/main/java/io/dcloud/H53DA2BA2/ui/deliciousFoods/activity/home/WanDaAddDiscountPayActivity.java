/*
 * Screen where a shop user fills in a pay-the-bill discount and submits it through the presenter.
 * initData reads the shop id and builds the weekday popup, initListeners wires the pickers, input
 * watchers and switches, and onBtnClicks routes taps on the rows and the submit button. Form state
 * lives in fields shared across these callbacks: expiryDate from the date picker, startTime and
 * endTime from the time range picker, selectdatas and indexes from the weekday popup, and details
 * for the free-text rule rows that refreshDiscountRules rebuilds. On submit the inputs are
 * validated in order and packed into an AddShopDiscount sent as JSON. onSubmitResult then
 * broadcasts a list refresh and closes the screen on success.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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

import io.dcloud.H53DA2BA2.R;
import app.binding.RxBus;
import io.dcloud.H53DA2BA2.mvp.contracts.contract;
import io.dcloud.H53DA2BA2.mvp.presenters.presenter;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;
import io.dcloud.H53DA2BA2.adapter.TimeIntervalAdapter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ActTimeRules;
import io.dcloud.H53DA2BA2.bean.AddShopDiscount;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.WDDiscountUpdateList;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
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

public class WanDaAddDiscountPayActivity extends BaseMvpActivity<contract.IView, presenter> implements contract.IView, ViewClickHelper.OnBtnClickListener {
    private TimePickerView datePicker;
    /**
     * Backing list for the rule rows in ll_gui_ze; each entry becomes one row when
     * refreshDiscountRules rebuilds the container.
     */
    private ArrayList<DetailsOfTheDishes> details = new ArrayList<>();
    @BindView(R.id.discount_et)
    EditText discount_et;
    @BindView(R.id.discount_amount_et)
    EditText discount_amount_et;
    @BindView(R.id.holidays_sb)
    SwitchButton holidays_sb;
    @BindView(R.id.time_interval_sb)
    SwitchButton time_interval_sb;
    @BindView(R.id.limited_offer_sb)
    SwitchButton limited_offer_sb;
    @BindView(R.id.holidays_rl)
    RelativeLayout holidays_rl;
    @BindView(R.id.time_interval_rl)
    RelativeLayout time_interval_rl;
    @BindView(R.id.add_gui_ze)
    RelativeLayout add_gui_ze;
    @BindView(R.id.limited_offer_rl)
    RelativeLayout limited_offer_rl;
    @BindView(R.id.ll_gui_ze)
    LinearLayout ll_gui_ze;
    @BindView(R.id.holidays_tv)
    TextView holidays_tv;
    @BindView(R.id.term_validity_tv)
    TextView termValidity_tv;
    @BindView(R.id.time_interval_tv)
    TextView time_interval_tv;
    @BindView(R.id.termValidity_rl)
    RelativeLayout termValidity_rl;
    @BindView(R.id.add_tv)
    TextView add_tv;
    private TimeIntervalAdapter timeIntervalAdapter;
    /**
     * Raw values from TimeRangePicker; both stay null until a range is picked, and are parsed into
     * hour and minute only when the time switch is on at submit.
     */
    private String startTime;
    private String endTime;
    private PopupDialog timeIntervalPop;
    /**
     * Date string from the date picker; it is required at submit, where " 23:59:59" is appended so
     * the discount lasts through the end of that day.
     */
    private String expiryDate;
    private String shopId;
    /**
     * Row labels for the weekday popup; a position stored in indexes is the index into this list,
     * so the first label is 0.
     */
    private List<String> mWeekDays = new ArrayList<>(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"));

    /**
     * selectdatas holds the chosen labels for display and indexes holds the chosen positions sent
     * as weekDays; both are replaced on confirm and cleared on cancel.
     */
    private List<String> selectdatas = new ArrayList<>();
    private List<Integer> indexes = new ArrayList<>();

    @Override
    protected void initData() {
        setTitle("添加买单打折");
        // Requires a logged-in user; this shopId is sent with every submitted discount.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        initPop();
    }

    /**
     * Builds the weekday popup once and keeps it in timeIntervalPop, so later taps on holidays_rl
     * only show it again; the adapter starts with the same selectdatas list object that the field
     * holds at this point.
     */
    private void initPop() {
        timeIntervalPop = new PopupDialog(DensityUtils.dpToPx(276), ViewGroup.LayoutParams.WRAP_CONTENT);
        timeIntervalPop.show(this, R.layout.layout_pop_time_interval);
        View contentView = timeIntervalPop.getContentView();
        RecyclerView time_interval_recy = contentView.findViewById(R.id.time_interval_recy);
        TextView btn_cancel = contentView.findViewById(R.id.btn_cancel);
        TextView btn_determine = contentView.findViewById(R.id.btn_determine);
        time_interval_recy.setLayoutManager(new LinearLayoutManager(this));
        timeIntervalAdapter = new TimeIntervalAdapter(mWeekDays, selectdatas);
        time_interval_recy.setAdapter(timeIntervalAdapter);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the whole selection, including the lists and the adapter's
                // marks, so the summary text goes blank and submit again requires a choice while
                // the switch is off.
                selectdatas.clear();
                indexes.clear();
                timeIntervalAdapter.clearSelection();
                timeIntervalAdapter.notifyDataSetChanged();
                holidays_tv.setText("");
                timeIntervalPop.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm takes the adapter's current selection as the new state; indexes is what
                // validation and the submitted weekDays use.
                selectdatas = timeIntervalAdapter.getSelectedValues();
                indexes = timeIntervalAdapter.getSelectedPositions();
                timeIntervalPop.dismiss();
                holidays_tv.setText(joinSelectDatas());
            }
        });
    }

    /**
     * Joins the chosen labels with "、" between them and none after the last, e.g. labels A and B
     * give "A、B"; an empty selection gives an empty string.
     */
    private String joinSelectDatas() {
        String tvArray = "";
        for (int i = 0; i < selectdatas.size(); i++) {
            tvArray = StringUtils.concat(tvArray, selectdatas.get(i), selectdatas.size() - 1 == i ? "" : "、");
        }
        return tvArray;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wanda_add_discountpay;
    }

    @Override
    protected void initListeners() {
        // Keeps the picked date raw in expiryDate for submit and shows it reformatted, with the
        // expiry suffix, in termValidity_tv.
        datePicker = DatePickerBuilder.getInstance().build(this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                expiryDate = date;
                String s = DateUtils.format(date, "yyyy年MM月dd日");
                termValidity_tv.setText(StringUtils.join(s, "过期"));
            }
        });
        // Taps on each of these rows reach onBtnClicks through ViewClickHelper.
        ViewClickHelper.setClickListener(termValidity_rl, this);
        ViewClickHelper.setClickListener(time_interval_rl, this);
        ViewClickHelper.setClickListener(add_gui_ze, this);
        ViewClickHelper.setClickListener(holidays_rl, this);
        ViewClickHelper.setClickListener(add_tv, this);
        DecimalInputWatcher inputWatcher1 = new DecimalInputWatcher(discount_et, 1, 1, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {

            }
        });
        discount_et.addTextChangedListener(inputWatcher1);
        DecimalInputWatcher bkInputWatcher2 = new DecimalInputWatcher(discount_amount_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        });
        discount_amount_et.addTextChangedListener(bkInputWatcher2);
        // This switch works the opposite way to the other two: when it is on, the weekday row is
        // hidden and no weekday choice is needed; when it is off, the row shows and a weekday
        // choice is mandatory at submit.
        holidays_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                holidays_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                KeyboardUtils.hideKeyboard(discount_et.getWindowToken(), WanDaAddDiscountPayActivity.this);
            }
        });
        time_interval_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                time_interval_rl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                KeyboardUtils.hideKeyboard(discount_et.getWindowToken(), WanDaAddDiscountPayActivity.this);
            }
        });
        limited_offer_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                limited_offer_rl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                KeyboardUtils.hideKeyboard(discount_et.getWindowToken(), WanDaAddDiscountPayActivity.this);
            }
        });
        // The listeners are attached above first, so if these calls change a switch's state the
        // matching row visibility is applied as well.
        limited_offer_sb.setChecked(false);
        holidays_sb.setChecked(true);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.termValidity_rl: //有效日期
                datePicker.show();
                break;
            case R.id.time_interval_rl: //选择时间段
                // A new picker is built on each tap; its callback stores the raw times for submit
                // and shows them as "HH:mm~HH:mm".
                TimeRangePicker timeRangePicker = new TimeRangePicker(this);
                timeRangePicker.setOnTimeRangeSelectedListener(new TimeRangePicker.OnTimeRangeSelectedListener() {
                    @Override
                    public void onTimeRangeSelected(String startTime, String endTime) {
                        WanDaAddDiscountPayActivity.this.startTime = startTime;
                        WanDaAddDiscountPayActivity.this.endTime = endTime;
                        String sTime = DateUtils.formatTime(startTime, "HH:mm");
                        String eTime = DateUtils.formatTime(endTime, "HH:mm");
                        time_interval_tv.setText(StringUtils.join(sTime, "~", eTime));
                    }
                });
                timeRangePicker.show(time_interval_tv);
                break;
            case R.id.add_gui_ze:
                // A new empty rule row is added only when the last row's detail is non-empty, so
                // at most one blank row waits at the end; with no rows yet, one is added without
                // any check.
                if (details.size() > 0) {
                    DetailsOfTheDishes ruleBean = details.get(details.size() - 1);
                    if (TextUtils.isEmpty(ruleBean.getDetail())) {
                        showToast("请先填写好详情一栏");
                        return;
                    }
                    details.add(new DetailsOfTheDishes(null));
                    refreshDiscountRules();
                } else {
                    details.add(new DetailsOfTheDishes(null));
                    refreshDiscountRules();
                }
                break;
            case R.id.holidays_rl:
                // Refreshes the list so the adapter's current marks are drawn before the popup is
                // shown again below the row.
                timeIntervalAdapter.notifyDataSetChanged();
                timeIntervalPop.showAsDropDown(holidays_rl);
                break;
            case R.id.add_tv:
                // The checks below run in order and only the first failing one is reported; the
                // discount must lie in 1..9 inclusive, so 8.5 passes while 0.5 or 9.5 fail.
                String discount = discount_et.getText().toString().trim();
                String maxDiscountAmount = discount_amount_et.getText().toString().trim();
                Number aDiscount = StringUtils.parseNumber(discount);
                // Each switch state becomes a 1/0 flag, sent as a string.
                int amountLimit = limited_offer_sb.isChecked() ? 1 : 0;
                int isWeekendUsable = holidays_sb.isChecked() ? 1 : 0;
                int isTimeUsable = time_interval_sb.isChecked() ? 1 : 0;
                if (TextUtils.isEmpty(discount)) {
                    showToast("请设置折扣");
                } else if (aDiscount.doubleValue() < 1 || aDiscount.doubleValue() > 9) {
                    showToast("请设置折扣范围在1-9折之间");
                } else if (limited_offer_sb.isChecked() && TextUtils.isEmpty(maxDiscountAmount)) {
                    showToast("请填写最高优惠金额");
                } else if (!holidays_sb.isChecked() && indexes.size() <= 0) {
                    showToast("请选择可用时间");
                } else if (time_interval_sb.isChecked() && (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime))) {
                    showToast("请选择设置时段");
                } else if (TextUtils.isEmpty(expiryDate)) {
                    showToast("请选择有效时间");
                } else {
                    AddShopDiscount discountBean = new AddShopDiscount();
                    discountBean.setDiscount(discount);
                    discountBean.setActId("50");
                    discountBean.setAmountLimit(String.valueOf(amountLimit));
                    discountBean.setShopId(shopId);
                    // Rule text is read from the row EditTexts, not from the details list.
                    discountBean.setRuleDesc(buildRuleDesc());
                    discountBean.setWeekendUsable(String.valueOf(isWeekendUsable));
                    discountBean.setTimeUsable(String.valueOf(isTimeUsable));
                    discountBean.setExpiryDate(StringUtils.join(expiryDate, " 23:59:59"));
                    // The cap amount is set only when the limit switch is on; otherwise it stays
                    // unset even if text was typed.
                    if (limited_offer_sb.isChecked()) {
                        discountBean.setMaxDiscountAmount(maxDiscountAmount);
                    }
                    // One time rule is always sent. Its hour and minute fields are filled only
                    // when the time switch is on, and weekDays only when the weekday switch is
                    // off, e.g. positions 0 and 2 give "0,2".
                    List<ActTimeRules> actTimeRules = new ArrayList<>();

                    ActTimeRules actTimeRule = new ActTimeRules();
                    if (time_interval_sb.isChecked()) {
                        actTimeRule.setEndHour(DateUtils.hour(endTime));
                        actTimeRule.setEndMinuts(DateUtils.minute(endTime));
                        actTimeRule.setStartHour(DateUtils.hour(startTime));
                        actTimeRule.setStartMinuts(DateUtils.minute(startTime));
                    }
                    if (!holidays_sb.isChecked()) {
                        actTimeRule.setWeekDays(StringUtils.joinList(indexes, ","));
                    }
                    actTimeRules.add(actTimeRule);
                    discountBean.setActTimeRules(actTimeRules);

                    // The JSON passes through fomatEmoji before becoming the request body; the
                    // outcome arrives in onSubmitResult.
                    String s = JsonRequestBean.fomatEmoji(JsonUtils.toJson(discountBean));
                    mPresenter.addDiscount(mPresenter.createRequestBody(s), 2);
                }
                break;
        }
    }

    /**
     * Rebuilds every rule row from scratch: it clears ll_gui_ze, inflates each entry through a
     * fresh DetailsAdapter, fixes each row at 35dp high, and focuses the last row's input so a
     * newly added row is ready for typing. The item change callback runs this method again, so the
     * container follows details; with no entries the container is hidden.
     */
    private void refreshDiscountRules() {
        ll_gui_ze.removeAllViews();
        DetailsAdapter detailsAdapter = new DetailsAdapter(details, this);
        detailsAdapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                refreshDiscountRules();
            }
        });

        for (int i = 0; i < details.size(); i++) {
            View view = detailsAdapter.getView(i, null, null);
            EditText gui_ze_et = view.findViewById(R.id.gui_ze_et);
            if (i == details.size() - 1) {
                gui_ze_et.requestFocus();
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(this, 35)));
            ll_gui_ze.addView(view);
        }
        ll_gui_ze.setVisibility(View.VISIBLE);
        if (details.size() == 0) {
            ll_gui_ze.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the trimmed text of each row's gui_ze_et in display order and joins the items with
     * the "Œ" separator. Blank rows are kept as empty items, and no rows gives an empty string.
     * The result is only correct if refreshDiscountRules has last rebuilt ll_gui_ze, so that its
     * children match details.
     */
    public String buildRuleDesc() {
        List<String> conditionList = new ArrayList<>();
        int childCount = ll_gui_ze.getChildCount();
        for (int i = 0; i < childCount; i++) {
            EditText detail_et = ll_gui_ze.getChildAt(i).findViewById(R.id.gui_ze_et);
            conditionList.add(detail_et.getText().toString().trim());
        }
        return conditionList.size() > 0 ? ListUtils.join(conditionList, "Œ") : "";
    }

    @Override
    public void onSubmitResult(BaseResult baseResult, int status) {
        // On success, posting WDDiscountUpdateList on RxBus lets subscribers reload their discount
        // list before this screen closes; on failure the server message is shown and the form
        // stays as filled.
        if (baseResult.isSuccess()) {
            showToast("添加成功！");
            RxBus.getDefault().post(new WDDiscountUpdateList());
            finish();
        } else {
            showToast(baseResult.getMessage());
        }
    }

    /**
     * Status changes need no handling on this screen.
     */
    @Override
    public void onStatusChanged(int status) {

    }
}
