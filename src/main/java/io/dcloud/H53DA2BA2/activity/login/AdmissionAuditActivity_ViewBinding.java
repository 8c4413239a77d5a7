/*
 * Finds the five views of the review screen in the inflated layout, stores them in the activity's
 * fields, and clears those fields again on unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails when the binding is built instead of later in use.
 */
package io.dcloud.H53DA2BA2.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AdmissionAuditActivity_ViewBinding<T extends AdmissionAuditActivity> implements Unbinder {
  protected T target;

  public AdmissionAuditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.in_review_rl = Utils.findRequiredViewAsType(source, R.id.in_review_rl, "field 'in_review_rl'", RelativeLayout.class);
    target.audit_failure_rl = Utils.findRequiredViewAsType(source, R.id.audit_failure_rl, "field 'audit_failure_rl'", RelativeLayout.class);
    target.success_rl = Utils.findRequiredViewAsType(source, R.id.success_rl, "field 'success_rl'", RelativeLayout.class);
    target.reapply = Utils.findRequiredViewAsType(source, R.id.reapply, "field 'reapply'", Button.class);
    target.tv_admission = Utils.findRequiredViewAsType(source, R.id.tv_admission, "field 'tv_admission'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. The first call sets target to null at its end, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.in_review_rl = null;
    target.audit_failure_rl = null;
    target.success_rl = null;
    target.reapply = null;
    target.tv_admission = null;

    this.target = null;
  }
}
