/*
 * Butterknife binding that looks up scroll_view and list_rl in the source view when constructed
 * and clears both fields on unbind. findRequiredViewAsType throws if either view is missing or has
 * a different type.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class AddDetailsActivity_ViewBinding<T extends AddDetailsActivity> implements Unbinder {
  protected T target;

  public AddDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.list_rl = Utils.findRequiredViewAsType(source, R.id.list_rl, "field 'list_rl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scroll_view = null;
    target.list_rl = null;

    this.target = null;
  }
}
