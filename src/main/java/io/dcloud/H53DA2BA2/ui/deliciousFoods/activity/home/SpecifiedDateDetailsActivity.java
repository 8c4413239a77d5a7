/*
 * Shows a shop's orders and redeemed vouchers for today or yesterday. A header shows total
 * turnover and the order and voucher counts above two tab fragments that share one container. The
 * bundle supplies a time type, where 0 means today and any other value means yesterday, and a shop
 * id. initDateRange turns the time type into a one-day range, and the fragments receive the shop
 * id through static setters before they are added. Each tab switch hides the other fragment, shows
 * the chosen one and asks the presenter for totals, which arrive in onBusinessDataResult.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.BusinessData;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.contract.SpecifiedDateContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SpecifiedDatePresenter;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.OrderListFragment;
import io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home.WriteOffVoucherFragment;

/**
 * 订单及核销券
 */
public class SpecifiedDateDetailsActivity extends BaseMvpActivity<SpecifiedDateContract.View, SpecifiedDatePresenter>
        implements SpecifiedDateContract.View, ViewClickHelper.OnBtnClickListener {

    @BindView(R.id.time_tv)
    TextView time_tv;//要查询的时间
    @BindView(R.id.today_turnover_tv)
    TextView today_turnover_tv;//总营业额
    @BindView(R.id.order_and_voucher)
    TextView order_and_voucher;//订单及核销券的数量
    @BindView(R.id.order_bar_rl)
    RelativeLayout order_bar_rl;//订单tab布局
    @BindView(R.id.order_bar_tv)
    TextView order_bar_tv;//订单文本tab
    @BindView(R.id.order_line)
    ImageView order_line;//订单down线
    @BindView(R.id.write_off_voucher_bar_rl)
    RelativeLayout write_off_voucher_bar_rl;//核销券tab布局
    @BindView(R.id.write_off_voucher_bar_tv)
    TextView write_off_voucher_bar_tv;//核销券文本tab
    @BindView(R.id.write_off_voucher_line)
    ImageView write_off_voucher_line;//核销券down线

    //订单列表
    private OrderListFragment orderListFragment;
    //核销券的fragment
    private WriteOffVoucherFragment voucherFragment;


    private String
            startDate,//查询开始的时间
            endDate,//查询结束的时间
            shopId;//门店Id

    //0为当天，其他为昨天
    private int timeType;//要查询的时间类型
    private String dayLabel = "";//要查询的时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specified_date_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //查询的日期类型，是要查询今天的或者是昨天的
        timeType = savedInstanceState.getInt("time_type");
        // A missing shop id falls back to "-1".
        shopId = savedInstanceState.getString("shopid", "-1");
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.data_record);
        // Must run before switchFragment, which loads business data using getStartTime and
        // getEndTime.
        initDateRange();
        order_and_voucher.setText(StringUtils.getFormattedString(context, R.string.business_data_order_voucher, 0, 0));
        orderListFragment = new OrderListFragment();
        // The shop id is passed through static setters, so every instance of each fragment class
        // shares it.
        OrderListFragment.setOrderType(shopId);
        voucherFragment = new WriteOffVoucherFragment();
        WriteOffVoucherFragment.setShopId(shopId);
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl, orderListFragment, OrderListFragment.class.getName()).commit();
        // Both fragments go into the same container. switchFragment then hides one, so only the
        // selected tab is visible.
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl, voucherFragment, WriteOffVoucherFragment.class.getName()).commit();
        // Also sends the first business data request for the range set above.
        switchFragment(this, orderListFragment, OrderListFragment.class.getName());
    }

    @Override
    protected void bindListeners() {
        ViewClickHelper.bindClick(order_bar_rl, this);
        ViewClickHelper.bindClick(write_off_voucher_bar_rl, this);
    }

    @Override
    public void onBtnClicks(View view) {
        switch (view.getId()) {
            // Each branch moves the underline and golden text colour to the tapped tab before
            // swapping fragments.
            case R.id.order_bar_rl:
                order_line.setVisibility(View.VISIBLE);
                write_off_voucher_line.setVisibility(View.INVISIBLE);
                order_bar_tv.setTextColor(getResources().getColor(R.color.text_golden));
                write_off_voucher_bar_tv.setTextColor(getResources().getColor(R.color.tab_text_color));
                switchFragment(this, orderListFragment, OrderListFragment.class.getName());
                break;
            case R.id.write_off_voucher_bar_rl:
                order_line.setVisibility(View.INVISIBLE);
                write_off_voucher_line.setVisibility(View.VISIBLE);
                order_bar_tv.setTextColor(getResources().getColor(R.color.tab_text_color));
                write_off_voucher_bar_tv.setTextColor(getResources().getColor(R.color.text_golden));
                switchFragment(this, voucherFragment, WriteOffVoucherFragment.class.getName());
                break;
        }
    }

    public void switchFragment(BaseActivity context, IBaseFragment to, String toClass) {
        BaseMvpFragment fragment;
        // The fragment to hide depends on the target's type. Showing the order list hides the
        // voucher fragment; showing anything else hides the order list.
        boolean flag = to instanceof OrderListFragment;
        if (flag) {
            fragment = voucherFragment;
        } else {
            fragment = orderListFragment;
        }
        context.getSupportFragmentManager().beginTransaction().hide(fragment).show(to).commit();
        // Totals are requested again with tag 3 on every switch, using the same date range.
        presenter.loadBusinessData(presenter.buildBusinessParams(shopId, getStartTime(), getEndTime()), 3);
    }

    /**
     * Hold the last successful values. They start at "0" and keep their previous value when a
     * response fails or has no data.
     */
    private String orderTotal = "0";
    private String voucherTotal = "0";
    private String turnoverTotal = "0";

    /**
     * 获取业务数据
     *
     * @param result
     * @param type
     */
    @Override
    public void onBusinessDataResult(BusinessData result, int type) {
        if (result.isSuccess()) {
            BusinessData businessData = result.getData();
            if (businessData != null) {
                turnoverTotal = businessData.getAllShopTurnover();
                orderTotal = StringUtils.formatNumber(businessData.getAllsolist());
                voucherTotal = StringUtils.formatNumber(businessData.getOrderWriteOffTotal());
                today_turnover_tv.setText(StringUtils.formatAmount(turnoverTotal));
                order_and_voucher.setText(StringUtils.formatString(context, R.string.business_data_order_voucher, orderTotal, voucherTotal));
            }
        } else {
            showMessage(result.getMessage());
        }
    }

    @Override
    public String getStartTime() {
        return startDate;
    }

    @Override
    public String getEndTime() {
        return endDate;
    }

    @Override
    public void onError(int type) {

    }

    private void initDateRange() {
        // Example: if today is D, type 0 gives D to D+1 labelled "今天", and type 1 gives D-1 to D
        // labelled "昨天".
        if (timeType == 0) {
            startDate = DateUtils.todayDate();
            endDate = DateUtils.dateAfterDays(1);
            dayLabel = "今天";
        } else {
            startDate = DateUtils.dateAfterDays(-1);
            endDate = DateUtils.todayDate();
            dayLabel = "昨天";
        }
        // Shows the start date followed by the day label in parentheses.
        time_tv.setText(StringUtils.concat(DateUtils.formatDateDefault(startDate), "(", dayLabel, ")"));
    }
}
