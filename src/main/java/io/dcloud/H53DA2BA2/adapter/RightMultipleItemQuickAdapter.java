/*
 * Multi-type adapter for goods grouped by category: type 1 is a category header, type 2 a SKU row,
 * type 3 a single-goods card, type 4 a title card. Rows fetch their goods by layout position from
 * the constructor's list, fill prices, stock and images, and pass button clicks to
 * OnRightItemListener. manageMode switches rows between operation buttons and a selection
 * checkbox, while selectedGoods keeps picks across binds for getSelectedIds, getSelectedSpuIds and
 * getSelectedCount. Changing mode through setNormalMode discards the selection.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.graphics.Paint;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.bean.RightGoodsBean;
import io.dcloud.H53DA2BA2.libbasic.format.NumberUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RightMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
	private OnRightItemListener listener;
	/**
	 * true shows the operation buttons and btn2, false shows the multi-select checkbox; it starts
	 * in manage mode.
	 */
	private boolean manageMode = true;

	/**
	 * Goods picked by tapping rows, kept in tap order; it holds goods objects, not ids.
	 */
	private List<MarketGoodsSkuVosRs> selectedGoods = new ArrayList<>();

	private List<RightGoodsBean> dataList;

	public RightMultipleItemQuickAdapter(List data) {
		super(data);
		this.dataList = data;
		addItemType(1, R.layout.item_cs_classify_name);
		addItemType(2, R.layout.item_cs_goods);
		addItemType(3, R.layout.item_cs_single_goods);
		addItemType(4, R.layout.item_cs_title_goods);
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindRightItem(helper, (RightGoodsBean) item);
	}

	/**
	 * This neither notifies nor rebinds, so rows show the new mode only after the list is
	 * refreshed.
	 */
	public void setNormalMode(boolean manageMode) {
		this.manageMode = manageMode;
		selectedGoods.clear();
	}

	protected void bindRightItem(BaseViewHolder helper, RightGoodsBean item) {
		int itemViewType = helper.getItemViewType();
		int position = helper.getLayoutPosition();
		Log.i("RightGoodsBean", "RightGoodsBean==" + position);
		// The lookup runs for type 1 headers too, so every row's position must fall inside this
		// list.
		MarketGoodsSkuVosRs goods = dataList.get(position).getGoodsListRs();
		switch (itemViewType) {
			case 1:
				helper.setText(R.id.classify_name_tv, item.getClassifyName());
				break;
			case 2:
				helper.setText(R.id.goods_name_tv, goods.getGoodsSku());
				TextView tv_old_price = (TextView) helper.getView(R.id.tv_old_price);
				tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				helper.setText(R.id.stock_tv, String.valueOf(StringUtils.toInt(goods.getGoodsInventory())));

				bindPrice(helper, item.getGoodsListRs());
				bindButtons(helper, position, item);
				bindCheckbox(helper, goods, position);
				String goodsPrice = item.getGoodsListRs().getGoodsPrice();
				String preferentialPrice = item.getGoodsListRs().getPreferentialPrice();
				// ll_goods_price is hidden when there is no distinct preferential price; otherwise
				// the isTurn field, set here, picks the discount block or original_price_rl.
				if (TextUtils.isEmpty(preferentialPrice) || preferentialPrice.equals(goodsPrice)) {
					helper.getView(R.id.ll_goods_price).setVisibility(View.GONE);
				} else {
					isTurn = item.getGoodsListRs().getIsTurn();
					helper.getView(R.id.original_price_rl).setVisibility(isTurn ? View.GONE : View.VISIBLE);
					helper.getView(R.id.ll_goods_price).setVisibility(isTurn ? View.VISIBLE : View.GONE);
				}
				break;
			case 3:
				// Type 3 and 4 cards bind btn2 and then set its visibility from manageMode; only
				// type 3 also gets price, the btn1 and more handlers, and the checkbox.
				int sales = StringUtils.toInt(goods.getSales());
				helper.setText(R.id.goods_title, goods.getGoodsName());
				helper.setText(R.id.sales_volume_tv, String.valueOf(sales));
				Picasso.with(mContext).load(goods.getGoodsMainPic()).resizeDimen(R.dimen.image_width, R.dimen.image_height).into((ImageView) helper.getView(R.id.single_goods_iv));
				bindPrice(helper, item.getGoodsListRs());
				bindStock(helper, goods);
				bindButtons(helper, position, item);
				bindCheckbox(helper, goods, position);

				helper.getView(R.id.btn2_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) listener.onBtn2Click(item);
					}
				});
				updateBtn2(helper);
				break;
			case 4:
				helper.setText(R.id.goods_title, goods.getGoodsName());

				helper.setText(R.id.sales_volume_tv, String.valueOf(StringUtils.toInt(goods.getSales())));
				Picasso.with(mContext).load(goods.getGoodsMainPic()).resizeDimen(R.dimen.image_width, R.dimen.image_height).into((ImageView) helper.getView(R.id.title_goods_iv));
				bindStock(helper, goods);


				helper.getView(R.id.btn2_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) listener.onBtn2Click(item);
					}
				});
				updateBtn2(helper);
				break;
		}
	}
	/**
	 * Written only in the type 2 branch, just before it is read there.
	 */
	private boolean isTurn;

	private void updateBtn2(BaseViewHolder helper) {
		if (manageMode) {
			helper.getView(R.id.btn2_tv).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.btn2_tv).setVisibility(View.GONE);
		}
	}

	/**
	 * The tick is cleared and then restored by goods id from selectedGoods, so a recycled row does
	 * not keep another item's tick.
	 */
	private void bindCheckbox(BaseViewHolder helper, MarketGoodsSkuVosRs goods, int position) {
		LinearLayout operation_ll = (LinearLayout) helper.getView(R.id.operation_ll);
		final AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.checkbox_state);
		checkBox.setChecked(false);
		if (manageMode) {
			operation_ll.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
		} else {
			operation_ll.setVisibility(View.GONE);
			checkBox.setVisibility(View.VISIBLE);
		}

		if (isSelected(goods.getGoodsId())) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		// Tapping anywhere on the row adds or removes the goods object and flips the checkbox to
		// match, in either mode.
		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedGoods.contains(goods)) {
					selectedGoods.remove(goods);
					checkBox.setChecked(false);
				} else {
					checkBox.setChecked(true);
					selectedGoods.add(goods);
				}
			}
		});
	}

	/**
	 * Linear scan comparing ids with equals, so each stored goods needs a non-null id.
	 */
	public boolean isSelected(String goodsId) {
		for (int i = 0; i < selectedGoods.size(); i++) {
			if (selectedGoods.get(i).getGoodsId().equals(goodsId)) {
				return true;
			}
		}
		return false;
	}

	private void bindStock(BaseViewHolder helper, MarketGoodsSkuVosRs goods) {
		int inventory = StringUtils.toInt(goods.getGoodsInventory());
		helper.setText(R.id.goods_stock_tv, String.valueOf(inventory));

		//剩余库存小于10时，显示：仅剩9份
		if (inventory < 10) {
			// Zero falls here too: inventory 3 shows 仅剩3份 and 0 shows 仅剩0份.
			helper.setText(R.id.remaining_stock_tv, StringUtils.concat("仅剩", String.valueOf(inventory),"份"));
			helper.setGone(R.id.remaining_stock_tv, true);
		}else {
			helper.setGone(R.id.remaining_stock_tv, false);
		}
	}

	/**
	 * Both prices are parsed up front but used only for the discount. An empty or string-equal
	 * preferential price shows the original price alone; otherwise the sale price, original price
	 * and discount label all show.
	 */
	private void bindPrice(BaseViewHolder helper, MarketGoodsSkuVosRs goods) {
		String goodsPrice = goods.getGoodsPrice();
		String preferentialPrice = goods.getPreferentialPrice();
		double oldPrice = StringUtils.toDouble(goodsPrice);
		double newPrice = StringUtils.toDouble(preferentialPrice);
		if (TextUtils.isEmpty(preferentialPrice)) {
			//如果优惠价为空，则显示原价,无折扣无划线
			helper.setGone(R.id.discount_tv, false);
			helper.setGone(R.id.original_price_rl, false);
			helper.setGone(R.id.selling_price_tv, true);
			String goodsPrice2 = StringUtils.formatPrice(goodsPrice);
			helper.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getPriceSymbol(), goodsPrice2));

		} else {
			if (preferentialPrice.equals(goodsPrice)) {
				//如果优惠价与原价相同，则显示原价
				helper.setGone(R.id.discount_tv, false);
				helper.setGone(R.id.original_price_rl, false);
				helper.setGone(R.id.selling_price_tv, true);
				String goodsPrice3 = StringUtils.formatPrice(goodsPrice);
				helper.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getPriceSymbol(), goodsPrice3));
			} else {
				//如果优惠价与原价不同，则显示优惠价，原价+折扣+划线
				helper.setGone(R.id.discount_tv, true);
				helper.setGone(R.id.original_price_rl, true);
				helper.setGone(R.id.selling_price_tv, true);
				String NewPrice = StringUtils.formatPrice(preferentialPrice);
				helper.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getPriceSymbol(), NewPrice));
				//折扣数，如8.5折
				double discount = 10.0 * NumberUtils.divide(newPrice, oldPrice, 2);
				//保留小数点一位
				String discountStr = String.format("%.1f", discount);
				// Sale price over original price, times ten, gives the label: a ratio of 0.85
				// becomes 8.5 and reads 8.5折.
				helper.setText(R.id.discount_tv, StringUtils.concat(discountStr, "折"));
				String originalPrice = StringUtils.formatPrice(goodsPrice);
				helper.setText(R.id.original_price_tv, StringUtils.concat(StringUtils.getPriceSymbol(), originalPrice));
				// Written to both original-price fields so whichever one the row's layout holds
				// gets it.
				helper.setText(R.id.tv_old_price, StringUtils.concat(StringUtils.getPriceSymbol(), originalPrice));
			}
		}
	}

	/**
	 * position is captured at bind time for onOperationClick; btn1 sends the whole row bean, while
	 * more sends only its goods.
	 */
	private void bindButtons(BaseViewHolder helper, final int position, final RightGoodsBean goodItem) {
		helper.getView(R.id.btn1_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) listener.onBtn1Click(goodItem);
			}
		});

		helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onOperationClick(position, v, goodItem.getGoodsListRs());
			}
		});
	}

	public void clearSelection() {
		selectedGoods.clear();
	}

	public void setOnRightItemListener(OnRightItemListener listener) {
		this.listener = listener;
	}

	public interface OnRightItemListener {
		void onOperationClick(int position, View view, MarketGoodsSkuVosRs goodsSkuVosRs);

		void onBtn1Click(RightGoodsBean goodsBean);

		void onBtn2Click(RightGoodsBean goodsBean);
	}

	/**
	 * The view is detached from any old parent first so it can be attached again; with rows
	 * present it stops there, otherwise it clears, refreshes and installs it.
	 */
	public void setEmptyView2(View emptyView) {
		ViewUtils.removeFromParent(emptyView);
		if (mData != null && mData.size() > 0) return;
		mData.clear();
		notifyDataSetChanged();
		setEmptyView(emptyView);
	}

	/**
	 * One id per selected goods, in tap order.
	 */
	public List<String> getSelectedIds() {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < selectedGoods.size(); i++) {
			String goodsid = selectedGoods.get(i).getGoodsId();
			list.add(goodsid);
		}
		return list;
	}

	/**
	 * Same order as getSelectedIds, but reads each goods' SPU id.
	 */
	public List<String> getSelectedSpuIds() {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < selectedGoods.size(); i++) {
			String spuid = selectedGoods.get(i).getGoodsSpuId();
			list.add(spuid);
		}
		return list;
	}

	public int getSelectedCount() {
		return selectedGoods.size();
	}
}
