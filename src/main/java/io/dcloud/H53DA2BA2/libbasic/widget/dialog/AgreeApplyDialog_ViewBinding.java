/*
 * Connects AgreeApplyDialog's view fields to the views in its layout and releases them again. The
 * constructor looks up each view by id and type. unbind nulls the same six fields, so the dialog
 * no longer holds those views.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.libbasic.R;

public class AgreeApplyDialog_ViewBinding implements Unbinder {
    private AgreeApplyDialog target;

    public AgreeApplyDialog_ViewBinding(AgreeApplyDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is absent or has another type, so the layout
        // must contain all six ids.
        target.addressstr_tv = Utils.findRequiredViewAsType(source, R.id.addressstr_tv, "field 'addressstr_tv'", TextView.class);
        target.contactsstr_tv = Utils.findRequiredViewAsType(source, R.id.contactsstr_tv, "field 'contactsstr_tv'", TextView.class);
        target.phonestr_tv = Utils.findRequiredViewAsType(source, R.id.phonestr_tv, "field 'phonestr_tv'", TextView.class);
        target.remarksstr_tv = Utils.findRequiredViewAsType(source, R.id.remarksstr_tv, "field 'remarksstr_tv'", EditText.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'tv2'", TextView.class);
    }

    @Override
    public void unbind() {
        AgreeApplyDialog target = this.target;
        if (target == null) {
            // A second unbind fails here, because the target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call reach the check above.
        this.target = null;

        target.addressstr_tv = null;
        target.contactsstr_tv = null;
        target.phonestr_tv = null;
        target.remarksstr_tv = null;
        target.tv1 = null;
        target.tv2 = null;
    }
}
