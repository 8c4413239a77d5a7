/*
 * Connects the withdrawal detail screen to its layout. The constructor finds five TextViews and
 * one ImageView by id in the root view and writes them into the activity's fields, and unbind
 * nulls them again. Each required lookup fails with the field's name in its message if the view is
 * missing or of the wrong type. Unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class PutForwardRecordDetailsActivity_ViewBinding implements Unbinder {
  private PutForwardRecordDetailsActivity target;

  public PutForwardRecordDetailsActivity_ViewBinding(PutForwardRecordDetailsActivity target,
      View source) {
    this.target = target;

    target.record_time_tv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'record_time_tv'", TextView.class);
    target.amount_money_tv = Utils.findRequiredViewAsType(source, R.id.amount_money_tv, "field 'amount_money_tv'", TextView.class);
    target.chuli_time = Utils.findRequiredViewAsType(source, R.id.chuli_time, "field 'chuli_time'", TextView.class);
    target.current_state_tv = Utils.findRequiredViewAsType(source, R.id.current_state_tv, "field 'current_state_tv'", TextView.class);
    target.current_state_time_tv = Utils.findRequiredViewAsType(source, R.id.current_state_time_tv, "field 'current_state_time_tv'", TextView.class);
    // tag_icon_tv must be an ImageView in the layout, because the activity calls
    // setBackgroundResource on it.
    target.tag_icon_tv = Utils.findRequiredViewAsType(source, R.id.tag_icon_tv, "field 'tag_icon_tv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PutForwardRecordDetailsActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_time_tv = null;
    target.amount_money_tv = null;
    target.chuli_time = null;
    target.current_state_tv = null;
    target.current_state_time_tv = null;
    target.tag_icon_tv = null;
  }
}
