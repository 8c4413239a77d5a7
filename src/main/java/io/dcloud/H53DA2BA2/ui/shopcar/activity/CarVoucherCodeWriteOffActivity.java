/*
 * Looks up and writes off a voucher code passed in through the launching intent. readIntentExtras
 * stores the code and a detail URL, initData asks the presenter for the voucher's details, and
 * onDetailLoaded fills the three text fields from the reply. A click on confirm disables the
 * button, derives a write-off URL from the detail URL and sends it. onWriteOffResult then either
 * shows a reusable success dialog or reports the server message and closes, while onRetryFailed
 * only re-enables the button. setConfirmEnabled keeps the confirm button's enabled state and
 * background in step.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.CarVoucherCodeInfoDetail;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;
import io.dcloud.H53DA2BA2.mvp.contract.CarVoucherCodeContract;
import io.dcloud.H53DA2BA2.mvp.presenter.CarVoucherCodePresenter;

public class CarVoucherCodeWriteOffActivity extends BaseMvpActivity<CarVoucherCodeContract.CarVoucherCodeView, CarVoucherCodePresenter> implements CarVoucherCodeContract.CarVoucherCodeView {

    @BindView(R.id.voucher_code_et)
    EditText voucher_code_et;
    @BindView(R.id.customer_information_et)
    EditText customer_information_et;
    @BindView(R.id.voucher_information_et)
    EditText voucher_information_et;
    @BindView(R.id.confirm)
    Button confirm;

    private String voucherCode;     //传入的voucherCode
    private String networkUrl;      //网络请求的url
    /**
     * Holds the last detail payload from the presenter; it is set only when the response succeeded
     * and carried data.
     */
    private CarVoucherCodeInfoDetail voucherDetail;
    private ConfirmDialog2.AlertBuilder successDialog;

    @Override
    protected void readIntentExtras(Bundle bundle) {
        super.readIntentExtras(bundle);
        // Bundle.getString returns null for a missing key, so either field can be null here;
        // initData handles a missing code by showing a toast.
        voucherCode = bundle.getString("getByCode");
        networkUrl = bundle.getString("network_url");
    }

   @Override
   protected void initData() {

       setToolbarTitle(R.string.voucher_code_verification);
       // No request is made for a null or empty code, so the text fields stay blank.
       if (!TextUtils.isEmpty(voucherCode)){
           presenter.getCouponDetail(presenter.buildParams(voucherCode), networkUrl, 3);
       }else{
           showToast("券code不合法！");
       }

   }

    @Override
    protected void initListeners() {

        // Built once and reused on each success. Neither back nor touches outside dismiss it; ok
        // and cancel both close the screen.
        successDialog = new ConfirmDialog2.AlertBuilder(context).setCancelable(false).setOutsideCancelable(false).setTitle("提示").setMessage("券码核销成功").setCallback(new ConfirmDialog.DialogCallback() {
            @Override
            public void ok(Object o) {
                confirm.setEnabled(true);
                finish();
            }

            @Override
            public void cancel(Object o) {
                ok(o);
            }
        });

        ViewClickHelper.bindClick(confirm, new ViewClickHelper.OnBtnClickListener() {
            @Override
            public void onBtnClicks(View view) {
                //防连点
                setConfirmEnabled(false, confirm);

                // Only a non-empty code is length-checked. A 5-character code such as "12345" is
                // rejected here and the button is re-enabled, while an empty code skips this check
                // and goes straight to the request.
                if(!TextUtils.isEmpty(voucherCode) && voucherCode.length() < 10){
                    showToast("请输入10位及以上位券码");
                    setConfirmEnabled(true, confirm);
                    return;
                }

                // The write-off endpoint is derived by swapping every "couponDetail" substring,
                // e.g. ".../couponDetail?x" becomes ".../cancelCoupon?x"; a URL without that
                // substring is sent unchanged.
                String newUrl = networkUrl.replace("couponDetail", "cancelCoupon");
                presenter.cancelCoupon(presenter.buildRequest(newUrl), 3);
            }
        });
    }

    @Override
    public void onWriteOffResult(BaseResult result, int code) {
        // On success the dialog is shown and the button re-enabled below, and the dialog's ok
        // re-enables it again before finishing; on failure the screen closes right after the
        // toast.
        if(result.isSuccess()){

            successDialog.show();
        }else{

            showToast(result.getMessage());
            finish();
        }

        setConfirmEnabled(true, confirm);
    }

    @Override
    public void onRetryFailed(int code) {
        setConfirmEnabled(true, confirm);
    }

    @Override
    public void onDetailLoaded(CarVoucherCodeInfoDetail result, int code) {

        if(result.isSuccess()){
            voucherDetail = result.getData();
            if(voucherDetail != null){
                // Only the nickname goes through StringUtils.formatText; the goods name and show
                // code are set as received.
                customer_information_et.setText(StringUtils.formatText(voucherDetail.getNickName()));

                voucher_information_et.setText(voucherDetail.getGoodsName());
                String couponCode = voucherDetail.getShowCode();
                voucher_code_et.setText(couponCode);

            }else{
                showToast("查询不到券信息");
            }
        }else{
            showToast(result.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_voucher_code;
    }


    /**
     * The background follows the state, so a disabled button looks different from an enabled one.
     */
    private void setConfirmEnabled(boolean enabled, Button button){

        button.setEnabled(enabled);
        button.setBackgroundResource(enabled ? R.drawable.basic_shape_fc5e2d_radius3:
                R.drawable.basic_shape_fffffff_radius3);
    }
}
