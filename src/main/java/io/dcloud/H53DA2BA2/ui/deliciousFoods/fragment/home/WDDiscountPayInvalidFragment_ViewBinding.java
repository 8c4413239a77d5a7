/*
 * Wires the two bound views of WDDiscountPayInvalidFragment. The constructor looks up the
 * RecyclerView and the SwipeToLoadLayout by id in the given root view and fails if either is
 * missing or of the wrong type; unbind clears both.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class WDDiscountPayInvalidFragment_ViewBinding implements Unbinder {
    private WDDiscountPayInvalidFragment target;

    public WDDiscountPayInvalidFragment_ViewBinding(WDDiscountPayInvalidFragment target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        WDDiscountPayInvalidFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.swipeToLoadLayout = null;
    }
}
