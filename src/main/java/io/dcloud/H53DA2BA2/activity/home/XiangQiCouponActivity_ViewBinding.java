/*
 * Binds XiangQiCouponActivity's list and add-button fields to views found by id under the given
 * root, and nulls them on unbind. A missing or wrongly typed view makes the constructor throw.
 * Calling unbind twice throws IllegalStateException because the target is cleared on the first
 * call.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class XiangQiCouponActivity_ViewBinding<T extends XiangQiCouponActivity> implements Unbinder {
    protected T target;

    public XiangQiCouponActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.add_coupon = Utils.findRequiredViewAsType(source, R.id.add_coupon, "field 'add_coupon'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.add_coupon = null;

        this.target = null;
    }
}
