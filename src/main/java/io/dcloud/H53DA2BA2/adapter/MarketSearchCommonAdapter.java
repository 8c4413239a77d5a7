/*
 * Binds goods rows for a market search list in three layouts, keyed by view types 2, 3 and 4. Each
 * row is filled from the entry's MarketGoodsSkuVosRs: name, image, sales or stock, price, and
 * shelf-status buttons. convert hands every row to bindGoodsItem, which picks the layout branch
 * and calls bindPrice, bindStock and one of two status binders as that layout needs. Button clicks
 * go to an OperationListener. Set that listener with setOperationListener before rows are bound,
 * because the status binders do nothing without it. updateData and showEmptyView change the
 * adapter's list in place and redraw.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.bean.RightGoodsBean;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketSearchCommonAdapter extends BaseMultiItemQuickAdapter<RightGoodsBean, BaseViewHolder>{
    /**
     * The list object the constructor received. bindGoodsItem reads rows from it by layout
     * position, so its order has to match the order in which rows are shown.
     */
    private List<RightGoodsBean> goodsList;

    /**
     * Registers view types 2, 3 and 4 against their layouts; this constructor registers no layout
     * for an entry that reports any other type.
     */
    public MarketSearchCommonAdapter(List<RightGoodsBean> data) {
        super(data);
        this.goodsList = data;
        addItemType(2, R.layout.item_search_goods);
        addItemType(3, R.layout.item_searct_single_goods);
        addItemType(4, R.layout.item_search_title_goods);

    }
    /**
     * Checked both when rows are bound and when a click fires. While it is null, status buttons
     * are not wired and sku clicks do nothing.
     */
    private OperationListener listener;

    @Override
    protected void convert(BaseViewHolder helper, RightGoodsBean item) {
        bindGoodsItem(helper, item);
    }

    /**
     * Name, image, stock and sales come from goodsList at the holder's layout position, so
     * position 5 reads goodsList.get(5). Price and status come from item. Type 4 rows get no price
     * and no status buttons, and an unknown type binds nothing.
     */
    protected void bindGoodsItem(BaseViewHolder helper,final RightGoodsBean item) {
        int position = helper.getLayoutPosition();
        MarketGoodsSkuVosRs sku = goodsList.get(position).getGoodsListRs();
        switch (helper.getItemViewType()){
            case 2:
                helper.setText(R.id.goods_name_tv,sku.getGoodsSku());
                helper.setText(R.id.stock_tv,String.valueOf(StringUtils.toInt(sku.getGoodsInventory())));
                Picasso.with(mContext).load(sku.getGoodsMainPic()).into((ImageView) helper.getView(R.id.goods_iv));
                bindPrice(helper,item.getGoodsListRs());
                bindStatusButtons(helper, position, item);
                break;
            case 3:
                int salesInt = StringUtils.toInt(sku.getSales());
                helper.setText(R.id.goods_title, sku.getGoodsName());
                helper.setText(R.id.sales_volume_tv,String.valueOf(salesInt));
                Picasso.with(mContext).load(sku.getGoodsMainPic()).into((ImageView) helper.getView(R.id.goods_iv));
                bindPrice(helper,item.getGoodsListRs());
                bindStock(helper,sku);
                // The handler is set again on every bind, so a recycled view carries only the
                // current item's click. The null check runs at click time, so a listener set after
                // binding still receives sku clicks.
                helper.getView(R.id.btn2_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (null != listener) {
                            listener.onSkuClick(item.getGoodsListRs());
                        }
                    }
                });
                // Type 3 rows use bindStatusActions, which puts the put-on-shelf action on btn1_tv
                // instead of more_operation_tv.
                bindStatusActions(helper, position, item);
                break;
            case 4:
                helper.setText(R.id.goods_title,sku.getGoodsName());
                helper.setText(R.id.sales_volume_tv,String.valueOf(StringUtils.toInt(sku.getSales())));
                Picasso.with(mContext).load(sku.getGoodsMainPic()).into((ImageView) helper.getView(R.id.goods_iv));
                bindStock(helper,sku);
                helper.getView(R.id.btn2_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (null != listener) {
                            listener.onSkuClick(item.getGoodsListRs());
                        }
                    }
                });
                break;
        }


    }



    /**
     * Sets up btn1_tv and more_operation_tv for type 2 rows from the sku status. "SJ" shows btn1
     * for onGoodsTakeOff and more for onGoodsEditStock, and "DSH" hides both. "YBH" hides btn1 and
     * shows more for onGoodsRejectReason. "XJ" hides btn1 and shows more for onSkuPutOnShelf.
     */
    private void bindStatusButtons(BaseViewHolder helper, int position,
                                   final RightGoodsBean item) {
        // Returning here leaves both buttons with whatever text, visibility and handler the layout
        // or an earlier binding gave them.
        if (null == listener) {
            return;
        }
        // The status is compared by equals on each literal, so a null or unlisted status matches
        // no branch and both views stay untouched.
        String status = item.getGoodsListRs().getGoodsStatus();
        if ("SJ".equals(status)) {
            helper.setText(R.id.btn1_tv, "下架");
            helper.getView(R.id.btn1_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn1_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onGoodsTakeOff(item,v);
                }
            });

        } else if ("DSH".equals(status)) {
            helper.getView(R.id.btn1_tv).setVisibility(View.GONE);

        } else if ("YBH".equals(status)) {
            helper.getView(R.id.btn1_tv).setVisibility(View.GONE);

        } else if ("XJ".equals(status)) {
            helper.getView(R.id.btn1_tv).setVisibility(View.GONE);

        }
        if ("SJ".equals(status)) {
            /**修改库存**/
            helper.setText(R.id.more_operation_tv, "修改库存");
            helper.getView(R.id.more_operation_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoodsEditStock(item);
                }
            });

        } else if ("DSH".equals(status)) {
            helper.getView(R.id.more_operation_tv).setVisibility(View.GONE);

        } else if ("YBH".equals(status)) {
            helper.setText(R.id.more_operation_tv, "驳回原因");
            helper.getView(R.id.more_operation_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoodsRejectReason(item, v);
                }
            });

        } else if ("XJ".equals(status)) {
            helper.setText(R.id.more_operation_tv, "上架");
            helper.getView(R.id.more_operation_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onSkuPutOnShelf(item.getGoodsListRs(), v);
                }
            });
        }
    }

    /**
     * 绑定列表项按钮
     *
     * @param helper   复用控件持有者对象
     * @param position 位置
     * @param item     商品对象
     */
    private void bindStatusActions(BaseViewHolder helper, int position,
                                   final RightGoodsBean item) {
        // Used for type 3 rows. It matches bindStatusButtons except for "XJ": there btn1_tv shows
        // the put-on-shelf action and more_operation_tv is hidden. Without a listener, neither
        // button is touched.
        if (null == listener) {
            return;
        }
        String status = item.getGoodsListRs().getGoodsStatus();
        if ("SJ".equals(status)) {
            helper.setText(R.id.btn1_tv, "下架");
            helper.getView(R.id.btn1_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn1_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onGoodsTakeOff(item,v);
                }
            });

        } else if ("DSH".equals(status)) {
            helper.getView(R.id.btn1_tv).setVisibility(View.GONE);

        } else if ("YBH".equals(status)) {
            helper.getView(R.id.btn1_tv).setVisibility(View.GONE);

        } else if ("XJ".equals(status)) {
            helper.setText(R.id.btn1_tv, "上架");
            helper.getView(R.id.btn1_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn1_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSkuPutOnShelf(item.getGoodsListRs(), v);
                }
            });

        }
        if ("SJ".equals(status)) {
            /**修改库存**/
            helper.setText(R.id.more_operation_tv, "修改库存");
            helper.getView(R.id.more_operation_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoodsEditStock(item);
                }
            });

        } else if ("DSH".equals(status)) {
            helper.getView(R.id.more_operation_tv).setVisibility(View.GONE);

        } else if ("YBH".equals(status)) {
            helper.setText(R.id.more_operation_tv, "驳回原因");
            helper.getView(R.id.more_operation_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoodsRejectReason(item, v);
                }
            });

        } else if ("XJ".equals(status)) {
            helper.getView(R.id.more_operation_tv).setVisibility(View.GONE);

        }
    }

    private void bindStock(BaseViewHolder helper,MarketGoodsSkuVosRs sku
                           ) {
        // Stock below 10 shows the warning and anything else hides it. Inventory "3" gives the
        // text 仅剩3份, while "10" hides the warning view.
        int stockInt = StringUtils.toInt(sku.getGoodsInventory());
        helper.setText(R.id.goods_stock_tv, String.valueOf(stockInt));
        if (stockInt < 10) {
            String warning = StringUtils.concat(new String[]{"仅剩", String.valueOf(stockInt), "份"});
            helper.setText(R.id.remaining_stock_tv, warning);
            // In BaseViewHolder, setGone with true makes the view visible and with false sets it
            // to GONE.
            helper.setGone(R.id.remaining_stock_tv,true);
        } else {
            helper.setGone(R.id.remaining_stock_tv,false);
        }

    }
    /**
     * 显示商品价格
     *
     * @param helper
     * @param item
     */
    private void bindPrice(BaseViewHolder helper, MarketGoodsSkuVosRs item
                           ) {
        // An empty preferential price, or one textually equal to goodsPrice, shows only goodsPrice
        // as the selling price. Otherwise the preferential price becomes the selling price, and
        // the original price and a discount tag are also shown.
        String goodsPrice = item.getGoodsPrice();
        String preferentialPrice = item.getPreferentialPrice();
        // The parsed values feed only the discount ratio; displayed prices are formatted from the
        // raw strings.
        double priceF = StringUtils.toDouble(goodsPrice);
        double preferentialPriceF = StringUtils.toDouble(preferentialPrice);
        if (TextUtils.isEmpty(preferentialPrice)) {
            helper.setGone(R.id.discount_tv,false);
            helper.setGone(R.id.original_price_rl,false);
            helper.setGone(R.id.selling_price_tv,true);
            helper.setText(R.id.selling_price_tv,StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(goodsPrice)}));
        } else if (preferentialPrice.equals(goodsPrice)) {
            helper.setGone(R.id.discount_tv,false);
            helper.setGone(R.id.original_price_rl,false);
            helper.setGone(R.id.selling_price_tv,true);
            helper.setText(R.id.selling_price_tv,StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(goodsPrice)}));
        } else {
            helper.setGone(R.id.discount_tv,true);
            helper.setGone(R.id.original_price_rl,true);
            helper.setGone(R.id.selling_price_tv,true);
            helper.setText(R.id.selling_price_tv,StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(preferentialPrice)}));
            helper.setText(R.id.original_price_tv,StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(goodsPrice)}));
            helper.setText(R.id.selling_price_tv,StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(preferentialPrice)}));
            // The discount is preferential over original price, times 10, printed with one
            // decimal. For 15 over 20, 0.75 times 10 gives 7.5, shown as 7.5折.
            helper.setText(R.id.discount_tv, StringUtils.concat(new String[]{String.format("%.1f", new Object[]{Double.valueOf(NumberUtils.divide(preferentialPriceF, priceF, 2) * 10.0d)}), "折"}));
        }

    }

    /**
     * Set this before rows are bound. The status binders check the listener at bind time, so rows
     * bound earlier keep unwired buttons until they are bound again.
     */
    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is treated as empty. Refresh replaces the contents, and otherwise the new rows
     * are appended. mData is edited in place rather than replaced, then returned after a full
     * redraw.
     */
    public List<RightGoodsBean> updateData(List<RightGoodsBean> data, boolean isRefresh) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (isRefresh) {
            mData.clear();
            mData.addAll(data);
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        return mData;
    }

    /**
     * Passing false does nothing. True drops every row, redraws, then installs emptyView as the
     * adapter's empty view.
     */
    public void showEmptyView(View emptyView, boolean showEmptyView) {
        if (!showEmptyView) {
            return;
        }
        mData.clear();
        notifyDataSetChanged();
        setEmptyView(emptyView);
    }


    /**
     * Callbacks for row actions. Goods-level ones receive the RightGoodsBean and sku-level ones
     * its MarketGoodsSkuVosRs. Those taking a View get the clicked button as anchor.
     */
    public interface OperationListener {
        void onSkuClick(MarketGoodsSkuVosRs item);

        void onSkuPutOnShelf(MarketGoodsSkuVosRs mSkuBeanRs, View anchor);

        void onGoodsEditStock(RightGoodsBean item);

        void onGoodsRejectReason(RightGoodsBean goods, View anchor);

        void onGoodsTakeOff(RightGoodsBean goods, View anchor);
    }
}
