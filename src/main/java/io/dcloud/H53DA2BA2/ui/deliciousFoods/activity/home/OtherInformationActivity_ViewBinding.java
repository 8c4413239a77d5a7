/*
 * Connects the five fields of OtherInformationActivity to their views by id under a root view, and
 * clears them again in unbind. The lookup and the clearing use the same field list, so a new bound
 * field needs an entry in both methods.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;

public class OtherInformationActivity_ViewBinding implements Unbinder {
    private OtherInformationActivity target;

    /**
     * Each lookup throws if the id is missing under source or the view has a different type, so
     * the fields must match the layout's view types.
     */
    public OtherInformationActivity_ViewBinding(OtherInformationActivity target, View source) {
        this.target = target;

        target.business_day_et = Utils.findRequiredViewAsType(source, R.id.business_day_et, "field 'business_day_et'", EditText.class);
        target.business_hours_start_time = Utils.findRequiredViewAsType(source, R.id.business_hours_start_time, "field 'business_hours_start_time'", EditText.class);
        target.business_hours_end_time = Utils.findRequiredViewAsType(source, R.id.business_hours_end_time, "field 'business_hours_end_time'", EditText.class);
        target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
        target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        OtherInformationActivity target = this.target;
        // unbind works only once: target is cleared first, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.business_day_et = null;
        target.business_hours_start_time = null;
        target.business_hours_end_time = null;
        target.time_ll = null;
        target.id_flowlayout = null;
    }
}
