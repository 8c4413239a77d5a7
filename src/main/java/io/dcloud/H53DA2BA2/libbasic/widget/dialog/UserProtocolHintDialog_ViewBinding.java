/*
 * ButterKnife binding for the protocol dialog: the constructor fills the dialog's five view fields
 * from source, and unbind clears them again.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.libbasic.R;

public class UserProtocolHintDialog_ViewBinding<T extends UserProtocolHintDialog> implements Unbinder {
  protected T target;

  public UserProtocolHintDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The required-view lookups throw when an id is missing from source, and the typed form also
    // checks the view's class, so layout mismatches fail at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_content = null;
    target.tv_cancel = null;
    target.tv_ok = null;
    target.line = null;

    this.target = null;
  }
}
