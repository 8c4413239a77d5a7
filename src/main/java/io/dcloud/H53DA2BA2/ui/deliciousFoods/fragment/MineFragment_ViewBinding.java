/*
 * Connects MineFragment's eleven view fields to a layout and disconnects them again. The
 * constructor finds each id in the given view and assigns it as the field's declared type;
 * findRequiredViewAsType fails when a view is missing or has another type. unbind clears target
 * first and then nulls every field, so a second call throws an IllegalStateException rather than
 * running again.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View view) {
        this.target = target;

        target.nick_name = Utils.findRequiredViewAsType(view, R.id.nick_name, "field 'nick_name'", TextView.class);
        target.user_logo = Utils.findRequiredViewAsType(view, R.id.user_logo, "field 'user_logo'", CircleImageView.class);
        target.my_wallet_rl = Utils.findRequiredViewAsType(view, R.id.my_wallet_rl, "field 'my_wallet_rl'", RelativeLayout.class);
        target.bill_payment_rl = Utils.findRequiredViewAsType(view, R.id.bill_payment_rl, "field 'bill_payment_rl'", RelativeLayout.class);
        target.customer_service_rl = Utils.findRequiredViewAsType(view, R.id.customer_service_rl, "field 'customer_service_rl'", RelativeLayout.class);
        // call_phone is bound for its text only, which MineFragment dials; it has no click
        // listener.
        target.call_phone = Utils.findRequiredViewAsType(view, R.id.call_phone, "field 'call_phone'", TextView.class);
        target.user_name = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'user_name'", TextView.class);
        target.about_us_rl = Utils.findRequiredViewAsType(view, R.id.about_us_rl, "field 'about_us_rl'", RelativeLayout.class);
        // The layout must declare exit_Logon_tv as a Button and security_setting_tv as a
        // RelativeLayout, or the lookups fail.
        target.exit_Logon_tv = Utils.findRequiredViewAsType(view, R.id.exit_Logon_tv, "field 'exit_Logon_tv'", Button.class);
        target.qr_code_rl = Utils.findRequiredViewAsType(view, R.id.qr_code_rl, "field 'qr_code_rl'", RelativeLayout.class);
        target.security_setting_tv = Utils.findRequiredViewAsType(view, R.id.security_setting_tv, "field 'security_setting_tv'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so they can be
        // collected while the fragment lives on.
        target.nick_name = null;
        target.user_logo = null;
        target.my_wallet_rl = null;
        target.bill_payment_rl = null;
        target.customer_service_rl = null;
        target.call_phone = null;
        target.user_name = null;
        target.about_us_rl = null;
        target.exit_Logon_tv = null;
        target.qr_code_rl = null;
        target.security_setting_tv = null;
    }
}
