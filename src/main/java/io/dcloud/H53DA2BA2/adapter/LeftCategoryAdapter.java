/*
 * Lists business categories with one highlighted row (white, the rest category_bg) and reports the
 * chosen category to an OnCategorySelectedListener. The highlight starts on row 0, moves to the
 * row whose id matches setSelectedId when that row binds, and moves on tap. When the caller's
 * selectedIds list is non-empty, tapping another row first asks for confirmation, then clears
 * selectedIds and cachedIds in place before selecting.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.util.List;

public class LeftCategoryAdapter extends RecyclerView.Adapter {

    private final List<BusinessCategoryListResult> categories;
    private final List<String> selectedIds;
    private OnCategorySelectedListener listener;
    /**
     * Item view currently painted white; it is cleared when that recycled view is bound to another
     * position, so selectCategory does not repaint a row that now shows a different category.
     */
    private View selectedView;
    private int selectedPosition = 0;
    private final List<String> cachedIds;
    /**
     * Kept after a match, so each later bind of the matching row selects it again and calls the
     * listener again.
     */
    private String selectedId = "";
    public LeftCategoryAdapter(List<BusinessCategoryListResult> items, List<String> selectIds, List<String> cached) {
        categories = items;
        selectedIds = selectIds;
        cachedIds = cached;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_category, null);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.contentView.setText(categories.get(position).getCategoryName());
        // The selected row (row 0 at first) is white and counts as the selected view until an id
        // match or a tap moves the highlight. Other rows get category_bg.
        if(position == selectedPosition){
            categoryViewHolder.itemView.setBackgroundResource(R.color.white);
            selectedView = categoryViewHolder.itemView;
        }else{
            categoryViewHolder.itemView.setBackgroundResource(R.color.category_bg);
            if(selectedView == categoryViewHolder.itemView){
                selectedView = null;
            }
        }
        // An id match overrides the position-based highlight: the earlier white view is reset,
        // this row becomes selected, and the listener is told during binding, with no tap.
        if(selectedId.equals(categories.get(position).getId())){
            if(selectedView != null){
                selectedView.setBackgroundResource(R.color.category_bg);
            }
            categoryViewHolder.itemView.setBackgroundResource(R.color.white);
            selectedView = categoryViewHolder.itemView;
            selectedPosition = position;
            listener.onCategorySelected(categories.get(position));
        }


        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no earlier selections the tap selects at once, even on the row already
                // selected. Otherwise a tap on the selected row is ignored and any other row needs
                // confirmation.
                if(selectedIds.size() == 0){
                    selectCategory(view, position);
                }else{
                    if(selectedView == view){
                        return;
                    }
                    new ConfirmDialog2.AlertBuilder(view.getContext())
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTitle("提示信息")
                            .setMessage("如果你要选择其他分类，不会记住上次选择，确定继续操作吗")
                            .setCallback(new ConfirmDialog.DialogCallback() {
                                @Override
                                public void ok(Object object) {
                                    // Both lists come from the caller and are cleared in place
                                    // before the new category is reported.
                                    cachedIds.clear();
                                    selectedIds.clear();
                                    selectCategory(view, position);
                                }

                                @Override
                                public void cancel(Object object) {

                                }
                            }).build();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener){
        this.listener = listener;
    }

    public interface OnCategorySelectedListener {

        void onCategorySelected(BusinessCategoryListResult category);
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView contentView;

        public CategoryViewHolder (View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.content_tv);
        }
    }

    /**
     * Moves the highlight from selectedView to the tapped view, notifies the listener if one is
     * set, and records the view and position that later binds compare against.
     */
    private void selectCategory(View view, int position){
        if(selectedView != null){
            selectedView.setBackgroundResource(R.color.category_bg);
        }
        view.setBackgroundResource(R.color.white);
        if(listener != null) {
            listener.onCategorySelected(categories.get(position));
        }
        selectedView = view;
        selectedPosition = position;
    }

    /**
     * A null or empty id is ignored and the previous id stays; a new id takes effect only when the
     * adapter next binds the matching row.
     */
    public void setSelectedId(String id){
        if(TextUtils.isEmpty(id)){
            return;
        }
        this.selectedId = id;
    }
}
