/*
 * Binds the six annotated views of PutForwardRecordDetailsActivity by ID and type, and unbind
 * nulls them along with the stored target. Each lookup is required, so a layout missing any of
 * these IDs, or holding a view of another type, fails in the constructor rather than later in
 * initData. Calling unbind twice throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class PutForwardRecordDetailsActivity_ViewBinding<T extends PutForwardRecordDetailsActivity> implements Unbinder {
  protected T target;

  public PutForwardRecordDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.record_time_tv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'record_time_tv'", TextView.class);
    target.amount_money_tv = Utils.findRequiredViewAsType(source, R.id.amount_money_tv, "field 'amount_money_tv'", TextView.class);
    target.chuli_time = Utils.findRequiredViewAsType(source, R.id.chuli_time, "field 'chuli_time'", TextView.class);
    target.current_state_tv = Utils.findRequiredViewAsType(source, R.id.current_state_tv, "field 'current_state_tv'", TextView.class);
    target.current_state_time_tv = Utils.findRequiredViewAsType(source, R.id.current_state_time_tv, "field 'current_state_time_tv'", TextView.class);
    // Bound as an ImageView, matching the field's declared type, since initData sets its
    // background resource.
    target.tag_icon_tv = Utils.findRequiredViewAsType(source, R.id.tag_icon_tv, "field 'tag_icon_tv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.record_time_tv = null;
    target.amount_money_tv = null;
    target.chuli_time = null;
    target.current_state_tv = null;
    target.current_state_time_tv = null;
    target.tag_icon_tv = null;

    this.target = null;
  }
}
