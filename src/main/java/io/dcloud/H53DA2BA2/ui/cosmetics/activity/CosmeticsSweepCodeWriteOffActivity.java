/*
 * Checks a voucher code passed in the extras and then writes it off. On start, the code and a
 * network URL go to the presenter for verification, and the confirm button stays disabled until a
 * successful result fills the customer, voucher and code fields and stores that result. Pressing
 * confirm disables the button and asks the presenter to write off the stored ticket code for the
 * current shop. On success a dialog that cannot be dismissed by tapping outside posts two bus
 * events and closes the screen; on failure the button comes back on.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.SweepCodeWriteOffContract;
import io.dcloud.H53DA2BA2.mvp.presenter.SweepCodeWriteOffPresenter;
import io.dcloud.H53DA2BA2.appmanger.CosmeticsUserInfoManger;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.SuperMarketCodeVerificationResult;
import io.dcloud.H53DA2BA2.bean.UpdateOrderList;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import app.binding.RxBus;

public class CosmeticsSweepCodeWriteOffActivity extends BaseMvpActivity<SweepCodeWriteOffContract.View, SweepCodeWriteOffPresenter> implements SweepCodeWriteOffContract.View {

    @BindView(R.id.voucher_code_et)
    EditText voucher_code_et;
    @BindView(R.id.customer_information_et)
    EditText customer_information_et;
    @BindView(R.id.voucher_information_et)
    EditText voucher_information_et;
    @BindView(R.id.confirm)
    Button confirm;

    private String shopId;
    private String voucherCode;
    private String code;
    private String networkUrl;
    private SuperMarketCodeVerificationResult verificationResult;
    private ConfirmDialog2.AlertBuilder dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_code_verification;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {
        super.readExtras(savedInstanceState);

        // Both values come from the bundle passed to readExtras; an empty or missing code is
        // handled in initData.
        code = savedInstanceState.getString("getByCode");

        networkUrl = savedInstanceState.getString("network_url");

    }

    @Override
    protected void initData() {
        setTitleRes(R.string.voucher_code_verification);
        shopId = CosmeticsUserInfoManger.getInstance().getShopId();
        voucherCode = code;
        // An empty or null code skips the network call and only shows a toast, so confirm stays
        // disabled.
        if (!TextUtils.isEmpty(voucherCode)) {
            mPresenter.verifyCode(mPresenter.buildCodeParams(voucherCode), networkUrl, 3);
        } else {
            showToast("券code不合法！");
        }
        // The button starts grey and disabled; only onVerificationResult with non-null data turns
        // it on.
        setButtonState(false, confirm);
    }

    @Override
    protected void bindListeners() {
        // Built once here and shown after each successful write-off; cancel and outside taps are
        // turned off so the user has to press a button.
        dialog = new ConfirmDialog2.AlertBuilder(context).setCancelable(false)
                .setCanceledOnTouchOutside(false).setTitle("提示")
                .setMessage("确认收货成功").setCallback(new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object tipsdialog) {
                confirm.setEnabled(true);
                RxBus.getInstance().post(new WriteOffSuccessfully());
                RxBus.getInstance().post(new UpdateOrderList());


                finish();
            }

            @Override
            public void cancel(Object tipsdialog) {
                // Cancel behaves exactly like ok, so either button broadcasts both events and
                // closes the screen.
                ok(tipsdialog);
            }
        });

        ViewClickHelper.setOnClick(confirm, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                // Disabled before the request to block repeat taps; a failed write-off or a failed
                // request turns it back on.
                confirm.setEnabled(false);
                // verificationResult is set only by a successful verification, which is also the
                // only time the button is enabled.
                mPresenter.writeOff(mPresenter.buildWriteOffParams(verificationResult.getTicketCode(), shopId), 3);
            }
        });
    }

    @Override
    public void onVerificationResult(SuperMarketCodeVerificationResult result, int requestCode) {
        // A success flag with null data is treated like a failure: only the server message is
        // shown and the button stays off.
        if (result.isSuccess()) {
            verificationResult = result.getData();

            if (verificationResult != null) {

                customer_information_et.setText(verificationResult.getBuyerUserName());
                voucher_information_et.setText(verificationResult.getTicketInfo());
                voucher_code_et.setText(verificationResult.getTicketCode());
                setButtonState(true, confirm);

            } else {
                showToast(result.getMessage());
            }

        } else {
            showToast(result.getMessage());
        }
    }

    @Override
    public void onWriteOffResult(BaseResult result, int requestCode) {
        if (result.isSuccess()) {
            dialog.show();
        } else {
            confirm.setEnabled(true);
            showToast(result.getMessage());
        }
    }

    @Override
    public void onRequestFailed(int requestCode) {
        // The button comes back only after a verification has succeeded, so a failure during the
        // first check keeps it disabled.
        if (verificationResult != null) {
            confirm.setEnabled(true);
        }
    }

    private void setButtonState(boolean enable, Button btn) {
        btn.setEnabled(enable);
        // The background drawable is swapped along with the enabled state, so the button's look
        // matches whether it can be clicked.
        btn.setBackgroundResource(enable ? R.drawable.basic_shape_fc5e2d_radius3 : R.drawable.basic_shape_fffffff_radius3);
    }
}
