/*
 * Binds a single goods row: name, SKU description, sales, stock with a no-stock hint, image and
 * price, plus a checkbox for selection. In edit mode a row click goes to the listener; otherwise
 * it toggles the goods in selectedGoods. Stock-shortage checks report through the same listener,
 * and the AppProxy built in the constructor is used on every bind.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LowerShlfAdapter<T> extends CommonAdapter {

    /**
     * Defaults to false, so rows start with the checkbox visible and hanlder_ll hidden.
     */
    private boolean editMode;
    /**
     * Selected goods, compared by object equality through contains and remove.
     */
    private List<MarketGoodsSkuVosRs> selectedGoods = new ArrayList<>();
    /**
     * While null, callbacks are skipped and row clicks toggle selection even in edit mode.
     */
    private OnGoodsActionListener listener;
    private AppProxy appProxy;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper, (MarketGoodsSkuVosRs) item);
    }

    /** 绑定商品信息**************************************************************************************/

    protected void bindGoods(BaseViewHolder helper, final MarketGoodsSkuVosRs item) {
        // A null item leaves the row's views as they were.
        if (null == item) {
            return;
        }
        helper.setText(R.id.goods_title, item.getGoodsName());

        item.getDetails();
        // 商品描述
        String goodsPrice = item.getGoodsPrice(); // 商品原价
        String goodsSku = item.getGoodsSku();
        String preferentialPrice = item.getPreferentialPrice(); // 优惠价格
        // The description line is shown only when the SKU text is non-empty.
        if (TextUtils.isEmpty(goodsSku)) {
            helper.setGone(R.id.goods_decribe, false);
        } else {
            helper.setGone(R.id.goods_decribe, true);
        }
        helper.setText(R.id.goods_decribe, goodsSku);
        // Sales and stock strings are parsed by StringUtils.toInt before display.
        int salesVolume = StringUtils.toInt(item.getSales());
        // 销量
        helper.setText(R.id.sales_volume_tv, String.valueOf(salesVolume));
        // 库存goodsStockTv
        int stockCount = StringUtils.toInt(item.getGoodsInventory());
        helper.setText(R.id.goods_stock_tv, String.valueOf(stockCount));
        ImageView goodsImage = helper.getView(R.id.goods_iv);
        ImageLoader.getInstance().load(item.getGoodsMainPic(), goodsImage);
        // 判断库存
        TextView stockTip = (TextView) helper.getView(R.id.stock_str_tv);
        TextView goodsStockTv = (TextView) helper.getView(R.id.goods_stock_tv);
        // AppProxy adjusts the stock tip and stock text from the parsed count.
        appProxy.hanlderNostock(stockCount, stockTip, goodsStockTv);
        // An empty preferential price, or one equal to goodsPrice, shows goodsPrice alone. A
        // different one shows preferentialPrice as the selling price and goodsPrice in the
        // original price block.
        if (TextUtils.isEmpty(preferentialPrice)){
            helper.setGone(R.id.original_price_rl, false);
            helper.setGone(R.id.selling_price_tv, true);
            helper.setText(R.id.selling_price_tv, StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(
                    goodsPrice)}));
        } else {
            if (preferentialPrice.equals(goodsPrice)) {
                helper.setGone(R.id.original_price_rl, false);
                helper.setGone(R.id.selling_price_tv, true);
                helper.setText(R.id.selling_price_tv, StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(
                        goodsPrice)}));

            } else {
                helper.setGone(R.id.original_price_rl, true);
                helper.setGone(R.id.selling_price_tv, true);
                helper.setText(R.id.selling_price_tv, StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(preferentialPrice)}));
                helper.setText(R.id.original_price_tv, StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(goodsPrice)}));
            }
        }

        final AppCompatCheckBox checkBox = helper.getView(R.id.checkbox_state);
        // The checkbox reflects the selection on every bind. In editMode it is hidden and hanlder_ll shown,
        // otherwise the reverse.
        checkBox.setChecked(selectedGoods.contains(item));
        if (editMode) {
            checkBox.setVisibility(View.GONE);
            helper.setGone(R.id.hanlder_ll,true);
        } else {
            helper.setGone(R.id.hanlder_ll,false);
            checkBox.setVisibility(View.VISIBLE);
        }


        // In edit mode with a listener, the click is passed on and the selection is not touched.
        // Otherwise it toggles this goods in selectedGoods and updates the checkbox directly.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null&&editMode){
                    listener.onItemClick(item);
                    return;
                }
                if (selectedGoods.contains(item)) {
                    selectedGoods.remove(item);
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                    selectedGoods.add(item);
                }
            }
        });
        // A stock shortage reported through btn1_tv is forwarded with this goods if a listener is
        // set.
        appProxy.checkSjStockShortage(helper.getView(R.id.btn1_tv), item, new AppProxy.OnCheckSjStockShortageListener() {
            @Override
            public void onCheckStockShortage() {
                if(listener!=null){
                    listener.onStockShortage(item);
                }
            }
        });

    }

    public interface OnGoodsActionListener {
        void onStockShortage(MarketGoodsSkuVosRs goods);
        void onItemClick(MarketGoodsSkuVosRs goods);
    }

    /**
     * Protected; passes layout id 0 and no data to CommonAdapter, and creates the AppProxy each
     * bind needs.
     */
    protected LowerShlfAdapter(Context context) {
        super(0, null);
        appProxy = new AppProxy(context);
    }
}
