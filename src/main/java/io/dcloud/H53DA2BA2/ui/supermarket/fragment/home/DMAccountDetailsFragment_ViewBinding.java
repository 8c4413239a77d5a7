/*
 * Binds rg_toolbar of DMAccountDetailsFragment from the root view, and nulls it on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.RadioGroupToolbar;

public class DMAccountDetailsFragment_ViewBinding implements Unbinder {
  private DMAccountDetailsFragment target;

  public DMAccountDetailsFragment_ViewBinding(DMAccountDetailsFragment target, View source) {
    this.target = target;

    // Throws if rg_toolbar is missing from the layout or is not a RadioGroupToolbar.
    target.rg_toolbar =
        Utils.findRequiredViewAsType(source, R.id.rg_toolbar, "field 'rg_toolbar'", RadioGroupToolbar.class);
  }

  @Override
  public void unbind() {
    DMAccountDetailsFragment target = this.target;
    // Unbinding twice throws. Otherwise the toolbar reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_toolbar = null;
  }
}
