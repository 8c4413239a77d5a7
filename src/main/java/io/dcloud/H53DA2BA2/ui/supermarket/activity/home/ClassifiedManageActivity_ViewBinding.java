/*
 * Connects ClassifiedManageActivity's RecyclerView and add-category button to its layout by id,
 * failing with the field's name if a view is absent or has the wrong type, and nulls both fields
 * on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ClassifiedManageActivity_ViewBinding implements Unbinder {
    private ClassifiedManageActivity target;

    public ClassifiedManageActivity_ViewBinding(ClassifiedManageActivity target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.add_classified_tv = Utils.findRequiredViewAsType(source, R.id.add_classified_tv, "field 'add_classified_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassifiedManageActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.add_classified_tv = null;
    }
}
