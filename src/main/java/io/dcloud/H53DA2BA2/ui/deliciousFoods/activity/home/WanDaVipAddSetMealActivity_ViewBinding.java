/*
 * Wires the views of the set-meal editing screen into the fields of a WanDaVipAddSetMealActivity,
 * and later releases them. The constructor finds twenty view ids inside the given root view and
 * stores each one, cast to its declared widget type, in the matching activity field. unbind
 * reverses this by nulling the same twenty fields. The constructor must run before the activity
 * reads any of those fields, and unbind may run only once per binding.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import io.dcloud.H53DA2BA2.R;

public class WanDaVipAddSetMealActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, and null afterwards; unbind uses that null to detect
     * a second call.
     */
    private WanDaVipAddSetMealActivity target;

    /**
     * Every lookup is required. Butterknife's Utils.findRequiredViewAsType throws an exception
     * naming the quoted field when the id is absent from source or the view is not of the
     * requested class. So a layout edit that drops or retypes one of these views fails here, not
     * later as a null field.
     */
    public WanDaVipAddSetMealActivity_ViewBinding(WanDaVipAddSetMealActivity target, View source) {
        this.target = target;

        target.goods_img_recyc = Utils.findRequiredViewAsType(source, R.id.goods_img_recyc, "field 'goods_img_recyc'", RecyclerView.class);
        target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
        // The name, price, description, stock and member price inputs are all bound as EditText,
        // so they are editable fields even where the name ends in tv.
        target.good_name_tv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'good_name_tv'", EditText.class);
        target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
        target.category_name_tv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'category_name_tv'", TextView.class);
        target.sellPrice_et = Utils.findRequiredViewAsType(source, R.id.sellPrice_et, "field 'sellPrice_et'", EditText.class);
        target.good_decs_et = Utils.findRequiredViewAsType(source, R.id.good_decs_et, "field 'good_decs_et'", EditText.class);
        target.stock_num_et = Utils.findRequiredViewAsType(source, R.id.stock_num_et, "field 'stock_num_et'", EditText.class);
        target.ll_gui_ze = Utils.findRequiredViewAsType(source, R.id.ll_gui_ze, "field 'll_gui_ze'", LinearLayout.class);
        target.termValidity_rl = Utils.findRequiredViewAsType(source, R.id.termValidity_rl, "field 'termValidity_rl'", RelativeLayout.class);
        target.set_meal_recyc = Utils.findRequiredViewAsType(source, R.id.set_meal_recyc, "field 'set_meal_recyc'", RecyclerView.class);
        // The field and the resource id are spelled differently here (termValidity_tv against
        // term_validity_tv); renaming one needs the other kept in step.
        target.termValidity_tv = Utils.findRequiredViewAsType(source, R.id.term_validity_tv, "field 'termValidity_tv'", TextView.class);
        target.goods_banner_recycler = Utils.findRequiredViewAsType(source, R.id.goods_banner_recycler, "field 'goods_banner_recycler'", RecyclerView.class);
        target.member_price_tv = Utils.findRequiredViewAsType(source, R.id.member_price_tv, "field 'member_price_tv'", EditText.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.sellPrice_rl = Utils.findRequiredViewAsType(source, R.id.sellPrice_rl, "field 'sellPrice_rl'", RelativeLayout.class);
        target.stock_num_rl = Utils.findRequiredViewAsType(source, R.id.stock_num_rl, "field 'stock_num_rl'", RelativeLayout.class);
        target.add_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_gui_ze, "field 'add_gui_ze'", RelativeLayout.class);
        target.add_set_meal = Utils.findRequiredViewAsType(source, R.id.add_set_meal, "field 'add_set_meal'", TextView.class);
        // The layout must declare the kyleduo SwitchButton class at this id, or the typed lookup
        // throws.
        target.time_interval_sb = Utils.findRequiredViewAsType(source, R.id.time_interval_sb, "field 'time_interval_sb'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        WanDaVipAddSetMealActivity target = this.target;
        // The field is copied into a local and cleared before the views are nulled, so a repeated
        // unbind fails fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree.
        target.goods_img_recyc = null;
        target.select_picture_rl = null;
        target.good_name_tv = null;
        target.show_img = null;
        target.category_name_tv = null;
        target.sellPrice_et = null;
        target.good_decs_et = null;
        target.stock_num_et = null;
        target.ll_gui_ze = null;
        target.termValidity_rl = null;
        target.set_meal_recyc = null;
        target.termValidity_tv = null;
        target.goods_banner_recycler = null;
        target.member_price_tv = null;
        target.scroll_view = null;
        target.sellPrice_rl = null;
        target.stock_num_rl = null;
        target.add_gui_ze = null;
        target.add_set_meal = null;
        target.time_interval_sb = null;
    }
}
