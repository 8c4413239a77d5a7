/*
 * Binds the record list's RecyclerView and SwipeToLoadLayout fields to their views by ID, and
 * unbind clears both. Calling unbind twice throws IllegalStateException, because the first call
 * nulls target.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class PutForwardRecordActivity_ViewBinding<T extends PutForwardRecordActivity> implements Unbinder {
  protected T target;

  public PutForwardRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either ID fails here.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe_target = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
