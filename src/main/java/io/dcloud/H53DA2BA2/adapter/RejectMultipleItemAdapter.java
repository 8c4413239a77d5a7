/*
 * Multi-type adapter for rejected goods: type 2 is a SKU row with a reject button, type 3 a
 * single-goods card with reject and more buttons, type 4 a title card with only a more button.
 * Each bind fetches the goods by layout position from the constructor's list, fills texts and
 * prices, and routes clicks to the listener set through setListener. setData and setEmptyState
 * change the backing rows and refresh the whole list.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldalia.webpimgloader.ImageLoader;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.MarketGoodsSkuVosRs;
import io.dcloud.H53DA2BA2.bean.RightGoodsBean;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RejectMultipleItemAdapter extends BaseMultiItemQuickAdapter {
	private OnRejectItemListener listener;
	/**
	 * Same list given to the base adapter; rows read goods from it by position, so its order must
	 * match what is displayed.
	 */
	private List<RightGoodsBean> dataList;

	public RejectMultipleItemAdapter(List data) {
		super(data);
		this.dataList = data;
		addItemType(2, R.layout.item_reject_goods);
		addItemType(3, R.layout.item_underreview_single_goods);
		addItemType(4, R.layout.item_underreview_title_goods);
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindRejectItem(helper, (RightGoodsBean) item);
	}

	protected void bindRejectItem(BaseViewHolder helper, RightGoodsBean item) {
		int itemViewType = helper.getItemViewType();
		int position = helper.getLayoutPosition();
		// Goods come from the layout position rather than the item argument, so a position past
		// the list's end throws.
		MarketGoodsSkuVosRs goods = dataList.get(position).getGoodsListRs();
		switch (itemViewType) {
			case 2:
				helper.setText(R.id.goods_title, goods.getGoodsSku());
				TextView tv_old_price = (TextView) helper.getView(R.id.tv_old_price);
				tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				helper.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.toInt(goods.getGoodsInventory())));

				bindPrice(helper, item.getGoodsListRs());

				String goodsPrice = item.getGoodsListRs().getGoodsPrice();
				String preferentialPrice = item.getGoodsListRs().getPreferentialPrice();
				// After bindPrice, ll_goods_price is hidden when no distinct preferential price
				// exists; otherwise getIsTurn shows either it or original_price_rl, never both.
				if (TextUtils.isEmpty(preferentialPrice) || preferentialPrice.equals(goodsPrice)) {
					helper.getView(R.id.ll_goods_price).setVisibility(View.GONE);
				} else {
					boolean isTurn = item.getGoodsListRs().getIsTurn();
					helper.getView(R.id.original_price_rl).setVisibility(isTurn ? View.GONE : View.VISIBLE);
					helper.getView(R.id.ll_goods_price).setVisibility(isTurn ? View.VISIBLE : View.GONE);
					helper.setText(R.id.tv_old_price, StringUtils.concat(StringUtils.getPriceSymbol(), StringUtils.formatPrice(goodsPrice)));
				}

				helper.getView(R.id.rejection_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is checked at click time, so one registered after binding
						// still receives clicks.
						if (listener != null) {
							listener.onRejectClick(item, v);
						}
					}
				});
				break;
			case 3:
				helper.setText(R.id.goods_title, goods.getGoodsName());
				helper.setText(R.id.goods_state_tv, "已驳回");
				helper.setText(R.id.sales_volume_tv, String.valueOf(StringUtils.toInt(goods.getSales())));
				helper.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.toInt(goods.getGoodsInventory())));

				ImageLoader.getInstance().load(goods.getGoodsMainPic(), (ImageView) helper.getView(R.id.goods_iv));
				bindPrice(helper, item.getGoodsListRs());

				// In this helper setGone with true makes the view visible, so single-goods cards
				// do show the reject button.
				helper.setGone(R.id.rejection_tv, true);

				helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onMoreClick(item);
						}

					}
				});
				helper.getView(R.id.rejection_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onRejectClick(item, v);
						}
					}
				});
				break;
			case 4:
				helper.setText(R.id.goods_title, goods.getGoodsName());
				helper.setText(R.id.goods_state_tv, "已驳回");
				helper.setText(R.id.sales_volume_tv, String.valueOf(StringUtils.toInt(goods.getSales())));
				helper.setText(R.id.goods_stock_tv, String.valueOf(StringUtils.toInt(goods.getGoodsInventory())));

				ImageLoader.getInstance().load(goods.getGoodsMainPic(), (ImageView) helper.getView(R.id.goods_iv));

				helper.getView(R.id.more_operation_tv).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onMoreClick(item);
						}

					}
				});
				break;
		}
	}

	/**
	 * Shows only the original price when the preferential price is empty or equal to it as a
	 * string ("10" and "10.00" count as different); otherwise both prices show. selling_price_tv
	 * is visible in every case.
	 */
	private void bindPrice(BaseViewHolder helper, MarketGoodsSkuVosRs goods) {
		String goodsPrice = goods.getGoodsPrice();
		String preferentialPrice = goods.getPreferentialPrice();

		if (TextUtils.isEmpty(preferentialPrice)) {
			//如果优惠价为空，则显示原价
			helper.setGone(R.id.original_price_rl, false);
			helper.setGone(R.id.selling_price_tv, true);
			helper.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getPriceSymbol(), StringUtils.formatPrice(goodsPrice)));
		} else {
			if (preferentialPrice.equals(goodsPrice)) {
				//如果优惠价与原价相同，则显示原价
				helper.setGone(R.id.original_price_rl, false);
				helper.setGone(R.id.selling_price_tv, true);
				helper.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getPriceSymbol(), StringUtils.formatPrice(goodsPrice)));
			} else {
				//如果优惠价与原价不同，则显示优惠价和原价
				helper.setGone(R.id.original_price_rl, true);
				helper.setGone(R.id.selling_price_tv, true);
				helper.setText(R.id.selling_price_tv, StringUtils.concat(StringUtils.getPriceSymbol(), StringUtils.formatPrice(preferentialPrice)));
				helper.setText(R.id.original_price_tv, StringUtils.concat(StringUtils.getPriceSymbol(), StringUtils.formatPrice(goodsPrice)));
			}
		}
	}

	public void setListener(OnRejectItemListener listener) {
		this.listener = listener;
	}

	public interface OnRejectItemListener {
		void onRejectClick(RightGoodsBean bean, View view);

		void onMoreClick(RightGoodsBean bean);
	}

	/**
	 * Null counts as an empty list; refresh replaces all rows, otherwise the rows are appended.
	 * Returns the adapter's backing list after a full refresh.
	 */
	public List<RightGoodsBean> setData(List<RightGoodsBean> beanList, boolean refresh) {
		if (beanList == null) {
			beanList = new ArrayList<>();
		}
		if (refresh) {
			mData.clear();
			mData.addAll(beanList);
		} else {
			mData.addAll(beanList);
		}

		notifyDataSetChanged();

		return mData;
	}

	/**
	 * Does nothing when isEmpty is false; otherwise drops all rows and shows emptyView instead.
	 */
	public void setEmptyState(View emptyView, boolean isEmpty) {
		if (!isEmpty) {
			return;
		}
		mData.clear();
		notifyDataSetChanged();
		setEmptyView(emptyView);
	}
}
