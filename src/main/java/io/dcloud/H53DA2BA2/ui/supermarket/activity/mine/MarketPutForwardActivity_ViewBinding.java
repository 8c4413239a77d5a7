/*
 * Butter Knife binding for the withdraw screen. The constructor finds the add-card row, the
 * card-number row, the card and amount texts and the confirm button in the source view and writes
 * them into the target's fields. unbind() clears each of them.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketPutForwardActivity_ViewBinding implements Unbinder {
  private MarketPutForwardActivity target;

  public MarketPutForwardActivity_ViewBinding(MarketPutForwardActivity target, View source) {
    this.target = target;

    target.add_card_rl = Utils.findRequiredViewAsType(source, R.id.add_card_rl, "field 'add_card_rl'", RelativeLayout.class);
    target.card_number_rl = Utils.findRequiredViewAsType(source, R.id.card_number_rl, "field 'card_number_rl'", RelativeLayout.class);
    target.card_number_tv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'card_number_tv'", TextView.class);
    target.amount_money_tv = Utils.findRequiredViewAsType(source, R.id.amount_money_tv, "field 'amount_money_tv'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // repeated unbind hits the IllegalStateException instead of clearing twice.
    MarketPutForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_card_rl = null;
    target.card_number_rl = null;
    target.card_number_tv = null;
    target.amount_money_tv = null;
    target.confirm = null;
  }
}
