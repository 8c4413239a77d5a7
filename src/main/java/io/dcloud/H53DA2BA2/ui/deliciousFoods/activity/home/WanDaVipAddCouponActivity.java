/*
 * Drives a form for creating a member coupon: the user enters a face value, a minimum spend and a
 * quantity, optionally limits use to chosen weekdays through a popup list and to a time range
 * through a picker, picks an expiry date, and adds free-text rule rows. The pickers write their
 * results into fields: selectedDays and selectedPositions come from the popup, startTime and
 * endTime from the range picker, and expiryDate from the date picker. The rule rows are rebuilt
 * from detailList into ll_gui_ze. On submit, onBtnClicks checks the inputs in a fixed order,
 * builds an AddWdVipCoupon tree, turns it into JSON and hands it to the presenter. onSubmitResult
 * then either posts a list-update event and closes the screen, or shows the server's message.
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
import io.dcloud.H53DA2BA2.mvp.contract.AddCouponContract;
import io.dcloud.H53DA2BA2.mvp.presenter.AddCouponPresenter;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;
import io.dcloud.H53DA2BA2.adapter.TimeIntervalAdapter;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ActTimeRules;
import io.dcloud.H53DA2BA2.bean.AddWdVipCoupon;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.WDCouponUpdateList;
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

public class WanDaVipAddCouponActivity extends BaseMvpActivity<AddCouponContract.View, AddCouponPresenter> implements AddCouponContract.View, ViewClickHelper.OnBtnClickListener {
    @BindView(R.id.coupon_amount_money)
    EditText coupon_amount_money;
    @BindView(R.id.minimum_amount_et)
    EditText minimum_amount_et;
    @BindView(R.id.number_sheets_et)
    EditText number_sheets_et;
    @BindView(R.id.holidays_sb)
    SwitchButton holidays_sb;
    @BindView(R.id.time_interval_sb)
    SwitchButton time_interval_sb;
    @BindView(R.id.holidays_rl)
    RelativeLayout holidays_rl;
    @BindView(R.id.time_interval_rl)
    RelativeLayout time_interval_rl;
    @BindView(R.id.add_gui_ze)
    RelativeLayout add_gui_ze;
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
    @BindView(R.id.add_coupon)
    TextView add_coupon;

    /**
     * Date picker built in bindListeners and shown from the expiry row; its callback fills
     * expiryDate.
     */
    private TimePickerView datePicker;
    private String shopId;
    /**
     * Raw date string from the picker. Submit is refused while it is empty, and " 23:59:59" is
     * appended to it when the request is sent.
     */
    private String expiryDate;
    /**
     * Start and end of the usable time range, set only by the TimeRangePicker callback; submit
     * reads hour and minute from both when the time switch is on.
     */
    private String startTime;
    private String endTime;
    private PopupDialog timePopup;
    private TimeIntervalAdapter timeIntervalAdapter;

    /**
     * One entry per rule row; refreshDetailList draws a row for each entry.
     */
    private ArrayList<DetailsOfTheDishes> detailList = new ArrayList<>();
    /**
     * The seven weekday labels, Monday to Sunday, shown by the popup list; selected positions
     * index into this order.
     */
    private List<String> weekDayNames = new ArrayList<>(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"));
    /**
     * Labels chosen in the popup, replaced on confirm and cleared on cancel; used only for the
     * summary text.
     */
    private List<String> selectedDays = new ArrayList<>();
    /**
     * Positions chosen in the popup. They are sent as the weekday rule and must be non-empty when
     * the weekday switch is off.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wan_da_vip_coupon;
    }

    @Override
    protected void initData() {
        setTitleText("添加优惠券");
        // The shop id is read once here and reused in three places of the request.
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        initTimePopup();
    }

    /**
     * Builds the weekday picker once. The popup is given its layout before the list and
     * buttons are looked up in its content view.
     */
    private void initTimePopup() {
        // The popup is 276dp wide and as tall as its content.
        timePopup = new PopupDialog(DensityUtils.dp(276), ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.show(this, R.layout.layout_pop_time_interval);
        View contentView = timePopup.getContentView();
        RecyclerView time_interval_recy = contentView.findViewById(R.id.time_interval_recy);
        TextView btnCancel = contentView.findViewById(R.id.btn_cancel);
        TextView btnDetermine = contentView.findViewById(R.id.btn_determine);
        time_interval_recy.setLayoutManager(new LinearLayoutManager(this));
        timeIntervalAdapter = new TimeIntervalAdapter(weekDayNames, selectedDays);
        time_interval_recy.setAdapter(timeIntervalAdapter);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops the whole selection, not just the pending changes: both lists, the
                // adapter's marks and the summary text are emptied.
                selectedDays.clear();
                selectedPositions.clear();
                timeIntervalAdapter.clearSelection();
                timeIntervalAdapter.notifyDataSetChanged();
                holidays_tv.setText("");
                timePopup.dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm takes the adapter's current selection as the new state and then rebuilds
                // the summary from it.
                selectedDays = timeIntervalAdapter.getSelectedValues();
                selectedPositions = timeIntervalAdapter.getSelectedPositions();
                timePopup.dismiss();
                holidays_tv.setText(buildWeekDaysText());
            }
        });
    }

    /**
     * Joins the chosen labels with "、" and adds no separator after the last one; for example, 周一
     * and 周三 give "周一、周三", and an empty selection gives "".
     */
    private String buildWeekDaysText() {
        String result = "";
        for (int i = 0; i < this.selectedDays.size(); i++) {
            String s = result;
            s = StringUtils.concat(s, this.selectedDays.get(i), ((this.selectedDays.size() - 1) == i ? "" : "、"));
            result = s;
        }
        return result;
    }

    @Override
    protected void bindListeners() {
        // The flag array turns on the first three of six picker fields.
        datePicker = DatePickerBuilder.getInstance().createDatePicker(this, new boolean[]{true, true, true, false, false, false},
                new DatePickerBuilder.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String date) {
                        // The unformatted date is kept for the request, while the label shows the
                        // formatted date with a suffix.
                        expiryDate = date;
                        String reulst = DateUtils.formatDate(date, "yyyy年MM月dd日");
                        termValidity_tv.setText(StringUtils.join(reulst, "过期"));
                    }
                });


        ViewClickHelper.bind(termValidity_rl, this);
        ViewClickHelper.bind(add_gui_ze, this);
        ViewClickHelper.bind(holidays_rl, this);
        ViewClickHelper.bind(time_interval_rl, this);
        ViewClickHelper.bind(add_coupon, this);

        // Both amount fields get a DecimalInputWatcher whose change callbacks do nothing here.
        coupon_amount_money.addTextChangedListener(new DecimalInputWatcher(coupon_amount_money, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));
        minimum_amount_et.addTextChangedListener(new DecimalInputWatcher(minimum_amount_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence s) {
            }
        }));
        holidays_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The weekday switch is inverted: when it is checked the weekday row is hidden,
                // and when it is off the row shows so days can be picked.
                holidays_rl.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                KeyboardUtils.hide(coupon_amount_money.getWindowToken(), WanDaVipAddCouponActivity.this);
            }
        });
        time_interval_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The time switch is direct: when it is checked the time-range row shows.
                time_interval_rl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                KeyboardUtils.hide(coupon_amount_money.getWindowToken(), WanDaVipAddCouponActivity.this);
            }
        });
        // This runs after the listener is attached, so a change to checked goes through it and
        // hides the weekday row.
        holidays_sb.setChecked(true);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.termValidity_rl:
                //过期时间
                datePicker.show();
                break;
            case R.id.add_gui_ze:
                // A new rule row is allowed only when the last one has a non-empty detail; with no
                // rows yet, the first row is added at once.
                if (detailList.size() > 0) {
                    DetailsOfTheDishes detailsOfTheDishes = detailList.get(detailList.size() - 1);
                    if (TextUtils.isEmpty(detailsOfTheDishes.getDetail())) {
                        showToast("请先填写好详情一栏");
                        return;
                    }
                }
                // Each new entry starts with a null detail, and all rows are then redrawn.
                DetailsOfTheDishes detailsOfTheDishes1 = new DetailsOfTheDishes(null);
                detailList.add(detailsOfTheDishes1);
                refreshDetailList();
                break;
            case R.id.holidays_rl:
                //周天
                timeIntervalAdapter.notifyDataSetChanged();
                timePopup.showAsDropDown(this.holidays_rl);
                break;
            case R.id.time_interval_rl:
                //时间段
                TimeRangePicker timePicker = new TimeRangePicker(this);
                timePicker.setOnTimeRangeSelectedListener(new TimeRangePicker.OnTimeRangeSelectedListener() {
                    @Override
                    public void onTimeRangeSelected(String startTime, String endTime) {
                        WanDaVipAddCouponActivity.this.startTime = startTime;
                        WanDaVipAddCouponActivity.this.endTime = endTime;
                        String strStart = DateUtils.formatTime(startTime, "HH:mm");
                        String strEnd = DateUtils.formatTime(endTime, "HH:mm");
                        time_interval_tv.setText(StringUtils.join(strStart, "~", strEnd));
                    }
                });
                timePicker.show(time_interval_tv);
                break;
            case R.id.add_coupon:
                // The switch states are read once here and sent as the 1/0 usable flags.
                boolean weekdayUseable = holidays_sb.isChecked();
                boolean timeIntervalUseable = time_interval_sb.isChecked();
                String couponMoney = coupon_amount_money.getText().toString();
                String minimumAmount = minimum_amount_et.getText().toString();
                String numberSheets = number_sheets_et.getText().toString();
                Number coupMoneyNum = StringUtils.toNumber(couponMoney);
                Number milimumAmountNum = StringUtils.toNumber(minimumAmount);
                Number numberSheetsNum = StringUtils.toNumber(numberSheets);

                // The face value is compared with its decimals. For example, 9.99 and 500.50 are
                // both rejected.
                if (!(coupMoneyNum.doubleValue() >= 10 && coupMoneyNum.doubleValue() <= 500)) {
                    showToast("请输入券的面额在10元~500元之间");
                    return;
                }
                // Only the integer part is checked here, so 0.50 counts as missing. The next check
                // also requires the minimum to be at least the face value, which is at least 10.
                if (milimumAmountNum.intValue() <= 0) {
                    showToast("请填写用券最低金额");
                    return;
                }
                // The minimum spend is compared with its decimals. For example, a coupon of 10.80
                // with a minimum of 10.20 is rejected.
                if (milimumAmountNum.doubleValue() < coupMoneyNum.doubleValue()) {
                    showToast("满减金额因不能小于券的面额");
                    return;
                }
                // The quantity's integer part must fall in 1 to 10000; for example, 0 and 10001
                // are both rejected.
                if (numberSheetsNum.intValue() <= 0) {
                    showToast("请填写发行数量");
                    return;
                }
                if (numberSheetsNum.intValue() > 10000) {
                    showToast("请发行优惠券张数不能超过10000张");
                    return;
                }
                // Weekdays are required only when the weekday switch is off.
                if (!holidays_sb.isChecked() && selectedPositions.size() <= 0) {
                    showToast("请选择可用时间");
                    return;
                }
                // The range counts as missing only when both the start and the end are empty.
                if (time_interval_sb.isChecked() && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    showToast("请选择设置时段");
                    return;
                }
                // The expiry date is checked last, so any earlier message shows first.
                if (TextUtils.isEmpty(expiryDate)) {
                    showToast("请选择有效时间");
                    return;
                }
                // The names, act id, category and type values below are fixed literals. The stock
                // counts use the integer part of the quantity.
                AddWdVipCoupon addWdVipCoupon = new AddWdVipCoupon();
                addWdVipCoupon.setSkuName("星河权益卡优惠券");
                addWdVipCoupon.setStockNum(String.valueOf(numberSheetsNum.intValue()));
                addWdVipCoupon.setMiniNum("1");
                addWdVipCoupon.setWaringStock("5");
                addWdVipCoupon.setShopId(shopId);
                addWdVipCoupon.setActId("48");
                addWdVipCoupon.setShowType("1");
                addWdVipCoupon.setGoodsSkuSpecValue(new AddWdVipCoupon.GoodsSkuSpecValue());
                AddWdVipCoupon.GoodsSpuInVo goodsSpuInVo = new AddWdVipCoupon.GoodsSpuInVo();
                goodsSpuInVo.setGoodsSpuSpec(new AddWdVipCoupon.GoodsSpuInVo.GoodsSpuSpec());
                goodsSpuInVo.setSpuName("星河权益卡优惠券");
                goodsSpuInVo.setCategoryId(93);
                goodsSpuInVo.setGoodsSpuDesc(new AddWdVipCoupon.GoodsSpuInVo.GoodsSpuDesc());
                addWdVipCoupon.setGoodsSpuInVo(goodsSpuInVo);

                List<AddWdVipCoupon.ActGoodsSkuInVos> actGoodsSkuInVos = new ArrayList<>();
                AddWdVipCoupon.ActGoodsSkuInVos actGoodsSkuInVos1 = new AddWdVipCoupon.ActGoodsSkuInVos();
                actGoodsSkuInVos1.setActId("48");
                actGoodsSkuInVos1.setShopId(shopId);
                // The rule text is read from the row views on screen, not from detailList.
                actGoodsSkuInVos1.setRuleDesc(collectRuleDesc());
                actGoodsSkuInVos1.setAutoAddStock("0");
                actGoodsSkuInVos1.setWaringStock("5");
                actGoodsSkuInVos1.setCategoryId("93");
                actGoodsSkuInVos1.setStockNum(String.valueOf(numberSheetsNum.intValue())); //库存数量
                actGoodsSkuInVos1.setExpiryDate(StringUtils.join(expiryDate, " 23:59:59")); //过期时间
                actGoodsSkuInVos1.setWeekendUsable(String.valueOf(weekdayUseable ? 1 : 0));
                actGoodsSkuInVos1.setTimeUsable(String.valueOf(timeIntervalUseable ? 1 : 0));

                AddWdVipCoupon.ActGoodsSkuInVos.GoodsPromotionRules goodsPromotionRules = new AddWdVipCoupon.ActGoodsSkuInVos.GoodsPromotionRules();
                // The amounts are sent as the raw text typed in the fields, not as the parsed
                // numbers checked above.
                goodsPromotionRules.setJianAmount(couponMoney);//减的金额
                goodsPromotionRules.setManAmount(minimumAmount);//满多少金额
                goodsPromotionRules.setShopId(shopId);
                goodsPromotionRules.setRuleDesc("优惠券");
                goodsPromotionRules.setRuleType("9");
                actGoodsSkuInVos1.setGoodsPromotionRules(goodsPromotionRules);

                List<ActTimeRules> actTimeRules = new ArrayList<>();
                ActTimeRules actTimeRules1 = new ActTimeRules();
                // A single ActTimeRules entry is always sent. The hours and minutes are filled
                // only when the time switch is on, and the weekdays only when the weekday switch
                // is off; otherwise those fields are left unset.
                if (time_interval_sb.isChecked()) {
                    actTimeRules1.setEndHour(DateUtils.getHour(endTime));
                    actTimeRules1.setEndMinuts(DateUtils.getMinute(endTime));
                    actTimeRules1.setStartHour(DateUtils.getHour(startTime));
                    actTimeRules1.setStartMinuts(DateUtils.getMinute(startTime));
                }
                if (!holidays_sb.isChecked()) {
                    // The positions are joined with commas; for example, positions 0 and 2 give
                    // "0,2".
                    actTimeRules1.setWeekDays(StringUtils.joinList(selectedPositions, ","));
                }
                actTimeRules.add(actTimeRules1);
                actGoodsSkuInVos1.setActTimeRules(actTimeRules);
                actGoodsSkuInVos.add(actGoodsSkuInVos1);

                addWdVipCoupon.setActGoodsSkuInVos(actGoodsSkuInVos);
                // The JSON passes through fomatEmoji before the request is made. The request code
                // 3 is passed along, but onSubmitResult does not check it.
                String json = JsonRequestBean.fomatEmoji(JsonUtils.toJson(addWdVipCoupon));
                mPresenter.submitData(mPresenter.createRequest(json), 3);
                break;
        }
    }

    /**
     * Clears the container and rebuilds every row from detailList with a fresh adapter. An item
     * change in any row calls back into this method, so the whole list is redrawn each time. Focus
     * goes to the last row, and each row is 35dp high.
     */
    private void refreshDetailList() {
        ll_gui_ze.removeAllViews();
        final DetailsAdapter detailsAdapter = new DetailsAdapter(detailList, this);
        detailsAdapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                refreshDetailList();
            }
        });
        for (int i = 0; i < detailList.size(); i++) {
            View v = detailsAdapter.getView(i, null, null);
            EditText gui_ze_et = v.findViewById(R.id.gui_ze_et);
            if (i == detailList.size() - 1) {
                gui_ze_et.requestFocus();
            }
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StringUtils.dp(WanDaVipAddCouponActivity.this, 35)));
            ll_gui_ze.addView(v);
        }
        // The container is hidden when there are no entries.
        ll_gui_ze.setVisibility(View.VISIBLE);
        if (detailList.size() == 0) {
            ll_gui_ze.setVisibility(View.GONE);
        }
    }

    /**
     * Trims the text of each on-screen rule row and joins the results with the "Œ" character.
     * Empty rows stay in as empty parts; for example, "a" and " b " give "aŒb". With no rows the
     * result is "".
     */
    public String collectRuleDesc() {
        List<String> ruleDesc = new ArrayList<>();
        int childCount = ll_gui_ze.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = ll_gui_ze.getChildAt(i);
            EditText gui_ze_et = childAt.findViewById(R.id.gui_ze_et);
            String trim = gui_ze_et.getText().toString().trim();
            ruleDesc.add(trim);
        }
        if (ruleDesc.size() > 0) {
            return ListUtils.join(ruleDesc, "Œ");
        }
        return "";
    }

    @Override
    public void onSubmitResult(BaseResult result, int requestCode) {
        // On success a WDCouponUpdateList event is posted through RxBus before the screen
        // finishes; on failure the form stays open with the server's message.
        if (result.isSuccess()) {
            showToast("添加成功");
            RxBus.getInstance().post(new WDCouponUpdateList());
            finish();
        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestDone(int requestCode) {

    }
}
