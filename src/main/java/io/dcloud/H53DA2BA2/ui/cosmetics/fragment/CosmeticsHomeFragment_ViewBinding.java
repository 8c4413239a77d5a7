/*
 * Binds the home fragment's three annotated view fields to views found by id in the given root
 * view, and clears them again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CosmeticsHomeFragment_ViewBinding implements Unbinder {
  private CosmeticsHomeFragment target;

  /**
   * Each lookup throws when its id is absent or the view has another type, so the layout must
   * contain the indicator, the pager and the search bar.
   */
  public CosmeticsHomeFragment_ViewBinding(CosmeticsHomeFragment target, View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
    target.search_rl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CosmeticsHomeFragment target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
    target.search_rl = null;
  }
}
