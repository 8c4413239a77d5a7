/*
 * Fills RecomDishesManageActivity's three @BindView fields (the list, the swipe layout and the add
 * button) with views found by id in source. Utils.findRequiredViewAsType throws on a missing or
 * mistyped view. unbind clears those fields and the target.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class RecomDishesManageActivity_ViewBinding<T extends RecomDishesManageActivity> implements Unbinder {
  protected T target;

  public RecomDishesManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.add_recom_dishes = Utils.findRequiredViewAsType(source, R.id.add_recom_dishes, "field 'add_recom_dishes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws IllegalStateException, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.add_recom_dishes = null;

    this.target = null;
  }
}
