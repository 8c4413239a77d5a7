/*
 * Binds the whole-list fragment's RecyclerView and SwipeToLoadLayout from its inflated view, and
 * nulls both on unbind. Both lookups are required, so a layout missing either id fails at bind
 * time.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class HDWholeFragment_ViewBinding implements Unbinder {
  private HDWholeFragment fragment;

  public HDWholeFragment_ViewBinding(HDWholeFragment fragment, View source) {
    this.fragment = fragment;

    fragment.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    HDWholeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first makes a repeated unbind throw instead of nulling the fields
    // twice.
    this.fragment = null;

    fragment.swipe_target = null;
    fragment.swipeToLoadLayout = null;
  }
}
