/*
 * Butter Knife view binding for SkinCareWriteOffActivity that pairs nine fields with their view
 * ids. The constructor looks each id up under source with findRequiredViewAsType, which throws
 * when the view is missing or has another type. The layout must therefore contain all nine views
 * with matching classes: Button, EditText, ImageView or TextView. unbind clears the same nine
 * fields and drops the target reference.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SkinCareWriteOffActivity_ViewBinding implements Unbinder {
    private SkinCareWriteOffActivity target;

    /**
     * The quoted field descriptions are what a failed lookup reports in its exception message.
     */
    public SkinCareWriteOffActivity_ViewBinding(SkinCareWriteOffActivity target, View source) {
        this.target = target;

        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
        target.enter_code_et = Utils.findRequiredViewAsType(source, R.id.enter_code_et, "field 'enter_code_et'", EditText.class);
        target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
        target.iv__back = Utils.findRequiredViewAsType(source, R.id.iv__back, "field 'iv__back'", ImageView.class);
        target.ticketCode = Utils.findRequiredViewAsType(source, R.id.ticketCode, "field 'ticketCode'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticketName, "field 'ticketName'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.ticketAmount = Utils.findRequiredViewAsType(source, R.id.ticketAmount, "field 'ticketAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        SkinCareWriteOffActivity target = this.target;
        // Calling unbind twice throws, because target is nulled right after this check; the
        // activity's views are released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm = null;
        target.enter_code_et = null;
        target.clear_iv = null;
        target.iv__back = null;
        target.ticketCode = null;
        target.status = null;
        target.ticketName = null;
        target.phone = null;
        target.ticketAmount = null;
    }
}
