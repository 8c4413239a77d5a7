/*
 * Binds the title, input, cancel, confirm and divider views of InputBoxDialog by id from a source
 * view into its fields, and clears them on unbind under ButterKnife's Unbinder contract.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.libbasic.R;

public class InputBoxDialog_ViewBinding<T extends InputBoxDialog> implements Unbinder {
    protected T target;

    public InputBoxDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The content view is cast to EditText, so the layout must supply an editable field under
        // this id or the lookup throws.
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        // line is bound as a plain View, so any view type with that id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_content = null;
        target.tv_cancel = null;
        target.tv_ok = null;
        target.line = null;

        this.target = null;
    }
}
