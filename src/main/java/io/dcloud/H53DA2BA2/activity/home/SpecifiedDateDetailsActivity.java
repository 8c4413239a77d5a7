/*
 * Shows one day's trade details for a shop, today or yesterday as chosen by the caller, with tabs
 * for an order list and a write-off voucher list. The date range is fixed once from the time type.
 * Both list fragments share one container, and switching tabs swaps which of them is shown. Each
 * tab switch calls the presenter for the date range. The turnover and order-count callbacks each
 * send a further request whatever their outcome, and the voucher callback writes the order and
 * voucher counts into one label.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.ViewBindings;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.WriteOffTheTicketResult;
import io.dcloud.H53DA2BA2.fragment.home.OrderListFragment;
import io.dcloud.H53DA2BA2.fragment.home.WriteOffVoucherFragment;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpFragment;
import io.dcloud.H53DA2BA2.libbasic.base.IBaseFragment;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.contract.SpecifiedDateContract;
import io.dcloud.H53DA2BA2.mvp.presenter.WriteOffPresenter;

/**
 * 某只定日期交易数据详情
 */
public class SpecifiedDateDetailsActivity extends BaseMvpActivity<SpecifiedDateContract.Callback, WriteOffPresenter> implements ViewBindings.ClickListener, SpecifiedDateContract.Callback {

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
    @BindView(R.id.today_turnover_tv)
    TextView today_turnover_tv;
    @BindView(R.id.order_and_voucher)
    TextView order_and_voucher;

    @BindView(R.id.time_tv)
    TextView time_tv;

    private OrderListFragment orderListFragment;
    private WriteOffVoucherFragment writeOffVoucherFragment;
    private String startDate;
    private String endDate;
    private int timeType;//0今日，否则昨天
    private String shopId;
    private String dayLabel ="";
    /**
     * Counts start as "0" and keep their last value when a request fails, so the combined label
     * can mix fresh and earlier numbers.
     */
    private String orderCount = "0";
    private String turnoverAmount = "0";
    private String voucherCount = "0";

