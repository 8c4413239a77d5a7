/*
 * Binds the market reconciliation screen's views to its activity fields and releases them through
 * ButterKnife's Unbinder. The constructor looks up the pager, the toolbar search icon and the
 * translucent view under the source view. unbind sets those fields back to null and may be called
 * only once.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZSMarketReconciliationActivity_ViewBinding implements Unbinder {
  private ZSMarketReconciliationActivity target;

  public ZSMarketReconciliationActivity_ViewBinding(ZSMarketReconciliationActivity target,
      View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
    // Kept as a plain View, so no type check is made for it.
    target.translucent = Utils.findRequiredView(source, R.id.translucent, "field 'translucent'");
  }

  @Override
  public void unbind() {
    ZSMarketReconciliationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.iv_toolbar_search = null;
    target.translucent = null;
  }
}
