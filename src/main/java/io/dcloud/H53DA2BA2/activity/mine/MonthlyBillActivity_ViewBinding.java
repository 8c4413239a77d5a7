/*
 * Butter Knife binding that assigns the bill list's RecyclerView to the activity, and nulls it on
 * unbind.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MonthlyBillActivity_ViewBinding<T extends MonthlyBillActivity> implements Unbinder {
  protected T target;

  public MonthlyBillActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if swipe_target is missing from the layout or is not a RecyclerView.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.swipe_target = null;

    this.target = null;
  }
}
