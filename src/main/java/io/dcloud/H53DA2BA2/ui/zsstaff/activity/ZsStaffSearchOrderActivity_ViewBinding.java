/*
 * Connects ZsStaffSearchOrderActivity's four view fields to the views in its inflated layout and
 * detaches them again. The constructor looks up each id in source and throws if a view is missing
 * or has the wrong type. unbind clears the same fields and can run only once.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffSearchOrderActivity_ViewBinding implements Unbinder {
  private ZsStaffSearchOrderActivity target;

  public ZsStaffSearchOrderActivity_ViewBinding(ZsStaffSearchOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails fast, naming the field in the error, so a layout without one of these ids
    // stops the binding here instead of failing later.
    target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZsStaffSearchOrderActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_key = null;
    target.clear_iv = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
