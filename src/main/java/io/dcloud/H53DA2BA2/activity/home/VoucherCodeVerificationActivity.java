/*
 * Looks up a 10-character voucher code and redeems it for the current shop. The code can arrive as
 * the "getByCode" extra or be typed in. Every edit drops the previous lookup and clears the
 * customer and voucher fields, and a query is sent only when the trimmed code is exactly 10
 * characters long. onQueryResult stores the looked-up voucher in verificationResult, and the
 * confirm button needs it: without it a tap does nothing. Confirm checks the voucher's used,
 * deleted and shop fields, then sends the redemption, and a successful reply clears the stored
 * voucher and shows a dialog.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.mvp.contract.VoucherVerifyView;
import io.dcloud.H53DA2BA2.mvp.presenter.VoucherVerifyPresenter;
import io.dcloud.H53DA2BA2.appmanger.ShopInfoManage;
import io.dcloud.H53DA2BA2.bean.BaseResult;
import io.dcloud.H53DA2BA2.bean.VoucherCodeVerificationResult;
import io.dcloud.H53DA2BA2.libbasic.base.BaseMvpActivity;
import io.dcloud.H53DA2BA2.libbasic.bean.JsonRequestBean;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;

public class VoucherCodeVerificationActivity extends BaseMvpActivity<VoucherVerifyView.Callback, VoucherVerifyPresenter> implements VoucherVerifyView.Callback {

    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.customer_information_et)
    EditText customer_information_et;
    @BindView(R.id.voucher_code_et)
    EditText voucher_code_et;
    @BindView(R.id.voucher_information_et)
    EditText voucher_information_et;

    /**
     * shopId and shopName come from the current shop and are sent with every redemption.
     */
    private String voucherCode,shopId,shopName;
    private boolean canVerify = false;
    /**
     * Last successful lookup. It is null while the code is incomplete, after an edit, after a
     * redemption, or when the lookup found nothing.
     */
    private VoucherCodeVerificationResult verificationResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_code_verification;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        super.parseExtras(extras);
        voucherCode = extras.getString("getByCode");
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.voucher_code_verification);
    }

    @Override
    protected void initData() {
        shopId = ShopInfoManage.getInstance().getShopInfo().getId();
        shopName = ShopInfoManage.getInstance().getShopInfo().getShopName();
        // This is set before the watcher below is attached, so this line does not itself pass
        // through that watcher.
        voucher_code_et.setText(voucherCode);
        ViewBindings.bindEmptyState(voucher_code_et, confirm, new ViewBindings.TextConsumer() {
            @Override
            public void onTextChanged(CharSequence text) {
                // Clearing first means a changed code can never be redeemed with the voucher from
                // an earlier lookup. For example, changing the 10th character of a looked-up code
                // clears everything, and the new 10-character code starts a fresh query.
                verificationResult = null;
                customer_information_et.setText("");
                voucher_information_et.setText("");
                String codeText =  voucher_code_et.getText().toString().trim();
                // Codes of 9 or 11 characters are ignored; only exactly 10 characters starts a
                // lookup.
                if(TextUtils.isEmpty(codeText)|| codeText.length()!=10) {
                    return;
                }
                presenter.queryVoucher(presenter.toCode(codeText),3);

            }
        });

        ViewBindings.debounceClicksForView(confirm, new ViewBindings.ClickListener() {
            @Override
            public void onBtnClicks(View bt) {
                // A voucher with no shop id is accepted without the used, deleted or shop checks.
                // Otherwise a "1" in isUsed or isDeleted, or a shop id that differs from this
                // shop, stops with a toast.
                if(verificationResult != null){
                    if(TextUtils.isEmpty(verificationResult.getShopId())){
                        canVerify= true;
                    }else {
                        if("1".equals(verificationResult.getIsUsed()) || "1".equals(verificationResult.getIsDeleted())){
                            canVerify =false;
                            showToast("券不存在或者被已使用");
                            return;
                        }
                        if(!shopId.equals(verificationResult.getShopId())){
                            canVerify =false;
                            showToast("此券不在该商家购买，无法核销");
                            return;
                        }
                        canVerify =true;
                    }
                }

                // shopAmount and couponAmount both carry the voucher's coupon amount.
                if(verificationResult != null){
                    JsonRequestBean params = new JsonRequestBean();
                    params.addParams("soId",verificationResult.getSoId());
                    params.addParams("shopId",shopId);
                    params.addParams("shopName",shopName);
                    params.addParams("couponId",verificationResult.getId());
                    params.addParams("couponCode",verificationResult.getCouponCode());
                    params.addParams("skuId",verificationResult.getSkuId());
                    params.addParams("couponAmount",verificationResult.getCouponAmount());
                    params.addParams("userId",verificationResult.getUserId());
                    params.addParams("userName",verificationResult.getUserName());
                    params.addParams("shopAmount",verificationResult.getCouponAmount());
                    presenter.requestVerify(presenter.toRequest(params),3);
                }
            }
        });

    }

    @Override
    public void onVerifyResult(BaseResult result, int t_id) {
        // Clearing verificationResult means repeated taps send nothing until a new lookup
        // succeeds. The dialog closes on back but not on an outside touch, and its buttons do
        // nothing beyond closing it.
        if (result.isSuccess()){

            canVerify = false;
            verificationResult = null;
            new HintDialog.HintDialogBuilder(context).setCancelable(true).setCanceledOnTouchOutside(false)
                    .setTitle("提示")
                    .setMessage("券码核销成功")
                    .setListener(new AbstractHintDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(Object tag) { }
                        @Override
                        public void onCancel(Object tag) { }}).show();

        }else showToast(result.getMessage());
    }

    @Override
    public void onRequestError(int t_id) {

    }


    @Override
    public void onQueryResult(VoucherCodeVerificationResult result, int t_id) {
        // A successful reply with no data means no such voucher; the fields stay empty from the
        // last edit.
        if (result.isSuccess()){
            verificationResult  = result.getData();
            if(verificationResult != null) {
                customer_information_et.setText(verificationResult.getUserName());
                voucher_information_et.setText(verificationResult.getSkuName());
            }else {
                showToast("查询不到该券");
            }
        }else showToast(result.getMessage());
    }

}
