/*
 * Binds the RecyclerView and SwipeToLoadLayout fields of PaymentRecordActivity by id and nulls
 * them on unbind.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class PaymentRecordActivity_ViewBinding<T extends PaymentRecordActivity> implements Unbinder {
  protected T target;

  public PaymentRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw, naming the quoted field, when a view is missing or of another type.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipe_target = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
