/*
 * Backs a RecyclerView of checkbox rows, either plain strings or the child categories of one
 * first-level category, and lets the user keep at most three picks. Each bind clears the old
 * listener, sets the box from selectedItems, then attaches a listener that toggles the row's key
 * in selectedItems by membership rather than by the new checked state. In children mode syncName
 * mirrors each change into the name list, and getSelectedItems hands back the live id list.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list of plain strings that caps the selection at three entries. The running selection
 * lives in selectedItems, which is separate from the list passed in (the children constructor
 * shares the caller's lists).
 */
public class BusinessCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Row keys, indexed by adapter position; in children mode they are the children's ids in the
     * same order, so one position indexes both items and children.
     */
    private List<String> items;

    private final List<String> initialSelected;
    private List<String> selectedItems = new ArrayList<>();
    private List<BusinessCategoryListResult> children;
    private List<String> selectedNames;

    /**
     * A null selectedItems argument starts with nothing picked; a null items list is read by
     * getItemCount as zero rows.
     */
    public BusinessCategoryAdapter(List<String> items, final List<String> selectedItems){
        this.items = items;
        this.initialSelected = selectedItems;
        if (initialSelected != null)
            this.selectedItems.addAll(initialSelected);
    }

    /**
     * The child categories of one first-level category. Rows stand for the children's ids; the
     * picked ids and names go straight into the caller's two lists, which its screen returns.
     */
    public BusinessCategoryAdapter(List<BusinessCategoryListResult> children, List<String> selectedIds, List<String> selectedNames) {
        // children must be non-null because it is looped over below, and selectedIds must be
        // non-null because every bind and click calls contains on it; selectedNames may be null.
        this.children = children;
        this.initialSelected = selectedIds;
        this.selectedItems = selectedIds;
        this.selectedNames = selectedNames;
        this.items = new ArrayList<>();
        for (BusinessCategoryListResult child : children) {
            items.add(child.getId());
        }
    }

    /**
     * Keeps the caller's name list beside the ids, when it was given one.
     */
    private void syncName(int position, boolean picked) {
        if (selectedNames == null) return;
        String name = children.get(position).getCategoryName();
        // Removing before adding keeps a repeated pick from listing the name twice; a re-picked
        // name moves to the end.
        selectedNames.remove(name);
        if (picked) selectedNames.add(name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv, null);

        ItemViewHolder holder = new ItemViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final String item = items.get(position);

        // Rows are checked from the running selection.
        itemViewHolder.checkBox.setOnCheckedChangeListener(null);
        // The listener was cleared just above so that this programmatic setChecked on a recycled
        // holder does not run the previous row's selection logic.
        itemViewHolder.checkBox.setChecked(selectedItems.contains(item));

        itemViewHolder.titleView.setText(children != null ? children.get(position).getCategoryName() : item);
        itemViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // At the cap of three a click can only remove: an already picked row is dropped,
                // while an unpicked one is forced back to unchecked and a toast is shown. Example:
                // with ids a, b and c picked, checking d leaves the list as a, b, c.
                if (selectedItems.size() >= 3){
                    if (selectedItems.contains(item)){
                        selectedItems.remove(item);
                        syncName(position, false);
                        compoundButton.setChecked(false);
                    } else {
                        selectedItems.remove(item);
                        compoundButton.setChecked(false);
                        ToastUtils.showToast(compoundButton.getContext(), "最多选三个");
                    }
                } else {
                    // Below the cap the click toggles membership and ignores the checked flag b.
                    if (selectedItems.contains(item)){
                        selectedItems.remove(item);
                        syncName(position, false);
                    } else {
                        selectedItems.add(item);
                        syncName(position, true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns the live selection list, not a copy, and does not read the context; in children mode
     * it is the caller's selectedIds list.
     */
    public List<String> getSelectedItems(Context context) {
        return selectedItems;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{

        private final TextView titleView;
        public final CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_state);
            titleView = (TextView) itemView.findViewById(R.id.item_tv);
        }
    }

}
