/*
 * Binds the fragment's swipe layout and its RecyclerView by id from the inflated root, failing if
 * either view is missing, and clears both fields on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class MarketOrderCustomDetailsFragment_ViewBinding implements Unbinder {
    private MarketOrderCustomDetailsFragment target;

    public MarketOrderCustomDetailsFragment_ViewBinding(MarketOrderCustomDetailsFragment target, View source) {
        this.target = target;

        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        MarketOrderCustomDetailsFragment target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.swipeToLoadLayout = null;
        target.swipe_target = null;

    }
}
