/*
 * Finds the RecyclerView and SwipeToLoadLayout by id in the given view and stores them in the
 * XQFreshWholeFragment fields. unbind clears them and the stored target.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class XQFreshWholeFragment_ViewBinding<T extends XQFreshWholeFragment> implements Unbinder {
  protected T target;

  public XQFreshWholeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type, so binding fails at once.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
