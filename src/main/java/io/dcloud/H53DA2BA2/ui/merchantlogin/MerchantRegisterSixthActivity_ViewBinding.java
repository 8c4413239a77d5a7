/*
 * Binds eight view fields of MerchantRegisterSixthActivity to their layout ids: the step-three and
 * step-four indicators, the resubmit button, the reason container and text, and the RecyclerView
 * of reject pictures. Each lookup throws if the id is missing or the view has another class.
 * unbind sets the fields back to null and throws IllegalStateException if it runs more than once.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MerchantRegisterSixthActivity_ViewBinding implements Unbinder {
  private MerchantRegisterSixthActivity target;

  public MerchantRegisterSixthActivity_ViewBinding(MerchantRegisterSixthActivity target, View source) {
    this.target = target;

    target.bg_three_step = Utils.findRequiredViewAsType(source, R.id.bg_three_step, "field 'bg_three_step'", TextView.class);
    target.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
    target.bg_four_step = Utils.findRequiredViewAsType(source, R.id.bg_four_step, "field 'bg_four_step'", TextView.class);
    target.tvcolor_four_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_four_step, "field 'tvcolor_four_step'", TextView.class);
    target.resubmit_tv = Utils.findRequiredViewAsType(source, R.id.resubmit_tv, "field 'resubmit_tv'", TextView.class);
    target.ll_refuse_reason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'll_refuse_reason'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.reasons_rejection_recyc = Utils.findRequiredViewAsType(source, R.id.reasons_rejection_recyc, "field 'reasons_rejection_recyc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can be cleared after this.target is set to null, which is what
    // marks the bindings as cleared.
    MerchantRegisterSixthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_three_step = null;
    target.tvcolor_three_step = null;
    target.bg_four_step = null;
    target.tvcolor_four_step = null;
    target.resubmit_tv = null;
    target.ll_refuse_reason = null;
    target.tv_reason = null;
    target.reasons_rejection_recyc = null;
  }
}
