/*
 * Butter Knife binding for the wallet screen. The constructor finds the balance text, submit
 * button, explanation icon and card-management row in the source view and assigns them to the
 * target's public fields. unbind() nulls them and throws if it is called a second time.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketMyWalletActivity_ViewBinding implements Unbinder {
  private MarketMyWalletActivity target;

  public MarketMyWalletActivity_ViewBinding(MarketMyWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view with the given id is missing from the layout or has
    // another type, so the layout must contain all four views.
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", Button.class);
    target.jieshi_iv = Utils.findRequiredViewAsType(source, R.id.jieshi_iv, "field 'jieshi_iv'", ImageView.class);
    target.manage_bank_cards_rl = Utils.findRequiredViewAsType(source, R.id.manage_bank_cards_rl, "field 'manage_bank_cards_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MarketMyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance_tv = null;
    target.submission = null;
    target.jieshi_iv = null;
    target.manage_bank_cards_rl = null;
  }
}
