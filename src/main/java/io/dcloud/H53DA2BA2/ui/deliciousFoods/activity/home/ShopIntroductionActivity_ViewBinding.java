/*
 * Binds the introduction activity's synopsis EditText on construction and clears it on unbind,
 * which fails if called twice.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ShopIntroductionActivity_ViewBinding implements Unbinder {
  private ShopIntroductionActivity target;

  public ShopIntroductionActivity_ViewBinding(ShopIntroductionActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the view is missing or is not an EditText.
    target.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.synopsis = null;
  }
}
