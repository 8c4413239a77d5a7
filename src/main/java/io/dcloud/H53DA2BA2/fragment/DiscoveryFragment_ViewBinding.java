/*
 * Binds DiscoveryFragment's three @BindView fields to views found by id under source, and clears
 * them again on unbind. Utils.findRequiredView and findRequiredViewAsType throw if an id is absent
 * or has the wrong type, naming the field in the message. unbind works once: it nulls target, so a
 * second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoveryFragment_ViewBinding<T extends DiscoveryFragment> implements Unbinder {
  protected T target;

  public DiscoveryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // translucent is declared as a plain View, so it is looked up without a type check.
    target.translucent = Utils.findRequiredView(source, R.id.translucent, "field 'translucent'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.view_pager = null;
    target.translucent = null;

    this.target = null;
  }
}
