/*
 * Binds the shop-name EditText from the given view onto the activity's field and sets it back to
 * null on unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ShopRenamedActivity_ViewBinding implements Unbinder {
  private ShopRenamedActivity target;

  public ShopRenamedActivity_ViewBinding(ShopRenamedActivity target, View source) {
    this.target = target;

    target.shop_name_et = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shop_name_et'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopRenamedActivity target = this.target;
    // Unbinding a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_name_et = null;
  }
}
