/*
 * Attaches the menu indicator and the view pager from AfterSalesServiceActivity's layout to its
 * fields by view id, and sets both fields back to null on unbind. The field-name strings are used
 * in the error raised when a required view is missing or of the wrong type.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AfterSalesServiceActivity_ViewBinding implements Unbinder {
  private AfterSalesServiceActivity target;

  public AfterSalesServiceActivity_ViewBinding(AfterSalesServiceActivity target, View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AfterSalesServiceActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.view_pager = null;
  }
}
