/*
 * Connects AddClassifyActivity's five view fields to the views in its layout and clears them
 * again. The constructor looks each one up by id in source and casts it, failing with the field's
 * name if a view is absent or has another type. unbind nulls all five fields once and refuses to
 * run a second time.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AddClassifyActivity_ViewBinding implements Unbinder {
    private AddClassifyActivity target;

    public AddClassifyActivity_ViewBinding(AddClassifyActivity target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", LinearLayout.class);
        target.creating_categories_tv = Utils.findRequiredViewAsType(source, R.id.creating_categories_tv, "field 'creating_categories_tv'", TextView.class);
        target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        target.define_tv = Utils.findRequiredViewAsType(source, R.id.define_tv, "field 'define_tv'", TextView.class);
        target.classify_name = Utils.findRequiredViewAsType(source, R.id.classify_name, "field 'classify_name'", EditText.class);
    }

    @Override
    public void unbind() {
        AddClassifyActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.creating_categories_tv = null;
        target.cancel_tv = null;
        target.define_tv = null;
        target.classify_name = null;
    }
}
