/*
 * Binds EditCarGoodsActivity's view fields to views under a given root and clears them again on
 * unbind. The constructor resolves each id with Utils.findRequiredViewAsType, so a layout that
 * lacks any of these ids, or holds a view of another type there, fails construction with an
 * exception naming the field. unbind nulls exactly the same set of fields, so a field added to one
 * method must also be added to the other.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.activity;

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
import io.dcloud.H53DA2BA2.widget.MyLinearLayout;

public class EditCarGoodsActivity_ViewBinding implements Unbinder {
    private EditCarGoodsActivity target;

    /**
     * Every lookup below runs against source and all must succeed for the binding to exist; the
     * order only decides which bad id is reported first.
     */
    public EditCarGoodsActivity_ViewBinding(EditCarGoodsActivity target, View source) {
        this.target = target;

        // good_name_tv is bound as an EditText, while category_name_tv is a plain TextView, so the
        // layout must use those exact types for these ids.
        target.good_name_tv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'good_name_tv'", EditText.class);
        target.category_name_tv = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'category_name_tv'", TextView.class);
        target.sellPrice_et = Utils.findRequiredViewAsType(source, R.id.sellPrice_et, "field 'sellPrice_et'", EditText.class);
        target.stock_num_et = Utils.findRequiredViewAsType(source, R.id.stock_num_et, "field 'stock_num_et'", EditText.class);
        target.warning_sn_et = Utils.findRequiredViewAsType(source, R.id.warning_sn_et, "field 'warning_sn_et'", EditText.class);
        target.good_decs_et = Utils.findRequiredViewAsType(source, R.id.good_decs_et, "field 'good_decs_et'", EditText.class);
        // goods_img_recyc is one of three RecyclerView fields, alongside auditing_img_recyc and
        // goods_banner_recycler.
        target.goods_img_recyc = Utils.findRequiredViewAsType(source, R.id.goods_img_recyc, "field 'goods_img_recyc'", RecyclerView.class);
        target.kanjia_num_et = Utils.findRequiredViewAsType(source, R.id.kanjia_num_et, "field 'kanjia_num_et'", EditText.class);
        // The field kanjia_et is bound to the id kanjia_jiage_et, so field name and id differ
        // here; the description string uses the field name.
        target.kanjia_et = Utils.findRequiredViewAsType(source, R.id.kanjia_jiage_et, "field 'kanjia_et'", EditText.class);

        // select_picture_rl must be a RelativeLayout and show_img an ImageView in the layout.
        target.select_picture_rl = Utils.findRequiredViewAsType(source, R.id.select_picture_rl, "field 'select_picture_rl'", RelativeLayout.class);
        target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
        //添加砍价规则
        target.kj_hint = Utils.findRequiredViewAsType(source, R.id.kj_hint, "field 'kj_hint'", ImageView.class);
        // add_kanjia_gui_ze is a RelativeLayout and kanjia_gui_ze_ll a LinearLayout, bound next to
        // the kj_hint icon.
        target.add_kanjia_gui_ze = Utils.findRequiredViewAsType(source, R.id.add_kanjia_gui_ze, "field 'add_kanjia_gui_ze'", RelativeLayout.class);
        target.kanjia_gui_ze_ll = Utils.findRequiredViewAsType(source, R.id.kanjia_gui_ze_ll, "field 'kanjia_gui_ze_ll'", LinearLayout.class);

        //被打回时的状态
        target.auditing_img_recyc = Utils.findRequiredViewAsType(source, R.id.auditing_img_recyc, "field 'auditing_img_recyc'", RecyclerView.class);
        // This group mixes a container, two text views and an icon, each bound by its own id.
        target.auditing_state_rl = Utils.findRequiredViewAsType(source, R.id.auditing_state_rl, "field 'auditing_state_rl'", RelativeLayout.class);
        target.auditing_state_tv = Utils.findRequiredViewAsType(source, R.id.auditing_state_tv, "field 'auditing_state_tv'", TextView.class);
        target.opinion_tv = Utils.findRequiredViewAsType(source, R.id.opinion_tv, "field 'opinion_tv'", TextView.class);
        target.auditing_state_iv = Utils.findRequiredViewAsType(source, R.id.auditing_state_iv, "field 'auditing_state_iv'", ImageView.class);

        //kj_stocknumber 我要砍价库存 kj_warning_sn 我要砍价警戒库存
        target.kj_stocknumber = Utils.findRequiredViewAsType(source, R.id.kj_stocknumber, "field 'kj_stocknumber'", EditText.class);
        target.kj_warning_sn = Utils.findRequiredViewAsType(source, R.id.kj_warning_sn, "field 'kj_warning_sn'", EditText.class);
        // kj_stocknum_hint and kanjia_num_hint are TextViews, bound beside the inputs
        // kj_stocknumber and kanjia_num_et.
        target.kj_stocknum_hint = Utils.findRequiredViewAsType(source, R.id.kj_stocknum_hint, "field 'kj_stocknum_hint'", TextView.class);
        target.kanjia_num_hint = Utils.findRequiredViewAsType(source, R.id.kanjia_num_hint, "field 'kanjia_num_hint'", TextView.class);

        // view_layout uses the app's own MyLinearLayout type, so the layout must declare that
        // class for this id rather than a plain LinearLayout.
        target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", MyLinearLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);

        //佣金相关
        target.good_yj_switch = Utils.findRequiredViewAsType(source, R.id.good_yj_switch, "field 'good_yj_switch'", SwitchButton.class);
        // Both SwitchButton widgets come from the com.kyleduo.switchbutton library.
        target.kj_yj_switch = Utils.findRequiredViewAsType(source, R.id.kj_yj_switch, "field 'kj_yj_switch'", SwitchButton.class);
        target.good_hint = Utils.findRequiredViewAsType(source, R.id.good_hint, "field 'good_hint'", ImageView.class);
        target.submit_audit_hint = Utils.findRequiredViewAsType(source, R.id.submit_audit_hint, "field 'submit_audit_hint'", TextView.class);

        //我要砍价参与佣金
        target.kj_yj_rl = Utils.findRequiredViewAsType(source, R.id.kj_yj_rl, "field 'kj_yj_rl'", RelativeLayout.class);
        target.kj_yj_ll = Utils.findRequiredViewAsType(source, R.id.kj_yj_ll, "field 'kj_yj_ll'", LinearLayout.class);

        // The container rows for price, stock and warning stock are bound separately from their
        // inputs above.
        target.sellPrice_rl = Utils.findRequiredViewAsType(source, R.id.sellPrice_rl, "field 'sellPrice_rl'", RelativeLayout.class);
        target.stock_num_rl = Utils.findRequiredViewAsType(source, R.id.stock_num_rl, "field 'stock_num_rl'", RelativeLayout.class);
        target.warning_sn_rl = Utils.findRequiredViewAsType(source, R.id.warning_sn_rl, "field 'warning_sn_rl'", RelativeLayout.class);
        target.warning_sn_ll = Utils.findRequiredViewAsType(source, R.id.warning_sn_ll, "field 'warning_sn_ll'", LinearLayout.class);

        target.goods_banner_recycler = Utils.findRequiredViewAsType(source, R.id.goods_banner_recycler, "field 'goods_banner_recycler'", RecyclerView.class);
        // update_goods_state is the only Button in this binding.
        target.update_goods_state = Utils.findRequiredViewAsType(source, R.id.update_goods_state, "field 'update_goods_state'", Button.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local before being cleared, so a second unbind call throws.
        EditCarGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each reference lets the activity drop its views once unbound; the fields are
        // cleared in the same groups as they were bound.
        target.good_name_tv = null;
        target.category_name_tv = null;
        target.sellPrice_et = null;
        target.stock_num_et = null;
        target.warning_sn_et = null;
        target.good_decs_et = null;
        target.goods_img_recyc = null;

        target.kanjia_num_et = null;
        target.kanjia_et = null;

        target.select_picture_rl = null;
        target.show_img = null;

        target.kj_hint = null;
        target.add_kanjia_gui_ze = null;
        target.kanjia_gui_ze_ll = null;

        target.auditing_img_recyc = null;
        target.auditing_state_rl = null;
        target.auditing_state_tv = null;
        target.opinion_tv = null;
        target.auditing_state_iv = null;

        target.kj_stocknumber = null;
        target.kj_warning_sn = null;
        target.kj_stocknum_hint = null;
        target.kanjia_num_hint = null;

        target.view_layout = null;
        target.scroll_view = null;

        target.good_yj_switch = null;
        target.kj_yj_switch = null;
        target.good_hint = null;
        target.submit_audit_hint = null;

        target.kj_yj_rl = null;
        target.kj_yj_ll = null;

        target.sellPrice_rl = null;
        target.stock_num_rl = null;
        target.warning_sn_rl = null;
        target.warning_sn_ll = null;

        target.goods_banner_recycler = null;
        target.update_goods_state = null;
    }
}
