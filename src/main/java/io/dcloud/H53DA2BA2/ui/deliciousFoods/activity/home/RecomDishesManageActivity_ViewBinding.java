/*
 * Connects the list, the swipe layout and the add button of RecomDishesManageActivity to their
 * views by id, and clears them again in unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class RecomDishesManageActivity_ViewBinding implements Unbinder {
    private RecomDishesManageActivity target;

    /**
     * Each lookup throws if the id is missing under source or the view type differs from the
     * field.
     */
    public RecomDishesManageActivity_ViewBinding(RecomDishesManageActivity target, View source) {
        this.target = target;

        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.add_recom_dishes = Utils.findRequiredViewAsType(source, R.id.add_recom_dishes, "field 'add_recom_dishes'", TextView.class);
    }

    @Override
    public void unbind() {
        RecomDishesManageActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.swipeToLoadLayout = null;
        target.add_recom_dishes = null;
    }
}
