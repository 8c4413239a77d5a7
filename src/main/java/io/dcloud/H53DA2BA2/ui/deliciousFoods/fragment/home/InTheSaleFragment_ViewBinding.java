/*
 * Binds the on-sale fragment's list, swipe container, empty-state panel and add button from its
 * inflated view, and nulls all four on unbind. Each lookup is required, so a layout missing any of
 * these ids fails at bind time, with the field name in the message.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class InTheSaleFragment_ViewBinding implements Unbinder {
  private InTheSaleFragment fragment;

  public InTheSaleFragment_ViewBinding(InTheSaleFragment fragment, View source) {
    this.fragment = fragment;

    fragment.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The field ll_state is bound to the view with id ll_state2, so renaming either side must keep
    // this pairing.
    fragment.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state2, "field 'll_state'", LinearLayout.class);
    fragment.add_cai_pin = Utils.findRequiredViewAsType(source, R.id.add_cai_pin, "field 'add_cai_pin'", Button.class);
  }

  @Override
  public void unbind() {
    InTheSaleFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any second unbind throw.
    this.fragment = null;

    fragment.swipe_target = null;
    fragment.swipeToLoadLayout = null;
    fragment.ll_state = null;
    fragment.add_cai_pin = null;
  }
}
