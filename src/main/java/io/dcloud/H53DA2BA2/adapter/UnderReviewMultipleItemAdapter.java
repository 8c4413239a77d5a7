/*
 * Binds goods under review into three row layouts, chosen by each item's view type. Type 2 is a
 * SKU line with stock and price. Type 3 is a full goods row with image, sales, stock, price and a
 * more-operations button, and type 4 is the same row without the price. Pages of data arrive
 * through updateGoodsList, and clicks on the more button go to the single registered
 * OnMoreOperationListener.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.bean.RightGoodsBean;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UnderReviewMultipleItemAdapter extends BaseMultiItemQuickAdapter<RightGoodsBean, BaseViewHolder> {

    /**
     * Data list handed in at construction; bindGoodsItem reads each row's SKU data from it by
     * layout position rather than from the item passed to convert.
     */
    private List<RightGoodsBean> goodsList;
    /**
     * Optional; clicks on the more button do nothing while it is null.
     */
    private OnMoreOperationListener onMoreOperationListener;

    public UnderReviewMultipleItemAdapter(List<RightGoodsBean> data) {
        super(data);
        this.goodsList = data;
        // Each number is an item type that RightGoodsBean reports, and the base adapter inflates
        // the mapped layout for it. bindGoodsItem branches on the same numbers, so the two must
        // change together.
        addItemType(2, R.layout.item_underreview_goods);
        addItemType(3, R.layout.item_underreview_single_goods);
        addItemType(4, R.layout.item_underreview_title_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, RightGoodsBean item) {
        bindGoodsItem(helper, item);
    }

    protected void bindGoodsItem(BaseViewHolder holder, final RightGoodsBean goodsBean) {
        MarketGoodsSkuVosRs goodsSkuVosRs;
        int pos = holder.getLayoutPosition();
        goodsSkuVosRs = this.goodsList.get(pos).getGoodsListRs();
        // A view type other than 2, 3 or 4 matches no case and leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 2:
                holder.setText(R.id.goods_title, goodsSkuVosRs.getGoodsSku());
                // The inventory goes through StringUtils.parseNumber, and that result is shown via
                // String.valueOf.
                holder.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.parseNumber(goodsSkuVosRs.getGoodsInventory())));
                bindPrice(holder, goodsBean.getGoodsListRs());
                break;
            case 3:
                holder.setText(R.id.goods_title, goodsSkuVosRs.getGoodsName());
                holder.setText(R.id.sales_volume_tv, String.valueOf(StringUtils.parseNumber(goodsSkuVosRs.getSales())));
                holder.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.parseNumber(goodsSkuVosRs.getGoodsInventory())));
                ImageLoader.getInstance().load(goodsSkuVosRs.getGoodsMainPic(), (ImageView) holder.getView(R.id.goods_iv));
                bindPrice(holder, goodsBean.getGoodsListRs());
                // A new listener is set on every bind, so a recycled row reports the item it now
                // shows, captured here as goodsBean.
                holder.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMoreOperationListener != null) {
                            onMoreOperationListener.onMoreOperationClick(goodsBean);
                        }
                    }
                });
                break;
            case 4:
                // Type 4 never calls bindPrice, so its layout's price views keep whatever state
                // they were inflated with.
                holder.setText(R.id.goods_title, goodsSkuVosRs.getGoodsName());
                holder.setText(R.id.sales_volume_tv, String.valueOf(StringUtils.parseNumber(goodsSkuVosRs.getSales())));
                holder.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.parseNumber(goodsSkuVosRs.getGoodsInventory())));
                ImageLoader.getInstance().load(goodsSkuVosRs.getGoodsMainPic(), (ImageView) holder.getView(R.id.goods_iv));
                holder.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMoreOperationListener != null) {
                            onMoreOperationListener.onMoreOperationClick(goodsBean);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows either one selling price or a discounted price with the original beside it;
     * setGone(id, true) shows a view and false hides it. Example: price "100" with preferential
     * "80" shows 80 as the selling price and 100 as the original, while an empty preferential or
     * "100" shows only 100.
     */
    private void bindPrice(BaseViewHolder holder, MarketGoodsSkuVosRs goodsSkuVosRs) {
        String price = goodsSkuVosRs.getGoodsPrice();
        String preferentialPrice = goodsSkuVosRs.getPreferentialPrice();
        if (TextUtils.isEmpty(preferentialPrice)) {
            holder.setGone(R.id.original_price_rl, false);
            holder.setGone(R.id.selling_price_tv, true);
            holder.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getCurrencySymbol(), StringUtils.formatPrice(price)));
        } else {
            // This is a plain string comparison, so equal amounts written differently, such as
            // "100" and "100.00", still take the discounted branch.
            if (preferentialPrice.equals(price)) {
                holder.setGone(R.id.original_price_rl, false);
                holder.setGone(R.id.selling_price_tv, true);
                holder.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getCurrencySymbol(), StringUtils.formatPrice(price)));
            } else {
                holder.setGone(R.id.original_price_rl, true);
                holder.setGone(R.id.selling_price_tv, true);
                holder.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getCurrencySymbol(), StringUtils.formatPrice(preferentialPrice)));
                holder.setText(R.id.original_price_tv, StringUtils.concat(StringUtils.getCurrencySymbol(), StringUtils.formatPrice(price)));
            }
        }
    }

    public interface OnMoreOperationListener {
        void onMoreOperationClick(RightGoodsBean goods);
    }

    public void setOnMoreOperationListener(OnMoreOperationListener onMoreOperationListener) {
        this.onMoreOperationListener = onMoreOperationListener;
    }

    /**
     * startPage true replaces the rows with this page and false appends it. A null page counts as
     * empty, so a null first page clears the list. The returned list is the adapter's live data
     * field itself.
     */
    public List<RightGoodsBean> updateGoodsList(List<RightGoodsBean> mProductBeanList, boolean startPage) {
        if (mProductBeanList == null) {
            mProductBeanList = new ArrayList<>();
        }
        if (startPage) {
            mData.clear();
            mData.addAll(mProductBeanList);
        } else {
            mData.addAll(mProductBeanList);
        }
        // A full refresh is issued for both replace and append.
        notifyDataSetChanged();
        return mData;
    }

    /**
     * Acts only for the first page, so an empty later page keeps the rows already loaded;
     * otherwise it clears the data and shows emptyView.
     */
    public void resetWithEmptyView(View emptyView, boolean startPage) {
        if (!startPage) {
            return;
        }
        mData.clear();
        notifyDataSetChanged();
        setEmptyView(emptyView);
    }
}
