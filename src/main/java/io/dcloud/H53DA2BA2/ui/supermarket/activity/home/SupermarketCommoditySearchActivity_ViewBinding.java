/*
 * Connects SupermarketCommoditySearchActivity's list, swipe layout, search box and toolbar text
 * fields to an inflated layout. The constructor resolves each id with findRequiredViewAsType,
 * which throws when a view is missing or has the wrong type. unbind sets those four fields back to
 * null and may run only once.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class SupermarketCommoditySearchActivity_ViewBinding implements Unbinder {
  private SupermarketCommoditySearchActivity target;

  public SupermarketCommoditySearchActivity_ViewBinding(SupermarketCommoditySearchActivity target,
      View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.tv_toolbar_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_sub_title, "field 'tv_toolbar_sub_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SupermarketCommoditySearchActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.search_et = null;
    target.tv_toolbar_sub_title = null;
  }
}
