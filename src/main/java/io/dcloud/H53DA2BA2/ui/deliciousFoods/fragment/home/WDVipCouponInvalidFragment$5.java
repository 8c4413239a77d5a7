package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.WDCouponListRs;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.tools.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.List;

/**
 * Row adapter for the coupon list. The locator works out where the popup appears relative to the
 * tapped button.
 */
class WDVipCouponInvalidFragment$5 extends CommonAdapter {
          final  WDVipCouponInvalidFragment this$0;
          PopupPositionHelper locator;

    WDVipCouponInvalidFragment$5(final WDVipCouponInvalidFragment fragment, int layoutResId, List data) {
      super(layoutResId, data);
              this.this$0 = fragment;

              locator = new PopupPositionHelper();
  }

      @Override protected void convert(com.chad.library.adapter.base.BaseViewHolder holder,
          Object item) {
              bindCouponItem(holder, (WDCouponListRs) item);
          }

              protected void bindCouponItem(BaseViewHolder holder, WDCouponListRs item) {
                  if (item == null) return;

                  final List<WDCouponListRs.GoodsPromotionRules> goodsPromotionRules = item.getGoodsPromotionRules();
                  final List<WDCouponListRs.ActGoodsSkuOuts> actGoodsSkuOuts = item.getActGoodsSkuOuts();

                  // Only the first promotion rule is shown. Rows without rules leave the amount
                  // text views unset.
                  if (goodsPromotionRules != null && goodsPromotionRules.size() > 0) {
                      final String manAmount = goodsPromotionRules.get(0).getManAmount();
                      holder.setText(R.id.jianAmount_coupon, goodsPromotionRules.get(0).getJianAmount());

                      holder.setText(R.id.manAmount_coupon, StringUtils.concat("满", manAmount, "可用"));
                  }

                  // Expiry, remaining stock, used count and rule text all come from the first SKU
                  // entry. With no entries, none of these views are set.
                  if (actGoodsSkuOuts != null && actGoodsSkuOuts.size() > 0) {

                      holder.setText(R.id.expiryDate_tv, DateUtils.format(actGoodsSkuOuts.get(0).getExpiryDate(), "yyyy年MM月dd日过期"));

                      final String weekendUsable = actGoodsSkuOuts.get(0).getWeekendUsable();
                      final List actTimeRules = actGoodsSkuOuts.get(0).getActTimeRules();
                      final String timeInterval = this$0.appProxy.getTimeInterval(actTimeRules);

                      final String stockNum = actGoodsSkuOuts.get(0).getStockNum();
                      final String sellNum = item.getSellNum();
                      holder.setText(R.id.surplus_stock_tv, StringUtils.concat("剩余", stockNum, "张"));
                      holder.setText(R.id.already_used_tv, StringUtils.concat("已使用", sellNum, "张"));

                      // When weekendUsable is "1", a fixed weekend and holiday label is shown.
                      // Otherwise, the weekdays from the time rules are joined with commas. The
                      // time interval is appended after "、" only when it is non-empty.
                      if ("1".equals(weekendUsable)) {
                          holder.setText(R.id.coupon_rule, StringUtils.concat("周末、法定节假日通用", TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
                      } else {
                          holder.setText(R.id.coupon_rule, StringUtils.concat(StringUtils.join(this$0.appProxy.getWeekdayList(actTimeRules), ","), TextUtils.isEmpty(timeInterval) ? "" : "、" + timeInterval));
                      }

                  }

                  // The layout position is read at bind time and stored in the click listener as
                  // the popup's target row.
                  final int surplusPos = holder.getLayoutPosition();
                  ImageView more_operation_iv = (ImageView) holder.getView(R.id.more_operation_iv);
                  more_operation_iv.setOnClickListener(new WDVipCouponInvalidFragment$5$1(this, surplusPos));
              }

          }
