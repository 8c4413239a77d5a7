/*
 * Loads one existing coupon by id, fills an edit form with its face value, minimum spend, stock,
 * expiry date, rule lines, weekday limits and time window, checks the edited values, and sends
 * them back as one JSON update. The presenter's details request returns through onDetailsLoaded,
 * which also keeps the server-side ids of the SKU, SPU, spec, promotion rule and time rule in
 * fields. The save button reads those fields in onBtnClicks, so an update rebuilds the same
 * records it loaded. The weekday popup, the time-range picker and the date picker each write their
 * choice into shared fields, which are read again at save time. A successful save posts an RxBus
 * event and closes the screen.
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
import io.dcloud.H53DA2BA2.mvp.contract.CouponContract3;
import io.dcloud.H53DA2BA2.mvp.presenter.CouponPresenter3;
import io.dcloud.H53DA2BA2.adapter.DetailsAdapter;
import io.dcloud.H53DA2BA2.adapter.TimeIntervalAdapter;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.ActGoodsSkuOuts;
import io.dcloud.H53DA2BA2.bean.ActTimeRules;
import io.dcloud.H53DA2BA2.bean.AddWdVipCoupon;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CommodityDetailsResult;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.bean.GoodsPromotionRules;
import io.dcloud.H53DA2BA2.bean.GoodsSpuOutInfo;
import io.dcloud.H53DA2BA2.bean.WDCouponUpdateList;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.common.CommonUtils;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.JsonUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DensityUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.DecimalInputWatcher;
import io.dcloud.H53DA2BA2.libbasic.widget.PopupDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.DatePickerBuilder;
import io.dcloud.H53DA2BA2.widget.TimeRangePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as both the MVP view for the coupon presenter and the click target for every tappable row.
 * Field values here flow one way: onDetailsLoaded writes them, the pickers overwrite them, and the
 * add_coupon branch reads them to build the request.
 */
