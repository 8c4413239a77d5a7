/*
 * Connects ClosingAppointDialog's four view fields to views in its layout by id and type. unbind
 * nulls those fields and throws if it is called a second time.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.libbasic.R;

public class ClosingAppointDialog_ViewBinding implements Unbinder {
  private ClosingAppointDialog target;

  public ClosingAppointDialog_ViewBinding(ClosingAppointDialog target, View source) {
    this.target = target;

    // The cancel button is looked up under the id cancelTv; a missing view or a view of the wrong
    // type throws.
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancel_tv'", TextView.class);
    target.define_tv = Utils.findRequiredViewAsType(source, R.id.define_tv, "field 'define_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClosingAppointDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.cancel_tv = null;
    target.define_tv = null;
    target.title_tv = null;
    target.content_tv = null;
  }
}
