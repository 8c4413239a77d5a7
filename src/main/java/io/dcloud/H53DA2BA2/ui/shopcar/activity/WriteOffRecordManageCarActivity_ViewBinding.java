/*
 * Binds the activity's ButterKnife fields. The constructor finds five views by id in source,
 * type-checks them and stores them on the target. unbind clears the same fields and can run only
 * once.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class WriteOffRecordManageCarActivity_ViewBinding implements Unbinder {
    private WriteOffRecordManageCarActivity target;

    /**
     * Each lookup fails with an error naming the field if the id is missing or the view has the
     * wrong type, so the layout must contain all five.
     */
    public WriteOffRecordManageCarActivity_ViewBinding(WriteOffRecordManageCarActivity target, View source) {
        this.target = target;
        target.iv_toolbar_search = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search, "field 'iv_toolbar_search'", ImageView.class);
        target.translucent = Utils.findRequiredView(source, R.id.translucent, "field 'translucent'");
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        WriteOffRecordManageCarActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_toolbar_search = null;
        target.translucent = null;
        target.swipeToLoadLayout = null;
        target.swipe_target = null;
        target.tv_toolbar_title = null;
    }
}
