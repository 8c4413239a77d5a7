/*
 * Binds the card list activity's RecyclerView and back-arrow fields from a root view and clears
 * them on unbind, following ButterKnife's Unbinder contract.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketBankCardListActivity_ViewBinding implements Unbinder {
    private MarketBankCardListActivity target;

    public MarketBankCardListActivity_ViewBinding(MarketBankCardListActivity target, View source) {
        this.target = target;

        // Both lookups throw, naming the field, if the id is missing or the view has another type.
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        MarketBankCardListActivity target = this.target;
        // A second unbind call throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.iv_toolbar_back = null;
    }
}
