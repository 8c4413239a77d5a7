/*
 * Lists business categories as checkbox rows with a single choice and reports picks and unpicks by
 * category name to StageSelectListener. The pick is kept as checkedName, so a recycled box gets
 * its state from the name and not from the box itself. checkedButton is the box now showing the
 * pick, or null once that box is rebound to another row. selectedId, set through setSelectedId, is
 * compared with category names and checks the matching row on bind while nothing is picked, with
 * initialChecked marking that check.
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
import io.dcloud.H53DA2BA2.bean.BusinessCategoryListResult;

import java.util.List;

public class TwoStageAdapter extends RecyclerView.Adapter {
    /**
     * 需初始选中的分类名
     */
    private String selectedId;

    /**
     * 初始化即是被选中状态。
     */
    boolean initialChecked = false;
    /**
     * The row data. A null list counts as zero rows.
     */
    private List<BusinessCategoryListResult> stages;
    private StageSelectListener listener;
    private CompoundButton checkedButton;
    private String checkedName;

    public TwoStageAdapter(List<BusinessCategoryListResult> stages) {
        this.stages = stages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_rv, null);
        StageViewHolder viewHolder = new StageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int position) {
        StageViewHolder holder = (StageViewHolder) w;
        BusinessCategoryListResult scope = stages.get(position);
        final String categoryName = scope.getCategoryName();
        final String id = scope.getId();
        scope.getStatus();
        // Removing the listener first keeps the setChecked below from firing the previous row's
        // handler.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedName != null && checkedName.equals(categoryName));
        // A box rebound to a different category stops being checkedButton, so a later pick won't
        // uncheck a box now showing another row.
        if (holder.checkBox.isChecked()) checkedButton = holder.checkBox;
        else if (checkedButton == holder.checkBox) checkedButton = null;
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户切换了选项；取消原有选中
                if (listener != null && checkedButton != null && checkedButton != buttonView && !initialChecked) {
                    checkedButton.setChecked(false);
                } else if (listener != null && isChecked && checkedName != null && !initialChecked) {
                    // 原选中项已不在屏幕上
                    listener.onUnselected(checkedName);
                }
                // For example, with A picked and on screen, tapping B unchecks A. That re-enters
                // this handler for A, which sets checkedButton to A, clears checkedName and
                // reports onUnselected A. Back here, checkedButton becomes B and checkedName
                // becomes B, and onSelected is reported for B.
                checkedButton = buttonView;
                checkedName = isChecked ? categoryName : null;
                // The listener is called without a null check, so setListener must come before any
                // bind or tap that changes a box.
                if (!isChecked) listener.onUnselected(categoryName);
                if (isChecked) listener.onSelected(categoryName,id, initialChecked);
                initialChecked = false;
            }
        });
        // Preselection applies only while nothing is picked, so after a user pick, selectedId no
        // longer rechecks its row.
        if (checkedName == null && !TextUtils.isEmpty(selectedId) && selectedId.equals(categoryName)) {
            checkedButton = holder.checkBox;
            // With the flag raised, the handler skips unchecking and the stale onUnselected, and
            // it passes initialCheck true to onSelected.
            initialChecked = true;
            holder.checkBox.setChecked(true);
        }
        holder.label.setText(categoryName);
    }

    @Override
    public int getItemCount() {
        return stages != null ? stages.size() : 0;
    }

    public void clearSelection() {
        // When the picked box is checked, unchecking it runs its handler, which reports
        // onUnselected for that name before both fields are cleared here.
        if (checkedButton != null) checkedButton.setChecked(false);
        checkedButton = null;
        checkedName = null;
    }

    public void setSelectedId(String id) {
        // This takes effect on later binds, and only while no category is picked.
        selectedId = id;
    }

    public void setListener(StageSelectListener listener) {
        this.listener = listener;
    }

    private class StageViewHolder extends RecyclerView.ViewHolder{
        public final CheckBox checkBox;
        private final TextView label;
        public StageViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox_state);
            label = (TextView) view.findViewById(R.id.item_tv);
        }
    }

    /**
     * Receives category names on unpick, and on pick the name, the id and whether the pick came
     * from binding the preselected row.
     */
    public interface StageSelectListener{

        void onUnselected(String name);
        void onSelected(String name, String id, boolean initialCheck);
    }

}
