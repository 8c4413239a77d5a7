/*
 * Connects the reconciliation details activity to its layout. The constructor finds the refresh
 * container, the list, the date label and the toolbar icon under the source view and stores them
 * in the activity's fields. unbind sets those fields back to null so the activity no longer holds
 * the views.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ZSReconciliationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind clears it.
   */
  private ZSReconciliationDetailsActivity target;

  public ZSReconciliationDetailsActivity_ViewBinding(ZSReconciliationDetailsActivity target,
      View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZSReconciliationDetailsActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.time_tv = null;
    target.iv_toolbar_search = null;
  }
}
