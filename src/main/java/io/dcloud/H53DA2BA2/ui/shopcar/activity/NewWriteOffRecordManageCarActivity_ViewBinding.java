/*
 * Binds the activity's five annotated view fields. The constructor finds each view by id in source
 * and assigns it to target, and it fails with the quoted field name if a view is missing or has
 * the wrong type. unbind sets those same fields back to null.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class NewWriteOffRecordManageCarActivity_ViewBinding implements Unbinder {
  private NewWriteOffRecordManageCarActivity target;

  public NewWriteOffRecordManageCarActivity_ViewBinding(NewWriteOffRecordManageCarActivity target,
      View source) {
    this.target = target;

    target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
    target.translucent = Utils.findRequiredView(source, R.id.translucent, "field 'translucent'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NewWriteOffRecordManageCarActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_toolbar_search = null;
    target.translucent = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.tv_toolbar_title = null;
  }
}
