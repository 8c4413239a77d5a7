/*
 * Assigns `ZSReconciliationFragment`'s toolbar field from the inflated view;
 * `findRequiredViewAsType` throws if the id is absent or has another view type.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.RadioGroupToolbar;

public class ZSReconciliationFragment_ViewBinding implements Unbinder {
  private ZSReconciliationFragment target;

  public ZSReconciliationFragment_ViewBinding(ZSReconciliationFragment target, View source) {
    this.target = target;

    target.rg_toolbar = Utils.findRequiredViewAsType(source, R.id.rg_toolbar, "field 'rg_toolbar'", RadioGroupToolbar.class);
  }

  @Override
  public void unbind() {
    ZSReconciliationFragment target = this.target;
    // Guards against a double `unbind`, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_toolbar = null;
  }
}
