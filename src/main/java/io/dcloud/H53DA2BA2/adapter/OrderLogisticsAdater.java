/*
 * Binds one tracking record per row of a logistics timeline. The row's layout position decides the
 * styling: row 0 gets dark text and no connector above its marker, later rows get grey text, and
 * the last row loses the connector below.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.OrderLogisticsRs;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.List;

public class OrderLogisticsAdater extends CommonAdapter {
	/**
	 * Same list handed to the base adapter; its size is used to spot the last row.
	 */
	List<OrderLogisticsRs> rsList;

	public OrderLogisticsAdater(int layoutResId, List data) {
		super(layoutResId, data);
		this.rsList = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		bindLogisticsItem(helper, (OrderLogisticsRs) item);
	}

	protected void bindLogisticsItem(BaseViewHolder helper, OrderLogisticsRs item) {
		if (item == null) return;
		int position = helper.getLayoutPosition();

		View line1 = helper.getView(R.id.line1);
		View line2 = helper.getView(R.id.line2);

		// Both connectors and the marker are reset on every bind, because a recycled row may still
		// carry the visibility set for another position.
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.VISIBLE);

		ImageView imageView = (ImageView) helper.getView(R.id.progress_iv);
		imageView.setImageResource(R.mipmap.start_ring);

		if (position == 0) {
			helper.setTextColor(R.id.logistics_time, Color.parseColor("#191919"));
			helper.setTextColor(R.id.logistics_type, Color.parseColor("#191919"));
			helper.setTextColor(R.id.logistics_msg, Color.parseColor("#191919"));
		} else {
			helper.setTextColor(R.id.logistics_time, Color.parseColor("#969696"));
			helper.setTextColor(R.id.logistics_type, Color.parseColor("#969696"));
			helper.setTextColor(R.id.logistics_msg, Color.parseColor("#969696"));
		}

		// For a three-row list, row 0 hides line1, row 2 hides line2, and row 1 keeps both.
		if (position == 0) {
			line1.setVisibility(View.INVISIBLE);
		} else if (position == rsList.size() - 1) {
			line2.setVisibility(View.INVISIBLE);
		} else {
			line1.setVisibility(View.VISIBLE);
		}

		// The time cell shows the accept time, a newline, then the low part beneath it.
		helper.setText(R.id.logistics_time, StringUtils.concat(item.getAccept_time(), "\n", item.getAccept_time_low()));
		helper.setText(R.id.logistics_type, item.getStatus());
		helper.setText(R.id.logistics_msg, item.getRemark());
	}
}
