/*
 * Binds ShopNameInfo rows through CommonAdapter, each with a checkbox, and keeps one shop selected
 * by layout position. The preselection is the first bound shop whose tryId equals selectedTryId. A
 * row click unchecks the box at the old position and checks its own. getSelectedShop maps
 * selectedPosition back into the list given to the constructor.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ShopNameInfo;
import io.dcloud.H53DA2BA2.libbasic.adapter.CommonAdapter;

import java.util.List;

public class ShopNameAdapter extends CommonAdapter {
    /**
     * This maps each layout position to the box last bound there. A click needs both the old and
     * the new position's box from it.
     */
    private SparseArray<AppCompatCheckBox> checkBoxes = new SparseArray<>();
    private final List<ShopNameInfo> shops;
    private final String selectedTryId;
    /**
     * -1 means nothing is selected. Preselection only happens while it is -1, so it happens at
     * most once.
     */
    int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // CommonAdapter hands items over untyped. They come from the ShopNameInfo list given to
        // the superclass, so the cast holds.
        ShopNameInfo shopNameInfo = (ShopNameInfo) item;
        bindShop(helper, shopNameInfo);
    }

    public ShopNameAdapter(int layoutResId, List<ShopNameInfo> datas, String selectedTryId) {
        super(layoutResId, datas);
        this.shops = datas;
        this.selectedTryId = selectedTryId;
    }

    protected void bindShop(BaseViewHolder holder, final ShopNameInfo shopNameInfo) {

        final AppCompatCheckBox checkBox = holder.getView(R.id.checkbox_state);
        holder.setText(R.id.shop_name_tv, shopNameInfo.getShopName());

        // checkBoxes keeps the box last bound at each layout position, which clicks index.
        final int position = holder.getLayoutPosition();
        checkBoxes.put(position, checkBox);
        // While nothing is selected, the shop whose tryId equals selectedTryId becomes the selection.
        if (selectedPosition == -1 && !TextUtils.isEmpty(selectedTryId) && selectedTryId.equals(shopNameInfo.getTryId())) {
            selectedPosition = position;
        }
        // Every bind sets the box from selectedPosition, so a recycled box shows its current
        // position's state.
        checkBox.setChecked(position == selectedPosition);
        // A touch on the box goes to the row, whose click sets the selection.
        checkBox.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition != -1) {
                    // Clicking the already selected row unchecks and then rechecks the same box,
                    // so it ends checked.
                    checkBoxes.get(selectedPosition).setChecked(false);
                }
                checkBoxes.get(position).setChecked(true);
                selectedPosition = position;
            }
        });
    }

    public ShopNameInfo getSelectedShop() {
        // This indexes the constructor's list, so positions must still line up with that list.
        return selectedPosition == -1 ? null : shops.get(selectedPosition);
    }
}
