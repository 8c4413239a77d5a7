/*
 * Lists bank names as checkbox rows with a single choice and reports picks and unpicks to a
 * BankNameSelectListener. The name equal to selectedName is checked while its row is bound, and
 * initialChecked tells the listener that this check came from binding and not from a tap.
 * checkedButton holds the last changed box, so a new pick can uncheck it. The handler calls
 * onSelected and onDeselected whether or not a listener is set, so setListener must be called
 * before rows are bound.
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

public class SelectBankNameAdapter  extends RecyclerView.Adapter {
    /**
     * This is true only between binding a preselected, unchecked box and the change event that the
     * check fires. The handler resets it to false.
     */
    boolean initialChecked = false;
    private final List<String> names;
    private final String selectedName;
    private BankNameSelectListener listener;
    private CompoundButton checkedButton;

    public SelectBankNameAdapter(List<String> nameses, String selectedName) {
        this.names = nameses;
        this.selectedName = selectedName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_rv, null);
        BankNameViewHolder viewHolder = new BankNameViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BankNameViewHolder holder = (BankNameViewHolder) viewHolder;
        final String name = names.get(i);
        // The listener is attached before the setChecked calls below, so binding the preselected
        // row reports onSelected with initialCheck true. Unchecking a recycled, checked box
        // reports onDeselected.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户切换了选项；取消原有选中
                if (listener != null && checkedButton != null && !initialChecked) {
                    checkedButton.setChecked(false);
                }
                // This is assigned after the uncheck above, which re-enters this handler for the
                // old box and points checkedButton at it. Setting it here leaves checkedButton on
                // the box just changed.
                checkedButton = buttonView;
                if (!isChecked) listener.onDeselected();
                if (isChecked) {
                    listener.onSelected(name, initialChecked);
                }
                initialChecked = false;
            }
        });
        if (!TextUtils.isEmpty(selectedName) && selectedName.equals(name)) {
            checkedButton = holder.checkBox;
            // The flag is raised only when the box is still unchecked. setChecked(true) on a
            // checked box fires no event, so a raised flag would then wrongly mark the next user
            // tap as initial.
            initialChecked = !holder.checkBox.isChecked();
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.label.setText(name);
    }

    @Override
    public int getItemCount() {
        return names != null ? names.size() : 0;
    }

    public void setListener(BankNameSelectListener listener) {
        this.listener = listener;
    }

    private class BankNameViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        private final TextView label;
        public BankNameViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox_state);
            label = (TextView) view.findViewById(R.id.item_tv);
        }
    }

    public interface BankNameSelectListener{
        void onSelected(String name, boolean initialCheck);
        void onDeselected();
    }
}
