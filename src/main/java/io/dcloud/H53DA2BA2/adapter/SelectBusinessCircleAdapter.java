/*
 * Lists business circle names as checkbox rows with a single choice and reports each pick to a
 * BusinessCircleSelectListener. A row whose name equals selectedId is checked when bound, with
 * initialChecked marking that check so the listener can tell it from a tap. checkedButton holds
 * the last changed box, and a new pick unchecks it. Only checks are reported, because the listener
 * interface has no unpick callback.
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

import java.util.List;

public class SelectBusinessCircleAdapter extends RecyclerView.Adapter{
    /**
     * This is raised just before binding checks the preselected row. That makes the handler skip
     * unchecking the previous box and pass initialCheck true. The handler resets it afterwards.
     */
    boolean initialChecked;
    private List<String> items;
    private String selectedId;
    private BusinessCircleSelectListener listener;
    private CompoundButton checkedButton;

    public SelectBusinessCircleAdapter(List<String> items, String selectedId) {
        this.items = items;
        this.selectedId = selectedId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_circles, null);
        BusinessCircleViewHolder viewHolder = new BusinessCircleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final BusinessCircleViewHolder holder = (BusinessCircleViewHolder) viewHolder;
        final String name = items.get(position);
        holder.label.setText(name);
        // The listener is attached before the setChecked below, so the preselected row's bind goes
        // through it.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户切换了选项；取消原有选中
                if (listener != null && checkedButton != null && !initialChecked) {
                    checkedButton.setChecked(false);
                }
                // This comes after the uncheck above, which re-enters this handler for the old
                // box. Assigning here leaves checkedButton on the box just changed.
                checkedButton = buttonView;
                if (isChecked) {
                    // The listener is called without a null check, so setListener must come before
                    // the preselected row is bound or any box is tapped.
                    listener.onSelected(name, initialChecked);
                }
                initialChecked = false;
            }
        });
        // The match is by name. It is repeated on every bind of that row, and each one raises
        // initialChecked before checking.
        if (!TextUtils.isEmpty(selectedId) && selectedId.equals(name)) {
            checkedButton = holder.checkBox;
            initialChecked = true;
            holder.checkBox.setChecked(true);
        }
        holder.label.setText(name);
    }



    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setListener(BusinessCircleSelectListener listener) {
        this.listener = listener;
    }

    private class BusinessCircleViewHolder extends  RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        private final TextView label;
        public BusinessCircleViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox_state);
            label = (TextView) view.findViewById(R.id.item_tv);
        }
    }

    /**
     * Receives the picked name and whether that pick came from binding the preselected row.
     */
    public interface BusinessCircleSelectListener{
        void onSelected(String name, boolean initialCheck);
    }
}
