/*
 * Binds views for OneLevelFragment. The constructor looks up the required RecyclerView
 * swipe_target in source and stores it on the fragment, and unbind clears that field. Because the
 * first unbind nulls target, a second unbind throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class OneLevelFragment_ViewBinding implements Unbinder {
  private OneLevelFragment target;

  public OneLevelFragment_ViewBinding(OneLevelFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OneLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
  }
}
