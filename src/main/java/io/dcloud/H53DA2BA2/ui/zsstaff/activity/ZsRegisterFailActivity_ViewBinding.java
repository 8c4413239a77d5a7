/*
 * Butter Knife view binding for ZsRegisterFailActivity: it finds the two required views in the
 * source view and assigns them to the activity's fields. unbind clears those fields again.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsRegisterFailActivity_ViewBinding implements Unbinder {
  private ZsRegisterFailActivity target;

  public ZsRegisterFailActivity_ViewBinding(ZsRegisterFailActivity target, View source) {
    this.target = target;

    target.resubmit_tv = Utils.findRequiredViewAsType(source, R.id.resubmit_tv, "field 'resubmit_tv'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
  }

  @Override
  public void unbind() {
    ZsRegisterFailActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resubmit_tv = null;
    target.tv_reason = null;
  }
}
