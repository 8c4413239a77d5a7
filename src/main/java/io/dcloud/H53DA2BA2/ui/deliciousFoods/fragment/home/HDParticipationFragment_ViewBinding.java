/*
 * Binds the participation fragment's list view and its swipe-to-load container from an inflated
 * view, then clears both on unbind. Each lookup is a required-view call, so a layout missing
 * either id fails at bind time instead of leaving a null field behind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class HDParticipationFragment_ViewBinding implements Unbinder {
  private HDParticipationFragment fragment;

  public HDParticipationFragment_ViewBinding(HDParticipationFragment fragment, View source) {
    this.fragment = fragment;

    fragment.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    HDParticipationFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored fragment first is what makes a second unbind call hit the exception
    // above.
    this.fragment = null;

    fragment.swipe_target = null;
    fragment.swipeToLoadLayout = null;
  }
}
