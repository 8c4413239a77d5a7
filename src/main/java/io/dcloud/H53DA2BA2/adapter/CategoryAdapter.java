/*
 * Lists top-level categories, each with a checkbox, and lets at most one stay checked through the
 * listener callbacks. checkedButton records the last box that changed. When another box is
 * checked, that earlier box is unchecked first, and its own listener reports the unselection. A
 * category whose id equals selectedId is checked during binding and reported through
 * onPreselected.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.OneLevelResult;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private List<OneLevelResult> results;
    private CategoryListener listener;
    /**
     * The checkbox of the current selection, shared by every bound row's listener.
     */
    private CompoundButton checkedButton;
    private final String selectedId;

    public CategoryAdapter(List<OneLevelResult> rets, String selectedId) {
        this.results = rets;
        this.selectedId = selectedId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_rv, null);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        OneLevelResult serviceResult = results.get(position);
        final String categoryName = serviceResult.getGoodsCategory().getCategoryName();
        final String categoryId = serviceResult.getGoodsCategoryId();
        // The old listener is detached before resetting the state, so that a recycled box being
        // unchecked or checked here does not fire selection callbacks.
        categoryHolder.checkBox.setOnCheckedChangeListener(null);
        categoryHolder.checkBox.setChecked(false);
        //预选中
        if (!TextUtils.isEmpty(selectedId) && selectedId.equals(categoryId)) {
            checkedButton = categoryHolder.checkBox;
            categoryHolder.checkBox.setChecked(true);
            if (listener != null)
                listener.onPreselected(categoryId);
        }

        categoryHolder.nameView.setText(categoryName);
        categoryHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    // Unchecking the previous box runs its own listener. That listener sets
                    // checkedButton to the previous box and calls onUnselected with its name. Back
                    // here, checkedButton is then moved to the newly tapped box. Unchecking the
                    // current box itself does nothing here, because it is already unchecked.
                    if (checkedButton != null) {
                        checkedButton.setChecked(false);
                    }
                }
                checkedButton = buttonView;
                if (!isChecked)//去除选中回调
                    listener.onUnselected(categoryName);
                if (isChecked)//选中回调
                    listener.onSelected(categoryName, categoryId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return results != null ? results.size() : 0;
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }


    private class CategoryHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkBox;
        private final TextView nameView;

        CategoryHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_state);
            nameView = itemView.findViewById(R.id.item_tv);
        }

    }

    public interface CategoryListener {
        /**
         * label is the category name and value is its id.
         */
        void onSelected(String label, String value);

        void onPreselected(String selectId);

        void onUnselected(String label);
    }
}
