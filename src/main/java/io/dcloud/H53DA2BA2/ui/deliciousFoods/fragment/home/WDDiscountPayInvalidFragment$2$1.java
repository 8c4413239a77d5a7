package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.Gravity;
import android.view.View;

import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;

/**
 * Opens the shared row menu next to the tapped icon. The popup targets the position captured when
 * the row was bound.
 */
class WDDiscountPayInvalidFragment$2$1 implements View.OnClickListener {
    final WDDiscountPayInvalidFragment$2 adapter;

    final int val$position;

    WDDiscountPayInvalidFragment$2$1(final WDDiscountPayInvalidFragment$2 adapter, final int n) {
        this.adapter = adapter;
        this.val$position = n;
    }

    @Override
    public void onClick(final View view) {
        final PopupPositionHelper positionHelper = this.adapter.positionHelper;
        final WDDiscountPayInvalidFragment$2 adapter = this.adapter;
        final int[] calculateOffset = PopupPositionHelper.calculateOffset(view, adapter.fragment.popupView);
        final int n = 1;
        // Moves the popup 20 lower than the computed offset.
        calculateOffset[n] += 20;
        // Must be set before showing, because the delete confirmation reads it.
        adapter.fragment.selectedPosition = this.val$position;
        this.adapter.fragment.popupWindow.showAt(view, Gravity.TOP | Gravity.START, calculateOffset[0], calculateOffset[n]);
    }
}
