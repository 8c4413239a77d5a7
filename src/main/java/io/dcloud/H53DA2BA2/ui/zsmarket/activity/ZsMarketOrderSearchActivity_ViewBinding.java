/*
 * Binds the order search screen's text field and toolbar subtitle to the activity and clears them
 * on unbind. The list and refresh container of that screen are not bound here; the activity looks
 * them up itself.
 */
package io.dcloud.H53DA2BA2.ui.zsmarket.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ZsMarketOrderSearchActivity_ViewBinding implements Unbinder {
  private ZsMarketOrderSearchActivity target;

  public ZsMarketOrderSearchActivity_ViewBinding(ZsMarketOrderSearchActivity target, View source) {
    this.target = target;

    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.tv_toolbar_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_sub_title, "field 'tv_toolbar_sub_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ZsMarketOrderSearchActivity target = this.target;
    // Guards against unbinding twice, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.tv_toolbar_sub_title = null;
  }
}
