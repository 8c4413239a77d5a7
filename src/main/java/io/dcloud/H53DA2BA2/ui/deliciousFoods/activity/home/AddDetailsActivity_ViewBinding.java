/*
 * Connects AddDetailsActivity's two @BindView fields to views found in the given root view, and
 * clears them on unbind. Utils.findRequiredViewAsType throws when an id is missing or the view has
 * the wrong type.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AddDetailsActivity_ViewBinding implements Unbinder {
    private AddDetailsActivity target;

    public AddDetailsActivity_ViewBinding(AddDetailsActivity target, View source) {
        this.target = target;

        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.list_rl = Utils.findRequiredViewAsType(source, R.id.list_rl, "field 'list_rl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddDetailsActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scroll_view = null;
        target.list_rl = null;
    }
}
