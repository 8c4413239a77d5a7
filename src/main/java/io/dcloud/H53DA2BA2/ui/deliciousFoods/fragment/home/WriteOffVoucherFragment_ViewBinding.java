/*
 * Binds the fragment's RecyclerView and SwipeToLoadLayout from the inflated view when constructed,
 * and clears both in unbind. Construction throws if either id is missing or has a different type.
 * unbind works once, and a second call throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class WriteOffVoucherFragment_ViewBinding implements Unbinder {
  private WriteOffVoucherFragment target;

  public WriteOffVoucherFragment_ViewBinding(WriteOffVoucherFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    WriteOffVoucherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated call hits the check above.
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
