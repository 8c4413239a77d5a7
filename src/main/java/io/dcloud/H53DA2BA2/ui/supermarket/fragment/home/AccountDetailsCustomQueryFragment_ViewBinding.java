/*
 * Connects the fragment's two @BindView fields to views found under the given root view and fails
 * at once if either is absent or of the wrong type. unbind sets them back to null, and a second
 * call throws IllegalStateException because target has already been cleared.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class AccountDetailsCustomQueryFragment_ViewBinding implements Unbinder {

    /**
     * Held only until unbind, which releases the fragment reference.
     */
    private AccountDetailsCustomQueryFragment target;


    public AccountDetailsCustomQueryFragment_ViewBinding(
            AccountDetailsCustomQueryFragment target, View source) {
        this.target = target;

        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccountDetailsCustomQueryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeToLoadLayout = null;
        target.swipe_target = null;
    }


}
