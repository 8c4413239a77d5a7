/*
 * Binds the balance and withdrawable TextViews and the two clickable row layouts of
 * MyWalletActivity by id, and clears them on unbind.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  public MyWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is missing or the view is
    // not of the given type.
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.withdrawable_amount_tv = Utils.findRequiredViewAsType(source, R.id.withdrawable_amount_tv, "field 'withdrawable_amount_tv'", TextView.class);
    target.putforward_rl = Utils.findRequiredViewAsType(source, R.id.putforward_rl, "field 'putforward_rl'", RelativeLayout.class);
    target.detailed_rl = Utils.findRequiredViewAsType(source, R.id.detailed_rl, "field 'detailed_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target reference was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balance_tv = null;
    target.withdrawable_amount_tv = null;
    target.putforward_rl = null;
    target.detailed_rl = null;

    this.target = null;
  }
}
