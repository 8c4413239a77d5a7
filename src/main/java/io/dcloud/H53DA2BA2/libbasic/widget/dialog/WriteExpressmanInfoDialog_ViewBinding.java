/*
 * Binds the dialog's six view fields to views looked up by id in a source view and clears them
 * again. The constructor finds each id and casts it to the field's widget type. unbind nulls every
 * field and drops the target, so the binding can be released only once.
 */
package io.dcloud.H53DA2BA2.libbasic.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.libbasic.R;

public class WriteExpressmanInfoDialog_ViewBinding implements Unbinder {
  private WriteExpressmanInfoDialog target;

  public WriteExpressmanInfoDialog_ViewBinding(WriteExpressmanInfoDialog target, View source) {
    this.target = target;

    target.full_name_tv = Utils.findRequiredViewAsType(source, R.id.full_name_tv, "field 'full_name_tv'", EditText.class);
    target.contactsstr_tv = Utils.findRequiredViewAsType(source, R.id.contactsstr_tv, "field 'contactsstr_tv'", EditText.class);
    // The fields tv1 and tv2 take the views with ids btn1 and btn2, so here field names and ids
    // differ.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'tv2'", TextView.class);
    target.full_nametv = Utils.findRequiredViewAsType(source, R.id.full_nametv, "field 'full_nametv'", TextView.class);
    target.contacts_tv = Utils.findRequiredViewAsType(source, R.id.contacts_tv, "field 'contacts_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteExpressmanInfoDialog target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_name_tv = null;
    target.contactsstr_tv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.full_nametv = null;
    target.contacts_tv = null;
  }
}
