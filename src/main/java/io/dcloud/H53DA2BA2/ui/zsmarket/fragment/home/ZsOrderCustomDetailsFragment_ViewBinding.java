/*
 * Binds the fragment's two annotated views. The constructor finds each one by id in source and
 * assigns it to the field, and a missing or mistyped view fails at that point. unbind clears both
 * fields and detaches the target.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ZsOrderCustomDetailsFragment_ViewBinding implements Unbinder {
  private ZsOrderCustomDetailsFragment target;

  public ZsOrderCustomDetailsFragment_ViewBinding(ZsOrderCustomDetailsFragment target,
      View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZsOrderCustomDetailsFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
