/*
 * Binds the six @BindView fields of the dish-editing screen to views in its layout, and clears
 * them again. The constructor looks up each id under source with findRequiredViewAsType, which
 * throws when a view is absent or has a different class. unbind nulls the same six fields and its
 * own target reference, so a second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

/**
 * 编辑推荐菜
 */

public class EditRecomDishesActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. The null check there uses this to refuse a repeated call.
     */
    private EditRecomDishesActivity target;

    public EditRecomDishesActivity_ViewBinding(EditRecomDishesActivity target, View source) {
        this.target = target;

        target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl,
                "field 'select_picture_rl'", RelativeLayout.class);
        target.select_picture_iv = Utils.findRequiredViewAsType(source, R.id.select_picture_iv,
                "field 'select_picture_iv'", ImageView.class);
        target.name_of_the_dish = Utils.findRequiredViewAsType(source, R.id.name_of_the_dish,
                "field 'name_of_the_dish'", EditText.class);
        target.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", EditText.class);
        // delete_tv and cancel_tv are requested as Buttons, so the views under these ids must be
        // Buttons whatever their _tv suffix suggests.
        target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", Button.class);
        target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", Button.class);
    }

    /**
     * Clears exactly the six fields the constructor assigned, so the activity keeps no view
     * references after its layout is released.
     */
    @Override
    public void unbind() {
        EditRecomDishesActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.select_picture_rl = null;
        target.select_picture_iv = null;
        target.name_of_the_dish = null;
        target.synopsis = null;
        target.delete_tv = null;
        target.cancel_tv = null;
    }
}
