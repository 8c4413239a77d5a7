/*
 * Binds the button and the WebView of a FreshActivityDetailsActivity to its fields, failing
 * through Utils.findRequiredViewAsType if either id is missing or of the wrong type. unbind nulls
 * both fields and the target, and throws if called twice.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class FreshActivityDetailsActivity_ViewBinding<T extends FreshActivityDetailsActivity> implements Unbinder {
  protected T target;

  public FreshActivityDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.huodong_tv = Utils.findRequiredViewAsType(source, R.id.huodong_tv, "field 'huodong_tv'", Button.class);
    target.content_wv = Utils.findRequiredViewAsType(source, R.id.content_wv, "field 'content_wv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.huodong_tv = null;
    target.content_wv = null;

    this.target = null;
  }
}
