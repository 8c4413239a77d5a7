package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.Gravity;
import android.view.View;

/**
 * Click handler for a row's more button. It records which row was tapped and shows the shared
 * popup next to the button.
 */
class WDVipCouponInvalidFragment$5$1 implements View.OnClickListener {
  final WDVipCouponInvalidFragment$5 this$1;

  final  int val$surplusPos;

  WDVipCouponInvalidFragment$5$1(WDVipCouponInvalidFragment$5 this$1, int val$surplusPos) {
    this.this$1 = this$1;
    this.val$surplusPos = val$surplusPos;
  }

  @Override public void onClick(View v) {

    int[] location = this$1.locator.calculateOffset(v, this$1.this$0.popupView);

    // show the popup slightly below the computed anchor point
    location[1] += 20;

    // The position captured when the row was bound becomes the target of the next popup action.
    this$1.this$0.selectedPosition = val$surplusPos;
    this$1.this$0.popupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, location[0],
        location[1]);
  }
}
