/*
 * Binds WelcomActivity's appVersion TextView from the inflated view and clears that reference
 * again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class WelcomActivity_ViewBinding implements Unbinder {
    private WelcomActivity target;

    public WelcomActivity_ViewBinding(WelcomActivity target, View source) {
        this.target = target;

        // Butter Knife throws if the view is missing or is not a TextView.
        target.appVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appVersion = null;
    }
}
