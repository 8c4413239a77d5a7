/*
 * Binds EditContactInformationActivity's two EditText fields by required id lookup, failing with
 * an exception if either is missing. unbind nulls both fields and throws if it is called a second
 * time.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class EditContactInformationActivity_ViewBinding<T extends EditContactInformationActivity> implements Unbinder {
    protected T target;

    public EditContactInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
        target.telephone_et = Utils.findRequiredViewAsType(source, R.id.telephone_et, "field 'telephone_et'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mobile_et = null;
        target.telephone_et = null;

        this.target = null;
    }
}
