/*
 * Connects the search activity's two annotated fields to their views: the constructor looks up
 * search_et and tv_toolbar_sub_title in the given source view with type checks, and unbind nulls
 * both.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SupermarketOrderSearchActivity_ViewBinding implements Unbinder {
  private SupermarketOrderSearchActivity target;

  public SupermarketOrderSearchActivity_ViewBinding(SupermarketOrderSearchActivity target,
      View source) {
    this.target = target;

    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.tv_toolbar_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_sub_title, "field 'tv_toolbar_sub_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SupermarketOrderSearchActivity target = this.target;
    // A second unbind throws, because the first call clears target before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.tv_toolbar_sub_title = null;
  }
}
