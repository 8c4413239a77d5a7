/*
 * A ButterKnife binder for MonthlyBillDetailsActivity. The constructor looks up the list, the
 * swipe layout and four text views by their ids and assigns them to the activity's fields. unbind
 * sets each field back to null and may run only once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class MonthlyBillDetailsActivity_ViewBinding implements Unbinder {
    private MonthlyBillDetailsActivity target;

    /**
     * findRequiredViewAsType fails when a view is missing from source or has a different type, so
     * the layout must provide all six ids.
     */
    public MonthlyBillDetailsActivity_ViewBinding(MonthlyBillDetailsActivity target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.totalPric_tv = Utils.findRequiredViewAsType(source, R.id.totalPric_tv, "field 'totalPric_tv'", TextView.class);
        target.sub_title_tv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'sub_title_tv'", TextView.class);
        target.hx_number_tv = Utils.findRequiredViewAsType(source, R.id.hx_number_tv, "field 'hx_number_tv'", TextView.class);
        target.fuwu_free_tv = Utils.findRequiredViewAsType(source, R.id.fuwu_free_tv, "field 'fuwu_free_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        MonthlyBillDetailsActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.swipeToLoadLayout = null;
        target.totalPric_tv = null;
        target.sub_title_tv = null;
        target.hx_number_tv = null;
        target.fuwu_free_tv = null;
    }
}
