/*
 * ButterKnife binding for MainActivity. The constructor finds the required ll_tabmenu view in the
 * source and assigns it, and unbind clears it once. A second unbind throws IllegalStateException
 * because the target is then null.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.ll_tabmenu = Utils.findRequiredViewAsType(source, R.id.ll_tabmenu, "field 'll_tabmenu'", TabMenuView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_tabmenu = null;
    }
}
