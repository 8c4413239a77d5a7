/*
 * Connects the seven view fields of SupermarketForgetPasswordSecondActivity to the inflated layout
 * and releases them again. The constructor finds each view by id in source and stores it in
 * target. unbind nulls the same fields once the stored reference has been cleared.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SupermarketForgetPasswordSecondActivity_ViewBinding implements Unbinder {
    private SupermarketForgetPasswordSecondActivity target;

    public SupermarketForgetPasswordSecondActivity_ViewBinding(SupermarketForgetPasswordSecondActivity target2, View source) {
        this.target = target2;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted field name appears in the message.
        target2.tvcolor_two_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_two_step, "field 'tvcolor_two_step'", TextView.class);
        target2.bg_three_step = Utils.findRequiredViewAsType(source, R.id.bg_three_step, "field 'bg_three_step'", TextView.class);
        target2.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
        target2.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target2.et_confirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'et_confirm'", EditText.class);
        target2.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
        target2.tvcolor_four_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_four_step, "field 'tvcolor_four_step'", TextView.class);
    }

    @Override
    public void unbind() {
        SupermarketForgetPasswordSecondActivity target2 = this.target;
        // Clearing target before nulling the fields makes any later unbind call throw instead of
        // running a second time.
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target2.tvcolor_two_step = null;
        target2.bg_three_step = null;
        target2.tvcolor_three_step = null;
        target2.et_password = null;
        target2.et_confirm = null;
        target2.btn_next = null;
        target2.tvcolor_four_step = null;
    }
}
