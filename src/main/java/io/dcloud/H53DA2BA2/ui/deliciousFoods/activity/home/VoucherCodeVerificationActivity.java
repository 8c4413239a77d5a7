/*
 * Checks and writes off a voucher code passed in by the caller. On start it queries the code at
 * the given URL. onVoucherCodeResult fills the customer, voucher and code fields and then asks for
 * the usage state, and onUsageStateResult enables the confirm button and records whether the code
 * may be used. Confirm then either sends the write-off or shows the stored error, and a successful
 * write-off opens a dialog whose buttons post WriteOffSuccessfully and close the screen. The
 * confirm button's enabled state keeps these steps in order.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.VoucherContract;
import io.dcloud.H53DA2BA2.mvp.presenter.VoucherPresenter;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.QueryCouponUsageState;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.bean.WriteOffSuccessfully;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import app.binding.RxBus;

public class VoucherCodeVerificationActivity extends BaseMvpActivity<VoucherContract.View2, VoucherPresenter> implements VoucherContract.View2{

    @BindView(R.id.voucher_code_et)
    EditText voucher_code_et;
    @BindView(R.id.customer_information_et)
    EditText customer_information_et;
    @BindView(R.id.voucher_information_et)
    EditText voucher_information_et;
    @BindView(R.id.confirm)
    Button confirm;
    /**
     * Code from the caller, copied to voucherCode. The length check uses that copy even after the
     * field shows the server's display code.
     */
    private String initialCode;
    private String shopId;
    private String shopName;
    private String voucherCode;
    private VoucherCodeVerificationResult voucherResult;
    /**
     * Built in initListener and shown only from onWriteOffResult.
     */
    private ConfirmDialog2.AlertBuilder dialog;
    /**
     * Query URL supplied by the caller, used only for the first code lookup.
     */
    private String networkUrl;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        initialCode = bundle.getString("getByCode");
        networkUrl = bundle.getString("network_url");
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.voucher_code_verification);

        shopId = ShopInfoManage.getInstance().getShopInfo().getId();
        shopName = ShopInfoManage.getInstance().getShopInfo().getShopName();
        voucherCode = initialCode;
        // An empty or missing code sends no query, so nothing ever enables confirm.
        if (!TextUtils.isEmpty(voucherCode)) {
            presenter.queryVoucherCode(presenter.buildQueryCodeParams(voucherCode), networkUrl, 3);
        }else {
            showToast("券code不合法！");
        }
        // Confirm starts disabled and is first enabled by onUsageStateResult.
        setConfirmButtonState(false, confirm);

    }

    @Override
    protected void initListener() {
        // Neither back nor touching outside closes it. Both ok and cancel post the write-off event
        // and close the screen.
        dialog = new ConfirmDialog2.AlertBuilder(context).setCancelable(false).setCanceledOnTouchOutside(false).setTitle("提示").setMessage("券码核销成功").setCallback(new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object data) {
                confirm.setEnabled(true);
                RxBus.getInstance().post(new WriteOffSuccessfully());
                finish();
            }
            @Override
            public void cancel(Object data) {
                ok(data);
            }
        });
        ViewClickHelper.setOnBtnClickListener(confirm, new ViewClickHelper.OnBtnClickListener(){
            @Override
            public void onBtnClicks(View view) {
                // Disabled at once so repeated taps cannot send a second write-off. It is
                // re-enabled when the code is too short, when the usage check refused the code,
                // when the write-off fails, or by the dialog's ok.
                confirm.setEnabled(false);
                // For example, a 9-character code is refused and a 10-character one passes; an
                // empty code skips this check.
                if(!TextUtils.isEmpty(voucherCode) && voucherCode.length() < 10) {
                    showToast("请输入10位及以上位券码");
                    confirm.setEnabled(true);
                    return;
                }
                // codeVerified comes from the latest usage check. When it is false, errorMessage
                // is shown, and that is empty if the check returned no data.
                if (codeVerified) {   //核销
                    presenter.writeOff(presenter.buildWriteOffParams(voucherResult.getId()),3);
                }else {
                    showToast(errorMessage);
                    confirm.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onWriteOffResult(BaseResult baseResult, int requestCode) {
        if(baseResult.isSuccess()){
            dialog.show();
        }else {
            confirm.setEnabled(true);
            showToast(baseResult.getMessage());
        }
    }

    @Override
    public void onVoucherCodeResult(VoucherCodeVerificationResult result, int requestCode) {  //获取code信息
        if (result.isSuccess()) {
            voucherResult = result.getData();
            if (voucherResult != null) {
                customer_information_et.setText(StringUtils.formatUserName(voucherResult.getUserName()));  //顾客信息

                voucher_information_et.setText(buildVoucherInformation());
                String showCode = voucherResult.getShowCode();
                voucher_code_et.setText(showCode); //券码
                // Posting defers the usage query to a later turn of the main thread, after the
                // fields above are set. It uses voucherResult's id, which the write-off also
                // needs.
                voucher_code_et.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.queryUsageState(presenter.buildUsageStateParams(voucherResult.getId()), 3);
                    }
                });
            }else{
                showToast("查询不到券信息");
            }
        }else {
            showToast(result.getMessage());
        }
    }

    String errorMessage = ""; //错误信息
    boolean codeVerified = false;//券码能否核销
    @Override
    public void onUsageStateResult(QueryCouponUsageState queryCouponUsageState, int requestCode) {
        // Enabled for usable and unusable codes alike, so a tap on an unusable one shows
        // errorMessage.
        setConfirmButtonState(true, confirm);
        if (queryCouponUsageState.isSuccess()) { //可核销
            codeVerified = true;
        }else {  //不可核销
            codeVerified = false;
            if (queryCouponUsageState.getData() != null) {
                errorMessage = queryCouponUsageState.getData().getErrorMessage();
            } else {
                showToast(queryCouponUsageState.getMessage());
            }
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // codeVerified is set only for a usable code, so this is a write-off error.
        if (codeVerified) {
            confirm.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_code_verification;
    }

    /**
     * Switches the enabled state and background together. The click handlers change only the
     * enabled state, so the background stays as this method last set it.
     */
    private void setConfirmButtonState(boolean enabled, Button view) {
        view.setEnabled(enabled);
        view.setBackgroundResource(enabled ? R.drawable.basic_shape_fc5e2d_radius3 : R.drawable.basic_shape_fffffff_radius3);
    }

    private String buildVoucherInformation() {
        if (voucherResult == null) return "";
        // Prefers the goods SKU name and falls back to the SKU name; for example, an empty goods
        // name and a SKU name "X" give "X".
        return TextUtils.isEmpty(voucherResult.getGoodsSkuName()) ? voucherResult.getSkuName() : voucherResult.getGoodsSkuName();
    }
}
