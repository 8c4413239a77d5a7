/*
 * Connects the withdrawal screen to its layout. The constructor finds the two card rows, the card
 * and amount texts and the confirm button by id inside the root view, then stores them in the
 * activity; unbind clears them again. Each lookup throws if its view is missing or of another
 * type.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class PutForwardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private PutForwardActivity target;

  public PutForwardActivity_ViewBinding(PutForwardActivity target, View source) {
    this.target = target;

    target.add_card_rl = Utils.findRequiredViewAsType(source, R.id.add_card_rl, "field 'add_card_rl'", RelativeLayout.class);
    target.card_number_rl = Utils.findRequiredViewAsType(source, R.id.card_number_rl, "field 'card_number_rl'", RelativeLayout.class);
    target.card_number_tv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'card_number_tv'", TextView.class);
    target.amount_money_tv = Utils.findRequiredViewAsType(source, R.id.amount_money_tv, "field 'amount_money_tv'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    PutForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields sees null.
    target.add_card_rl = null;
    target.card_number_rl = null;
    target.card_number_tv = null;
    target.amount_money_tv = null;
    target.confirm = null;
  }
}