public class WanDaVipEditCouponActivity extends BaseMvpActivity<CouponContract3.View, CouponPresenter3> implements CouponContract3.View, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.add_gui_ze)
    RelativeLayout add_gui_ze;
    @BindView(R.id.ll_gui_ze)
    LinearLayout ll_gui_ze;
    @BindView(R.id.add_coupon)
    TextView add_coupon;
    @BindView(R.id.termValidity_rl)
    RelativeLayout termValidity_rl;
    @BindView(R.id.term_validity_tv)
    TextView termValidity_tv;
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
    @BindView(R.id.holidays_tv)
    TextView holidays_tv;
    @BindView(R.id.time_interval_tv)
    TextView time_interval_tv;
    /**
     * Start and end of the usable time window. They come either from the time-range picker or from
     * the loaded time rule rebuilt as hour ":" minute, so both input paths go through DateUtils at
     * save time.
     */
    private String startTime;
    private String endTime;
    private TimePickerView termValidityPicker;
    /**
     * Backing data for the rule-detail rows shown in ll_gui_ze. Both refreshDetailsList and
     * fillDetailsFromRules rebuild every row view from this list.
     */
    private  ArrayList<DetailsOfTheDishes>  detailsList = new ArrayList<>();
    /**
     * Expiry date without a time of day when set by the picker; at save time " 23:59:59" is
     * appended, so the coupon lasts through the end of that day.
     */
    private String expiryDate;
    private String shopId;
    private String categoryId;
    private String couponId;
    private String ruleDesc;
    private TimeIntervalAdapter timeIntervalAdapter;
    /**
     * Fixed list of seven day labels handed to the popup adapter. The adapter's selected
     * positions, not these labels, are what get sent as weekDays.
     */
    private List<String> weekdayNames = new ArrayList<>(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"));
    /**
     * Chosen day labels, used only for the text shown in holidays_tv.
     */
    private List<String> selectedWeekdays = new ArrayList<>();
    /**
     * Chosen day positions from the adapter. Save requires at least one when the weekend switch is
     * off, and joins them with commas into the time rule's weekDays.
     */
    private List<Integer> selectedTimeIds = new ArrayList<>();
    private PopupDialog timeIntervalPopup;
    /**
     * Flags recomputed from the two switches on every save as 1 for checked and 0 for unchecked,
     * then sent as strings.
     */
    private int timeUsableFlag;
    private int weekendUsableFlag;
    private String skuId;
    private String endHour;
    private String endMinutes;
    private String startHour;
    private String startMinutes;
    /**
     * Ids captured from the loaded coupon details and copied into the update payload. They stay
     * null until onDetailsLoaded has run, so a save made before the details arrive carries null
     * ids.
     */
    private String promotionRuleId;
    private String skuName;
    private String actGoodsSkuId;
    private String goodsSkuSpecValueId;
    private String timeRuleId;
    private String goodsSpuDescId;
    private String goodsSpecId;
    private String goodsSpuDescSpuId;
    private AppProxy appProxy;
    private String goodsSpuId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wan_da_vip_coupon;

    }

    @Override
    public void onError(int what) {
    }

    /**
     * The coupon id arrives in the "id" extra and is the only input this screen needs to fetch its
     * data.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        couponId = bundle.getString("id");
    }

    /**
     * Sets up the shop id, the weekday popup and the save label, then asks the presenter for the
     * coupon details. The reply arrives later in onDetailsLoaded, and the popup must exist by then
     * because that method notifies its adapter.
     */
    @Override
    protected void initView() {

        setTitleText("编辑优惠券");
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        appProxy = new AppProxy(context);
        initTimeIntervalPopup();
        add_coupon.setText("保存");
        // The same request id, 3, is used here and for the update request; the results are told
        // apart by which view callback receives them.
        presenter.request(presenter.buildDetailsParams(couponId), 3);


    }

    /**
     * Builds the weekday selection popup once and reuses it each time holidays_rl is tapped. The
     * adapter shares selectedWeekdays by reference at first, so days selected while loading show
     * up as checked.
     */
    private void initTimeIntervalPopup() {
        // Layout popup view
        timeIntervalPopup = new PopupDialog(DensityUtils.dpToPx(276f), ViewGroup.LayoutParams.WRAP_CONTENT);
        timeIntervalPopup.setContentView(this, R.layout.layout_pop_time_interval);

        View popupView = timeIntervalPopup.getContentView();

        RecyclerView recyclerView = popupView.findViewById(R.id.time_interval_recy);
        TextView cancel = popupView.findViewById(R.id.btn_cancel);
        TextView determine = popupView.findViewById(R.id.btn_determine);

        // Set up RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the day labels and the current selection list, which lets it mark days
        // that were preselected from the loaded time rule.
        timeIntervalAdapter = new TimeIntervalAdapter(weekdayNames, selectedWeekdays);
        recyclerView.setAdapter(timeIntervalAdapter);

        // Set up button listeners
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the chosen days: both lists, the adapter's marks and the label.
                // Cancelling therefore discards the earlier choice instead of keeping it.
                selectedWeekdays.clear();
                selectedTimeIds.clear();
                timeIntervalAdapter.clearSelection();
                timeIntervalAdapter.notifyDataSetChanged();
                holidays_tv.setText("");
                timeIntervalPopup.dismiss();
            }
        });

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm replaces both lists with the adapter's current selection, then shows the
                // labels joined with the enumeration comma.
                selectedWeekdays = timeIntervalAdapter.getSelectedValues();
                selectedTimeIds = timeIntervalAdapter.getSelectedPositions();
                timeIntervalPopup.dismiss();
                holidays_tv.setText(joinSelectedWeekdays());
            }
        });
    }

    /**
     * Joins the day labels with "、" between items and none after the last. For example, two items
     * A and B give "A、B"; an empty list gives "".
     */
    private String joinSelectedWeekdays() {
        String result = "";
        for (int i = 0; i < selectedWeekdays.size(); i++) {
            result = CommonUtils.concat(result, selectedWeekdays.get(i), selectedWeekdays.size() - 1 == i ? "" : "、");
        }
        return result;
    }

    @Override
    protected void initListener() {

        // The boolean array turns on year, month and day and turns off the time fields, so the
        // picker returns a date alone. That date is stored as expiryDate and shown in a
        // reformatted form followed by the expiry word.
        termValidityPicker = DatePickerBuilder.getInstance().build(this, new boolean[]{true, true, true, false, false, false}, new DatePickerBuilder.OnDateSelectListener() {
            @Override
            public void onDateSelect(String data) {
                expiryDate = data;
                String dateStr = DateUtils.formatDate(data, "yyyy年MM月dd日");
                termValidity_tv.setText(CommonUtils.concat(dateStr, "过期"));

            }
        });
        ViewClickHelper.bindClick(termValidity_rl, this);
        ViewClickHelper.bindClick(add_gui_ze, this);
        ViewClickHelper.bindClick(holidays_rl, this);
        ViewClickHelper.bindClick(time_interval_rl, this);
        ViewClickHelper.bindClick(add_coupon, this);
        coupon_amount_money.addTextChangedListener(new DecimalInputWatcher(coupon_amount_money, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence charSequence) {

            }
        }));
        minimum_amount_et.addTextChangedListener(new DecimalInputWatcher(minimum_amount_et, 5, 2, new DecimalInputWatcher.OnTextChangeListener() {
            @Override
            public void onTextChange(CharSequence charSequence) {

            }
        }));

        // When the weekend/holiday switch is on, the weekday row is hidden because any day is
        // allowed. When it is off, the row shows and save requires a day choice. The keyboard is
        // hidden so it does not cover the row that appears.
        holidays_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                holidays_rl.setVisibility(b ? View.GONE : View.VISIBLE);
                KeyboardUtils.hideSoftInput(coupon_amount_money.getWindowToken(), WanDaVipEditCouponActivity.this);

            }
        });
        // This switch works the other way round: when on, it shows the time-range row, and save
        // then includes the chosen hours and minutes in the time rule.
        time_interval_sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                time_interval_rl.setVisibility(b ? View.VISIBLE : View.GONE);
                KeyboardUtils.hideSoftInput(coupon_amount_money.getWindowToken(), WanDaVipEditCouponActivity.this);

            }
        });
        // Starts with the weekend switch on so that the weekday row is hidden by default.
        // onDetailsLoaded later sets it to the stored value.
        holidays_sb.setChecked(true);
    }

    /**
     * Handles every click bound in initListener, one case per bound view id.
     */
    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            case R.id.add_gui_ze:
                // A new empty rule row is added only when the list is empty or its last row has a
                // detail. This stops the user from stacking several blank rows.
                if (detailsList.size() > 0) {
                    String detail = detailsList.get(detailsList.size() - 1).getDetail();
                    if (TextUtils.isEmpty(detail)) {
                        showToast("请先填写好详情一栏");
                        return;
                    } else {
                        detailsList.add(new DetailsOfTheDishes(null));
                        refreshDetailsList();
                    }
                } else {
                    detailsList.add(new DetailsOfTheDishes(null));
                    refreshDetailsList();
                }
                break;
            case R.id.termValidity_rl:
                termValidityPicker.show();
                break;

            // The adapter is refreshed before showing so that days added in onDetailsLoaded, or
            // cleared by cancel, are drawn correctly.
            case R.id.holidays_rl:
                timeIntervalAdapter.notifyDataSetChanged();
                timeIntervalPopup.showAsDropDown(holidays_rl);

                break;
            // A new picker is made on each tap. Its callback stores the raw start and end times,
            // splits them into hour and minute fields, and shows them as "HH:mm~HH:mm".
            case R.id.time_interval_rl:
                TimeRangePicker timeRangePicker = new TimeRangePicker(this);
                timeRangePicker.setOnTimeRangeSelectedListener(new TimeRangePicker.OnTimeRangeSelectedListener() {
                    @Override
                    public void onTimeRangeSelected(String startTime, String endTime) {
                        WanDaVipEditCouponActivity.this.startTime = startTime;
                        WanDaVipEditCouponActivity.this.endTime = endTime;
                        endHour = DateUtils.getHour(WanDaVipEditCouponActivity.this.endTime);
                        endMinutes = DateUtils.getMinute(WanDaVipEditCouponActivity.this.endTime);
                        startHour = DateUtils.getHour(WanDaVipEditCouponActivity.this.startTime);
                        startMinutes = DateUtils.getMinute(WanDaVipEditCouponActivity.this.startTime);
                        String beginStr = DateUtils.formatTime(startTime, "HH:mm");
                        String endStr = DateUtils.formatTime(endTime, "HH:mm");
                        time_interval_tv.setText(CommonUtils.concat(beginStr, "~", endStr));

                    }
                });
                timeRangePicker.show(time_interval_tv);
                break;

            // Save flow: read the switches and the three numbers, stop at the first failed check
            // with a toast, then build the nested update object from the form plus the stored ids
            // and send it.
            case R.id.add_coupon:
                weekendUsableFlag = holidays_sb.isChecked() ? 1 : 0;
                timeUsableFlag = time_interval_sb.isChecked() ? 1 : 0;
                String trim = coupon_amount_money.getText().toString();
                String manAmount = minimum_amount_et.getText().toString();
                // StockNum keeps the raw text and is sent as is in the activity SKU. The parsed
                // stockNum is sent as an int string on the top-level object.
                String StockNum = number_sheets_et.getText().toString();
                Number jianAmount = CommonUtils.toNumber(trim);
                Number manAmountNum = CommonUtils.toNumber(manAmount);
                Number stockNum = CommonUtils.toNumber(StockNum);
                // The face value is compared with its decimals and must be 10 to 500 inclusive.
                // For example, 9.99 and 500.5 are both rejected. The other checks use intValue,
                // so decimals are cut off before comparing.
                if (!(jianAmount.doubleValue() >= 10 && jianAmount.doubleValue() <= 500)) {
                    showToast("请输入券的面额在10元~500元之间");
                    return;
                } else if (manAmountNum.intValue() <= 0) {
                    showToast("请填写用券最低金额");
                    return;
                } else if (manAmountNum.intValue() <= jianAmount.intValue()) {
                    showToast("满减金额因不能小于券的面额");
                    return;
                }else if(stockNum.intValue()<=0){
                    showToast("请填写发行数量");
                    return;
                }else if (stockNum.intValue() > 10000){
                    showToast("请发行优惠券张数不能超过10000张");
                    return;
                } else if (!holidays_sb.isChecked() && selectedTimeIds.size() <= 0) {
                    showToast("请选择可用时间");
                    return;
                } else if (time_interval_sb.isChecked() && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    showToast("请选择设置时段");
                    return;
                } else if (TextUtils.isEmpty(expiryDate)) {
                    showToast("请选择有效时间");
                    return;
                }
                // The top-level object carries the SKU fields, the spec value and the SPU with its
                // spec and description. Each sub-object reuses an id from onDetailsLoaded, and
                // activity id "48" matches the entry that onDetailsLoaded looks for.
                AddWdVipCoupon mAddCoupon  =new AddWdVipCoupon();
                mAddCoupon.setId(skuId); //优惠券id
                mAddCoupon.setSkuName(skuName);//优惠券名称
                mAddCoupon.setStockNum(String.valueOf(stockNum.intValue())); //库存数量
                mAddCoupon.setMiniNum("1");//购买数量
                mAddCoupon.setWaringStock("5");//预警库存
                mAddCoupon.setShopId(shopId);//商家id
                mAddCoupon.setActId("48");//活动id
                mAddCoupon.setShowType("1");//展示类型
                // Only the id is set on the spec value, so the request names the existing spec
                // value and sets nothing else on it.
                AddWdVipCoupon.GoodsSkuSpecValue goodsSkuSpecValue = new AddWdVipCoupon.GoodsSkuSpecValue();
                goodsSkuSpecValue.setId(goodsSkuSpecValueId); // 优惠券规格值id
                mAddCoupon.setGoodsSkuSpecValue(goodsSkuSpecValue);


                AddWdVipCoupon.GoodsSpuInVo goodsSpuInVo = new AddWdVipCoupon.GoodsSpuInVo();
                goodsSpuInVo.setId(goodsSpuId); //优惠券spu id
                AddWdVipCoupon.GoodsSpuInVo.GoodsSpuSpec goodsSpuSpec = new AddWdVipCoupon.GoodsSpuInVo.GoodsSpuSpec();
                goodsSpuSpec.setId(goodsSpecId);
                goodsSpuInVo.setGoodsSpuSpec(goodsSpuSpec);
                goodsSpuInVo.setSpuName(skuName); // 优惠券名称
                goodsSpuInVo.setCategoryId(CommonUtils.toInt(categoryId));//分类id
                AddWdVipCoupon.GoodsSpuInVo.GoodsSpuDesc goodsSpuDesc = new AddWdVipCoupon.GoodsSpuInVo.GoodsSpuDesc();
                goodsSpuDesc.setSpuId(goodsSpuDescSpuId);
                goodsSpuDesc.setId(goodsSpuDescId);
                goodsSpuInVo.setGoodsSpuDesc(goodsSpuDesc);
                mAddCoupon.setGoodsSpuInVo(goodsSpuInVo);

                // Exactly one activity SKU entry is sent, and it carries the rule text, stock,
                // expiry, the usability flags, the promotion rule amounts and the time rules.
                List<AddWdVipCoupon.ActGoodsSkuInVos> mActGoodsSkuInVos = new ArrayList<>();
                AddWdVipCoupon.ActGoodsSkuInVos mActGoodsSkuInVos1 = new AddWdVipCoupon.ActGoodsSkuInVos();
                mActGoodsSkuInVos1.setIsDeleted("0");
                mActGoodsSkuInVos1.setId(actGoodsSkuId);
                mActGoodsSkuInVos1.setActId("48");//活动id
                mActGoodsSkuInVos1.setShopId(shopId);//商家id
                mActGoodsSkuInVos1.setRuleDesc(getRuleDesc());//使用规则描述
                mActGoodsSkuInVos1.setAutoAddStock("0");//是否库存可以自动补充，是否自动加货
                mActGoodsSkuInVos1.setWaringStock("5");//预警库存;
                mActGoodsSkuInVos1.setCategoryId(categoryId);//分类ID
                mActGoodsSkuInVos1.setStockNum(StockNum);//库存数量
                // For example, a picked date "2024-05-01" is sent as "2024-05-01 23:59:59". The
                // format of the date string comes from DatePickerBuilder.
                mActGoodsSkuInVos1.setExpiryDate(CommonUtils.concat(expiryDate, " 23:59:59"));//过期时间
                mActGoodsSkuInVos1.setWeekendUsable(String.valueOf(weekendUsableFlag));//周末可用标识 1，周末可用，0 周末不可用
                  mActGoodsSkuInVos1.setTimeUsable(String.valueOf(timeUsableFlag));//时间段可用标识 1，可用，0 不可用
                AddWdVipCoupon.ActGoodsSkuInVos.GoodsPromotionRules mGoodsPromotionRules = new AddWdVipCoupon.ActGoodsSkuInVos.GoodsPromotionRules();
                mGoodsPromotionRules.setId(promotionRuleId); //优惠券规则id
                // The raw face-value and minimum texts are sent, not the parsed numbers, so
                // decimals such as 12.5 keep their written form.
                mGoodsPromotionRules.setJianAmount(trim); //减金额
                mGoodsPromotionRules.setManAmount(manAmount); //满金额
                mGoodsPromotionRules.setShopId(shopId);//商家id
                mGoodsPromotionRules.setRuleDesc("优惠券");//使用规则描述
                mGoodsPromotionRules.setRuleType("9");//规则类型
                mActGoodsSkuInVos1.setGoodsPromotionRules(mGoodsPromotionRules);

                // One time rule is always added. It gets id and hours only when the time switch is
                // on, and weekDays only when the weekend switch is off, so with the weekend switch
                // on and the time switch off it holds no values.
                List<ActTimeRules> skuTimeRules = new ArrayList<>();
                ActTimeRules timeRules = new ActTimeRules();
                // Hours and minutes are derived again from startTime/endTime rather than taken
                // from the startHour-style fields, so both the picker path and the loaded path
                // pass through DateUtils here.
                if (time_interval_sb.isChecked()) {
                    timeRules.setId(timeRuleId);
                    timeRules.setEndHour(DateUtils.getHour(endTime));
                    timeRules.setEndMinuts(DateUtils.getMinute(endTime));
                    timeRules.setStartHour(DateUtils.getHour(startTime));
                    timeRules.setStartMinuts(DateUtils.getMinute(startTime));
                }

                if (! holidays_sb.isChecked()) { //未开启周末、法定节假日通用时按所选星期设置
                    // For example, the selected positions 0 and 2 become "0,2".
                    timeRules.setWeekDays(CommonUtils.join(selectedTimeIds,","));
                }
                skuTimeRules.add(timeRules);
                mActGoodsSkuInVos1.setActTimeRules(skuTimeRules);
                mActGoodsSkuInVos.add(mActGoodsSkuInVos1);
                mAddCoupon.setActGoodsSkuInVos(mActGoodsSkuInVos);
                // The payload is turned into JSON and run through fomatEmoji before it is passed
                // to the presenter as the update body.
                String s = JsonRequestBean.fomatEmoji(JsonUtils.toJson(mAddCoupon));
                presenter.request(presenter.buildUpdateParams(s), 3);
                break;

        }
    }


    /**
     * Rebuilds all rule rows from detailsList with a new adapter. When the adapter reports an item
     * change it calls this method again, so the layout always mirrors the list. The last row gets
     * focus, so a row that was just added is ready for typing.
     */
    private void refreshDetailsList() {
        ll_gui_ze.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(detailsList, this);
        adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int i) {
                refreshDetailsList();
            }
        });
        // Rows are inflated through the adapter's getView with no recycled view and no parent,
        // then given a fixed height of 35dp before they are added.
        for (int i = 0; i < detailsList.size(); i++) {
            View view = adapter.getView(i, null, null);
            EditText detail = view.findViewById(R.id.gui_ze_et);
            if (i == detailsList.size() - 1) {
                detail.requestFocus();//最后一条获取焦点
            }
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(this, 35)));
            ll_gui_ze.addView(view);
        }
        ll_gui_ze.setVisibility(View.VISIBLE);
        // An empty list hides the container, which happens after the last row is removed through
        // the adapter.
        if (detailsList.size() == 0) {
            ll_gui_ze.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the rule text from the row EditTexts on screen, not from detailsList, so it returns
     * exactly what is typed. Each line is trimmed and the lines are joined with "Œ". For example,
     * rows "A" and "B " give "AŒB", and no rows give "". onDetailsLoaded splits on the same
     * character.
     */
    public String getRuleDesc() {
        List<String> textList = new ArrayList<>();
        int childCount = ll_gui_ze.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = ll_gui_ze.getChildAt(i);
            EditText detail = view.findViewById(R.id.gui_ze_et);
            String mainText = detail.getText().toString().trim();
            textList.add(mainText);
        }
        String phoneFlag = "";
        if (textList.size() > 0) {
            phoneFlag = StringUtils.join(textList, "Œ");

        }
        return phoneFlag;
    }

    /**
     * Handles the update reply. On success it posts WDCouponUpdateList on RxBus so that screens
     * subscribed to it can reload, then closes; on failure it shows the server message and keeps
     * the form.
     */
    @Override
    public void onSaveResult(BaseResult result, int requestId) {
        if (result.isSuccess()) {
            showToast("更新成功");
            RxBus.getInstance().post(new WDCouponUpdateList());
            finish();
        } else {
            showToast(result.getMessage());
        }

    }

    /**
     * Copies the loaded coupon into the form and the id fields. Only activity SKU entries whose
     * activity id is "48" are used; if several match, each one overwrites the fields and the last
     * one wins.
     */
    @Override
    public void onDetailsLoaded(CommodityDetailsResult result, int requestId) {
        if (result.isSuccess()) {
            final CommodityDetailsResult couponDetails = result.getData();
            if (couponDetails != null) {
                categoryId = couponDetails.getCategoryId();
                skuName = couponDetails.getSkuName();
                skuId = couponDetails.getId();//优惠券id
                GoodsSpuOutInfo goodsSpuOutInfo = couponDetails.getGoodsSpuOut();
                // The SPU id and the SPU spec/description ids are read only when the SPU block
                // exists; otherwise they stay null and are sent as null.
                goodsSpuId = goodsSpuOutInfo != null ? goodsSpuOutInfo.getId() : null;
                List<CommodityDetailsResult.GoodsSkuSpecValues> goodsSkuSpecValues = couponDetails.getGoodsSkuSpecValues();
                // Only the first spec value and the first spec are used.
                if (goodsSkuSpecValues != null) {
                    goodsSkuSpecValueId = goodsSkuSpecValues.get(0).getId(); //优惠券详情 goodsSkuSpecValue
                }
                if (goodsSpuOutInfo != null) {
                    List<GoodsSpuOutInfo.GoodsSpecs> goodsSpecs = goodsSpuOutInfo.getGoodsSpecs();
                    GoodsSpuOutInfo.GoodsSpuDesc goodsSpuDesc = goodsSpuOutInfo.getGoodsSpuDesc();
                    goodsSpecId = goodsSpecs.get(0).getId();
                    if (goodsSpuDesc != null) {
                        goodsSpuDescId = goodsSpuDesc.getId();
                        goodsSpuDescSpuId = goodsSpuDesc.getSpuId();
                    }
                }

                List<ActGoodsSkuOuts> actGoodsSkuOuts = couponDetails.getActGoodsSkuOuts();
                if (actGoodsSkuOuts != null && actGoodsSkuOuts.size() > 0) {
                    for (int i = 0; i < actGoodsSkuOuts.size(); i++) {
                        ActGoodsSkuOuts actGoodsSkuOut = actGoodsSkuOuts.get(i);
                        final String strId = actGoodsSkuOut.getActId();//活动id
                        if ("48".equals(strId)) {
                            actGoodsSkuId = actGoodsSkuOut.getId();
                            GoodsPromotionRules goodsPromotionRules = actGoodsSkuOut.getGoodsPromotionRules();
                            promotionRuleId = goodsPromotionRules.getId();
                            String weekendUsable = actGoodsSkuOut.getWeekendUsable();
                            String timeUsable = actGoodsSkuOut.getTimeUsable();
                            expiryDate = actGoodsSkuOut.getExpiryDate();
                            String stockNum = actGoodsSkuOut.getStockNum();
                            ruleDesc = actGoodsSkuOut.getRuleDesc();
                            /////////////////////优惠券规则数据////////////////////////////////////////
                            String jianAmount = goodsPromotionRules.getJianAmount(); //面额
                            String manMoney = goodsPromotionRules.getManAmount();//满多少

                            // The stored expiry date is shown in a reformatted form, and
                            // expiryDate keeps the stored string for the next save.
                            final String couponDate = DateUtils.formatDate(expiryDate, "yyyy年MM月dd日");
                            termValidity_tv.setText(CommonUtils.concat(couponDate, "过期"));
                            // Amounts are shown as stored, so a stored 12.5 appears as 12.5
                            // and is saved back that way.
                            coupon_amount_money.setText(jianAmount);
                            minimum_amount_et.setText(manMoney);
                            number_sheets_et.setText(stockNum);
                            weekendUsableFlag = CommonUtils.toInt(weekendUsable);
                            timeUsableFlag = CommonUtils.toInt(timeUsable);


                            // Setting the switches fires their listeners, so the weekday and time
                            // rows show or hide to match the loaded flags. The flags themselves
                            // are read again from the switches at save time.
                            holidays_sb.setChecked(weekendUsableFlag == 1);
                            time_interval_sb.setChecked(timeUsableFlag == 0 ? false : true);

                            // Stored rule text is split on the same "Œ" separator that getRuleDesc
                            // joins with, giving one row per part.
                            if (!TextUtils.isEmpty(ruleDesc)) {
                                String[] ruleDescs = ruleDesc.split("Œ");
                                fillDetailsFromRules(ruleDescs);
                            }
                            //时段
                            List<ActTimeRules> actTimeRules = actGoodsSkuOut.getActTimeRules();
                            // Only the first time rule is read. Its hour and minute parts are
                            // joined with ":", for example "9" and "30" give "9:30", so save can
                            // derive the hours again.
                            if (actTimeRules != null && actTimeRules.size() > 0) {
                                timeRuleId = actTimeRules.get(0).getId();
                                endHour = actTimeRules.get(0).getEndHour();//结束小时
                                endMinutes = actTimeRules.get(0).getEndMinuts();//结束分钟
                                startHour = actTimeRules.get(0).getStartHour();//开始小时
                                startMinutes = actTimeRules.get(0).getStartMinuts();//开始分钟
                                startTime = CommonUtils.concat(startHour, ":", startMinutes);
                                endTime = CommonUtils.concat(endHour, ":", endMinutes);
                            }
                            // The time-window label is built from all the loaded rules but shown
                            // only when the time flag is 1.
                            String timeInterval = appProxy.getTimeInterval(actTimeRules);
                            // weekendUsable  周末可用标识 1，周末可用，0 周末不可用
                            if ("1".equals(weekendUsable)) {
                                holidays_tv.setText("周末、法定节假日通用");
                            } else {
                                // addAll appends, so the lists hold only the loaded days as long
                                // as this runs once per screen.
                                selectedTimeIds.addAll(appProxy.getSelectIds(actTimeRules));
                                selectedWeekdays.addAll(appProxy.getWeekdayList(actTimeRules));
                                timeIntervalAdapter.notifyDataSetChanged();
                                String selectValue = CommonUtils.joinStrings(appProxy.getWeekdayList(actTimeRules), ",");
                                holidays_tv.setText(selectValue);
                            }
                            if ("1".equals(String.valueOf(timeUsableFlag))) {
                                time_interval_tv.setText(timeInterval);
                            }
                        }
                    }
                }


            }


        } else {
            showToast("获取商品详情失败，请重试");
        }
    }

    /**
     * Appends one row per stored rule line, then rebuilds the rows the same way refreshDetailsList
     * does but without moving focus, so loading does not put the cursor in a row. A later item
     * change goes through refreshDetailsList.
     */
    public void fillDetailsFromRules(String[] ruleDescs) {
        List<String> list = Arrays.asList(ruleDescs);
        for (int i = 0; i < list.size(); i++) {
            detailsList.add(new DetailsOfTheDishes(list.get(i)));

        }
        ll_gui_ze.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(detailsList, this);
        adapter.setItemChangeListener(new DetailsAdapter.ItemChangeListener() {
            @Override
            public void onItemChanged(int i) {
                refreshDetailsList();
            }
        });
        for (int i = 0; i < detailsList.size(); i++) {
            View view = adapter.getView(i, null, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(this, 35)));
            ll_gui_ze.addView(view);
        }
        // Unlike refreshDetailsList, the container is shown even when no rows were added. The
        // caller only reaches this method with non-empty rule text, so at least one row exists.
        ll_gui_ze.setVisibility(View.VISIBLE);
    }
}
