/*
 * Connects the login-password screen's three view fields to views in a given root. The constructor
 * finds each required view by id and casts it to the field type, and unbind clears them.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SettingLoginPsdActivity_ViewBinding implements Unbinder {
    private SettingLoginPsdActivity target;

    public SettingLoginPsdActivity_ViewBinding(SettingLoginPsdActivity target, View source) {
        this.target = target;

        target.set_password_et = Utils.findRequiredViewAsType(source, R.id.set_password_et, "field 'set_password_et'", EditText.class);
        target.confirm_password_et = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirm_password_et'", EditText.class);
        target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", Button.class);
    }

    @Override
    public void unbind() {
        SettingLoginPsdActivity target = this.target;
        // A second unbind finds target already null and throws, so each instance can be unbound
        // only once. Clearing target before the fields keeps that true.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.set_password_et = null;
        target.confirm_password_et = null;
        target.submission = null;
    }
}
