/*
 * Shows goods rows in three layouts chosen by item type: 2 for a SKU row, 3 for a single goods row
 * with image and sales, and 4 for a title row. Each bind reads the row's goods from goodsList by
 * layout position and its prices from the bound bean. It then shows or hides checkboxes and action
 * views by editMode and wires clicks that toggle the shared selectedGoods list. Callers load data
 * with updateGoods and read the selection with getSelectedIds or getSelectedGoods, and setEditMode
 * clears that selection. Action clicks and stock-shortage checks are reported through
 * OnShelfActionListener.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.AppProxy;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.bean.RightGoodsBean;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LowerShelfMultipleItemAdapter extends
        BaseMultiItemQuickAdapter {

    /**
     * The list handed to the constructor. bindGoods indexes it by layout position, so it must stay
     * in the same order as the rows being shown.
     */
    private List<RightGoodsBean> goodsList;
    /**
     * Starts true, so checkboxes are hidden and the shelf or handler views are shown until
     * setEditMode(false) is called.
     */
    private boolean editMode = true;
    /**
     * Goods ticked by row clicks in types 2 and 3; cleared on every setEditMode call.
     */
    private List<MarketGoodsSkuVosRs> selectedGoods =new ArrayList<>();
    /**
     * May be null; every callback is guarded.
     */
    private OnShelfActionListener listener;
    /**
     * Built from the constructor's context and used on each bind of types 2 and 3 to check stock
     * shortage.
     */
    private final AppProxy appProxy;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper, (RightGoodsBean) item);
    }

    /**
     * Only types 2, 3 and 4 get a layout here, and bindGoods binds only those types.
     */
    public LowerShelfMultipleItemAdapter(List<RightGoodsBean> data, Context context) {
        super(data);
        this.goodsList = data;
        appProxy = new AppProxy(context);
        //下架商品
        addItemType(2, R.layout.item_lowershelf_goods);
        addItemType(3, R.layout.item_lowershelf_single_goods);
        addItemType(4, R.layout.item_lowershelf_title_goods);
    }
    /** 绑定商品信息**************************************************************************************/

    protected void bindGoods(BaseViewHolder helper, final RightGoodsBean rightGoodsBean) {
        // item comes from goodsList at the row's layout position, while prices and listener
        // callbacks use the rightGoodsBean passed in. Both describe the same row only while
        // goodsList matches the adapter's data order.
        int pos = helper.getLayoutPosition();
        MarketGoodsSkuVosRs item = goodsList.get(pos).getGoodsListRs();
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.goods_title, item.getGoodsSku());
                TextView tvOldPrice = helper.getView(R.id.tv_old_price);
                //删除线
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.toInt(item.getGoodsInventory())));
                // 设置价格
                bindPrice(helper, rightGoodsBean.getGoodsListRs());
                // bindPrice has already set original_price_rl, and the lines below override it.
                // With no preferential price, or one equal to goodsPrice, the whole ll_goods_price
                // block is hidden. Otherwise isTurn picks one view: true shows ll_goods_price with
                // the struck-through old price, false shows original_price_rl instead.
                String goodsPrice = rightGoodsBean.getGoodsListRs().getGoodsPrice();
                String preferentialPrice = rightGoodsBean.getGoodsListRs().getPreferentialPrice();
                if (TextUtils.isEmpty(preferentialPrice)||preferentialPrice.equals(goodsPrice)) {
                    helper.getView(R.id.ll_goods_price).setVisibility(View.GONE);
                } else {
                    boolean isTurn = rightGoodsBean.getGoodsListRs().getIsTurn();
                    helper.getView(R.id.original_price_rl).setVisibility(isTurn?View.GONE:View.VISIBLE);
                    helper.getView(R.id.ll_goods_price).setVisibility(isTurn?View.VISIBLE:View.GONE);
                    helper.setText(R.id.tv_old_price, StringUtils.concat(new String[]{StringUtils.pricePrefix(), StringUtils.formatPrice(
                            goodsPrice)}));
                }
                final AppCompatCheckBox checkBox = helper.getView(R.id.checkbox_state);
                // Reset before applying state because row views are recycled. In edit mode the
                // checkbox is hidden and upper_shelf_tv shown; outside it, the reverse.
                checkBox.setChecked(false);
                if (editMode) {
                    checkBox.setVisibility(View.GONE);
                    helper.setVisible(R.id.upper_shelf_tv, true);
                } else {
                    helper.setVisible(R.id.upper_shelf_tv, false);
                    checkBox.setVisibility(View.VISIBLE);
                }
                // Checked state is matched by goods id, but the click below adds and removes by
                // list equality on the object itself.
                if (isGoodsSelected(item.getGoodsId())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                // Clicking the row toggles this goods in selectedGoods and mirrors it on the
                // checkbox without a rebind, in either mode.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectedGoods.contains(item)) {
                            selectedGoods.remove(item);
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                            selectedGoods.add(item);
                        }
                    }
                });
                // AppProxy receives upper_shelf_tv and the goods. When it reports a stock
                // shortage, the row's bean is forwarded to the listener if one is set.
                appProxy.checkSjStockShortage(helper.getView(R.id.upper_shelf_tv),
                        rightGoodsBean.getGoodsListRs(), new AppProxy.OnCheckSjStockShortageListener() {
                            @Override
                            public void onCheckStockShortage() {
                                if(listener!=null){
                                    listener.onStockShortage(rightGoodsBean);
                                }
                            }
                        });
                break;
            // Single goods row: upper_shelf_tv is always shown, and the more-operation button
            // reports onMoreClick with the row's bean.
            case 3:
                helper.setVisible(R.id.upper_shelf_tv, true);
                helper.setText(R.id.goods_title, item.getGoodsName());
                helper.setText(R.id.sales_volume_tv, String.valueOf(StringUtils.toInt(item.getSales())));
                helper.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.toInt(item.getGoodsInventory())));
                ImageLoader.getInstance().load(item.getGoodsMainPic(), (ImageView) helper.getView(R.id.goods_iv));
                bindPrice(helper, rightGoodsBean.getGoodsListRs());
                helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onMoreClick(rightGoodsBean);
                        }
                    }
                });

                //设置checkBox是否选中
                final AppCompatCheckBox checkbox = helper.getView(R.id.checkbox_state);
                checkbox.setChecked(false);
                // helper.setGone(id, true) makes the view visible and false makes it gone. So edit
                // mode shows hanlder_ll and hides the checkbox; otherwise the reverse.
                if (editMode) {
                    checkbox.setVisibility(View.GONE);
                    helper.setGone(R.id.hanlder_ll,true);
                } else {
                    helper.setGone(R.id.hanlder_ll,false);
                    checkbox.setVisibility(View.VISIBLE);
                }
                if (isGoodsSelected(item.getGoodsId())) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectedGoods.contains(item)) {
                            selectedGoods.remove(item);
                            checkbox.setChecked(false);
                        } else {
                            checkbox.setChecked(true);
                            selectedGoods.add(item);
                        }
                    }
                });
                appProxy.checkSjStockShortage(helper.getView(R.id.upper_shelf_tv),
                        rightGoodsBean.getGoodsListRs(), new AppProxy.OnCheckSjStockShortageListener() {
                            @Override
                            public void onCheckStockShortage() {
                                if(listener!=null){
                                    listener.onStockShortage(rightGoodsBean);
                                }
                            }
                        });
                break;
            // Title row with no checkbox or selection; more_operation_tv is shown only in edit
            // mode.
            case 4:
                helper.setText(R.id.goods_title, item.getGoodsName());
                helper.setText(R.id.sales_volume_tv, String.valueOf(StringUtils.toInt(item.getSales())));
                helper.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.toInt(item.getGoodsInventory())));
                ImageLoader.getInstance().load(item.getGoodsMainPic(), (ImageView) helper.getView(R.id.goods_iv));
                helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onMoreClick(rightGoodsBean);
                        }
                    }
                });

                if (editMode) {
                    helper.setGone(R.id.more_operation_tv,true);
                }else{
                    helper.setGone(R.id.more_operation_tv,false);
                }
                break;
        }
    }

    /**
     * Linear scan of selectedGoods comparing goods ids; returns false when nothing is selected.
     */
    private boolean isGoodsSelected(String id) {
        for (int i = 0; i < selectedGoods.size(); i++) {
            if (selectedGoods.get(i).getGoodsId().equals(id)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Three cases. An empty preferentialPrice, or one equal to goodsPrice, shows only
     * selling_price_tv with goodsPrice. A different one becomes the selling price and reveals
     * original_price_rl with goodsPrice. E.g. goodsPrice "10" and preferentialPrice "8" put the
     * prefix and formatted 8 in selling_price_tv, and the prefix and formatted 10 in
     * original_price_tv.
     */
    private void bindPrice(BaseViewHolder helper, MarketGoodsSkuVosRs item) {
        String goodsPrice = item.getGoodsPrice();
        String preferentialPrice = item.getPreferentialPrice();
        if (TextUtils.isEmpty(preferentialPrice)) {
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
    }

    /**
     * Replaces any previous listener; null turns all callbacks off.
     */
    public void setListener(OnShelfActionListener listener) {
        this.listener = listener;
    }

    public interface OnShelfActionListener{
        void onMoreClick(RightGoodsBean goodsBean);
        void onStockShortage(RightGoodsBean goodsBean);
    }

    /**
     * A null list counts as empty. Pull refresh replaces all rows and otherwise the rows are
     * appended. Either way the whole list is redrawn and the adapter's own data list is returned,
     * not a copy.
     */
    public List<RightGoodsBean> updateGoods(List<RightGoodsBean> datas, boolean isPullRefresh){
        if(datas==null){
            datas = new ArrayList<>();
        }
        if(isPullRefresh){
            mData.clear();
            mData.addAll(datas);
        }else{
            mData.addAll(datas);
        }
        notifyDataSetChanged();
        return mData;
    }

    /**
     * Does nothing when isShow is false; otherwise it drops all rows before setting the empty
     * view. The selection is left as it was.
     */
    public void showEmptyView(View emptyView, boolean isShow){
        if(!isShow)return;
        mData.clear();
        notifyDataSetChanged();
        setEmptyView(emptyView);
    }

    /**
     * Ids come in the order the goods were selected.
     */
    public List<String> getSelectedIds(){
        List<String> results =new ArrayList<>();
        for (int i = 0; i < selectedGoods.size(); i++) {
            results.add(selectedGoods.get(i).getGoodsId());
        }
        return results;
    }
    /**
     * Returns a new list, so changing it leaves the selection untouched.
     */
    public List<MarketGoodsSkuVosRs> getSelectedGoods(){
        List<MarketGoodsSkuVosRs> results =new ArrayList<>();
        for (int i = 0; i < selectedGoods.size(); i++) {
            results.add(selectedGoods.get(i));
        }
        return results;
    }

    /**
     * Clears the selection but does not refresh the rows. Call notifyDataSetChanged afterwards so
     * visible rows drop their checks and swap views.
     */
    public void setEditMode(boolean isEdit){
        editMode = isEdit;
        selectedGoods.clear();
    }

    public boolean isEditMode(){
        return editMode;
    }
}
