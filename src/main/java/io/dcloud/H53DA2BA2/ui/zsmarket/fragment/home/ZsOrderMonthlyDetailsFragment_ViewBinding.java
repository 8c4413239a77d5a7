/*
 * Links the fragment's two @BindView fields to views found by id in the source view.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets both fields
 * to null, and a second call throws because target has already been cleared.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ZsOrderMonthlyDetailsFragment_ViewBinding implements Unbinder {
  private ZsOrderMonthlyDetailsFragment target;

  public ZsOrderMonthlyDetailsFragment_ViewBinding(ZsOrderMonthlyDetailsFragment target,
      View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZsOrderMonthlyDetailsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
