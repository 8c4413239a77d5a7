/*
 * Connects the reconciliation activity's three annotated fields to their views: the constructor
 * looks up view_pager and iv_toolbar_search with type checks and translucent as a plain View, and
 * unbind nulls all three.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SupermarketReconciliationActivity_ViewBinding implements Unbinder {
  private SupermarketReconciliationActivity target;

  public SupermarketReconciliationActivity_ViewBinding(SupermarketReconciliationActivity target,
      View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
    target.translucent = Utils.findRequiredView(source, R.id.translucent, "field 'translucent'");
  }

  @Override
  public void unbind() {
    SupermarketReconciliationActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.iv_toolbar_search = null;
    target.translucent = null;
  }
}
