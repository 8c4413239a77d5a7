/*
 * Binds the three annotated views of HDChooseCommodityActivity from the given root view and clears
 * them again. The constructor looks up each view by id and casts it, and unbind sets the fields
 * back to null. unbind may run only once: a second call throws IllegalStateException because
 * target is already null.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class HDChooseCommodityActivity_ViewBinding implements Unbinder {
  private HDChooseCommodityActivity target;

  public HDChooseCommodityActivity_ViewBinding(HDChooseCommodityActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    HDChooseCommodityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.head_view = null;
    target.swipeToLoadLayout = null;
  }
}
