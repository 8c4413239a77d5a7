/*
 * Assigns `ZSOrderDetailsFragment`'s toolbar field from the inflated view;
 * `findRequiredViewAsType` throws if the id is absent or of another type.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.RadioGroupToolbar;

public class ZSOrderDetailsFragment_ViewBinding implements Unbinder {
  private ZSOrderDetailsFragment target;

  public ZSOrderDetailsFragment_ViewBinding(ZSOrderDetailsFragment target, View source) {
    this.target = target;

    target.rg_toolbar = Utils.findRequiredViewAsType(source, R.id.rg_toolbar, "field 'rg_toolbar'", RadioGroupToolbar.class);
  }

  @Override
  public void unbind() {
    ZSOrderDetailsFragment target = this.target;
    // A second `unbind` call throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_toolbar = null;
  }
}
