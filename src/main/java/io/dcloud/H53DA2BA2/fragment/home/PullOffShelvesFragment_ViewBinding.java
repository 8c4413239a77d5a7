/*
 * Assigns the fragment's RecyclerView and SwipeToLoadLayout fields from the inflated layout and
 * clears them on unbind. findRequiredViewAsType throws if either view is missing or of another
 * type.
 */
package io.dcloud.H53DA2BA2.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class PullOffShelvesFragment_ViewBinding<T extends PullOffShelvesFragment> implements Unbinder {
    protected T target;

    public PullOffShelvesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled so the fragment holds no destroyed views after unbinding.
        target.swipe_target = null;
        target.swipeToLoadLayout = null;

        this.target = null;
    }
}
