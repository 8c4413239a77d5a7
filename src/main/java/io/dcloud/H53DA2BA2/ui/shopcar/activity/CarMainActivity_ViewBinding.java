/*
 * Binds CarMainActivity's tab menu field to the view with id ll_tabmenu and clears it on unbind.
 * The lookup throws IllegalStateException if the view is missing or is not a TabMenuView.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;

public class CarMainActivity_ViewBinding implements Unbinder {
  private CarMainActivity target;

  public CarMainActivity_ViewBinding(CarMainActivity target, View source) {
    this.target = target;

    target.ll_tabmenu = Utils.findRequiredViewAsType(source, R.id.ll_tabmenu, "field 'll_tabmenu'", TabMenuView.class);
  }

  @Override
  public void unbind() {
    CarMainActivity target = this.target;
    // A second unbind call fails here, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tabmenu = null;
  }
}
