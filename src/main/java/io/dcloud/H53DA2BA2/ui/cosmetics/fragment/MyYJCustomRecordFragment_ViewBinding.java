/*
 * Binds the six views of MyYJCustomRecordFragment from its inflated layout and clears them again.
 * The constructor looks up each view by id in source through ButterKnife's Utils, which throws
 * when a required view is missing or has the wrong type. unbind drops the target and nulls every
 * field; a second call throws IllegalStateException because target is already null.
 */
package io.dcloud.H53DA2BA2.ui.cosmetics.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyYJCustomRecordFragment_ViewBinding implements Unbinder {
  private MyYJCustomRecordFragment target;

  public MyYJCustomRecordFragment_ViewBinding(MyYJCustomRecordFragment target, View source) {
    this.target = target;

    target.menu_magic_indicator = Utils.findRequiredViewAsType(source, R.id.menu_magic_indicator, "field 'menu_magic_indicator'", MagicIndicator.class);
    target.start_time_rl = Utils.findRequiredViewAsType(source, R.id.start_time_rl, "field 'start_time_rl'", RelativeLayout.class);
    target.end_time_rl = Utils.findRequiredViewAsType(source, R.id.end_time_rl, "field 'end_time_rl'", RelativeLayout.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.query_tv = Utils.findRequiredViewAsType(source, R.id.query_tv, "field 'query_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyYJCustomRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_magic_indicator = null;
    target.start_time_rl = null;
    target.end_time_rl = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.query_tv = null;
  }
}
