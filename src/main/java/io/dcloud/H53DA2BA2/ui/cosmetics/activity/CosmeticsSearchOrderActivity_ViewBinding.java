/*
 * Connects the search-order activity's search box, clear icon, swipe-to-load container and its
 * list to views found by id under a given root view, and clears those four fields again when
 * unbound.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class CosmeticsSearchOrderActivity_ViewBinding implements Unbinder {
  private CosmeticsSearchOrderActivity target;

  /**
   * Each lookup is required, so a view that is missing from the source layout or has the wrong
   * type makes binding fail instead of leaving the field null.
   */
  public CosmeticsSearchOrderActivity_ViewBinding(CosmeticsSearchOrderActivity target, View source) {
    this.target = target;

    target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CosmeticsSearchOrderActivity target = this.target;
    // Unbinding works only once: the target is dropped first, so a second call sees null and
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_key = null;
    target.clear_iv = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
