/*
 * Binds the fragment's RecyclerView and SwipeToLoadLayout fields from the inflated view and clears
 * them again on unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class WDVipSetMealLowerShelfFragment_ViewBinding implements Unbinder {

    private WDVipSetMealLowerShelfFragment fragment;

    public WDVipSetMealLowerShelfFragment_ViewBinding(WDVipSetMealLowerShelfFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType fails when an id is missing or has the wrong type, and the field
        // text feeds its error message.
        fragment.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        WDVipSetMealLowerShelfFragment factory= this.fragment;
        // A second unbind throws, because the first one nulls the fragment reference.
        if (factory== null)
            throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;
        factory.swipe_target = null;
        factory.swipeToLoadLayout = null;
    }
}
