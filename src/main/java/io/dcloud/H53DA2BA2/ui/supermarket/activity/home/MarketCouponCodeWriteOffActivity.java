/*
 * Verifies a coupon code passed in the bundle and, once the server accepts it, lets the user write
 * it off. initView sends the verification with that code and a network URL from the bundle.
 * onVerificationResult fills the buyer, coupon and code fields and enables the confirm button. A
 * click disables the button and sends the write-off for the verified code; a failure re-enables
 * it. On success a dialog opens, and either of its buttons posts WriteOffSuccessfully and
 * UpdateOrderList on RxBus and closes the page.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import app.binding.RxBus;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.CouponWriteOffContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CouponWriteOffPresenter;
import io.dcloud.H53DA2BA2.appmanger.MarketUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SuperMarketCodeVerificationResult;
import io.dcloud.H53DA2BA2.bean.UpdateOrderList;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

/**
 * 核销券码
 */
public class MarketCouponCodeWriteOffActivity extends BaseMvpActivity<CouponWriteOffContract.View2, CouponWriteOffPresenter> implements CouponWriteOffContract.View2 {
    @BindView(R.id.voucher_code_et)
    EditText voucher_code_et;
    @BindView(R.id.customer_information_et)
    EditText customer_information_et;
    @BindView(R.id.voucher_information_et)
    EditText voucher_information_et;
    @BindView(R.id.confirm)
    Button confirm;
    private String code, shopId, username, networkUrl;
    private String ticketCode;
    private ConfirmDialog2.AlertBuilder successDialog;
    /**
     * Set when verification succeeds and may still be null. The confirm click reads its ticket
     * code, so the verified code is sent, not whatever is in voucher_code_et.
     */
    private SuperMarketCodeVerificationResult verificationResult;

    @Override
    protected void initParams(Bundle bundle) {
        super.initParams(bundle);
        code = bundle.getString("getByCode");
        networkUrl = bundle.getString("network_url");
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.voucher_code_verification);// 设置页面title
        shopId = MarketUserInfoManger.getInstance().getShopId();
        username = MarketUserInfoManger.getInstance().getUsername();
        ticketCode = code;//传入的券码
        // An empty or null code skips the request and leaves the button disabled.
        if (!TextUtils.isEmpty(ticketCode)) {
            presenter.verifyCode(presenter.buildVerifyCodeParams(ticketCode), networkUrl, 3);
        } else {
            showToast("券code不合法！");
        }
        // The button starts disabled, with the inactive background, until a verification arrives
        // with data.
        updateConfirmButton(false, confirm);
    }

    @Override
    protected void initListener() {
        //核销成功的dialog
        successDialog = new ConfirmDialog2.AlertBuilder(activity).setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示")
                .setMessage("确认收货成功")
                .setCallback(new ConfirmDialog.DialogCallback() {
                    @Override
                    public void ok(Object object) {
                        //允许再次点击
                        confirm.setEnabled(true);
                        //通知核销成功
                        RxBus.getInstance().post(new WriteOffSuccessfully());
                        //刷新超市订单
                        RxBus.getInstance().post(new UpdateOrderList());
                        finish();
                    }

                    @Override
                    public void cancel(Object object) {
                        // The cancel button behaves exactly like ok.
                        ok(object);
                    }
                });
        ViewClickHelper.setClickListener(confirm, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                // Disabled before the request so a second tap cannot send another write-off while
                // one is pending. A failed result, an error after verification, or the success
                // dialog turns it back on.
                confirm.setEnabled(false);
                presenter.writeOff(presenter.buildWriteOffParams(verificationResult.getTicketCode()), 3);
            }
        });
    }

    @Override
    public void onWriteOffResult(BaseResult data, int tag) {
        if (data.isSuccess()) {
            //显示核销成功提示
            successDialog.show();
        } else {
            confirm.setEnabled(true);
            showToast(data.getMessage());
        }

    }

    @Override
    public void onVerificationResult(SuperMarketCodeVerificationResult result, int tag) {
        // Fields are filled and the button enabled only when the result succeeded and carries
        // data. Otherwise the server message is shown and the button stays as it was.
        if (result.isSuccess()) {
            verificationResult = result.getData();
            if (verificationResult != null) {
                //显示数据
                customer_information_et.setText(verificationResult.getBuyerUserName());
                voucher_information_et.setText(verificationResult.getTicketInfo());
                voucher_code_et.setText(verificationResult.getTicketCode());
                updateConfirmButton(true, confirm);
            } else {
                showToast(result.getMessage());
            }

        } else {
            showToast(result.getMessage());
        }
    }

    /**
     * Keeps the enabled state and the background in step: active uses basic_shape_fc5e2d_radius3
     * and inactive uses basic_shape_fffffff_radius3.
     */
    private void updateConfirmButton(boolean isActive, Button mConfirmBtn) {
        mConfirmBtn.setEnabled(isActive);
        mConfirmBtn.setBackgroundResource(isActive ? R.drawable.basic_shape_fc5e2d_radius3 : R.drawable.basic_shape_fffffff_radius3);
    }

    @Override
    public void onError(int tag) {
        // verificationResult is set only after a successful verification, so this is a write-off error.
        if (verificationResult != null) {
            confirm.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_code_verification;
    }

}
