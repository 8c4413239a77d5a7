/*
 * Attaches the record list's RecyclerView and SwipeToLoadLayout to the activity by looking them up
 * by id in the given root view, and detaches both on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class MarketWithdrawCashesRecordActivity_ViewBinding implements Unbinder {
  private MarketWithdrawCashesRecordActivity target;

  public MarketWithdrawCashesRecordActivity_ViewBinding(
      MarketWithdrawCashesRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the named class.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MarketWithdrawCashesRecordActivity target = this.target;
    // Unbinding twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
