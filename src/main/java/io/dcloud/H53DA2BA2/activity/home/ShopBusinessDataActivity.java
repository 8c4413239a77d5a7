/*
 * Shows a shop's turnover, order count and voucher total for today and yesterday, plus today's
 * change against yesterday. onRefresh starts two request chains, one per day, told apart by the
 * tag "today" or "yesterday". Each chain asks for turnover, then the order summary, then the
 * write-off voucher total, and each step is started from the callback of the step before. The date
 * ranges and shop id set in onRefresh are reused by the later requests and by the click handlers
 * that open detail screens. The growth figure compares only the two turnover texts, once both are
 * filled.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.ViewBindings;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.appmanger.UserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.common.Arithmetic;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.contract.TicketContract;
import io.dcloud.H53DA2BA2.mvp.presenter.TicketPresenter;

/**
 * 门店业务数据
 */
public class ShopBusinessDataActivity
        extends BaseMvpActivity<TicketContract.TicketView, TicketPresenter>
        implements TicketContract.TicketView {

    @BindView(R.id.business_data_rl) public RelativeLayout business_data_rl;
    @BindView(R.id.store_data_rl) public RelativeLayout store_data_rl;
    @BindView(R.id.today_rl) public RelativeLayout today_rl;
    @BindView(R.id.yesterday_rl) public RelativeLayout yesterday_rl;
    @BindView(R.id.today_turnover_tv) public TextView today_turnover_tv;
    @BindView(R.id.yesterday_turnover_tv) public TextView yesterday_turnover_tv;
    @BindView(R.id.today_order_tv) public TextView today_order_tv;
    @BindView(R.id.yesterday_order_tv) public TextView yesterday_order_tv;
    @BindView(R.id.today_voucher_tv) public TextView today_voucher_tv;
    @BindView(R.id.yesterday_voucher_tv) public TextView yesterday_voucher_tv;
    @BindView(R.id.growth_rate_icon) public ImageView growth_rate_icon;
    @BindView(R.id.growth_rate_tv) public TextView growth_rate_tv;

    /**
     * Set by onRefresh and read by the later requests and click handlers; each range runs from its
     * start day to the following day.
     */
    private String todayStart, todayEnd, yesterdayStart, yesterdayEnd, shopId;
    private String todayTurnover, todayOrderCount, todayVoucherTotal;
    /**
     * Passed with each request and handed back in the callbacks; any tag other than todayTag is
     * handled as yesterday.
     */
    private String todayTag = "today";
    private String yesterdayTag = "yesterday";

    @Override protected void initViews() {
        setTitleRes(R.string.business_data);
        String isSub = ShopInfoManage.getInstance().getShopInfo().getIsSub();
        // The store-data entry is shown only when the shop info's isSub is "1".
        store_data_rl.setVisibility("1".equals(isSub) ? View.VISIBLE : View.GONE);
    }

    /**
     * Today's range runs from today to one day later, and yesterday's from one day before to
     * today. Both chains start here and may answer in either order.
     */
    @Override public void onRefresh() {
        shopId = UserInfoManger.getInstance().getUserInfo().getShopId();
        todayStart = DateUtils.getToday();
        //获取加上一天绝对时间
        todayEnd = DateUtils.getDateFromToday(1);
        //今天统计
        presenter.queryWriteOffRecords(presenter.buildRecordParams(shopId, todayStart, todayEnd), 3,
                todayTag);
        yesterdayEnd = DateUtils.getToday();
        yesterdayStart = DateUtils.getDateFromToday(-1);
        //昨天统计
        presenter.queryWriteOffRecords(
                presenter.buildRecordParams(shopId, yesterdayStart, yesterdayEnd), 3, yesterdayTag);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_shop_business_data;
    }

    @Override protected void initData() {
        ViewBindings.debounceClicksForView(today_rl, new ViewBindings.ClickListener() {
            @Override public void onBtnClicks(View view) {
                Bundle b = new Bundle();
                // Today's row passes time_type 0 and yesterday's row passes 1, each with the
                // current shop id.
                b.putInt("time_type", 0);
                b.putString("shopid", shopId);
                jumpTo(b, SpecifiedDateDetailsActivity.class);
            }
        });
        ViewBindings.debounceClicksForView(yesterday_rl, new ViewBindings.ClickListener() {
            @Override public void onBtnClicks(View view) {
                Bundle b = new Bundle();
                b.putInt("time_type", 1);
                b.putString("shopid", shopId);
                jumpTo(b, SpecifiedDateDetailsActivity.class);
            }
        });
        // Passes only today's range and the shop id to DataRecordActivity.
        ViewBindings.debounceClicksForView(business_data_rl, new ViewBindings.ClickListener() {
            @Override public void onBtnClicks(View view) {
                //业务数据
                Bundle b = new Bundle();
                b.putString("today_start", todayStart);
                b.putString("today_end", todayEnd);
                b.putString("shopid", shopId);
                jumpTo(b, DataRecordActivity.class);
            }
        });
        ViewBindings.debounceClicksForView(store_data_rl, new ViewBindings.ClickListener() {
            @Override public void onBtnClicks(View view) {
                Bundle b = new Bundle();
                jumpTo(b, StoreDataActivity.class);
            }
        });
    }

    @Override
    public void onTurnoverResult(BaseResult t, int flag, String type) {
        // A failed turnover request still moves on to the order summary, so one failure does not
        // stop the chain; the turnover view then keeps its earlier text.
        if (todayTag.equals(type)) {
            if (t.isSuccess()) {
                todayTurnover = t.getData();
                // Empty data is shown as "0" so that updateGrowthRate can parse it later.
                today_turnover_tv.setText(
                        !TextUtils.isEmpty(todayTurnover) ? todayTurnover : "0");
            } else {
                showToast(t.getMessage());
            }
            //今日核销订单
            presenter.queryWriteOffSummary(
                    presenter.buildSummaryParams(shopId, todayStart, todayEnd), 3, todayTag);
        } else {
            if (t.isSuccess()) {
                String text = t.getData();
                yesterday_turnover_tv.setText(
                        !TextUtils.isEmpty(text) ? text : "0");
            } else {
                showToast(t.getMessage());
            }
            presenter.queryWriteOffSummary(
                    presenter.buildSummaryParams(shopId, yesterdayStart, yesterdayEnd), 3,
                    yesterdayTag);
        }
    }

    @Override
    public void onOrderResult(BaseResult data, int flag, String type) {

        // Same pattern as the turnover step: show the count or "0", report a failure, then ask for
        // the voucher total over the same range.
        if (todayTag.equals(type)) {
            if (data.isSuccess()) {
                todayOrderCount = data.getData();
                today_order_tv.setText(
                        !TextUtils.isEmpty(todayOrderCount) ? todayOrderCount : "0");
            } else {
                showToast(data.getMessage());
            }
            //核销券总金额
            presenter.writeOffTicket(
                    presenter.buildWriteOffParams(shopId, todayStart, todayEnd), 3, todayTag);
        } else {
            if (data.isSuccess()) {
                String text = data.getData();
                yesterday_order_tv.setText(
                        !TextUtils.isEmpty(text) ? text : "0");
            } else {
                showToast(data.getMessage());
            }
            //核销券总金额
            presenter.writeOffTicket(
                    presenter.buildWriteOffParams(shopId, yesterdayStart, yesterdayEnd), 3,
                    yesterdayTag);
        }
    }

    @Override
    public void onVoucherResult(WriteOffTheTicketResult data, int flag, String type) {
        // Both branches update the growth rate first. The rate depends only on the turnover views,
        // which this chain filled two steps earlier.
        if (todayTag.equals(type)) {
            //更新增长率
            updateGrowthRate();
            if (data.isSuccess()) {
                WriteOffTheTicketResult result = data.getData();
                // A successful reply with no data object leaves the voucher view unchanged.
                if (result != null) {
                    todayVoucherTotal = result.getTotal();
                    today_voucher_tv.setText(
                            !TextUtils.isEmpty(result.getTotal()) ? result.getTotal() : "0");
                }
            } else {
                showToast(data.getMessage());
            }
        } else {
            //更新增长率
            updateGrowthRate();
            if (data.isSuccess()) {
                WriteOffTheTicketResult result = data.getData();
                if (result != null) {
                    yesterday_voucher_tv.setText(
                            !TextUtils.isEmpty(result.getTotal()) ? result.getTotal() : "0");
                }
            } else {
                showToast(data.getMessage());
            }
        }
    }

    /**
     * 更新增长率
     */
    private void updateGrowthRate() {
        // Each day's chain calls this when it ends, so the later one sees both turnovers. Until
        // both views hold text there is nothing to compare; Double.parseDouble throws on it.
        String todayStr = today_turnover_tv.getText().toString().trim();
        String yesStr = yesterday_turnover_tv.getText().toString().trim();
        if (TextUtils.isEmpty(todayStr) || TextUtils.isEmpty(yesStr)) {
            return;
        }
        // Both texts are expected to be plain numbers, such as the "0" the turnover callback puts
        // in place of empty data.
        double todayTurnover = Double.parseDouble(todayStr);
        double yesterdayTurnover = Double.parseDouble(yesStr);
        String text;
        if (todayTurnover > yesterdayTurnover) {
            // A zero yesterday is replaced by 1 so the division is defined. Example: today 150 and
            // yesterday 100 give divide(50, 100, 2) = 0.5, shown in red as a percent from 50.0;
            // today 30 and yesterday 0 give 30 / 1 × 100 = 3000.
            double yesterday = yesterdayTurnover == 0 ? 1 + yesterdayTurnover : yesterdayTurnover;
            text = String.valueOf(Math.abs(Arithmetic.divide(todayTurnover - yesterdayTurnover, yesterday, 2) * 100));
            growth_rate_tv.setText(StringUtils.appendSuffix(DataUtil.formatPrice(text), "%"));
            growth_rate_tv.setTextColor(Color.RED);
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_up);
        } else if (todayTurnover < yesterdayTurnover) {
            // A drop uses the same formula with the difference reversed so the value stays
            // positive, and is shown in green with the down icon. Example: today 80 and yesterday
            // 100 give 20 / 100 × 100 = 20.
            double yesterday = yesterdayTurnover == 0 ? 1 + yesterdayTurnover : yesterdayTurnover;
            text = String.valueOf(Math.abs(Arithmetic.divide(yesterdayTurnover - todayTurnover, yesterday, 2) * 100));
            growth_rate_tv.setText(StringUtils.appendSuffix(DataUtil.formatPrice(text), "%"));
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_down);
            growth_rate_tv.setTextColor(Color.parseColor("#05b71e"));
        } else {
            // Equal turnovers show the level-off icon and a fixed text instead of a percent.
            growth_rate_icon.setBackgroundResource(R.mipmap.growth_rate_level_off);
            growth_rate_tv.setText("持平");
            growth_rate_tv.setTextColor(Color.parseColor("#05b71e"));
        }
    }

    @Override public void onResult(int flag) {

    }
}
