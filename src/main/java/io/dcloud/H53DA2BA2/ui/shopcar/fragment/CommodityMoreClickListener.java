/*
 * Records the tapped row's position as the fragment's selectedPosition, then shows the shared
 * popup beside the more button. The order matters because the popup actions read that position
 * when they run.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.view.Gravity;
import android.view.View;

/**
 * Shows the popup menu of more operations beside the clicked item.
 */
class CommodityMoreClickListener implements View.OnClickListener {

    final CommodityAdapter adapter;
    final int position;

    CommodityMoreClickListener(CommodityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int[] loc = adapter.locator.getPopupLocation(v, adapter.fragment.popupView);
        // Moves the popup 20 pixels further down from the computed spot, since showAtLocation
        // takes pixel offsets.
        loc[1] = loc[1] + 20;

        adapter.fragment.selectedPosition = position;
        //在指定位置显示popupWindow
        adapter.fragment.popupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, loc[0], loc[1]);
    }

}
