/*
 * Shows a shop's turnover and voucher figures for today and yesterday, and links to the detail
 * screens. initData sends two business-data requests for the same shop, one for each day window,
 * and tags each so onBusinessData can tell the replies apart. Each reply fills that day's labels
 * and stores its raw turnover. Once both turnovers are non-empty, whichever reply arrives second
 * triggers updateGrowthRate, which compares the two displayed amounts. The click handlers reuse
 * the shopId and today window that initData sets.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.BusinessDataContract;
import io.dcloud.H53DA2BA2.mvp.presenter.BusinessDataPresenter;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.format.FormatUtils;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

/**
 * 经营数据
 */
public class ShopBusinessDataActivity extends BaseMvpActivity<BusinessDataContract.BusinessDataView, BusinessDataPresenter> implements BusinessDataContract.BusinessDataView {

    @BindView(R.id.today_turnover_tv)//今日营业额
    public TextView today_turnover_tv;
    @BindView(R.id.yesterday_turnover_tv)//昨日营业额
    public TextView yesterday_turnover_tv;
    @BindView(R.id.today_order_tv)//今日订单
    public TextView today_order_tv;
    @BindView(R.id.yesterday_order_tv)//昨日订单
    public TextView yesterday_order_tv;
    @BindView(R.id.yesterday_voucher_tv)//昨日抵用券
    public TextView yesterday_voucher_tv;
    @BindView(R.id.today_voucher_tv)//今日抵用券
    public TextView today_voucher_tv;
    @BindView(R.id.growth_rate_tv)//增长率
    public TextView growth_rate_tv;
    @BindView(R.id.growth_rate_icon)//升降箭头
    public ImageView growth_rate_icon;

    @BindView(R.id.today_rl)
    public RelativeLayout today_rl;
    @BindView(R.id.yesterday_rl)
    public RelativeLayout yesterday_rl;
    @BindView(R.id.business_data_rl)
    public RelativeLayout business_data_rl;
    @BindView(R.id.store_data_rl)
    public RelativeLayout store_data_rl;

