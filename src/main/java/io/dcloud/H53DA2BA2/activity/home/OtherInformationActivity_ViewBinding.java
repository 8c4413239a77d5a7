/*
 * Fills OtherInformationActivity's five @BindView fields (day input, start and end inputs,
 * day-type row, service tags) with views found by id in source. Each goes through
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type. unbind
 * nulls the same five fields and drops target. Because T is bounded by the activity, a subclass
 * can reuse this binder.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H53DA2BA2.R;

public class OtherInformationActivity_ViewBinding<T extends OtherInformationActivity> implements Unbinder {
  protected T target;

  public OtherInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.business_day_et = Utils.findRequiredViewAsType(source, R.id.business_day_et, "field 'business_day_et'", EditText.class);
    target.business_hours_start_time = Utils.findRequiredViewAsType(source, R.id.business_hours_start_time, "field 'business_hours_start_time'", EditText.class);
    target.business_hours_end_time = Utils.findRequiredViewAsType(source, R.id.business_hours_end_time, "field 'business_hours_end_time'", EditText.class);
    target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.business_day_et = null;
    target.business_hours_start_time = null;
    target.business_hours_end_time = null;
    target.time_ll = null;
    target.id_flowlayout = null;

    this.target = null;
  }
}
