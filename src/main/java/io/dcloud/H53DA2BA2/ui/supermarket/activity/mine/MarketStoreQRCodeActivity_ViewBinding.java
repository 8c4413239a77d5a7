/*
 * Attaches the QR-code activity's image view and relative layout to views found by id in the given
 * root view, and detaches them again on unbind so the activity no longer holds them.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class MarketStoreQRCodeActivity_ViewBinding implements Unbinder {
  private MarketStoreQRCodeActivity target;

  public MarketStoreQRCodeActivity_ViewBinding(MarketStoreQRCodeActivity target, View source) {
    this.target = target;

    target.store_qrcode_iv = Utils.findRequiredViewAsType(source, R.id.store_qrcode_iv, "field 'store_qrcode_iv'", ImageView.class);
    target.qc_rl = Utils.findRequiredViewAsType(source, R.id.qc_rl, "field 'qc_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MarketStoreQRCodeActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_qrcode_iv = null;
    target.qc_rl = null;
  }
}