    /**
     * Raw turnover strings from the latest replies. Both must be non-empty before the growth rate
     * is computed, so a failed or empty reply for either day leaves the rate label unchanged.
     */
    private String todayTurnover,yesterdayTurnover;
    /**
     * Day-window bounds and shop id set in initData; the today window is also passed to
     * DataRecordActivity.
     */
    private String todayStart,todayEnd,yesterdayStart,yesterdayEnd,shopId;
    /**
     * Request tags echoed back in onBusinessData; any tag other than todayTag is handled as
     * yesterday.
     */
    private String todayTag = "today";
    private String yesterdayTag = "yesterday";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_business_data;
    }

    @Override
    protected void initView() {
        setToolbarTitleRes(R.string.business_data);
        String isSub = ShopInfoManage.getInstance().getShopInfo().getIsSub();
        // The store data entry is shown only when isSub is exactly "1"; null or any other value
        // hides it.
        store_data_rl.setVisibility("1".equals(isSub) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        ViewClickHelper.bindClick(today_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {//今日营业详情
                Bundle bundle = new Bundle();
                // time_type 0 asks SpecifiedDateDetailsActivity for today; the yesterday handler
                // passes 1.
                bundle.putInt("time_type", 0);
                bundle.putString("shopid", shopId);
                openActivity(bundle, SpecifiedDateDetailsActivity.class);
            }
        });
        ViewClickHelper.bindClick(yesterday_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {//昨日营业详情
                Bundle bundle = new Bundle();
                bundle.putInt("time_type", 1);
                bundle.putString("shopid", shopId);
                openActivity(bundle, SpecifiedDateDetailsActivity.class);
            }
        });
        ViewClickHelper.bindClick(business_data_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View v) {//营业数据
                Bundle bundle = new Bundle();
                bundle.putString("today_start", todayStart);
                bundle.putString("today_end", todayEnd);
                bundle.putString("shopid", shopId);
                openActivity(bundle, DataRecordActivity.class);
            }
        });
        ViewClickHelper.bindClick(store_data_rl, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {//分店经营数据
                Bundle bundle = new Bundle();
                // Opens the store data screen with an empty bundle, so it receives no shop id or
                // date window from here.
                openActivity(bundle, StoreDataActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        todayStart = DateUtils.today();
        // The today window runs from DateUtils.today() to one day ahead. The yesterday window
        // below ends at the same today() boundary, so the two windows meet without a gap.
        todayEnd = DateUtils.dayOffset(1);
        // Both requests use request code 3 and differ only by tag, so their replies may arrive in
        // either order.
        presenter.getBusinessData(presenter.buildParams(shopId, todayStart, todayEnd), 3, todayTag);

        yesterdayEnd = DateUtils.today();
        yesterdayStart = DateUtils.dayOffset(-1);
        presenter.getBusinessData(presenter.buildParams(shopId, yesterdayStart, yesterdayEnd), 3, yesterdayTag);
    }

    @Override
    public void onBusinessData(BusinessData businessData, int requestCode, String tag) {
        // A failed reply only shows its message; a successful reply with null data changes
        // nothing.
        if (businessData.isSuccess()) {
            BusinessData data = businessData.getData();
            if (data != null) {
                if (todayTag.equals(tag)) {
                    String orderWriteOffTotal = data.getOrderWriteOffTotal();//抵用券
                    todayTurnover = data.getAllShopTurnover();
                    today_turnover_tv.setText(FormatUtils.formatAmount(todayTurnover));//今日营业额
                    // An empty voucher total is shown as 0.
                    today_voucher_tv.setText(TextUtils.isEmpty(orderWriteOffTotal) ? "0": orderWriteOffTotal);
                    // The rate is computed only if yesterday's turnover has already arrived;
                    // otherwise the yesterday reply triggers it.
                    if (!TextUtils.isEmpty(todayTurnover) && !TextUtils.isEmpty(yesterdayTurnover)) {
                        updateGrowthRate();
                    }
                } else {
                    String orderWriteOffTotal = data.getOrderWriteOffTotal();//抵用券
                    yesterdayTurnover = data.getAllShopTurnover();
                    yesterday_voucher_tv.setText(TextUtils.isEmpty(orderWriteOffTotal) ?  "0" : orderWriteOffTotal);
                    yesterday_turnover_tv.setText(FormatUtils.formatAmount(yesterdayTurnover));//昨日营业额
                    if (!TextUtils.isEmpty(yesterdayTurnover) && !TextUtils.isEmpty(todayTurnover)) {
                        updateGrowthRate();
                    }
                }
            }
        } else {
            showToast(businessData.getMessage());
        }
    }

    /**
     * Computes the day-over-day change and sets the rate text, its colour and the arrow icon.
     */
    private void updateGrowthRate() {
        // Reads the formatted amounts from the labels rather than the raw fields, so
        // FormatUtils.formatAmount output must stay parseable by Double.parseDouble, or the parse
        // throws NumberFormatException.
        String todayStr = today_turnover_tv.getText().toString().trim();//今日营业额
        String yesterdayStr = yesterday_turnover_tv.getText().toString().trim();//昨日营业额

        double currentValue = Double.parseDouble(todayStr);//当前日营业额
        double lastValue = Double.parseDouble(yesterdayStr);//上一日营业额
        //计算增长率 ,要除以基数,基数为0取1
        if (currentValue > lastValue) {//今天营业额比昨天多,增长率为正数
            // A zero base is replaced by 1 to avoid dividing by zero. Yesterday 0 and today 30
            // therefore give 30 / 1, shown as 3000%.
            boolean divisorIsZero = lastValue  == 0;
            double divisor = lastValue;
            if (divisorIsZero){
                divisor += 1;
            }
            double gorwthRate = NumberUtils.divide(currentValue - lastValue, divisor,2);
            double growthRateResult = gorwthRate * 100;
            String valueStr = String.valueOf(Math.abs(growthRateResult));
            growth_rate_tv.setText(StringUtils.join(FormatUtils.formatAmount(valueStr), "%"));
            growth_rate_tv.setTextColor(Color.RED);
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_up);
        }else if (currentValue < lastValue){
            boolean divisorIsZero = lastValue  == 0;
            double divisor = lastValue;
            if (divisorIsZero) {
                divisor += 1;
            }
            double gorwthRate = NumberUtils.divide(lastValue - currentValue, divisor,2);
            double growthRateResult = gorwthRate * 100;
            String valueStr = String.valueOf(Math.abs(growthRateResult));
            growth_rate_tv.setText(StringUtils.join(FormatUtils.formatAmount(valueStr), "%"));
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_down);
            growth_rate_tv.setTextColor(Color.parseColor("#05b71e"));
        } else {
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_level_off);
            growth_rate_tv.setText("持平");
            growth_rate_tv.setTextColor(Color.parseColor("#05b71e"));
        }
    }


    /**
     * No cleanup is done when a request finishes.
     */
    @Override
    public void onRequestFinish(int requestCode) {
    }
}
