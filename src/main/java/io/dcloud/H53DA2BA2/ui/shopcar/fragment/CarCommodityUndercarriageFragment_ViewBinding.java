/*
 * Looks up the fragment's RecyclerView and SwipeToLoadLayout in the inflated view by id and type,
 * failing if either is absent, and nulls both again on unbind. Because unbind clears target first,
 * a second unbind throws instead of touching the fragment.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class CarCommodityUndercarriageFragment_ViewBinding implements Unbinder {
    private CarCommodityUndercarriageFragment target;

    public CarCommodityUndercarriageFragment_ViewBinding(CarCommodityUndercarriageFragment target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        CarCommodityUndercarriageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.swipeToLoadLayout = null;
    }
}
