/*
 * Assigns MyTeamActivity's four bound views from the source view through findRequiredViewAsType,
 * which throws when an id is missing or a view has the wrong type. unbind nulls the same four
 * fields and then refuses a second call. Field names mostly mirror their ids, except rlv_sale.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tv_teamcount = Utils.findRequiredViewAsType(source, R.id.tv_teamcount, "field 'tv_teamcount'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    // Field rlv_sale maps to R.id.swipe_target; renaming either one must keep this mapping.
    target.rlv_sale = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rlv_sale'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.tv_teamcount = null;
    target.tv_vip = null;
    target.rlv_sale = null;
  }
}
