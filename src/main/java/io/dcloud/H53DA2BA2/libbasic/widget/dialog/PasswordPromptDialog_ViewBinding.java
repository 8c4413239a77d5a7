/*
 * Fills the view fields of a PasswordPromptDialog from a source view by id when it is constructed,
 * and unbind sets them back to null. The binding keeps its target until unbind, and a second
 * unbind throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class PasswordPromptDialog_ViewBinding implements Unbinder {
    private PasswordPromptDialog target;

    public PasswordPromptDialog_ViewBinding(PasswordPromptDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.line = Utils.findRequiredView(source, R.mipmap.send_shipin_icon, "field 'line'");
    }

    @Override
    public void unbind() {
        PasswordPromptDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any repeated unbind fail at the check above.
        this.target = null;

        target.tv1 = null;
        target.tv2 = null;
        target.tv_content = null;
        target.tv_title = null;
        target.line = null;
    }
}
