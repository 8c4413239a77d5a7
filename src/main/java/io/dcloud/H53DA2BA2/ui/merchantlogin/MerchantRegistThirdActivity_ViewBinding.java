/*
 * Binds each view field of MerchantRegistThirdActivity to the view with the matching id under the
 * source view, and sets those fields back to null in unbind. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which throws if the id is missing or the view is of
 * another class, so the layout must declare every id listed here. The fields cover the shop form
 * inputs, the goods-type, address and business-time picker rows, three picture upload groups and
 * the agreement controls. unbind may run only once, after the constructor.
 */
package io.dcloud.H53DA2BA2.ui.merchantlogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.ImageRenderView;

public class MerchantRegistThirdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private MerchantRegistThirdActivity target;

  /**
   * Assignments run top to bottom and stop at the first lookup that throws, so later fields stay
   * unset if an earlier id is missing.
   */
  public MerchantRegistThirdActivity_ViewBinding(MerchantRegistThirdActivity target, View source) {
    this.target = target;

    target.bg_three_step = Utils.findRequiredViewAsType(source, R.id.bg_three_step, "field 'bg_three_step'", TextView.class);
    target.tvcolor_three_step = Utils.findRequiredViewAsType(source, R.id.tvcolor_three_step, "field 'tvcolor_three_step'", TextView.class);
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    target.et_shop_phone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'et_shop_phone'", EditText.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    target.ll_goods_type = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'll_goods_type'", LinearLayout.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    target.ll_addres = Utils.findRequiredViewAsType(source, R.id.ll_addres, "field 'll_addres'", LinearLayout.class);
    target.tv_addres = Utils.findRequiredViewAsType(source, R.id.tv_addres, "field 'tv_addres'", TextView.class);
    target.et_shop_introduce = Utils.findRequiredViewAsType(source, R.id.et_shop_introduce, "field 'et_shop_introduce'", EditText.class);
    target.ll_business_time = Utils.findRequiredViewAsType(source, R.id.ll_business_time, "field 'll_business_time'", LinearLayout.class);
    target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    // The license, food-license and logo uploads each bind the same four views: a TextView button,
    // an ImageView, an ImageRenderView and a RelativeLayout, so the layout needs all twelve of
    // these ids.
    target.btn_license = Utils.findRequiredViewAsType(source, R.id.btn_license, "field 'btn_license'", TextView.class);
    target.iv_license = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'iv_license'", ImageView.class);
    target.irv_license = Utils.findRequiredViewAsType(source, R.id.irv_license, "field 'irv_license'", ImageRenderView.class);
    target.rl_license = Utils.findRequiredViewAsType(source, R.id.rl_license, "field 'rl_license'", RelativeLayout.class);
    target.btn_food_license = Utils.findRequiredViewAsType(source, R.id.btn_food_license, "field 'btn_food_license'", TextView.class);
    target.iv_food_license = Utils.findRequiredViewAsType(source, R.id.iv_food_license, "field 'iv_food_license'", ImageView.class);
    target.irv_food_license = Utils.findRequiredViewAsType(source, R.id.irv_food_license, "field 'irv_food_license'", ImageRenderView.class);
    target.rl_food_license = Utils.findRequiredViewAsType(source, R.id.rl_food_license, "field 'rl_food_license'", RelativeLayout.class);
    target.btn_logo = Utils.findRequiredViewAsType(source, R.id.btn_logo, "field 'btn_logo'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.irv_logo = Utils.findRequiredViewAsType(source, R.id.irv_logo, "field 'irv_logo'", ImageRenderView.class);
    target.rl_logo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rl_logo'", RelativeLayout.class);
    target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    // The view at cb_user_agreement must be a CheckBox, or the typed lookup throws instead of
    // returning a wrongly typed view.
    target.cb_user_agreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cb_user_agreement'", CheckBox.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    MerchantRegistThirdActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views; this list must stay in step with
    // the fields bound in the constructor.
    target.bg_three_step = null;
    target.tvcolor_three_step = null;
    target.et_shop_name = null;
    target.et_shop_phone = null;
    target.et_contact_name = null;
    target.et_contact_phone = null;
    target.ll_goods_type = null;
    target.tv_goods_type = null;
    target.ll_addres = null;
    target.tv_addres = null;
    target.et_shop_introduce = null;
    target.ll_business_time = null;
    target.tv_business_time = null;
    target.btn_next = null;
    target.btn_license = null;
    target.iv_license = null;
    target.irv_license = null;
    target.rl_license = null;
    target.btn_food_license = null;
    target.iv_food_license = null;
    target.irv_food_license = null;
    target.rl_food_license = null;
    target.btn_logo = null;
    target.iv_logo = null;
    target.irv_logo = null;
    target.rl_logo = null;
    target.tv_user_agreement = null;
    target.cb_user_agreement = null;
    target.tv_service = null;
  }
}
