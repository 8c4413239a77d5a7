/*
 * Connects the two @BindView fields of AccountDetailsMonthlyQueryFragment to views found under the
 * given root view, and releases them on unbind.
 */
package io.dcloud.H53DA2BA2.ui.supermarket.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H53DA2BA2.R;

public class AccountDetailsMonthlyQueryFragment_ViewBinding implements Unbinder {

  private AccountDetailsMonthlyQueryFragment target;

  public AccountDetailsMonthlyQueryFragment_ViewBinding(
      AccountDetailsMonthlyQueryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the stated class,
    // and the error names the field.
    target.swipeToLoadLayout =
        Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target =
        Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override public void unbind() {
    AccountDetailsMonthlyQueryFragment target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // the fragment is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.swipe_target = null;
  }
}
