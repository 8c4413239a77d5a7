/*
 * Binds the list fragment's two annotated view fields to views found by id in the given root view,
 * and clears them again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class CosmeticsGoodsFragment_ViewBinding implements Unbinder {
  private CosmeticsGoodsFragment target;

  /**
   * Each lookup throws when the id is absent or the view has another type, so the layout must
   * contain both views.
   */
  public CosmeticsGoodsFragment_ViewBinding(CosmeticsGoodsFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CosmeticsGoodsFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
