/*
 * Binds each VIP set-meal goods row in a RecyclerView and opens the owning fragment's popup menu
 * for that row. convert casts each item and hands it to bindItem, which fills the image, name,
 * sales, prices, stock and expiry, with the first SKU supplying member price, stock and expiry.
 * The row's more-operations icon writes the row position into the fragment's selectedPosition
 * before showing the fragment's shared popupWindow. The menu buttons then read goods at that
 * position, so both classes depend on that write happening first.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ListVipGoodsResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.List;

class VipSetMealAdapter extends CommonAdapter {
    /**
     * Owning fragment; the row click handler uses its popupView, popupWindow and selectedPosition.
     */
    final WDVipSetMealUnderwayFragment fragment;

    VipSetMealAdapter(WDVipSetMealUnderwayFragment fragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object mObject) {
        // Every item is cast without a check, so the data list must hold only ListVipGoodsResult
        // objects or the cast throws.
        bindItem(baseViewHolder, (ListVipGoodsResult) mObject);
    }

    /**
     * One helper serves all rows; it is used only to compute where the popup appears next to the
     * tapped icon.
     */
    PopupPositionHelper viewHelper = new PopupPositionHelper();

    protected void bindItem(BaseViewHolder holder, ListVipGoodsResult vipGoods) {
        if (vipGoods == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(vipGoods.getSkuPic(), ((ImageView) holder.getView(R.id.logo_iv)));
        holder.setText(R.id.variety_of_dishes_title, vipGoods.getSkuName());
        List<ListVipGoodsResult.ActGoodsSkuOuts> actGoodsSkuOuts = vipGoods.getActGoodsSkuOuts();
        holder.setText(R.id.sales_volume_tv, vipGoods.getSellNum());
        // Member price, stock and expiry come only from the first SKU; rows without one show these
        // fields empty.
        holder.setText(R.id.member_price_tv, "");
        holder.setText(R.id.stock_tv, "");
        holder.setText(R.id.expiryDate, "");
        if (actGoodsSkuOuts != null && actGoodsSkuOuts.size() > 0) {
            String expiryDate = actGoodsSkuOuts.get(0).getExpiryDate();
            String stockNum = actGoodsSkuOuts.get(0).getStockNum();//库存
            ListVipGoodsResult.GoodsPromotionRules goodsPromotionRules = actGoodsSkuOuts.get(0).getGoodsPromotionRules();
            if (goodsPromotionRules != null) {
                String mvamount = goodsPromotionRules.getActAmount();
                mvamount = StringUtils.formatAmount(mvamount);
                holder.setText(R.id.member_price_tv, StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(), mvamount}));
            }
            holder.setText(R.id.stock_tv, stockNum);
            holder.setText(R.id.expiryDate, DateUtils.formatDate(expiryDate, "yyyy年MM月dd日过期"));
            // Stock is parsed to an int: a value of 0 or below, e.g. "0", shows the overlay view
            // and sets the state label, while 1 or more hides the overlay and clears the label.
            int practice_stock = StringUtils.toInt(stockNum);
            if (practice_stock <= 0) {
                holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
                TextView goods_state = (TextView) holder.getView(R.id.goods_state);
                goods_state.setText("已售完");
            } else {
                holder.getView(R.id.xia_jia_view).setVisibility(View.GONE);
                holder.setText(R.id.goods_state, "");
            }
        }
        String orignalamount = vipGoods.getSellPrice();                            //原价
        orignalamount = StringUtils.formatAmount(orignalamount);
        holder.setText(R.id.original_price, StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(), orignalamount}));
        // The position is captured when the row is bound and used later on click, so the menu acts
        // on whichever row held this position at bind time.
        final int layoutPosition = holder.getLayoutPosition();
        ImageView more_operation_iv = (ImageView) holder.getView(R.id.more_operation_iv);//更多操作
        more_operation_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = viewHelper.getPopupLocation(view, fragment.popupView);
                // Moves the popup 20 units below the computed location.
                location[1] += 20;
                // Must be set before the popup shows, because every menu button looks up goods
                // with selectedPosition.
                fragment.selectedPosition = layoutPosition;
                fragment.popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);

            }
        });
    }
}
