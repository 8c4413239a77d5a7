/*
 * Shows monthly bills grouped under expandable year headers. View type 1 is a MonthlyBillItem year
 * row that expands or collapses its bills when tapped; type 2 is a
 * MonthlyBillResult.MonthlyBillItem row showing month, amount and payment state. convert casts
 * each entry to MultiItemEntity and bindItemView branches on the holder's view type, so each
 * entry's type must match its class. Bill taps go to the listener set through
 * setOnBillClickListener.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.MonthlyBillItem;
import io.dcloud.H53DA2BA2.bean.MonthlyBillResult;
import io.dcloud.H53DA2BA2.libbasic.common.DataUtil;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter{

    private OnItemClickListener clickListener;

    @Override
    protected void convert(final BaseViewHolder holder, final Object o) {
        bindItemView(holder, (MultiItemEntity) o);
    }

    public ExpandableItemAdapter(List data) {
        super(data);
        // These type numbers are the cases bindItemView switches on.
        addItemType(1, R.layout.item_expandable_lv0);
        addItemType(2, R.layout.item_monthly_bill);
    }

    protected void bindItemView(final BaseViewHolder holder, final MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()){
            case 1:
                final MonthlyBillItem billItem = (MonthlyBillItem) multiItemEntity;

                holder.setText(R.id.year_tv, DataUtil.concat(billItem.getYear(), "年"));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing shifts the rows below.
                        final int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (billItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 2:
                final MonthlyBillResult.MonthlyBillItem item = (MonthlyBillResult.MonthlyBillItem) multiItemEntity;

                // The start time is reformatted with the pattern MM, giving a two-digit month for
                // the title.
                String month = DateUtils.reformatDate(item.getStartDoTime(), "MM");

                holder.setText(R.id.record_time_tv, DataUtil.concat(DataUtil.getCurrencySymbol(), DataUtil.formatPrice(item.getTotalService())));
                holder.setText(R.id.title_tv, DataUtil.concat(month, "月账单"));
                // isBill equal to "1" gives the settled label in grey; any other value, null
                // included, gives the pending label in #FC5E2D.
                holder.setText(R.id.state_iv, "1".equals(item.getIsBill()) ? "已缴清" : "待打款");
                holder.setTextColor(R.id.state_iv, Color.parseColor("1".equals(item.getIsBill()) ? "#ff808080" : "#FC5E2D"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a listener the tap does nothing.
                        if (clickListener != null)
                            clickListener.onItemClick(item);
                    }
                });
                break;
            default:
        }
    }

    /**
     * 事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(MonthlyBillResult.MonthlyBillItem item);
    }

    public void setOnBillClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
