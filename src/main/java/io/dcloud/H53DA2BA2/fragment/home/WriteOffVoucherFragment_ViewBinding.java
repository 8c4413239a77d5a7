/*
 * Finds the six views the fragment uses and writes them into its fields. Each lookup goes through
 * a "required" helper, and the field name is passed along for the error message if a view is
 * missing. unbind nulls those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package io.dcloud.H53DA2BA2.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class WriteOffVoucherFragment_ViewBinding<T extends WriteOffVoucherFragment> implements Unbinder {
  protected T target;

  /**
   * Needs a layout that contains all six ids; the typed lookups also cast each view to the
   * declared field type.
   */
  public WriteOffVoucherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.coupon_type = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'coupon_type'", TextView.class);
    target.translucent = Utils.findRequiredView(source, R.id.translucent, "field 'translucent'");
    target.coupon_rl = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'coupon_rl'", RelativeLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.coupon_number = Utils.findRequiredViewAsType(source, R.id.coupon_number, "field 'coupon_number'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so this check turns a repeated call
    // into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coupon_type = null;
    target.translucent = null;
    target.coupon_rl = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.coupon_number = null;

    this.target = null;
  }
}
