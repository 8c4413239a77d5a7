/*
 * Binds the fragment's two annotated fields to their views by id, where findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind clears those fields and the target,
 * and calling it a second time throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class CarCommoditySaleFragment_ViewBinding implements Unbinder {

    private CarCommoditySaleFragment target;

    public CarCommoditySaleFragment_ViewBinding(CarCommoditySaleFragment target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        CarCommoditySaleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.swipe_target = null;
        target.swipeToLoadLayout = null;
    }
}
