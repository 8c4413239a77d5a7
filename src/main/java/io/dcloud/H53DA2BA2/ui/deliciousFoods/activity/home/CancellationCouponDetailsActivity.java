/*
 * Shows the details of one redeemed coupon order. initBundle reads the order id from the bundle
 * under "id". initView then asks the presenter to load the detail, but only if that id is
 * non-empty, so it depends on initBundle having run first. The presenter answers through
 * onCouponDetailResult. That method copies names, code, time and amounts from the response into
 * the bound text views, or shows the server message when the request did not succeed.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CouponDetailContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CouponDetailPresenter;
import io.dcloud.H53DA2BA2.bean.CouponItemOuts;
import io.dcloud.H53DA2BA2.bean.OrderCouponOut;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

public class CancellationCouponDetailsActivity extends BaseMvpActivity<CouponDetailContract.View2,CouponDetailPresenter> implements CouponDetailContract.View2 {

    @BindView(R.id.oder_name_tv)
    TextView oder_name_tv;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.coupon_code)
    TextView coupon_code;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.operator_tv)
    TextView operator_tv;
    @BindView(R.id.amount_bill_tv)
    TextView amount_bill_tv;
    @BindView(R.id.commodity_amount)
    TextView commodity_amount;
    @BindView(R.id.business_service_fee)
    TextView business_service_fee;
    @BindView(R.id.shop_actual_receipts)
    TextView shop_actual_receipts;

    /**
     * Null when the bundle has no "id" entry. In that case initView requests nothing and the
     * screen keeps its layout text.
     */
    private String orderId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_coupon_details;
    }



    @Override
    protected void initView() {
        setTitleText("详情");
        if (!TextUtils.isEmpty(orderId)){
            // The task id 3 is handed to the presenter. Neither callback in this class reads its
            // taskId back.
            mPresenter.loadCouponDetail(mPresenter.buildRequestParams(orderId), 3);
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The bundle must be non-null. A missing key leaves orderId null.
        orderId = bundle.getString("id");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCouponDetailResult(CouponItemOuts couponItemOuts, int taskId) {
        // On failure only the message is shown and the views keep their previous text. A
        // successful response with null data changes nothing either.
        if (couponItemOuts.isSuccess()) {
            CouponItemOuts result = couponItemOuts.getData();
            if (result != null) {
                String changerName = result.getChangerName();
                String couponAmount = result.getCouponAmount();
                String createTime = result.getCreateTime();
                String realShopUnitPrice = result.getRealShopUnitPrice();
                String shopServiceAmount = result.getShopServiceAmount();
                String realUnitPrice = result.getRealUnitPrice();
                String showCode = result.getShowCode();
                String userServiceAmount = result.getUserServiceAmount();

                //获取商品信息
                OrderCouponOut orderCouponOut = result.getOrderCouponOut();
                // The empty defaults keep the dish name and user name blank when the response
                // carries no OrderCouponOut.
                String changerName1 = "";
                String goodsSkuName = "";
                if (orderCouponOut != null) {
                    changerName1 = orderCouponOut.getChangerName();
                    goodsSkuName = orderCouponOut.getGoodsSkuName();
                }
                //name
                oder_name_tv.setText(goodsSkuName);
                //优惠券金额
                commodity_amount.setText(StringUtils.concat(new String[]{"\uffe5", StringUtils.formatAmount(couponAmount)}));
                //user name
                user_name_tv.setText(StringUtils.formatName(changerName1));
                // The code and the time are shown exactly as received.
                coupon_code.setText(showCode);
                time_tv.setText(createTime);
                operator_tv.setText(StringUtils.formatName(changerName));
                // realUnitPrice is shown raw, with no currency sign and no formatAmount, unlike
                // the amounts around it.
                amount_bill_tv.setText(realUnitPrice);
                business_service_fee.setText(StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(), StringUtils.formatAmount(shopServiceAmount)}));

                // doubleValue is called on the result without a check, so parseNumber must return
                // a non-null Number for the realShopUnitPrice received.
                Number number = StringUtils.parseNumber(realShopUnitPrice);
                // The sign is written apart from the magnitude so that it comes before the
                // currency symbol. For -12.5 the text is "-", then the symbol, then "12.5", in
                // dark text. For 0 or a positive value it is the symbol and the value in the
                // accent color. String.valueOf on a double prints 12 as "12.0", not in
                // formatAmount's style.
                if (number.doubleValue()<0.00){
                    shop_actual_receipts.setText(StringUtils.concat(new String[]{"-", StringUtils.getCurrencySymbol(),
                            String.valueOf(Math.abs(number.doubleValue()))}));
                    shop_actual_receipts.setTextColor(Color.parseColor("#191919"));
                }else{
                    shop_actual_receipts.setText(StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(),
                            String.valueOf(Math.abs(number.doubleValue()))}));
                    shop_actual_receipts.setTextColor(Color.parseColor("#E4B03F"));
                }

            }
        }else{
            showToast(couponItemOuts.getMessage());
        }
    }

    /**
     * A failed request leaves the screen unchanged, with no message and no retry.
     */
    @Override
    public void onRequestFailed(int taskId) {

    }
}
