/*
 * Butter Knife binder for ZsStaffMineFragment that fills its six @BindView fields from the
 * inflated layout and clears them on unbind.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffMineFragment_ViewBinding implements Unbinder {
    private ZsStaffMineFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so a
     * changed fragment_zsstaff_mine layout fails here at bind time rather than later with a null
     * field.
     */
    public ZsStaffMineFragment_ViewBinding(ZsStaffMineFragment target, View source) {
        this.target = target;

        target.rl_myteam = Utils.findRequiredViewAsType(source, R.id.rl_myteam, "field 'rl_myteam'", RelativeLayout.class);
        target.rl_detail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rl_detail'", RelativeLayout.class);
        target.tv_whihdraw = Utils.findRequiredViewAsType(source, R.id.tv_whihdraw, "field 'tv_whihdraw'", TextView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taking target and then nulling it makes a second unbind throw. Clearing every field
        // drops the fragment's references to the old view tree.
        ZsStaffMineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_myteam = null;
        target.rl_detail = null;
        target.tv_whihdraw = null;
        target.tv_toolbar_title = null;
        target.iv_toolbar_back = null;
        target.tv_money = null;
    }
}
