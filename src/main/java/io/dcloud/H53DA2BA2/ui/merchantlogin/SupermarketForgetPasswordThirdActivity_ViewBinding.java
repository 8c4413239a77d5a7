/*
 * Connects the six view fields of SupermarketForgetPasswordThirdActivity to the inflated layout
 * and releases them. The constructor looks each one up by id in source. unbind clears the stored
 * target first and then nulls those same fields.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SupermarketForgetPasswordThirdActivity_ViewBinding implements Unbinder {
    private SupermarketForgetPasswordThirdActivity target;

    public SupermarketForgetPasswordThirdActivity_ViewBinding(SupermarketForgetPasswordThirdActivity target2, View source) {
        this.target = target2;

        // A missing id or a view of another class makes the lookup throw, and the error cites the
        // quoted field.
        target2.tvcolor_two_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_two_step, "field 'tvcolor_two_step'", TextView.class);
        target2.bg_three_step = Utils.findRequiredViewAsType(source, R.id.bg_three_step, "field 'bg_three_step'", TextView.class);
        target2.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
        target2.bg_four_step = Utils.findRequiredViewAsType(source, R.id.bg_four_step, "field 'bg_four_step'", TextView.class);
        target2.tvcolor_four_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_four_step, "field 'tvcolor_four_step'", TextView.class);
        target2.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    }

    @Override
    public void unbind() {
        SupermarketForgetPasswordThirdActivity target2 = this.target;
        // Because target is nulled right after this check, calling unbind a second time throws.
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target2.tvcolor_two_step = null;
        target2.bg_three_step = null;
        target2.tvcolor_three_step = null;
        target2.bg_four_step = null;
        target2.tvcolor_four_step = null;
        target2.btn_login = null;
    }
}
