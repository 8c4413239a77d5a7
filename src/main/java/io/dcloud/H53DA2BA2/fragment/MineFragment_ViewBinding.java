/*
 * Binds MineFragment's nine view fields to views found by id under a source view, and clears them
 * again. The constructor assigns every field and keeps the target. unbind sets each field to null
 * and forgets the target, so it can succeed only once per binding.
 */
package io.dcloud.H53DA2BA2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Fragment whose fields this binder filled; it is null once unbind has run.
     */
    protected T target;

    public MineFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at bind time, quoting the field name, when the id is
        // missing from the layout or the view is not of the given class.
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'",  CircleImageView.class);
        target.my_wallet_rl = Utils.findRequiredViewAsType(source, R.id.my_wallet_rl, "field 'my_wallet_rl'", RelativeLayout.class);
        target.bill_payment_rl = Utils.findRequiredViewAsType(source, R.id.bill_payment_rl, "field 'bill_payment_rl'", RelativeLayout.class);
        target.customer_service_rl = Utils.findRequiredViewAsType(source, R.id.customer_service_rl, "field 'customer_service_rl'", RelativeLayout.class);
        target.call_phone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'call_phone'", TextView.class);
        target.about_us_rl = Utils.findRequiredViewAsType(source, R.id.about_us_rl, "field 'about_us_rl'", RelativeLayout.class);
        target.exit_Logon_tv = Utils.findRequiredViewAsType(source, R.id.exit_Logon_tv, "field 'exit_Logon_tv'", Button.class);
        target.qr_code_rl = Utils.findRequiredViewAsType(source, R.id.qr_code_rl, "field 'qr_code_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing every bound field drops the fragment's references to the old view tree.
        target.nick_name = null;
        target.user_logo = null;
        target.my_wallet_rl = null;
        target.bill_payment_rl = null;
        target.customer_service_rl = null;
        target.call_phone = null;
        target.about_us_rl = null;
        target.exit_Logon_tv = null;
        target.qr_code_rl = null;
        this.target = null;
    }
}
