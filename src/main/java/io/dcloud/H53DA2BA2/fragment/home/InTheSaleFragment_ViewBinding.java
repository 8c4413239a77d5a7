/*
 * Binds InTheSaleFragment's four view fields to their layout views when constructed and sets them
 * back to null on unbind.
 */
package io.dcloud.H53DA2BA2.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class InTheSaleFragment_ViewBinding<T extends InTheSaleFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws here, with the
   * quoted field name in the message.
   */
  public InTheSaleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // ll_state is bound from the view id ll_state2.
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state2, "field 'll_state'", LinearLayout.class);
    target.add_cai_pin = Utils.findRequiredViewAsType(source, R.id.add_cai_pin, "field 'add_cai_pin'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.ll_state = null;
    target.add_cai_pin = null;

    this.target = null;
  }
}
