/*
 * Connects CarVoucherCodeWriteOffActivity's four annotated view fields to views found under a
 * given root, and later releases them. The constructor resolves each id with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type; unbind
 * nulls the same four fields.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class CarVoucherCodeWriteOffActivity_ViewBinding implements Unbinder{
    private CarVoucherCodeWriteOffActivity target;

    public CarVoucherCodeWriteOffActivity_ViewBinding(CarVoucherCodeWriteOffActivity target, View source) {
        this.target = target;

        target.voucher_code_et = Utils.findRequiredViewAsType(source, R.id.voucher_code_et, "field 'voucher_code_et'", EditText.class);
        target.customer_information_et = Utils.findRequiredViewAsType(source, R.id.customer_information_et, "field 'customer_information_et'", EditText.class);
        target.voucher_information_et = Utils.findRequiredViewAsType(source, R.id.voucher_information_et, "field 'voucher_information_et'", EditText.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);

    }
    @Override
    public void unbind() {
        CarVoucherCodeWriteOffActivity target = this.target;
        // The target is copied to a local before being cleared, so a second unbind call throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voucher_code_et = null;
        target.customer_information_et = null;
        target.voucher_information_et = null;
        target.confirm = null;

    }
}
