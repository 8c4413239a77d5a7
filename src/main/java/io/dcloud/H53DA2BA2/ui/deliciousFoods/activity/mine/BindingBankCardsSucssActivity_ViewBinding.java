/*
 * Links the confirmation page's button to its layout id and clears it on unbind. A missing button
 * fails at construction, and a second unbind throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class BindingBankCardsSucssActivity_ViewBinding implements Unbinder {
    private BindingBankCardsSucssActivity target;

    public BindingBankCardsSucssActivity_ViewBinding(BindingBankCardsSucssActivity target, View source) {
        this.target = target;

        target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", Button.class);
    }

    @Override
    public void unbind() {
        BindingBankCardsSucssActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field is reset, so a repeat call throws.
        this.target = null;

        target.complete = null;
    }
}
