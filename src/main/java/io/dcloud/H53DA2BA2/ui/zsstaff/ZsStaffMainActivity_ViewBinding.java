/*
 * Binds ZsStaffMainActivity.ll_tabmenu to R.id.ll_tabmenu in the source view through
 * findRequiredViewAsType, which throws when the view is missing or has the wrong type; unbind
 * clears the field.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.libbasic.view.TabMenuView;

public class ZsStaffMainActivity_ViewBinding implements Unbinder {
  private ZsStaffMainActivity target;

  public ZsStaffMainActivity_ViewBinding(ZsStaffMainActivity target, View source) {
    this.target = target;

    target.ll_tabmenu = Utils.findRequiredViewAsType(source, R.id.ll_tabmenu, "field 'll_tabmenu'", TabMenuView.class);
  }

  @Override
  public void unbind() {
    ZsStaffMainActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tabmenu = null;
  }
}
