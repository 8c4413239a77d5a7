/*
 * Connects the voucher screen's four view fields to its layout and releases them. The constructor
 * finds each id in the source view and casts it to the field's type, failing on a missing id.
 * unbind sets the same four fields to null and throws if called a second time.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class VoucherCodeVerificationActivity_ViewBinding<T extends VoucherCodeVerificationActivity> implements Unbinder {
    protected T target;

    public VoucherCodeVerificationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.voucher_code_et = Utils.findRequiredViewAsType(source, R.id.voucher_code_et, "field 'voucher_code_et'", EditText.class);
        target.customer_information_et = Utils.findRequiredViewAsType(source, R.id.customer_information_et, "field 'customer_information_et'", EditText.class);
        target.voucher_information_et = Utils.findRequiredViewAsType(source, R.id.voucher_information_et, "field 'voucher_information_et'", EditText.class);
        // Only the reference is bound here; the activity attaches the click handling itself in
        // initData.
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.voucher_code_et = null;
        target.customer_information_et = null;
        target.voucher_information_et = null;
        target.confirm = null;

        this.target = null;
    }
}
