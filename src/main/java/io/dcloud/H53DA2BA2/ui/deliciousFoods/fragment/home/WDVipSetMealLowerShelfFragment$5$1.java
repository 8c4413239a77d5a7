package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.View;

import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;

/**
 * Records which row's menu was opened, then anchors the shared popup to the clicked view.
 */
class WDVipSetMealLowerShelfFragment$5$1 implements View.OnClickListener {

    final WDVipSetMealLowerShelfFragment$5 adapter;
    final int position;

    WDVipSetMealLowerShelfFragment$5$1(WDVipSetMealLowerShelfFragment$5 adapter1, int i) {
        adapter = adapter1;
        position = i;
    }

    @Override
    public void onClick(View view) {
        PopupPositionHelper popupPositionHelper = adapter.positionHelper;
        int[] location = PopupPositionHelper.getPopupLocation(view, adapter.fragment.popupView);
        location[1] += 20;
        // Each row's click handler stores its own bind-time position, which the popup actions
        // later read.
        adapter.fragment.selectedPosition = position;
        adapter.fragment.popupWindow.showPopup(view, 8388659, location[0], location[1]);
    }
}
