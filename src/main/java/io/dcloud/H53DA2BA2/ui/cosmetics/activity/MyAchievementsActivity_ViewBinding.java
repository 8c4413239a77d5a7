/*
 * Binds the menu_magic_indicator field of MyAchievementsActivity. The constructor finds the view
 * with that id inside view and assigns it, and fails when the view is absent or is not a
 * MagicIndicator. unbind clears that field and the activity reference. A second unbind throws
 * IllegalStateException because the reference is already null.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyAchievementsActivity_ViewBinding implements Unbinder {
    private MyAchievementsActivity activity;

    public MyAchievementsActivity_ViewBinding(MyAchievementsActivity activity, View view) {
        this.activity = activity;
        activity.menu_magic_indicator = Utils.findRequiredViewAsType(view, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        MyAchievementsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.menu_magic_indicator = null;
    }
}
