/*
 * Binds XiangQiCouponActivity's coupon list and add button by id from the root view, failing with
 * an error if either view is missing or of another type. unbind nulls both fields and the activity
 * reference, and throws if called a second time.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class XiangQiCouponActivity_ViewBinding implements Unbinder {
    private XiangQiCouponActivity target;

    public XiangQiCouponActivity_ViewBinding(XiangQiCouponActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.add_coupon = Utils.findRequiredViewAsType(source, R.id.add_coupon, "field 'add_coupon'", TextView.class);
    }

    @Override
    public void unbind() {
        XiangQiCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.add_coupon = null;
    }
}
