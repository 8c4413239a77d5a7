/*
 * Connects NewMyWalletActivity's five view fields to their layout views and clears them again. The
 * constructor looks up each id in source and casts it to the field's type, failing if a view is
 * missing. unbind nulls the same fields once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class NewMyWalletActivity_ViewBinding implements Unbinder {
    private NewMyWalletActivity target;

    public NewMyWalletActivity_ViewBinding(NewMyWalletActivity target, View source) {
        this.target = target;

        target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
        target.submission = Utils.findRequiredViewAsType(source, R.id.submission, "field 'submission'", Button.class);
        target.jieshi_iv = Utils.findRequiredViewAsType(source, R.id.jieshi_iv, "field 'jieshi_iv'", ImageView.class);
        target.manage_bank_cards_rl = Utils.findRequiredViewAsType(source, R.id.manage_bank_cards_rl, "field 'manage_bank_cards_rl'", RelativeLayout.class);
        target.service_charge_details_rl = Utils.findRequiredViewAsType(source, R.id.service_charge_details_rl, "field 'service_charge_details_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NewMyWalletActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call fails this check
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balance_tv = null;
        target.submission = null;
        target.jieshi_iv = null;
        target.manage_bank_cards_rl = null;
        target.service_charge_details_rl = null;
    }
}
