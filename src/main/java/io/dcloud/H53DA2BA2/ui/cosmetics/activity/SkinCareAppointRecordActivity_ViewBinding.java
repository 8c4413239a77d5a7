/*
 * Binds the tv_toolbar_sub_title field of SkinCareAppointRecordActivity. The constructor finds
 * that TextView by id inside view and assigns it, and fails when the view is missing or has the
 * wrong type. unbind nulls the field and the activity reference. A second unbind throws
 * IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SkinCareAppointRecordActivity_ViewBinding implements Unbinder {
    private SkinCareAppointRecordActivity activity;

    public SkinCareAppointRecordActivity_ViewBinding(SkinCareAppointRecordActivity activity, View view) {
        this.activity = activity;
        activity.tv_toolbar_sub_title = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_sub_title, "field 'tv_toolbar_sub_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SkinCareAppointRecordActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.tv_toolbar_sub_title = null;
    }
}
