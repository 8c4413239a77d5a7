/*
 * Butter Knife binding for AddBankCardActivity. It looks up its three views by ID in the source
 * view and assigns them to the activity's fields, and unbind clears them.
 */
package io.dcloud.H53DA2BA2.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  protected T target;

  public AddBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type.
    target.cardholder_tv = Utils.findRequiredViewAsType(source, R.id.cardholder_tv, "field 'cardholder_tv'", EditText.class);
    target.bank_card_number = Utils.findRequiredViewAsType(source, R.id.bank_card_number, "field 'bank_card_number'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.cardholder_tv = null;
    target.bank_card_number = null;
    target.submit = null;

    this.target = null;
  }
}
