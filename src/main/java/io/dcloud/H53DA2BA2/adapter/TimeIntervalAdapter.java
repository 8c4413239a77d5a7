/*
 * Shows time interval strings as checkbox rows, any number of which may be selected. The selection
 * is a list of values taken from the caller by reference and changed in place. A row click toggles
 * both its value in that list and its box. getSelectedValues and getSelectedPositions report the
 * selection in the order of values, not the order of clicks.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;

import java.util.ArrayList;
import java.util.List;

public class TimeIntervalAdapter extends RecyclerView.Adapter{
    /**
     * The constructor replaces this initial list with the caller's, which must not be null.
     */
    private List<String> selectedValues = new ArrayList<>();
    private final List<String> values;

    public TimeIntervalAdapter(List<String> values, List<String> selectedValues) {
        this.values = values;
        this.selectedValues = selectedValues;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_interval, null);
        TimeIntervalViewHolder viewHolder = new TimeIntervalViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // values must be non-null here.
        return values.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TimeIntervalViewHolder holder = (TimeIntervalViewHolder)viewHolder;
        holder.label.setText(values.get(position));
        holder.checkBox.setChecked(false);
        // A value is selected when the list holds an equal string, so the box reflects equals, not
        // identity.
        if (selectedValues.contains(values.get(position))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with selection [b], clicking row b unchecks it and removes b.
                // Clicking row a then checks it and appends a, giving [a].
                if (selectedValues.contains(values.get(position))) {
                    holder.checkBox.setChecked(false);
                    selectedValues.remove(values.get(position));
                } else {
                    holder.checkBox.setChecked(true);
                    selectedValues.add(values.get(position));
                }
            }
        });
    }

    public List<String> getSelectedValues() {
        List<String> selected = new ArrayList<>();
        // 数字选中正序
        for (int i = 0; i < values.size(); i++) {
            for (int j = 0; j < selectedValues.size(); j++) {
                if (values.get(i).equals(selectedValues.get(j))) {
                    selected.add(values.get(i));
                }
            }
        }
        return selected;
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> selected = new ArrayList<>();
        // 数字选中正序
        for (int i = 0; i < values.size(); i++) {
            for (int j = 0; j < selectedValues.size(); j++) {
                if (values.get(i).equals(selectedValues.get(j))) {
                    // Positions are 1-based. For values [a, b, c] and selection [c, a], the result
                    // is [1, 3].
                    selected.add(i + 1);
                }
            }
        }
        return selected;
    }

    public void clearSelection() {
        // This empties the caller's list in place. Boxes already on screen keep their look until
        // they are rebound.
        selectedValues.clear();
    }

    private class TimeIntervalViewHolder extends RecyclerView.ViewHolder{
        public final CheckBox checkBox;
        private final TextView label;
        public TimeIntervalViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox_state);
            label = (TextView) view.findViewById(R.id.item_tv);
        }
    }
}
