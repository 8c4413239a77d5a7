/*
 * Connects HomeFragment's four view fields to a layout and disconnects them again. The constructor
 * looks up each id in source and assigns the result as the field's type; findRequiredViewAsType
 * fails if the view is absent or has another type. unbind works once only.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", CircleImageView.class);
        target.shop_text_tv = Utils.findRequiredViewAsType(source, R.id.shop_text_tv, "field 'shop_text_tv'", TextView.class);
        target.renqi_tv = Utils.findRequiredViewAsType(source, R.id.renqi_tv, "field 'renqi_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.shop_logo = null;
        target.shop_text_tv = null;
        target.renqi_tv = null;
    }
}
