/*
 * Binds the fragment's RecyclerView from the inflated layout and clears it again on unbind. A
 * missing or wrongly typed swipe_target fails in the constructor.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class TwoLevelShopZoomFragment_ViewBinding implements Unbinder {
    private TwoLevelShopZoomFragment target;

    public TwoLevelShopZoomFragment_ViewBinding(TwoLevelShopZoomFragment target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TwoLevelShopZoomFragment target = this.target;
        // Stops a second unbind with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
    }
}
