/*
 * Butter Knife binding for the custom-query fragment. The constructor finds the refresh layout and
 * its list in the given root view and stores them in the fragment's fields; it fails if an id is
 * missing or has the wrong view type. unbind nulls both fields.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class ReconciliationCustomQueryFragment_ViewBinding implements Unbinder {
    private ReconciliationCustomQueryFragment target;

    public ReconciliationCustomQueryFragment_ViewBinding(ReconciliationCustomQueryFragment target, View source) {
        this.target = target;

        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReconciliationCustomQueryFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeToLoadLayout = null;
        target.swipe_target = null;
    }
}
