/*
 * Butterknife binding that looks up the four promotion entry layouts by id in the source view and
 * assigns them to the target's fields; unbind nulls them all. findRequiredViewAsType throws if any
 * of the four views is missing or is not a RelativeLayout.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class CommodityUploadingActivity_ViewBinding<T extends CommodityUploadingActivity> implements Unbinder {
  protected T target;

  public CommodityUploadingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.extension_coupon_rl = Utils.findRequiredViewAsType(source, R.id.extension_coupon_rl, "field 'extension_coupon_rl'", RelativeLayout.class);
    target.bargain_rl = Utils.findRequiredViewAsType(source, R.id.bargain_rl, "field 'bargain_rl'", RelativeLayout.class);
    target.limited_second_kill_rl = Utils.findRequiredViewAsType(source, R.id.limited_second_kill_rl, "field 'limited_second_kill_rl'", RelativeLayout.class);
    target.xq_fresh_rl = Utils.findRequiredViewAsType(source, R.id.xq_fresh_rl, "field 'xq_fresh_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.extension_coupon_rl = null;
    target.bargain_rl = null;
    target.limited_second_kill_rl = null;
    target.xq_fresh_rl = null;

    this.target = null;
  }
}
