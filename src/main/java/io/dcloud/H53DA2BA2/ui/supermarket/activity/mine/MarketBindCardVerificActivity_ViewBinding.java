/*
 * Binds MarketBindCardVerificActivity's five view fields from a root view and releases them on
 * unbind, following ButterKnife's Unbinder contract.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketBindCardVerificActivity_ViewBinding implements Unbinder {
    private MarketBindCardVerificActivity target;

    public MarketBindCardVerificActivity_ViewBinding(MarketBindCardVerificActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description if an id is missing from
        // the layout or the view is of another class. The activity therefore never gets a null or
        // mistyped field from here.
        target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", Button.class);
        target.get_validateCode = Utils.findRequiredViewAsType(source, R.id.get_validateCode, "field 'get_validateCode'", TextView.class);
        target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
        target.et_register_mobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'et_register_mobile'", EditText.class);
        target.phone_number_tv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phone_number_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes unbind single-use, so a repeat call finds null
        // and throws. The view fields are then released so the activity no longer holds the views.
        MarketBindCardVerificActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submission = null;
        target.get_validateCode = null;
        target.phone_number_et = null;
        target.et_register_mobile = null;
        target.phone_number_tv = null;
    }
}
