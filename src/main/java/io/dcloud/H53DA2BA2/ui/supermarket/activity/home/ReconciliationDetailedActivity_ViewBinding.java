/*
 * Connects the activity's @BindView fields to views found in a given root view, and clears them
 * again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which fails
 * when a view is absent or of another type, and unbind nulls the same fields.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ReconciliationDetailedActivity_ViewBinding implements Unbinder {
  private ReconciliationDetailedActivity target;

  /**
   * Must run before the activity touches any bound field, since all eight fields are assigned only
   * here.
   */
  public ReconciliationDetailedActivity_ViewBinding(ReconciliationDetailedActivity target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.time_detailed_tv = Utils.findRequiredViewAsType(source, R.id.time_detailed_tv, "field 'time_detailed_tv'", TextView.class);
    target.sr_bi_num = Utils.findRequiredViewAsType(source, R.id.sr_bi_num, "field 'sr_bi_num'", TextView.class);
    target.zc_bi_num = Utils.findRequiredViewAsType(source, R.id.zc_bi_num, "field 'zc_bi_num'", TextView.class);
    target.sr_money = Utils.findRequiredViewAsType(source, R.id.sr_money, "field 'sr_money'", TextView.class);
    target.zc_money = Utils.findRequiredViewAsType(source, R.id.zc_money, "field 'zc_money'", TextView.class);
    target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReconciliationDetailedActivity target = this.target;
    // A second unbind throws because target is cleared on the first, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.time_detailed_tv = null;
    target.sr_bi_num = null;
    target.zc_bi_num = null;
    target.sr_money = null;
    target.zc_money = null;
    target.iv_toolbar_search = null;
  }
}
