/*
 * Connects an AddRecomDishesActivity to five views of its layout and later releases them. The
 * constructor looks up each view by id inside source and stores it in the matching field of the
 * target. unbind clears the same fields and drops the target, so each binding can be cleared only
 * once.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AddRecomDishesActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind. A null value marks the binding as already cleared.
     */
    private AddRecomDishesActivity target;

    public AddRecomDishesActivity_ViewBinding(AddRecomDishesActivity target, View source) {
        this.target = target;

        // Every lookup is required. A missing id, or a view that is not of the given class, stops
        // construction with an error that names the field.
        target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
        target.select_picture_iv = Utils.findRequiredViewAsType(source, R.id.select_picture_iv, "field 'select_picture_iv'", ImageView.class);
        target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
        target.name_of_the_dish = Utils.findRequiredViewAsType(source, R.id.name_of_the_dish, "field 'name_of_the_dish'", EditText.class);
        target.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", EditText.class);
    }

    @Override
    public void unbind() {
        AddRecomDishesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields removes the activity's references to the views once the binding ends.
        target.select_picture_rl = null;
        target.select_picture_iv = null;
        target.show_img = null;
        target.name_of_the_dish = null;
        target.synopsis = null;
    }
}
