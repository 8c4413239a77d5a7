/*
 * Finds the admission Button of a MerchantEntryTipsActvivity by id when constructed, and nulls
 * that field on unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MerchantEntryTipsActvivity_ViewBinding implements Unbinder {
  private MerchantEntryTipsActvivity target;

  public MerchantEntryTipsActvivity_ViewBinding(MerchantEntryTipsActvivity target, View source) {
    this.target = target;

    target.tv_admission = Utils.findRequiredViewAsType(source, R.id.tv_admission, "field 'tv_admission'", Button.class);
  }

  @Override
  public void unbind() {
    MerchantEntryTipsActvivity target = this.target;
    // A repeated unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_admission = null;
  }
}
