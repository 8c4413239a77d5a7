/*
 * Connects ZsStaffGoodsFragment's refresh layout and list fields to the views in its layout, and
 * clears them again on unbind. The lookup throws if either view is missing or has the wrong type.
 * A second unbind throws because the target is dropped on the first call.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffGoodsFragment_ViewBinding implements Unbinder {
  private ZsStaffGoodsFragment target;

  public ZsStaffGoodsFragment_ViewBinding(ZsStaffGoodsFragment target, View source) {
    this.target = target;

    // The field name in the message identifies which binding failed if the layout lacks this id.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZsStaffGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
