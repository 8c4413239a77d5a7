/*
 * Links the card-entry screen's view fields to their layout ids and clears them on unbind. The
 * constructor looks up seven views in source and casts each to its type; a missing view fails with
 * the field's name in the message. Unbind can run only once: a second call throws
 * IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private AddBankCardActivity target;

    public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
        this.target = target;

        target.bank_card_name_et = Utils.findRequiredViewAsType(source, R.id.bank_card_name_et, "field 'bank_card_name_et'", EditText.class);
        target.bank_card_number = Utils.findRequiredViewAsType(source, R.id.bank_card_number, "field 'bank_card_number'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
        target.id_number_et = Utils.findRequiredViewAsType(source, R.id.id_number_et, "field 'id_number_et'", EditText.class);
        target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", EditText.class);
        target.opening_bank = Utils.findRequiredViewAsType(source, R.id.opening_bank, "field 'opening_bank'", EditText.class);
        target.more_iv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'more_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeat call hits the check above.
        this.target = null;

        target.bank_card_name_et = null;
        target.bank_card_number = null;
        target.submit = null;
        target.id_number_et = null;
        target.phone_tv = null;
        target.opening_bank = null;
        target.more_iv = null;
    }
}
