/*
 * Binds MerchantRegisFifthActivity's five TextView fields to views in the source hierarchy by id,
 * and clears them on unbind. Each lookup throws IllegalStateException if the id is missing or the
 * view is not a TextView, so the layout must contain all five.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MerchantRegisFifthActivity_ViewBinding implements Unbinder {
  private MerchantRegisFifthActivity target;

  public MerchantRegisFifthActivity_ViewBinding(MerchantRegisFifthActivity target, View source) {
    this.target = target;

    target.bg_three_step = Utils.findRequiredViewAsType(source, R.id.bg_three_step, "field 'bg_three_step'", TextView.class);
    target.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
    target.bg_four_step = Utils.findRequiredViewAsType(source, R.id.bg_four_step, "field 'bg_four_step'", TextView.class);
    target.tvcolor_four_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_four_step, "field 'tvcolor_four_step'", TextView.class);
    target.btn_goto_stroe = Utils.findRequiredViewAsType(source, R.id.btn_goto_stroe, "field 'btn_goto_stroe'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantRegisFifthActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these references keeps the activity from holding its views after unbinding. The
    // list mirrors the five constructor lookups.
    target.bg_three_step = null;
    target.tvcolor_three_step = null;
    target.bg_four_step = null;
    target.tvcolor_four_step = null;
    target.btn_goto_stroe = null;
  }
}
