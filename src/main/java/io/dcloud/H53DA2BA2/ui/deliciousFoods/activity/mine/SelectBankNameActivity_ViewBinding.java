/*
 * Connects recycler_view of SelectBankNameActivity to its layout view and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H53DA2BA2.R;

public class SelectBankNameActivity_ViewBinding implements Unbinder {
  private SelectBankNameActivity target;

  public SelectBankNameActivity_ViewBinding(SelectBankNameActivity target, View source) {
    this.target = target;

    // Fails if the view is absent or is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBankNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
