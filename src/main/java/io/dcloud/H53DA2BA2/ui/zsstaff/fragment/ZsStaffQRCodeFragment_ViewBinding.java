/*
 * Butter Knife binder for ZsStaffQRCodeFragment: it fills eight @BindView fields from the inflated
 * layout. Views found by hand, such as logoTagTv, are not touched here.
 */
package io.dcloud.H53DA2BA2.ui.zsstaff.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsStaffQRCodeFragment_ViewBinding implements Unbinder {
    private ZsStaffQRCodeFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type. This
     * includes the support Toolbar, so the layout must declare that class for this id.
     */
    public ZsStaffQRCodeFragment_ViewBinding(ZsStaffQRCodeFragment target, View source) {
        this.target = target;

        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.shop_sub_name = Utils.findRequiredViewAsType(source, R.id.shop_sub_name, "field 'shop_sub_name'", TextView.class);
        target.qrcode_iv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcode_iv'", ImageView.class);
        target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
        target.sava_extensionqr_ll = Utils.findRequiredViewAsType(source, R.id.sava_extensionqr_ll, "field 'sava_extensionqr_ll'", RelativeLayout.class);
        target.share_img = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'share_img'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // Taking target into a local and nulling the field makes a second unbind call throw
        // instead of running twice.
        ZsStaffQRCodeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Every bound field is then set to null so the fragment stops holding views from the
        // destroyed layout.
        this.target = null;

        target.tv_toolbar_title = null;
        target.shop_name = null;
        target.shop_sub_name = null;
        target.qrcode_iv = null;
        target.iv_toolbar_back = null;
        target.sava_extensionqr_ll = null;
        target.share_img = null;
        target.toolbar = null;
    }
}
