/*
 * Binds the introduction editor onto ShopIntroductionActivity.synopsis and clears it again on
 * unbind. The lookup throws if the layout lacks that id. unbind may run only once, since it nulls
 * the target and a second call throws.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class ShopIntroductionActivity_ViewBinding<T extends ShopIntroductionActivity> implements Unbinder {
  protected T target;

  public ShopIntroductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.synopsis = Utils.findRequiredViewAsType(source, R.id.synopsis, "field 'synopsis'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.synopsis = null;

    this.target = null;
  }
}
