/*
 * Binds MerchantRegistFourthActivity's four step-indicator TextViews by id and clears them on
 * unbind. Unlike the fifth screen's binding, it has no btn_goto_stroe lookup, so this layout does
 * not need that id.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MerchantRegistFourthActivity_ViewBinding implements Unbinder {
  private MerchantRegistFourthActivity target;

  public MerchantRegistFourthActivity_ViewBinding(MerchantRegistFourthActivity target,
      View source) {
    // Construction fails with IllegalStateException if any of the four ids is missing or is not a
    // TextView.
    this.target = target;

    target.bg_three_step = Utils.findRequiredViewAsType(source, R.id.bg_three_step, "field 'bg_three_step'", TextView.class);
    target.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
    target.bg_four_step = Utils.findRequiredViewAsType(source, R.id.bg_four_step, "field 'bg_four_step'", TextView.class);
    target.tvcolor_four_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_four_step, "field 'tvcolor_four_step'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantRegistFourthActivity target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_three_step = null;
    target.tvcolor_three_step = null;
    target.bg_four_step = null;
    target.tvcolor_four_step = null;
  }
}
