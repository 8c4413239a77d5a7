/*
 * Binds EditContactInformationActivity's two EditText fields by id and fails if either view is
 * missing or is not an EditText. unbind nulls both fields and the target, and throws if called
 * again.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class EditContactInformationActivity_ViewBinding implements Unbinder {
  private EditContactInformationActivity target;

  public EditContactInformationActivity_ViewBinding(EditContactInformationActivity target,
      View source) {
    this.target = target;

    target.mobile_et = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobile_et'", EditText.class);
    target.telephone_et = Utils.findRequiredViewAsType(source, R.id.telephone_et, "field 'telephone_et'", EditText.class);
  }

  @Override
  public void unbind() {
    EditContactInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile_et = null;
    target.telephone_et = null;
  }
}
