/*
 * Binds the tab menu view into the activity's field and clears it again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;

public class CosmeticsMainActivity_ViewBinding implements Unbinder {
    private CosmeticsMainActivity activity;

    public CosmeticsMainActivity_ViewBinding(CosmeticsMainActivity activity, View source) {
        this.activity = activity;
        activity.ll_tabmenu = Utils.findRequiredViewAsType(source, R.id.ll_tabmenu, "field 'll_tabmenu'", TabMenuView.class);
    }

    @Override
    public void unbind() {
        CosmeticsMainActivity target = this.activity;
        // The activity reference is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.ll_tabmenu = null;
    }
}
