/*
 * Binds the QR image view and its long-press container of a StoreQRCodeActivity, and nulls both in
 * unbind().
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class StoreQRCodeActivity_ViewBinding implements Unbinder {
  private StoreQRCodeActivity target;

  public StoreQRCodeActivity_ViewBinding(StoreQRCodeActivity target, View source) {
    this.target = target;

    target.store_qrcode_iv = Utils.findRequiredViewAsType(source, R.id.store_qrcode_iv, "field 'store_qrcode_iv'", ImageView.class);
    target.qc_rl = Utils.findRequiredViewAsType(source, R.id.qc_rl, "field 'qc_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StoreQRCodeActivity target = this.target;
    // Calling unbind() twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_qrcode_iv = null;
    target.qc_rl = null;
  }
}
