/*
 * Looks up the required ll_tabmenu view in the given source view and assigns it to the activity
 * field, and clears that field again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;

public class SupermarketMainActivity_ViewBinding implements Unbinder {
    private SupermarketMainActivity target;

    public SupermarketMainActivity_ViewBinding(SupermarketMainActivity target, View source) {
        this.target = target;

        target.ll_tabmenu = Utils.findRequiredViewAsType(source, R.id.ll_tabmenu, "field 'll_tabmenu'", TabMenuView.class);
    }

    @Override
    public void unbind() {
        SupermarketMainActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_tabmenu = null;
    }
}
