/*
 * Attaches the RecyclerView with id swipe_target to MarketClassifyActivity's field, and clears
 * that field on unbind. The field-name string labels the error raised if the view is missing.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketClassifyActivity_ViewBinding implements Unbinder {
  private MarketClassifyActivity target;

  public MarketClassifyActivity_ViewBinding(MarketClassifyActivity target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketClassifyActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
  }
}
