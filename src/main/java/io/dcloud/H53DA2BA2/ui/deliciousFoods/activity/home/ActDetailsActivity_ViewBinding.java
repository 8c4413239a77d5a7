/*
 * Butter Knife binding for ActDetailsActivity: the constructor looks up eight views by id in the
 * given root view and stores each, cast to its type, in the activity's matching field.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, so the layout must
 * contain all eight ids. addGoodButton is not among them; the activity takes it from its list
 * footer. unbind sets the same fields back to null and can run only once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ActDetailsActivity_ViewBinding implements Unbinder {
  private ActDetailsActivity target;

  /**
   * The error text passed with each lookup names the field, so a failed lookup reports which
   * binding broke.
   */
  public ActDetailsActivity_ViewBinding(ActDetailsActivity target, View source) {
    this.target = target;

    target.act_title = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'act_title'", TextView.class);
    target.act_time = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'act_time'", TextView.class);
    target.shop_requirements = Utils.findRequiredViewAsType(source, R.id.shop_requirements, "field 'shop_requirements'", TextView.class);
    target.act_details = Utils.findRequiredViewAsType(source, R.id.act_details, "field 'act_details'", TextView.class);
    target.add_shop_zoom = Utils.findRequiredViewAsType(source, R.id.add_shop_zoom, "field 'add_shop_zoom'", Button.class);
    target.shop_zoom_name = Utils.findRequiredViewAsType(source, R.id.shop_zoom_name, "field 'shop_zoom_name'", TextView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ActDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.act_title = null;
    target.act_time = null;
    target.shop_requirements = null;
    target.act_details = null;
    target.add_shop_zoom = null;
    target.shop_zoom_name = null;
    target.swipe_target = null;
    target.scroll_view = null;
  }
}
