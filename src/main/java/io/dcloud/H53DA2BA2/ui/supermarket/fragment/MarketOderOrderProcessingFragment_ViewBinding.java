/*
 * Copies the five views of the order-processing layout into the fragment's fields by id, and
 * clears them again on unbind. The constructor uses Utils.findRequiredViewAsType, which fails when
 * a view is missing or has another type. unbind may run only once: it sets target to null, so a
 * second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketOderOrderProcessingFragment_ViewBinding implements Unbinder {
  private MarketOderOrderProcessingFragment target;

  public MarketOderOrderProcessingFragment_ViewBinding(MarketOderOrderProcessingFragment target,
      View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
    target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarketOderOrderProcessingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
    target.iv_toolbar_search = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_back = null;
  }
}
