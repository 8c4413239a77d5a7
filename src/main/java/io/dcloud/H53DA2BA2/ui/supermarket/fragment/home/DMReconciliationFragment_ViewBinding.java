/*
 * Binds rg_toolbar of DMReconciliationFragment from the root view, and clears it on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.RadioGroupToolbar;

public class DMReconciliationFragment_ViewBinding implements Unbinder {
  private DMReconciliationFragment target;

  public DMReconciliationFragment_ViewBinding(DMReconciliationFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RadioGroupToolbar.
    target.rg_toolbar =
        Utils.findRequiredViewAsType(source, R.id.rg_toolbar, "field 'rg_toolbar'", RadioGroupToolbar.class);
  }

  @Override
  public void unbind() {
    DMReconciliationFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_toolbar = null;
  }
}
