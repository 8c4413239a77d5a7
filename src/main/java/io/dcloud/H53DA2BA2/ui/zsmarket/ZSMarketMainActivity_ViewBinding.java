/*
 * Finds the view with id ll_tabmenu in the given root and assigns it to the activity's field;
 * unbind clears that field again. A second unbind throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;

public class ZSMarketMainActivity_ViewBinding implements Unbinder {
  private ZSMarketMainActivity target;

  public ZSMarketMainActivity_ViewBinding(ZSMarketMainActivity target, View source) {
    this.target = target;

    // Fails when the layout has no view with this id or when the view is not a TabMenuView.
    target.ll_tabmenu = Utils.findRequiredViewAsType(source, R.id.ll_tabmenu, "field 'll_tabmenu'", TabMenuView.class);
  }

  @Override
  public void unbind() {
    ZSMarketMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tabmenu = null;
  }
}
