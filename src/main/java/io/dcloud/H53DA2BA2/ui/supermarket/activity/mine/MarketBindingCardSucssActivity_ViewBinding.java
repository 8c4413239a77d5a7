/*
 * Butter Knife binding for the success screen. The constructor finds the complete button in the
 * source view and stores it on the target, and unbind() clears it.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketBindingCardSucssActivity_ViewBinding implements Unbinder {
  private MarketBindingCardSucssActivity target;

  public MarketBindingCardSucssActivity_ViewBinding(MarketBindingCardSucssActivity target, View source) {
    this.target = target;

    target.complete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'complete'", Button.class);
  }

  @Override
  public void unbind() {
    MarketBindingCardSucssActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complete = null;
  }
}
