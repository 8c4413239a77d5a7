/*
 * Binds the upload button and picture grid of ShopPicturesManageActivity by id on construction and
 * nulls them on unbind.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ShopPicturesManageActivity_ViewBinding implements Unbinder {
  private ShopPicturesManageActivity target;

  public ShopPicturesManageActivity_ViewBinding(ShopPicturesManageActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or wrong type fails with the quoted field name.
    target.upload_picture_rl = Utils.findRequiredViewAsType(source, R.id.upload_picture_rl, "field 'upload_picture_rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopPicturesManageActivity target = this.target;
    // unbind may run once; a second call throws IllegalStateException because the target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_picture_rl = null;
    target.recyclerView = null;
  }
}
