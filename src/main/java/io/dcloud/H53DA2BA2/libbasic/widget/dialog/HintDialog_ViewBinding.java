/*
 * Binds the title, content, cancel, confirm and divider views of HintDialog by id from a source
 * view into its fields, and clears them on unbind under ButterKnife's Unbinder contract.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.libbasic.R;

public class HintDialog_ViewBinding<T extends HintDialog> implements Unbinder{
    protected T target;

    public HintDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view cannot be cast.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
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
