/*
 * Assigns each view field of AddGoodsActivity from the root view passed in, and sets all of them
 * back to null in unbind. Every lookup uses Utils.findRequiredViewAsType, which throws when the id
 * is absent from the layout or the view is not of the named class, so the activity's layout must
 * contain each of these ids. The constructor and unbind list the same fields, and both lists must
 * be changed together whenever a binding is added or removed.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class AddGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    private AddGoodsActivity target;

    /**
     * The lookups run in the listed order, so an exception partway through leaves the fields
     * before it already assigned.
     */
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error message, so it should match the field on
        // the left side.
        target.miao_sha_ll = Utils.findRequiredViewAsType(source, R.id.miao_sha_ll, "field 'miao_sha_ll'", LinearLayout.class);
        target.kanjia_ll = Utils.findRequiredViewAsType(source, R.id.kanjia_ll, "field 'kanjia_ll'", LinearLayout.class);
        // The check requires a com.kyleduo SwitchButton, so the layout must use that widget class
        // under this id.
        target.sb_wlanPic = Utils.findRequiredViewAsType(source, R.id.sb_wlanPic, "field 'sb_wlanPic'", SwitchButton.class);
        target.kanjia_sb_wlanPic = Utils.findRequiredViewAsType(source, R.id.kanjia_sb_wlanPic, "field 'kanjia_sb_wlanPic'", SwitchButton.class);
        target.good_yj_switch = Utils.findRequiredViewAsType(source, R.id.good_yj_switch, "field 'good_yj_switch'", SwitchButton.class);
        target.kj_yj_switch = Utils.findRequiredViewAsType(source, R.id.kj_yj_switch, "field 'kj_yj_switch'", SwitchButton.class);
        target.ms_yj_switch = Utils.findRequiredViewAsType(source, R.id.ms_yj_switch, "field 'ms_yj_switch'", SwitchButton.class);
        // This is the support-library RecyclerView, so a view of a different RecyclerView class
        // under this id fails the type check.
        target.goods_img_recyc = Utils.findRequiredViewAsType(source, R.id.goods_img_recyc, "field 'goods_img_recyc'", RecyclerView.class);
        target.kanjia_miaoshu = Utils.findRequiredViewAsType(source, R.id.kanjia_miaoshu, "field 'kanjia_miaoshu'", ImageView.class);
        target.miaosha_miaoshu = Utils.findRequiredViewAsType(source, R.id.miaosha_miaoshu, "field 'miaosha_miaoshu'", ImageView.class);
        target.add_kanjia_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_kanjia_gui_ze, "field 'add_kanjia_gui_ze'", RelativeLayout.class);
        target.kanjia_gui_ze_ll = Utils.findRequiredViewAsType(source, R.id.kanjia_gui_ze_ll, "field 'kanjia_gui_ze_ll'", LinearLayout.class);
        target.warning_sn_ll = Utils.findRequiredViewAsType(source, R.id.warning_sn_ll, "field 'warning_sn_ll'", LinearLayout.class);
        target.ms_yj_ll = Utils.findRequiredViewAsType(source, R.id.ms_yj_ll, "field 'ms_yj_ll'", LinearLayout.class);
        target.kj_yj_ll = Utils.findRequiredViewAsType(source, R.id.kj_yj_ll, "field 'kj_yj_ll'", LinearLayout.class);
        target.add_miaosha_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_miaosha_gui_ze, "field 'add_miaosha_gui_ze'", RelativeLayout.class);
        target.miaosha_gui_ze_ll = Utils.findRequiredViewAsType(source, R.id.miaosha_gui_ze_ll, "field 'miaosha_gui_ze_ll'", LinearLayout.class);
        target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
        // The field name ends in _tv, but the binding requires an EditText; the declared class
        // decides the check, not the name.
        target.good_name_tv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'good_name_tv'", EditText.class);
        target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
        target.category_name_tv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'category_name_tv'", TextView.class);
        target.sellPrice_et = Utils.findRequiredViewAsType(source, R.id.sellPrice_et, "field 'sellPrice_et'", EditText.class);
        target.good_decs_et = Utils.findRequiredViewAsType(source, R.id.good_decs_et, "field 'good_decs_et'", EditText.class);
        // Field kanjia_et is bound to the id kanjia_jiage_et, not to an id of the same name.
        // Renaming either side means editing this line and its message string.
        target.kanjia_et = Utils.findRequiredViewAsType(source, R.id.kanjia_jiage_et, "field 'kanjia_et'", EditText.class);
        target.stock_num_et = Utils.findRequiredViewAsType(source, R.id.stock_num_et, "field 'stock_num_et'", EditText.class);
        // Bound as a Button, so a view of another class under this id fails the cast check.
        target.update_goods_state = Utils.findRequiredViewAsType(source, R.id.update_goods_state, "field 'update_goods_state'", Button.class);
        target.kj_stocknum_hint = Utils.findRequiredViewAsType(source, R.id.kj_stocknum_hint, "field 'kj_stocknum_hint'", TextView.class);
        target.kanjia_num_hint = Utils.findRequiredViewAsType(source, R.id.kanjia_num_hint, "field 'kanjia_num_hint'", TextView.class);
        target.goods_banner_recycler = Utils.findRequiredViewAsType(source, R.id.goods_banner_recycler, "field 'goods_banner_recycler'", RecyclerView.class);
        target.kj_warning_sn = Utils.findRequiredViewAsType(source, R.id.kj_warning_sn, "field 'kj_warning_sn'", EditText.class);
        target.ms_warning_sn = Utils.findRequiredViewAsType(source, R.id.ms_warning_sn, "field 'ms_warning_sn'", EditText.class);
        target.warning_sn_et = Utils.findRequiredViewAsType(source, R.id.warning_sn_et, "field 'warning_sn_et'", EditText.class);
        target.kj_stocknumber = Utils.findRequiredViewAsType(source, R.id.kj_stocknumber, "field 'kj_stocknumber'", EditText.class);
        target.ms_stocknumber = Utils.findRequiredViewAsType(source, R.id.ms_stocknumber, "field 'ms_stocknumber'", EditText.class);
        target.kj_hint = Utils.findRequiredViewAsType(source, R.id.kj_hint, "field 'kj_hint'", ImageView.class);
        target.good_hint = Utils.findRequiredViewAsType(source, R.id.good_hint, "field 'good_hint'", ImageView.class);
        target.ms_hint = Utils.findRequiredViewAsType(source, R.id.ms_hint, "field 'ms_hint'", ImageView.class);
        // This is another _tv field that must be an EditText in the layout.
        target.dd_price_tv = Utils.findRequiredViewAsType(source, R.id.dd_price_tv, "field 'dd_price_tv'", EditText.class);
        target.kanjia_num_et = Utils.findRequiredViewAsType(source, R.id.kanjia_num_et, "field 'kanjia_num_et'", EditText.class);
        // AddDetailsActivity binds its own scroll_view under the same id, so both layouts declare
        // a ScrollView with this id.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        target.sellPrice_rl = Utils.findRequiredViewAsType(source, R.id.sellPrice_rl, "field 'sellPrice_rl'", RelativeLayout.class);
        target.stock_num_rl = Utils.findRequiredViewAsType(source, R.id.stock_num_rl, "field 'stock_num_rl'", RelativeLayout.class);
        target.warning_sn_rl = Utils.findRequiredViewAsType(source, R.id.warning_sn_rl, "field 'warning_sn_rl'", RelativeLayout.class);
        target.kj_yj_rl = Utils.findRequiredViewAsType(source, R.id.kj_yj_rl, "field 'kj_yj_rl'", RelativeLayout.class);
        // This is the last lookup; unbind below clears the fields in the same order.
        target.ms_yj_rl = Utils.findRequiredViewAsType(source, R.id.ms_yj_rl, "field 'ms_yj_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local variable so the field can be cleared before the views are
        // released.
        AddGoodsActivity target = this.target;
        // Calling unbind twice throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no references to the bound views, and any
        // later method call on these fields throws NullPointerException.
        target.miao_sha_ll = null;
        target.kanjia_ll = null;
        target.sb_wlanPic = null;
        target.kanjia_sb_wlanPic = null;
        target.good_yj_switch = null;
        target.kj_yj_switch = null;
        target.ms_yj_switch = null;
        target.goods_img_recyc = null;
        target.kanjia_miaoshu = null;
        target.miaosha_miaoshu = null;
        target.add_kanjia_gui_ze = null;
        target.kanjia_gui_ze_ll = null;
        target.warning_sn_ll = null;
        target.ms_yj_ll = null;
        target.kj_yj_ll = null;
        target.add_miaosha_gui_ze = null;
        target.miaosha_gui_ze_ll = null;
        target.select_picture_rl = null;
        target.good_name_tv = null;
        target.show_img = null;
        target.category_name_tv = null;
        target.sellPrice_et = null;
        target.good_decs_et = null;
        target.kanjia_et = null;
        target.stock_num_et = null;
        target.update_goods_state = null;
        target.kj_stocknum_hint = null;
        target.kanjia_num_hint = null;
        target.goods_banner_recycler = null;
        target.kj_warning_sn = null;
        target.ms_warning_sn = null;
        target.warning_sn_et = null;
        target.kj_stocknumber = null;
        target.ms_stocknumber = null;
        target.kj_hint = null;
        target.good_hint = null;
        target.ms_hint = null;
        target.dd_price_tv = null;
        target.kanjia_num_et = null;
        target.scroll_view = null;
        target.sellPrice_rl = null;
        target.stock_num_rl = null;
        target.warning_sn_rl = null;
        target.kj_yj_rl = null;
        target.ms_yj_rl = null;
    }
}
