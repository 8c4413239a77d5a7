/*
 * Binds the four views AddCouponDialog uses, looking each up by id in a source view and casting it
 * to the field's type, and clears those fields on unbind under ButterKnife's Unbinder contract.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

import io.dcloud.H53DA2BA2.libbasic.R;

public class AddCouponDialog_ViewBinding<T extends AddCouponDialog> implements Unbinder{
    protected T target;

    public AddCouponDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has another type.
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
        target.satisfy = Utils.findRequiredViewAsType(source, R.id.satisfy, "field 'satisfy'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_cancel = null;
        target.tv_ok = null;
        target.wheelview = null;
        target.satisfy = null;

        this.target = null;
    }
}
