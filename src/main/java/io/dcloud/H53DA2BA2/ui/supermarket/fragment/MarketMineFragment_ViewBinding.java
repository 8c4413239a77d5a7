/*
 * Assigns MarketMineFragment's nine @BindView fields by looking up views under a root view, and
 * nulls them again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;

public class MarketMineFragment_ViewBinding implements Unbinder {
    private MarketMineFragment target;

    public MarketMineFragment_ViewBinding(MarketMineFragment target, View source) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws an exception naming the field if the id is
        // missing or the view has a different type.
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", CircleImageView.class);
        target.my_wallet_rl = Utils.findRequiredViewAsType(source, R.id.my_wallet_rl, "field 'my_wallet_rl'", RelativeLayout.class);
        target.customer_service_rl = Utils.findRequiredViewAsType(source, R.id.customer_service_rl, "field 'customer_service_rl'", RelativeLayout.class);
        target.call_phone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'call_phone'", TextView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.about_us_rl = Utils.findRequiredViewAsType(source, R.id.about_us_rl, "field 'about_us_rl'", RelativeLayout.class);
        target.exit_Logon_tv = Utils.findRequiredViewAsType(source, R.id.exit_Logon_tv, "field 'exit_Logon_tv'", Button.class);
        target.qr_code_rl = Utils.findRequiredViewAsType(source, R.id.qr_code_rl, "field 'qr_code_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MarketMineFragment target = this.target;
        // A second unbind throws because the first one cleared target; nulling the fields
        // afterwards drops the fragment's view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nick_name = null;
        target.user_logo = null;
        target.my_wallet_rl = null;
        target.customer_service_rl = null;
        target.call_phone = null;
        target.user_name = null;
        target.about_us_rl = null;
        target.exit_Logon_tv = null;
        target.qr_code_rl = null;
    }
}
