/*
 * Shows the details of one transaction flow entry, either from the server or from data handed over
 * in the launch bundle. initBundleData stores the coupon code, remark, flow item and direction
 * flag. initView then picks one of two paths. If there is a coupon code, it queries the details
 * and fillDetails fills every row when the response arrives. If there is none, it fills the rows
 * straight from the item and hides the fee and number rows. In both paths the direction labels and
 * the remark come from the bundle.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ExpenditureDetailsResult;
import io.dcloud.H53DA2BA2.bean.ItemTradingFlow;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.helper.MoneyUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.mvp.contract.ExpenditureDetailsContract;
import io.dcloud.H53DA2BA2.mvp.presenter.ExpenditureDetailsPresenter;

/**
 * Description:收支转账明细
 */

public class ExpenditureDetailsActivity extends BaseMvpActivity<ExpenditureDetailsContract.IView, ExpenditureDetailsPresenter> implements
        ExpenditureDetailsContract.IView {

    @BindView(R.id.amount_money)
    TextView amount_money;//金额
    @BindView(R.id.user_service_fee)
    TextView user_service_fee;//用户服务费
    @BindView(R.id.odd_numbers)
    TextView odd_numbers;//编号
    @BindView(R.id.time_tv)
    TextView time_tv;//时间
    @BindView(R.id.expenditure_type)
    TextView expenditure_type;//类型;转出or转入;
    @BindView(R.id.business_service_fee)
    TextView business_service_fee;//商家服务费
    @BindView(R.id.remarks_tv)
    TextView remarks_tv;//备注;
    @BindView(R.id.expand_state)
    TextView expand_state;//展开类型;转出金额or转入金额
    @BindView(R.id.user_service_fee_rl)
    RelativeLayout user_service_fee_rl;//用户服务费所在item
    @BindView(R.id.business_service_fee_rl)
    RelativeLayout business_service_fee_rl;//商家服务费所在item;
    @BindView(R.id.odd_numbers_rl)
    RelativeLayout odd_numbers_rl;//编号所在item;
    /**
     * Decides the path in initView: non-empty means fetch from the server, null or empty means use
     * item.
     */
    private String orderCouponCode;
    /**
     * Read only on the path without a coupon code, so it must be present whenever orderCouponCode
     * is empty.
     */
    private ItemTradingFlow item;
    private String remark;
    /**
     * true labels the entry as outgoing ("转出"), false as incoming ("转入").
     */
    private boolean operateType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expenditure_details;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        orderCouponCode = savedInstanceState.getString("orderCouponCode");
        remark = savedInstanceState.getString("remark");
        item = (ItemTradingFlow) savedInstanceState.getSerializable("item");
        // getBoolean returns false when the key is absent, so a missing flag shows the incoming
        // labels.
        operateType = savedInstanceState.getBoolean("operateType");

    }

    @Override
    protected void initView() {
        setTitleText("明细详情");
        // TextUtils.isEmpty treats both null and "" as empty, so either one takes the local
        // branch.
        if (!TextUtils.isEmpty(orderCouponCode)) {
            presenter.queryExpenditureDetails(presenter.buildCouponCodeParams(orderCouponCode), 3);
        } else {
            //没有券码时直接显示流水信息
            user_service_fee_rl.setVisibility(View.GONE);
            business_service_fee_rl.setVisibility(View.GONE);
            // The local path shows only time, amount, type and remark, taken from the serialized
            // item.
            time_tv.setText(item.getCreateTime());
            odd_numbers_rl.setVisibility(View.GONE);
            // The amount becomes the currency symbol followed by MoneyUtils' formatting of the
            // item's operate amount.
            amount_money.setText(StringUtils.append(MoneyUtils.getCurrencySymbol(), MoneyUtils.formatAmount(item.getOperateAmount())));
            expenditure_type.setText(operateType ? "转出" : "转入");
            remarks_tv.setText(remark);
            expand_state.setText(operateType ? "转出金额" : "转入金额");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRequestFailed(int requestCode) {
    }

    @Override
    public void onExpenditureDetailsResult(ExpenditureDetailsResult result, int requestCode) {
        // Success with null data leaves the rows as laid out; failure only shows the server
        // message.
        if (result.isSuccess()) {
            ExpenditureDetailsResult data = result.getData();
            if (data != null) {
                fillDetails(data);
            }
        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Fills every row, including the fee rows, which stay visible on this path. The main amount
     * comes from realShopUnitPrice, formatted with the currency symbol like the two fees.
     */
    private void fillDetails(ExpenditureDetailsResult result) {
        String changerName = result.getChangerName();
        String couponAmount = result.getCouponAmount();
        String shopServiceAmount = result.getShopServiceAmount();
        String userServiceAmount = result.getUserServiceAmount();
        String realShopUnitPrice = result.getRealShopUnitPrice();
        String realUnitPrice = result.getRealUnitPrice();
        String createTime = result.getCreateTime();
        String showCode = result.getShowCode();

        time_tv.setText(createTime);
        business_service_fee.setText(StringUtils.append(MoneyUtils.getCurrencySymbol(), MoneyUtils.formatAmount(shopServiceAmount)));
        odd_numbers.setText(showCode);
        user_service_fee.setText(StringUtils.append(MoneyUtils.getCurrencySymbol(), MoneyUtils.formatAmount(userServiceAmount)));
        amount_money.setText(StringUtils.append(MoneyUtils.getCurrencySymbol(), MoneyUtils.formatAmount(realShopUnitPrice)));
        // Direction and remark still come from the bundle, not from the response.
        expenditure_type.setText(operateType ? "转出" : "转入");
        remarks_tv.setText(remark);
        expand_state.setText(operateType ? "转出金额" : "转入金额");
    }

}
