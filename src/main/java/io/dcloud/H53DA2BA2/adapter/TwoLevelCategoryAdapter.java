/*
 * Shows second-level category names as tags, with one selected, the first by default.
 * selectedPosition holds the choice. Each bind styles its tag from it and records the view in
 * tagViews, and both a click and selectPosition restyle the old and new recorded views directly.
 * Only a click reports the new position to OnCategorySelectListener. clearSelection resets the
 * choice and forgets the views, so the next bind of position 0 selects it again.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ClassifyNameBean;

import java.util.List;

public class TwoLevelCategoryAdapter extends RecyclerView.Adapter {
    private OnCategorySelectListener listener;
    /**
     * 标签view
     */
    private SparseArray<TextView> tagViews = new SparseArray<>();
    private final List<ClassifyNameBean> categories;
    /**
     * -1 means none is selected. The first bind of position 0 while it is -1 sets it to 0.
     */
    private int selectedPosition = -1;

    public TwoLevelCategoryAdapter(List<ClassifyNameBean> categories) {
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the layout's params and leaves
        // adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_two_level_category_view, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        CategoryViewHolder holder = (CategoryViewHolder) vh;
        // Clicks and selectPosition index tagViews by position, which holds the view last bound
        // to each position.
        tagViews.put(position, holder.tagView);
        // 默认选中第一项: position 0 is selected only while nothing is; each bind styles its row
        // from selectedPosition.
        if (position == 0 && selectedPosition == -1) selectedPosition = position;
        if (position == selectedPosition) {
            holder.tagView.setBackgroundResource(R.drawable.flowlayout_category_bg);
            holder.tagView.setTextColor(Color.parseColor("#FC5E2D"));
        } else {
            holder.tagView.setBackgroundResource(R.drawable.flowlayout_category_ordinary_bg);
            holder.tagView.setTextColor(Color.parseColor("#555555"));
        }
        holder.tagView.setText("");
        holder.tagView.setText(categories.get(position).getClassifyName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty map means no row has been bound since creation or since clearSelection.
                if (tagViews.size() == 0) {
                    return;
                }

                // Tapping the selected tag changes nothing and fires no callback.
                if (position == selectedPosition) {
                    return;
                }

                // For example, with tag 0 selected, tapping tag 3 restyles view 0 as ordinary and
                // view 3 as selected, sets selectedPosition to 3, and reports 3.
                if (selectedPosition != -1) {
                    TextView lastTagView =  tagViews.get(selectedPosition);
                    lastTagView.setBackgroundResource(R.drawable.flowlayout_category_ordinary_bg);
                    lastTagView.setTextColor(Color.parseColor("#555555"));
                }

                TextView tagView = tagViews.get(position);
                tagView.setBackgroundResource(R.drawable.flowlayout_category_bg);
                tagView.setTextColor(Color.parseColor("#FC5E2D"));
                selectedPosition = position;

                if (listener != null) {
                    listener.onCategorySelected(position);
                }
            }
        });
    }

    /**
     * 清除选中状态和已记录的标签view
     */
    public void clearSelection() {
        // With -1 here, the next bind of position 0 selects it again by default. Views on screen
        // keep their styling until they are rebound.
        selectedPosition = -1;
        // An empty map makes clicks and selectPosition return early until rows are bound again.
        tagViews.clear();
    }

    /**
     * 外部选中某一项
     */
    public void selectPosition(int position) {
        // The steps match a click's, except that the listener is not called.
        if (tagViews.size() == 0) {
            return;
        }

        if (position == selectedPosition) {
            return;
        }

        if (selectedPosition != -1) {
            TextView lastTagView = tagViews.get(selectedPosition);
            lastTagView.setBackgroundResource(R.drawable.flowlayout_category_ordinary_bg);
            lastTagView.setTextColor(Color.parseColor("#555555"));
        }
        // position must have been bound since the last clearSelection, so that tagViews holds a
        // view for it.
        TextView tagView = tagViews.get(position);
        tagView.setBackgroundResource(R.drawable.flowlayout_category_bg);
        tagView.setTextColor(Color.parseColor("#FC5E2D"));
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tagView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            tagView = (TextView)itemView.findViewById(R.id.item_tag);
        }
    }

    public void setListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of a category chosen by a click.
     */
    public interface OnCategorySelectListener {
        void onCategorySelected(int position);
    }
}
