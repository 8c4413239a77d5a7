package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.Gravity;
import android.view.View;

import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;

/**
 * Opens the shared row menu beside the tapped icon, for the position captured when the row was
 * bound.
 */
class WDDiscountPayUnderwayFragment$2$1 implements View.OnClickListener {
    final WDDiscountPayUnderwayFragment$2 adapter;

    final int val$position;

    WDDiscountPayUnderwayFragment$2$1(final WDDiscountPayUnderwayFragment$2 adapter, final int n) {
        this.adapter = adapter;
        this.val$position = n;
    }

    @Override
    public void onClick(final View view) {
        final PopupPositionHelper positionHelper = this.adapter.positionHelper;
        final WDDiscountPayUnderwayFragment$2 adapter = this.adapter;
        final int[] calculateOffset = PopupPositionHelper.calculateOffset(view, adapter.fragment.popupView);
        final int n = 1;
        // Moves the popup 20 below the computed offset.
        calculateOffset[n] += 20;
        // Must be set before the popup is shown, because the delete confirmation reads it.
        adapter.fragment.selectedPosition = this.val$position;
        this.adapter.fragment.popupWindow.showAt(view, Gravity.TOP | Gravity.START, calculateOffset[0], calculateOffset[n]);
    }
}
