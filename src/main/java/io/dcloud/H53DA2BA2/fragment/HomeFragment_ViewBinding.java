/*
 * Binds HomeFragment's four @BindView fields, the grid RecyclerView, the circular shop logo and
 * the two header TextViews, to views found by id under source, and nulls them on unbind. Each
 * lookup throws if the id is missing or the view has another type, with the field named in the
 * message. unbind works once: it clears target, so a second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H53DA2BA2.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", CircleImageView.class);
    target.shop_text_tv = Utils.findRequiredViewAsType(source, R.id.shop_text_tv, "field 'shop_text_tv'", TextView.class);
    target.renqi_tv = Utils.findRequiredViewAsType(source, R.id.renqi_tv, "field 'renqi_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.shop_logo = null;
    target.shop_text_tv = null;
    target.renqi_tv = null;

    this.target = null;
  }
}
