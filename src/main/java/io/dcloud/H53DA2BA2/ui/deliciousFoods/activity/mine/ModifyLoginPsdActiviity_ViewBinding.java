/*
 * A ButterKnife view binder for ModifyLoginPsdActiviity. The constructor looks up each required
 * view by its id and writes it into the matching activity field. unbind clears those fields again
 * and may only run once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ModifyLoginPsdActiviity_ViewBinding implements Unbinder {
    private ModifyLoginPsdActiviity target;

    /**
     * Utils.findRequiredViewAsType fails if a view with the id is missing from source or has
     * another type, so the layout must contain all five.
     */
    public ModifyLoginPsdActiviity_ViewBinding(ModifyLoginPsdActiviity target, View source) {
        this.target = target;

        target.set_password_et = Utils.findRequiredViewAsType(source, R.id.set_password_et, "field 'set_password_et'", EditText.class);
        target.phone_number_et = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phone_number_et'", EditText.class);
        target.old_password_et = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'old_password_et'", EditText.class);
        target.confirm_password_et = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirm_password_et'", EditText.class);
        target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", Button.class);
    }

    @Override
    public void unbind() {
        ModifyLoginPsdActiviity target = this.target;
        // Clearing target before nulling the fields means a second unbind throws instead of
        // running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.set_password_et = null;
        target.phone_number_et = null;
        target.old_password_et =null;
        target.confirm_password_et = null;
        target.submission = null;
    }
}
