/*
 * A ButterKnife binder that assigns the RecyclerView with id swipe_target into MonthlyBillActivity
 * on construction, and clears it once in unbind, which throws if called a second time.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MonthlyBillActivity_ViewBinding implements Unbinder {
    private MonthlyBillActivity target;

    public MonthlyBillActivity_ViewBinding(MonthlyBillActivity target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MonthlyBillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
    }
}
