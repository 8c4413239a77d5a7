package io.dcloud.H53DA2BA2.ui.deliciousFoods.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ListVipGoodsResult;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.tools.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.List;

class WDVipSetMealLowerShelfFragment$5 extends CommonAdapter {
    PopupPositionHelper positionHelper;

    final WDVipSetMealLowerShelfFragment fragment;

    WDVipSetMealLowerShelfFragment$5(WDVipSetMealLowerShelfFragment ownerFragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = ownerFragment;
        this.positionHelper = new PopupPositionHelper();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindGoods(holder, (ListVipGoodsResult) item);
    }

    /**
     * Only the first SKU entry supplies the price, stock and expiry. Goods without one show only
     * the name, picture, sales and sell price.
     */
    protected void bindGoods(BaseViewHolder holder, ListVipGoodsResult goods) {
        if (goods == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(goods.getSkuPic(), (ImageView) holder.getView(R.id.logo_iv));
        holder.setText(R.id.variety_of_dishes_title, goods.getSkuName());
        List<ListVipGoodsResult.ActGoodsSkuOuts> actGoodsSkuOuts = goods.getActGoodsSkuOuts();
        holder.setText(R.id.sales_volume_tv, goods.getSellNum());
        if ((actGoodsSkuOuts != null) && (actGoodsSkuOuts.size() > 0)) {
            String expiryDate = actGoodsSkuOuts.get(0).getExpiryDate();
            String stockNum = actGoodsSkuOuts.get(0).getStockNum();
            ListVipGoodsResult.GoodsPromotionRules goodsPromotionRules = actGoodsSkuOuts.get(0).getGoodsPromotionRules();
            // The member price is set only when promotion rules exist.
            if (goodsPromotionRules != null) {
                String actAmount = goodsPromotionRules.getActAmount();
                String money = StringUtils.formatMoney(actAmount);
                holder.setText(R.id.member_price_tv, StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(), money}));
            }
            holder.setText(R.id.stock_tv, stockNum);
            holder.setText(R.id.expiryDate, DateUtils.formatDate(expiryDate, "yyyy年MM月dd日过期"));
            holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.goods_state)).setText("已下架");
        }
        holder.setText(R.id.original_price, StringUtils.concat(new String[]{StringUtils.getCurrencySymbol(), StringUtils.formatMoney(goods.getSellPrice())}));
        holder.getView(R.id.xia_jia_view).setVisibility(View.VISIBLE);
        // The layout position is captured at bind time. If rows move without rebinding, the menu
        // refers to the old index.
        int position = holder.getLayoutPosition();
        ((ImageView) holder.getView(R.id.more_operation_iv)).setOnClickListener(new WDVipSetMealLowerShelfFragment$5$1(this, position));
    }
}
