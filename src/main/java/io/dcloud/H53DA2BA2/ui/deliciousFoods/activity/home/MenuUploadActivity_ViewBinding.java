/*
 * Binds the indicator and the pager of MenuUploadActivity from the root view by id and clears them
 * in unbind. Each lookup fails when the view is missing or has another type. unbind may run only
 * once: a second call throws IllegalStateException because target is already null.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MenuUploadActivity_ViewBinding implements Unbinder {
  private MenuUploadActivity target;

  public MenuUploadActivity_ViewBinding(MenuUploadActivity target, View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.menu_view_pager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'menu_view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MenuUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.menu_view_pager = null;
  }
}
