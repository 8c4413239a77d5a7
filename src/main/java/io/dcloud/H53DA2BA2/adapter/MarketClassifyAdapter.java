/*
 * Shows category names as a single-choice list with a checkbox per row. checkedName holds the
 * chosen name so recycled rows restore their check when bound. selectedButton holds the CheckBox
 * view currently checked, so the next click can uncheck it directly without a rebind. A click
 * reports the name to OnCategoryClickListener and moves both fields to the clicked row.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.R;

import java.util.List;

public class MarketClassifyAdapter extends RecyclerView.Adapter {

    private List<String> datas;
    private OnCategoryClickListener listener;
    /**
     * The checkbox view showing the checked row, or null when that view has been rebound to
     * another name.
     */
    private CompoundButton selectedButton;
    private final String selectedName;
    /**
     * Starts as the constructor's name and follows each click.
     */
    private String checkedName;

    public MarketClassifyAdapter(List<String> list, String name) {
        this.datas = list;
        selectedName = name;
        checkedName = name;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_market_classify, null);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        final String category = datas.get(position);

        final CheckBox checkBox = vh.checkBox;
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous box is unchecked only when a listener is set; the listener is then
                // called before the new box is checked.
                if(listener!=null&&selectedButton!=null){
                    selectedButton.setChecked(false);
                }
                listener.onCategorySelected(category);
                checkBox.setChecked(true);
                selectedButton = checkBox;
                checkedName = category;

            }
        });
        // The chosen name (initially the one passed to the constructor) marks its row checked when
        // bound, and that row's box becomes selectedButton.
        if(!TextUtils.isEmpty(checkedName)&&checkedName.equals(category)){
            selectedButton = vh.checkBox;
            vh.checkBox.setChecked(true);
        } else {
            // Clearing selectedButton when its view is rebound to another name keeps a later click
            // from unchecking a row that is no longer the chosen one.
            vh.checkBox.setChecked(false);
            if (selectedButton == vh.checkBox) {
                selectedButton = null;
            }
        }
        vh.titleView.setText(category);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return datas != null ? datas.size() : 0;
    }


    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        private final TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_state);
            titleView = (TextView) itemView.findViewById(R.id.item_tv);
        }
    }
    public void setOnCategoryClickListener(OnCategoryClickListener listener){
        this.listener = listener;
    }

    public interface OnCategoryClickListener{
        void onCategorySelected(String name);
    }
}
