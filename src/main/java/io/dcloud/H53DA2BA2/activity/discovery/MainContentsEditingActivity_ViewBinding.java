/*
 * Binds the editor and scroll view fields of MainContentsEditingActivity from a source view,
 * failing through findRequiredViewAsType if either view is missing or of the wrong type. unbind
 * nulls both fields, and a second unbind throws because target is already cleared.
 */
package io.dcloud.H53DA2BA2.activity.discovery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.ObservableScrollView;

import jp.wasabeef.richeditor.RichEditor;

public class MainContentsEditingActivity_ViewBinding<T extends MainContentsEditingActivity> implements Unbinder {
    protected T target;

    public MainContentsEditingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ObservableScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEditor = null;
        target.sv = null;
        this.target = null;
    }
}
