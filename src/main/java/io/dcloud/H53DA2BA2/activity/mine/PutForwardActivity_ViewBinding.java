/*
 * Connects the seven annotated view fields of PutForwardActivity to views in its layout, and
 * clears them again in unbind. Each lookup is required, so the source view must contain every
 * listed ID with a view of the matching type. unbind nulls the same fields and then drops the
 * stored target.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class PutForwardActivity_ViewBinding<T extends PutForwardActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  public PutForwardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.add_card_ll = Utils.findRequiredViewAsType(source, R.id.add_card_ll, "field 'add_card_ll'", LinearLayout.class);
    target.card_number_ll = Utils.findRequiredViewAsType(source, R.id.card_number_ll, "field 'card_number_ll'", LinearLayout.class);
    target.add_card_rl = Utils.findRequiredViewAsType(source, R.id.add_card_rl, "field 'add_card_rl'", RelativeLayout.class);
    target.card_number_rl = Utils.findRequiredViewAsType(source, R.id.card_number_rl, "field 'card_number_rl'", RelativeLayout.class);
    target.card_number_tv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'card_number_tv'", TextView.class);
    target.amount_money_tv = Utils.findRequiredViewAsType(source, R.id.amount_money_tv, "field 'amount_money_tv'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.add_card_ll = null;
    target.card_number_ll = null;
    target.add_card_rl = null;
    target.card_number_rl = null;
    target.card_number_tv = null;
    target.amount_money_tv = null;
    target.confirm = null;

    this.target = null;
  }
}
