/*
 * Binds the upload button area and the picture grid onto ShopPicturesManageActivity's fields, and
 * nulls both on unbind. Either id missing from the layout makes the constructor throw. A second
 * unbind throws because the first one clears the target.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ShopPicturesManageActivity_ViewBinding<T extends ShopPicturesManageActivity> implements Unbinder {
  protected T target;

  public ShopPicturesManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.upload_picture_rl = Utils.findRequiredViewAsType(source, R.id.upload_picture_rl, "field 'upload_picture_rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.upload_picture_rl = null;
    target.recyclerView = null;

    this.target = null;
  }
}
