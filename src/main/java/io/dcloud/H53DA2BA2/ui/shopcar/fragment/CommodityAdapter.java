/*
 * Fills each row of the on-sale list from a CommodityInfo: picture, name, sales count and price.
 * It then scans the item's activity SKUs for a bargain rule (type "4", act id "41") and a
 * flash-sale rule (type "5", act id "44"). Their stock and amounts are handed to
 * AppProxy.handlerNumber and handlerQC, which set the stock and price display. The two click
 * listeners reach back into the fragment through the fragment field.
 */
package io.dcloud.H53DA2BA2.ui.shopcar.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ActGoodsSkuOuts;
import io.dcloud.H53DA2BA2.bean.CommodityInfo;
import io.dcloud.H53DA2BA2.bean.GoodsCategory;
import io.dcloud.H53DA2BA2.bean.GoodsPromotionRules;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.tools.PopupPositionHelper;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.List;

/**
 * Adapter for the commodities on sale shown by CarCommoditySaleFragment.
 */
class CommodityAdapter extends CommonAdapter {

    final CarCommoditySaleFragment fragment;

    CommodityAdapter(CarCommoditySaleFragment fragment, int layoutResId, List data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (CommodityInfo) item);
    }

    /**
     * Shared by every row's more-button listener to work out where the popup should appear.
     */
    PopupPositionHelper locator = new PopupPositionHelper();

    protected void bindItem(BaseViewHolder helper, CommodityInfo item) {
        if (item == null) return;

        // Captured at bind time and later stored as the fragment's selectedPosition when the more
        // button is tapped.
        final int position = helper.getLayoutPosition();
        GoodsCategory category = item.getGoodsCategory();
        boolean isQC = fragment.appProxy.isQC(category);
        final String amount = item.getSinglyPrice();
        ImageLoader.getInstance().displayImage(item.getSkuPic(), (ImageView) helper.getView(R.id.logo_iv));
        helper.setText(R.id.variety_of_dishes_title, item.getSkuName());
        helper.setText(R.id.sales_volume_tv, item.getSellNum());
        helper.setText(R.id.msj_tv, StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(item.getSellPrice())}));

        // Both tags are hidden first because a row view can be reused, and it may still show a tag
        // from the item it displayed before.
        helper.getView(R.id.kanjia_tag).setVisibility(View.GONE);
        helper.getView(R.id.miao_sha_tag).setVisibility(View.GONE);

        String kanjiaCount = "";
        String kanjiaAmount = "";
        String kanjiaStock = "";

        String miaoshaAmount = "";
        String miaoshaStock = "";

        List<ActGoodsSkuOuts> actGoodsSkuOuts = item.getActGoodsSkuOuts();
        final String id = item.getId();
        String stockNum = item.getStockNum();

        // The activity list is scanned only when non-null; stock and price display, and both click
        // listeners, are always set.
        if (actGoodsSkuOuts != null) {
            // If several SKUs match the same rule, the last one wins, since each match overwrites
            // the collected values.
            for (ActGoodsSkuOuts sku :
                    actGoodsSkuOuts) {
                GoodsPromotionRules rules = sku.getGoodsPromotionRules();
                if (rules != null) {
                    String ruleType = rules.getRuleType();
                    //砍价
                    if ("4".equals(ruleType) && "41".equals(sku.getActId())) {
                        kanjiaCount = sku.getPeopleNum();
                        kanjiaAmount = rules.getActAmount();
                        kanjiaStock = sku.getStockNum();
                        // The tag shows the people count minus one. For example, if toInteger
                        // turns "5" into 5, the tag reads "4人砍价".
                        helper.setText(R.id.kanjia_tag, StringUtils.concat(String.valueOf(StringUtils.toInteger(kanjiaCount) - 1), "人砍价"));
                        // Inside this branch ruleType is "4", so the condition is always true and
                        // the tag is made visible.
                        helper.getView(R.id.kanjia_tag).setVisibility(("4".equals(ruleType) || !TextUtils.isEmpty(kanjiaAmount)) ? View.VISIBLE : View.GONE);
                    }
                    //秒杀
                    if ("5".equals(ruleType) && "44".equals(sku.getActId())) {
                        miaoshaAmount = rules.getActAmount();
                        miaoshaStock = sku.getStockNum();
                        // The same holds here: ruleType is "5", so a matching flash-sale SKU
                        // always shows the tag.
                        helper.getView(R.id.miao_sha_tag).setVisibility(("5".equals(ruleType) || !TextUtils.isEmpty(miaoshaAmount)) ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }

            // Empty strings are passed when no matching activity was found, alongside the item's
            // own stock and price.
            fragment.appProxy.handlerNumber(isQC, true, helper, kanjiaStock, miaoshaStock, stockNum);
            fragment.appProxy.handlerQC(isQC,helper,kanjiaAmount,miaoshaAmount,amount);

            helper.getView(R.id.more_operation_iv)
                    .setOnClickListener(new CommodityMoreClickListener(this, position));

            //将goodid传过去
            helper.itemView.setOnClickListener(new CommodityItemClickListener(this, id));

    }

}
