/*
 * Butter Knife view binding for SkinCareChangeTimeActivity. The constructor looks up each view by
 * id under source and stores it in the matching package-private field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if an id is absent or the view has another
 * type, so each of the five ids must exist in the activity's layout.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SkinCareChangeTimeActivity_ViewBinding implements Unbinder {
    private SkinCareChangeTimeActivity target;

    public SkinCareChangeTimeActivity_ViewBinding(SkinCareChangeTimeActivity target, View source) {
        this.target = target;

        target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
        target.time_slot_tv = Utils.findRequiredViewAsType(source, R.id.time_slot_tv, "field 'time_slot_tv'", TextView.class);
        target.appoint_time_tv = Utils.findRequiredViewAsType(source, R.id.appoint_time_tv, "field 'appoint_time_tv'", TextView.class);
        target.btn_determine = Utils.findRequiredViewAsType(source, R.id.btn_determine, "field 'btn_determine'", TextView.class);
        target.change_list = Utils.findRequiredViewAsType(source, R.id.change_list, "field 'change_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SkinCareChangeTimeActivity target = this.target;
        // A second unbind finds target already null and throws, so a binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date_tv = null;
        target.time_slot_tv = null;
        target.appoint_time_tv = null;
        target.btn_determine = null;
        target.change_list = null;
    }
}
