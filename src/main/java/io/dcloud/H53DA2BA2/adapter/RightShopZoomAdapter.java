/*
 * Shows shop zones as checkbox rows that act as a single choice. selectedItems holds the current
 * pick and may come from the caller, who then shares the same list, since it is stored rather than
 * copied. selectedId preselects the zone whose id matches when its row is bound. Each checked
 * change leaves selectedItems with at most the newly checked item, and checkedButton tracks the
 * box to uncheck when another row is picked.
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
import io.dcloud.H53DA2BA2.bean.ShopZoneItem;

import java.util.ArrayList;
import java.util.List;

public class RightShopZoomAdapter extends RecyclerView.Adapter {
    private List<ShopZoneItem> items;
    private String selectedId;
    private List<ShopZoneItem> selectedItems = new ArrayList<>();

    public RightShopZoomAdapter(List<ShopZoneItem> items, List<ShopZoneItem> selectedItems, String selectedId ) {
        this.items = items;
        this.selectedId = selectedId;
        this.selectedItems = selectedItems;
        // A null argument becomes an empty list, so the contains and add calls in binding and in
        // the listener always have a list.
        if (selectedItems == null) this.selectedItems = new ArrayList<>();
    }

    /**
     * This is the box of the row last bound as checked or last toggled. A new pick on a different
     * box unchecks it.
     */
    public CompoundButton checkedButton;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_rv, null);
        ShopZoneViewHolder viewHolder = new ShopZoneViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ShopZoneViewHolder holder = (ShopZoneViewHolder) viewHolder;
        final ShopZoneItem item = items.get(i);
        // The recycled box still carries the previous row's listener. Removing it first keeps the
        // setChecked below from firing that listener with the old row's item.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The preselected zone joins the selection on every bind of its row, and the contains
        // check keeps repeated binds from adding it twice.
        if (!TextUtils.isEmpty(selectedId) && selectedId.equals(item.getId())) {
            if (!selectedItems.contains(item)) selectedItems.add(item);
        }
        holder.checkBox.setChecked(selectedItems.contains(item));
        if (holder.checkBox.isChecked()) checkedButton = holder.checkBox;
        holder.label.setText(item.getName());
        // Attached after the initial setChecked, so the row does not fire it
        // while binding.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change on a row whose item is already selected empties the selection.
                // Otherwise, a check makes this item the only one and unchecks the previous box.
                if (selectedItems.contains(item)) {
                    selectedItems.clear();
                } else if (isChecked) {
                    selectedItems.clear();
                    selectedItems.add(item);
                    if (checkedButton != null && checkedButton != buttonView) {
                        checkedButton.setChecked(false);
                    }
                }
                // Dropping selectedId after the first user change keeps later binds from adding
                // the preselected zone back.
                selectedId = null;
                checkedButton = buttonView;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    private class ShopZoneViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        private final TextView label;

        public ShopZoneViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox_state);
            label = (TextView) view.findViewById(R.id.item_tv);
        }
    }
}