    @Override
    protected void parseExtras(Bundle extras) {
        timeType = extras.getInt("time_type");
        // Defaults to "-1" when the caller passes no shop id. The value then goes to both
        // fragments and into every presenter request.
        shopId = extras.getString("shopid", "-1");
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.data_record);
        // Must run before any request, since getStartDate and getEndDate read the fields it sets.
        initDate();
        // Shows zero counts until the voucher callback fills in real ones.
        order_and_voucher.setText(StringUtils.getFormatString(context, R.string.business_data_order_voucher,0,0));
        orderListFragment = new OrderListFragment();
        // The shop id reaches both fragments through static calls on their classes before either
        // is shown.
        OrderListFragment.setOrderType(shopId);
        writeOffVoucherFragment = new WriteOffVoucherFragment();
        WriteOffVoucherFragment.setShopId(shopId);
        f().a().a(R.id.content_fl, orderListFragment, OrderListFragment.class.getName()).d();
        f().a().a(R.id.content_fl, writeOffVoucherFragment, WriteOffVoucherFragment.class.getName()).d();
        // Opens on the order tab. This first switch also sends the initial data request.
        switchFragment(SpecifiedDateDetailsActivity.this, orderListFragment, OrderListFragment.class.getName());
    }

    @Override
    protected void initData() {
        ViewBindings.debounceClicksForView(order_bar_rl, SpecifiedDateDetailsActivity.this);
        ViewBindings.debounceClicksForView(write_off_voucher_bar_rl, SpecifiedDateDetailsActivity.this);

    }

    @Override
    public void onBtnClicks(View view) {
        // Ids other than the two tab bars fall through with no effect.
        switch (view.getId()) {
            case R.id.order_bar_rl://订单列表
                // The active tab gets the visible underline and golden text. The other gets an
                // invisible line, which keeps its space, and the normal tab color.
                order_line.setVisibility(View.VISIBLE);
                write_off_voucher_line.setVisibility(View.INVISIBLE);
                order_bar_tv.setTextColor(getResources().getColor(R.color.text_golden));
                write_off_voucher_bar_tv.setTextColor(getResources().getColor(R.color.tab_text_color));
                switchFragment(SpecifiedDateDetailsActivity.this, orderListFragment, OrderListFragment.class.getName());

                break;
            case R.id.write_off_voucher_bar_rl://核销券列表
                order_line.setVisibility(View.INVISIBLE);
                write_off_voucher_line.setVisibility(View.VISIBLE);
                order_bar_tv.setTextColor(getResources().getColor(R.color.tab_text_color));
                write_off_voucher_bar_tv.setTextColor(getResources().getColor(R.color.text_golden));

                switchFragment(SpecifiedDateDetailsActivity.this, writeOffVoucherFragment, WriteOffVoucherFragment.class.getName());

                break;


        }
    }

    public void switchFragment(BaseActivity activity, IBaseFragment fragment, String toFragmentTag) {
        // The fragment being left is the one that is not the target: for the order list it is the
        // voucher fragment, and for any other target it is the order list.
        BaseMvpFragment fromFragment = orderListFragment;
        if (fragment instanceof OrderListFragment) {
            fromFragment = writeOffVoucherFragment;
        }
        activity.f().a()
                .b(fromFragment)
                .c(fragment)
                .d();
        // Sent on every switch, including re-selecting the tab already shown, so the figures
        // reload each time.
        presenter.loadWriteOffs(presenter.buildWriteOffListRequest(shopId, getStartDate(), getEndDate()), 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specified_date_details;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }


    @Override
    public void onTurnoverResult(BaseResult resultData, int requestFrom) {
        if (resultData.isSuccess()) {
            // A null or empty payload shows as "0".
            turnoverAmount = TextUtils.isEmpty(resultData.getData()) ? "0" : resultData.getData();
            today_turnover_tv.setText(turnoverAmount);
        } else {
            showToast(resultData.getMessage());
        }
        // Sent whether or not the turnover request succeeded, so one failure does not stop the
        // remaining figures from loading. The order-count callback follows the same rule.
        presenter.confirmWriteOff(presenter.buildWriteOffCountRequest(shopId, getStartDate(), getEndDate()), 2);
    }

    @Override
    public void onOrderCountResult(BaseResult resultData, int requestFrom) {
        if (resultData.isSuccess()) {
            orderCount = TextUtils.isEmpty(resultData.getData()) ? "0" : resultData.getData();
        } else {
            showToast(resultData.getMessage());
        }
        presenter.loadWriteOffDetail(presenter.buildWriteOffDetailRequest(shopId, getStartDate(), getEndDate()), 2);
    }

    @Override
    public void onVoucherResult(WriteOffTheTicketResult resultData, int requestFrom) {
        if (resultData.isSuccess()) {
            WriteOffTheTicketResult writeOffDetail = resultData.getData();
            if (writeOffDetail != null) {
                voucherCount = writeOffDetail.getTotal();
            }
        } else {
            showToast(resultData.getMessage());
        }
        // Written after either outcome, using whatever orderCount and voucherCount currently hold.
        order_and_voucher.setText(StringUtils.getFormatString(context, R.string.business_data_order_voucher, orderCount, voucherCount));

    }

    @Override
    public void onRequestFailed(int requestFrom) {

    }

    private void initDate() {
        // Any time type other than 0, not only 1, takes the yesterday branch.
        if (timeType == 0) {
            startDate = DateUtils.getToday();
            endDate = DateUtils.getDateFromToday(1);
            dayLabel = "今天";
        } else {
            startDate = DateUtils.getDateFromToday(-1);
            endDate = DateUtils.getToday();
            dayLabel = "昨天";
        }
        // The label is the start date's month and day followed by the day word in parentheses.
        time_tv.setText(StringUtils.concat(DateUtils.formatMonthDay(startDate),"(",dayLabel,")"));

    }
}
