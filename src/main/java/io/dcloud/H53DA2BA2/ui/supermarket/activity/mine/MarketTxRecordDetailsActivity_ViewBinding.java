/*
 * Binds the six views the withdrawal-details activity fills, looking each one up by id in the
 * given root view and casting it to TextView or ImageView, and clears them all on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketTxRecordDetailsActivity_ViewBinding implements Unbinder {
  private MarketTxRecordDetailsActivity target;

  public MarketTxRecordDetailsActivity_ViewBinding(MarketTxRecordDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, so the layout
    // must contain all six ids with these widget types.
    target.record_time_tv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'record_time_tv'", TextView.class);
    target.amount_money_tv = Utils.findRequiredViewAsType(source, R.id.amount_money_tv, "field 'amount_money_tv'", TextView.class);
    target.chuli_time = Utils.findRequiredViewAsType(source, R.id.chuli_time, "field 'chuli_time'", TextView.class);
    target.current_state_tv = Utils.findRequiredViewAsType(source, R.id.current_state_tv, "field 'current_state_tv'", TextView.class);
    target.current_state_time_tv = Utils.findRequiredViewAsType(source, R.id.current_state_time_tv, "field 'current_state_time_tv'", TextView.class);
    target.tag_icon_tv = Utils.findRequiredViewAsType(source, R.id.tag_icon_tv, "field 'tag_icon_tv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarketTxRecordDetailsActivity target = this.target;
    // A second unbind is rejected because target was nulled on the first.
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
