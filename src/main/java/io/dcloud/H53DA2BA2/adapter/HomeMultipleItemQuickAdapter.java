/*
 * Binds home-screen entries of two layouts, shortcut entrances (type 1) and single advertisements
 * (type 2), from each HomeItemBean's logo, title and subtitle. Every row, whatever its type,
 * reports taps with its position to the OnHomeItemClickListener set through
 * setOnHomeItemClickListener.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.HomeItemBean;

import java.util.List;

public class HomeMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {

    private OnHomeItemClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItemView(helper, (HomeItemBean) item);
    }

    public HomeMultipleItemQuickAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_shortcut_entrance);
        addItemType(2, R.layout.item_single_advertisement);
    }

    protected void bindItemView(BaseViewHolder holder, HomeItemBean item) {
        // The position is captured at bind time, so a row that moves without being rebound reports
        // its old position.
        final int position = holder.getLayoutPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.onHomeItemClick(view, position);
            }
        });
        // Type 2 writes the title into title_tv where type 1 uses text_tv; any other type gets
        // only the click handler.
        switch (holder.getItemViewType()){
            case 1:
                holder.setImageResource(R.id.icon_iv, item.getLogo());
                holder.setText(R.id.text_tv, item.getTitle());
                holder.setText(R.id.subtitle_tv, item.getSubtitle());
                break;
            case 2:
                holder.setImageResource(R.id.icon_iv, item.getLogo());
                holder.setText(R.id.title_tv, item.getTitle());
                holder.setText(R.id.subtitle_tv, item.getSubtitle());
                break;
        }
    }

    public interface OnHomeItemClickListener {
        void onHomeItemClick(View view, int position);
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener listener) {
        this.clickListener = listener;
    }
}
