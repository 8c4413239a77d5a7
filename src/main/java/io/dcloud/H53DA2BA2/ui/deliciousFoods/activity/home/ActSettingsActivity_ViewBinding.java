/*
 * Butter Knife binding for ActSettingsActivity: the constructor finds eight views by id in the
 * given root view and assigns each, cast to its type, to the activity's matching field, including
 * the rule container, the add-rule row, the submit button and the price input.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, so the layout must
 * provide every id. unbind sets the same fields back to null and works only once per binding.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ActSettingsActivity_ViewBinding implements Unbinder {
  private ActSettingsActivity target;

  /**
   * Lookups run in a fixed order, and the first missing view stops the constructor with its field
   * named in the error.
   */
  public ActSettingsActivity_ViewBinding(ActSettingsActivity target, View source) {
    this.target = target;

    target.ll_gui_ze = Utils.findRequiredViewAsType(source, R.id.ll_gui_ze, "field 'll_gui_ze'", LinearLayout.class);
    target.add_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_gui_ze, "field 'add_gui_ze'", RelativeLayout.class);
    target.good_img = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'good_img'", ImageView.class);
    target.good_title = Utils.findRequiredViewAsType(source, R.id.good_title, "field 'good_title'", TextView.class);
    target.selling_price = Utils.findRequiredViewAsType(source, R.id.selling_price, "field 'selling_price'", TextView.class);
    target.kanjia_jiage_et = Utils.findRequiredViewAsType(source, R.id.kanjia_jiage_et, "field 'kanjia_jiage_et'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.discount_et = Utils.findRequiredViewAsType(source, R.id.discount_et, "field 'discount_et'", EditText.class);
  }

  @Override
  public void unbind() {
    ActSettingsActivity target = this.target;
    // Calling unbind again finds target already null and throws rather than ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes any later unbind call fail.
    this.target = null;

    target.ll_gui_ze = null;
    target.add_gui_ze = null;
    target.good_img = null;
    target.good_title = null;
    target.selling_price = null;
    target.kanjia_jiage_et = null;
    target.submit = null;
    target.discount_et = null;
  }
}
