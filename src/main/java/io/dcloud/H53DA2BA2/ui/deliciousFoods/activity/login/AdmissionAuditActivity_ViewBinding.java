/*
 * Connects AdmissionAuditActivity's panels and buttons to its layout. The constructor assigns each
 * view found in the source, and unbind nulls them again; the back icon is looked up by the
 * activity itself rather than here.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AdmissionAuditActivity_ViewBinding implements Unbinder {
  private AdmissionAuditActivity target;

  public AdmissionAuditActivity_ViewBinding(AdmissionAuditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the quoted
    // field.
    target.in_review_rl = Utils.findRequiredViewAsType(source, R.id.in_review_rl, "field 'in_review_rl'", RelativeLayout.class);
    target.audit_failure_rl = Utils.findRequiredViewAsType(source, R.id.audit_failure_rl, "field 'audit_failure_rl'", RelativeLayout.class);
    target.success_rl = Utils.findRequiredViewAsType(source, R.id.success_rl, "field 'success_rl'", RelativeLayout.class);
    target.reapply = Utils.findRequiredViewAsType(source, R.id.reapply, "field 'reapply'", Button.class);
    target.tv_admission = Utils.findRequiredViewAsType(source, R.id.tv_admission, "field 'tv_admission'", Button.class);
  }

  @Override
  public void unbind() {
    AdmissionAuditActivity target = this.target;
    // Unbinding twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.in_review_rl = null;
    target.audit_failure_rl = null;
    target.success_rl = null;
    target.reapply = null;
    target.tv_admission = null;
  }
}
