/*
 * Connects the four RelativeLayout rows of CommodityUploadingActivity to the views in a layout,
 * looking each one up by id in the source view. unbind nulls them and the stored target together,
 * so each binding can be released only once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class CommodityUploadingActivity_ViewBinding implements Unbinder {
    private CommodityUploadingActivity target;

    public CommodityUploadingActivity_ViewBinding(CommodityUploadingActivity target, View source) {
        this.target = target;

        // Throws when the id is absent or the view is not a RelativeLayout, naming the field in
        // the message.
        target.extension_coupon_rl = Utils.findRequiredViewAsType(source, R.id.extension_coupon_rl, "field 'extension_coupon_rl'", RelativeLayout.class);
        target.bargain_rl = Utils.findRequiredViewAsType(source, R.id.bargain_rl, "field 'bargain_rl'", RelativeLayout.class);
        target.limited_second_kill_rl = Utils.findRequiredViewAsType(source, R.id.limited_second_kill_rl, "field 'limited_second_kill_rl'", RelativeLayout.class);
        target.xq_fresh_rl = Utils.findRequiredViewAsType(source, R.id.xq_fresh_rl, "field 'xq_fresh_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommodityUploadingActivity target = this.target;
        // A second unbind finds target already null and throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.extension_coupon_rl = null;
        target.bargain_rl = null;
        target.limited_second_kill_rl = null;
        target.xq_fresh_rl = null;
    }
}
