/*
 * Finds the RecyclerView and SwipeToLoadLayout by id in the inflated view and stores them in the
 * fragment's fields. unbind clears both fields and the stored target.
 */
package io.dcloud.H53DA2BA2.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ExpenditureDetailedFragment_ViewBinding<T extends ExpenditureDetailedFragment> implements Unbinder {
  protected T target;

  public ExpenditureDetailedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, so a layout without these ids fails when
    // the view is bound.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
