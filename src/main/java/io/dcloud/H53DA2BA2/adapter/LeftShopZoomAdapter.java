/*
 * Lists shop regions by region name with one highlighted row (white, the rest category_bg) and
 * reports the chosen ShopZoomResult to an OnZoneSelectedListener. The highlight starts on row 0,
 * moves to the row whose id matches setSelectedId when that row binds, and moves on tap. When
 * zoneItems is non-empty, tapping another row asks for confirmation and then calls onZoneReset
 * before selecting; this class never clears zoneItems itself.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ShopZoneItem;
import io.dcloud.H53DA2BA2.bean.ShopZoomResult;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.util.List;

public class LeftShopZoomAdapter extends RecyclerView.Adapter {

    private final List<ShopZoomResult> zoomResults;
    /**
     * The caller's list of chosen zone items; only its size is read here, to decide whether a tap
     * needs confirmation.
     */
    private List<ShopZoneItem> zoneItems;
    private OnZoneSelectedListener listener;
    /**
     * Item view currently painted white; it is cleared when that recycled view is bound to another
     * position, so selectZone does not repaint a row now showing another region.
     */
    private View selectedView;
    private int selectedPosition = 0;

    private String selectedId = "";
    public LeftShopZoomAdapter(List<ShopZoomResult> items, List<ShopZoneItem> selectIds) {
        zoomResults = items;
        zoneItems = selectIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_category, null);
        return new ZoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ZoneViewHolder categoryViewHolder = (ZoneViewHolder) holder;
        categoryViewHolder.contentView.setText(zoomResults.get(position).getRegionName());
        // The selected row (row 0 at first) is white and counts as the selected view until an id
        // match or a tap moves the highlight. Other rows use category_bg.
        if(position == selectedPosition){
            categoryViewHolder.itemView.setBackgroundResource(R.color.white);
            selectedView = categoryViewHolder.itemView;
        }else{
            categoryViewHolder.itemView.setBackgroundResource(R.color.category_bg);
            if(selectedView == categoryViewHolder.itemView){
                selectedView = null;
            }
        }
        // An id match overrides the position-based highlight and tells the listener during
        // binding; because selectedId is kept, every later bind of that row does this again.
        if(selectedId.equals(zoomResults.get(position).getId())){
            if(selectedView != null){
                selectedView.setBackgroundResource(R.color.category_bg);
            }
            categoryViewHolder.itemView.setBackgroundResource(R.color.white);
            selectedView = categoryViewHolder.itemView;
            selectedPosition = position;
            listener.onZoneSelected(zoomResults.get(position));
        }


        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty list selects at once, even on the row already selected; otherwise a tap
                // on the selected row is ignored and any other row needs confirmation.
                if(zoneItems.size() <= 0){
                    selectZone(view, position);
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
                                    // Clearing earlier choices is left to the listener's
                                    // onZoneReset; with no listener set, the tap still moves the
                                    // highlight but nothing is reset.
                                    if(listener != null){
                                        listener.onZoneReset();
                                    }
                                    selectZone(view, position);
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
        return zoomResults != null ? zoomResults.size() : 0;
    }

    public void setOnZoneSelectedListener(OnZoneSelectedListener listener){
        this.listener = listener;
    }

    public interface OnZoneSelectedListener {

        void onZoneSelected(ShopZoomResult zoomResult);

        void onZoneReset();
    }

    private class ZoneViewHolder extends RecyclerView.ViewHolder {

        public final TextView contentView;

        public ZoneViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.content_tv);
        }
    }

    /**
     * Moves the highlight from selectedView to the tapped view, notifies the listener if one is
     * set, and records the view and position for later binds.
     */
    private void selectZone(View view, int position){
        if(selectedView != null){
            selectedView.setBackgroundResource(R.color.category_bg);
        }
        view.setBackgroundResource(R.color.white);
        if(listener != null) {
            listener.onZoneSelected(zoomResults.get(position));
        }
        selectedView = view;
        selectedPosition = position;
    }

    /**
     * A null or empty id is ignored and the previous id stays; a new id is applied only when the
     * matching row is next bound.
     */
    public void setSelectedId(String id){
        if(TextUtils.isEmpty(id)){
            return;
        }
        this.selectedId = id;
    }
}
