/*
 * Binds the fragment's RecyclerView from the inflated layout and clears it on unbind. A missing or
 * wrongly typed swipe_target fails in the constructor.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class TwoStageFragment_ViewBinding implements Unbinder {
    private TwoStageFragment target;

    public TwoStageFragment_ViewBinding(TwoStageFragment target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TwoStageFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
    }
}
