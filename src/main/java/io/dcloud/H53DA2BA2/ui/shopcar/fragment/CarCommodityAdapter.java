/*
 * Binds one commodity row for the off-shelf list: picture, name, sales, stock and price, plus the
 * two promotion tags found by scanning the item's activity SKUs. The adapter reads the owning
 * fragment's appProxy, popup view and popup window, and writes the fragment's selectedPosition so
 * the popup's actions know which row they apply to. Tapping the row opens the edit screen for the
 * item's id.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoaderManager;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ActGoodsSkuOuts;
import io.dcloud.H53DA2BA2.bean.CommodityInfo;
import io.dcloud.H53DA2BA2.bean.GoodsCategory;
import io.dcloud.H53DA2BA2.bean.GoodsPromotionRules;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.ui.shopcar.activity.EditCarGoodsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic row adapter whose rows are CommodityInfo objects; it needs the fragment's appProxy,
 * popupView and popupWindow to be created before any row is bound.
 */
class CarCommodityAdapter extends CommonAdapter {
    PopupPositionHelper locator = new PopupPositionHelper();
    final CarCommodityUndercarriageFragment fragment;

    CarCommodityAdapter(CarCommodityUndercarriageFragment fragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (CommodityInfo) item);
    }

    /**
     * Does nothing for a null item, so that row keeps whatever a recycled view last showed.
     */
    protected void bindItem(BaseViewHolder holder, final CommodityInfo commodityInfo) {
        if (commodityInfo == null) {
            return;
        }
        GoodsCategory goodsCategory = commodityInfo.getGoodsCategory();
        boolean isQC = fragment.appProxy.isQC(goodsCategory);

        ImageView logo_iv = holder.getView(R.id.logo_iv);
        ImageLoaderManager.getInstance().load(commodityInfo.getSkuPic(), logo_iv);
        holder.setText(R.id.variety_of_dishes_title, commodityInfo.getSkuName());
        holder.setText(R.id.sales_volume_tv, commodityInfo.getSellNum());

        String price = commodityInfo.getSinglyPrice();
        String kjPrice = "";
        // Both tags are hidden before the scan because row views are recycled; without this, a
        // reused row could keep a previous item's tag.
        holder.getView(R.id.kanjia_tag).setVisibility(View.GONE);

        holder.getView(R.id.miao_sha_tag).setVisibility(View.GONE);

        final String id = commodityInfo.getId();
        // Captured at bind time and stored into the fragment's selectedPosition when the more
        // button is tapped, e.g. tapping the third row's button sets it to 2.
        final int layoutPosition = holder.getLayoutPosition();

        List<ActGoodsSkuOuts> actGoodsSkuOuts = commodityInfo.getActGoodsSkuOuts();
        // A missing list is treated as empty, so stock, prices and both click handlers are always
        // set.
        if (null == actGoodsSkuOuts) {
            actGoodsSkuOuts = new ArrayList<>();
        }
        if (actGoodsSkuOuts != null) {
            String stockNum = commodityInfo.getStockNum();
            String kanjiaStockNum = "";
            String miaoshaStockNum = "";
            String miaoshaPrice = "";
            // If several entries match the same rule, the last one's price and stock win; with no
            // match, the promotion price and stock stay as empty strings.
            for (ActGoodsSkuOuts actSkuOuts : actGoodsSkuOuts) {
                GoodsPromotionRules goodsPromotionRules = actSkuOuts.getGoodsPromotionRules();
                if (goodsPromotionRules != null) {
                    String ruleType = goodsPromotionRules.getRuleType();
                    if ("4".equals(ruleType) && "41".equals(actSkuOuts.getActId())) {
                        kjPrice = goodsPromotionRules.getActAmount();
                        kanjiaStockNum = actSkuOuts.getStockNum();
                        //砍价标签，人数-1
                        holder.setText(R.id.kanjia_tag,
                                StringUtils.concat(String.valueOf((StringUtils.parseInteger(actSkuOuts.getPeopleNum()) - 1)),
                                        "人砍价"));
                        holder.getView(R.id.kanjia_tag).setVisibility("4".equals(ruleType) || !TextUtils.isEmpty(kjPrice) ? View.VISIBLE : View.GONE);
                        holder.setText(R.id.kj_price_tv, StringUtils.concat(StringUtils.getPricePrefix(), StringUtils.formatPrice(kjPrice)));
                    }

                    if ("5".equals(ruleType) && "44".equals(actSkuOuts.getActId())) {
                        miaoshaPrice = goodsPromotionRules.getActAmount();
                        miaoshaStockNum = actSkuOuts.getStockNum();
                        holder.getView(R.id.miao_sha_tag).setVisibility("5".equals(ruleType) || !TextUtils.isEmpty(miaoshaPrice) ? View.VISIBLE : View.GONE);
                    }
                }
            }

            // Stock values and prices gathered in the scan go to appProxy, which fills the stock
            // and price views; isQC, from the item's category, is passed along to both calls.
            fragment.appProxy.handlerNumber(isQC, false, holder, kanjiaStockNum, miaoshaStockNum, stockNum);
            fragment.appProxy.handlerQC(isQC, holder, kjPrice, miaoshaPrice, price);

            ImageView more_operation_iv = (ImageView) holder.getView(R.id.more_operation_iv);
            more_operation_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is placed where the helper computes for this button, then moved 20
                    // pixels further down.
                    int[] offsets = locator.getPopupLocation(v, fragment.popupView);
                    offsets[1] += 20;
                    fragment.selectedPosition = layoutPosition;
                    fragment.popupWindow.showAtLocation(v, Gravity.START | Gravity.TOP, offsets[0], offsets[1]);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty id shows a toast instead of opening the edit screen.
                    if (TextUtils.isEmpty(id)) {
                        fragment.showToast("非法的商品id");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    fragment.openActivity(bundle, EditCarGoodsActivity.class);
                }
            });
        }
    }

}
