/*
 * Binds voucher-type rows from SoTypeMultiple titles into so_type_tv, marks one row as selected,
 * and forwards row taps with the bind-time position to clickListener when it is set.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.SoTypeMultiple;

public class VoucherTypeMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {

    private OnVoucherTypeClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        bindItemView(helper, (SoTypeMultiple) o);
    }

    protected void bindItemView(BaseViewHolder holder, SoTypeMultiple typeMultiple) {
        // Captured at bind time; the tap handler reports this value even if the row later moves
        // without a rebind.
        final int position = holder.getLayoutPosition();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onTypeClick(view, position);
            }
        });
        // Only layout position 1 is marked selected here; every other bound row has the flag cleared.
        holder.getView(R.id.so_type_tv).setSelected(position == 1);

        holder.setText(R.id.so_type_tv, typeMultiple.getTitle());

    }

    /**
     * Passes null as the data list and registers no item types itself; being protected, it is
     * reachable only from this package or subclasses.
     */
    protected VoucherTypeMultipleItemQuickAdapter() {
        super(null);
    }

    public interface OnVoucherTypeClickListener {
        void onTypeClick(View view, int pos);
    }

}
