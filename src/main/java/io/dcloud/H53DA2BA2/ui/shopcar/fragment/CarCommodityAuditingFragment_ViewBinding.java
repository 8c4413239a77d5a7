/*
 * Binds the two list views of the fragment from its inflated root: each lookup requires the id to
 * exist and be of the stated type. unbind clears those fields and the stored target.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class CarCommodityAuditingFragment_ViewBinding implements Unbinder {
    private CarCommodityAuditingFragment target;

    public CarCommodityAuditingFragment_ViewBinding(CarCommodityAuditingFragment target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        CarCommodityAuditingFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.swipe_target = null;
        target.swipeToLoadLayout = null;
    }
}
