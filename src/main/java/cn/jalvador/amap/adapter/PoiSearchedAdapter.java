/*
 * Backs a RecyclerView whose row 0 shows a stored current location and whose later rows show
 * search results, with one radio marker shared across all rows. Selection lives in checkedStates,
 * keyed by the position as a string. Binding adds entries to it, and a click sets the clicked key
 * true and every other existing key false, then rebinds everything with notifyDataSetChanged.
 * Choices go out through OnPoiSelectListener as LoacationInfo objects: row 0 passes the stored
 * location, and a result row is converted field by field. getItemCount depends on setPoiItems, and
 * result clicks read the zip from the location given to setSelectedLocation.
 */
package cn.jalvador.amap.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jalvador.amap.R;
import cn.jalvador.amap.model.LoacationInfo;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.HashMap;

public class PoiSearchedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<PoiItem> poiItems;
    private OnPoiSelectListener selectListener;
    /**
     * Radio state per row, keyed by String.valueOf(position). A row has an entry only after it has
     * been bound, and an empty map is the signal to auto-check row 0.
     */
    private HashMap<String,Boolean> checkedStates=new HashMap<>();
    private LoacationInfo selectedLocation;
    /**
     * Holder from the most recent bind. onClick checks this holder's button, and the full rebind
     * that follows then sets every row from checkedStates.
     */
    private PoiViewHolder currentHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context=parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.pois_item,parent,false);
        PoiViewHolder poiViewHolder=new PoiViewHolder(view);
        return poiViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentHolder = (PoiViewHolder) holder;

        // Position 0 shows the current location, the rest are search results
        if (position==0){
            // Without a stored location, row 0's text and its R.id.tag are left unset.
            if (selectedLocation!=null){
                // Slashes are stripped so the province/city/district address can be cut out of the
                // detailed address. For example, address "A/B/C" becomes "ABC", detail "ABC Road
                // 5" becomes " Road 5", and the title reads "ABC Road 5".
                String address=selectedLocation.getAddress().replaceAll("/","");
                String detailedAddress=removeAddressPart(address,selectedLocation.getDetailed_address());
                // Writes the shortened detail back into the stored object, so the listener and
                // later binds see it. A repeated bind leaves it unchanged because every occurrence
                // was already removed.
                selectedLocation.setDetailed_address(detailedAddress);
                currentHolder.titleView.setText(selectedLocation.getAddress().replaceAll("/","")+selectedLocation.getDetailed_address());
                currentHolder.addressView.setVisibility(View.GONE);
                // Only row 0 carries a LoacationInfo under R.id.tag; onClick reads it back for
                // position 0.
                holder.itemView.setTag(R.id.tag,selectedLocation);
            }
        }else {
            // Result rows are offset by one because row 0 is the location header.
            PoiItem item=poiItems.get(position-1);
            currentHolder.titleView.setText(item.getTitle());
            currentHolder.addressView.setText(item.getSnippet());
        }



        // get returns null for rows never bound, so the null check must come before the Boolean is
        // unboxed.
        if (checkedStates.get(String.valueOf(position))!=null&&checkedStates.get(String.valueOf(position))){
            currentHolder.checkBox.setChecked(true);
        }else {
            // The first bind with no state auto-checks row 0 and reports the stored location with
            // fromList=false, so a default choice exists before any tap. clearChecked empties the
            // map and re-arms this.
            if (position==0&&checkedStates.size()==0){
                checkedStates.put(String.valueOf(position),true);
                currentHolder.checkBox.setChecked(true);
                if (selectListener!=null){
                    selectListener.onSelect(selectedLocation,false);
                }
            }else {
                checkedStates.put(String.valueOf(position),false);
                currentHolder.checkBox.setChecked(false);
                // Each bind of an unchecked row also reports the stored location with
                // fromList=false, when both a listener and a location are set.
                if (selectListener!=null&&selectedLocation!=null){
                    selectListener.onSelect(selectedLocation,false);
                }
            }
        }

        // onClick reads this position tag. It is set on every bind so recycled views carry their
        // current row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int position=(int)v.getTag();
        LoacationInfo loacationInfo=(LoacationInfo)v.getTag(R.id.tag);
        // Only keys already present are updated, and the clicked row is always among them because
        // binding added it. Putting existing keys changes values only, so iterating keySet at the
        // same time does not disturb the loop.
        for (String key:checkedStates.keySet()){
            if (String.valueOf(position).equals(key)){
                currentHolder.checkBox.setChecked(true);
                checkedStates.put(key,true);
                if (selectListener!=null){
                    if (position==0){
                        selectListener.onSelect(loacationInfo,true);
                    }else {
                        LoacationInfo info=new LoacationInfo();
                        PoiItem item=poiItems.get(position-1);
                        // Rebuilds the slash-joined form that the row 0 binding strips, e.g.
                        // province, city and district names joined as "P/C/D".
                        info.setAddress(item.getProvinceName()+"/"+item.getCityName()+"/"+item.getAdName());
                        info.setDetailed_address(item.getSnippet());
                        info.setLatitude(item.getLatLonPoint().getLatitude());
                        info.setLongitude(item.getLatLonPoint().getLongitude());
                        // The zip is taken from the stored location, so a result click needs
                        // setSelectedLocation to have been called.
                        info.setZip(selectedLocation.getZip());
                        selectListener.onSelect(info,true);
                    }
                }
            }else {
                checkedStates.put(key,false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the location header. With no list set, nothing is shown, not even row
        // 0.
        return poiItems==null?0:poiItems.size()+1;
    }

    public void setPoiItems(ArrayList<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }
    public void setSelectListener(OnPoiSelectListener selectListener) {
        this.selectListener = selectListener;

    }
    /**
     * Empties the selection so the next bind of row 0 auto-checks it again; it does not trigger a
     * rebind itself.
     */
    public void clearChecked() {
        checkedStates.clear();
    }

    public void setSelectedLocation(LoacationInfo selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public LoacationInfo getSelectedLocation() {
        return selectedLocation;
    }

    public interface OnPoiSelectListener{
        void onSelect(LoacationInfo poiItem,boolean fromList);
    }

    class PoiViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView addressView;
        private RadioButton checkBox;

        public PoiViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView) itemView.findViewById(R.id.tv_title);
            addressView=(TextView) itemView.findViewById(R.id.tv_address);
            checkBox=(RadioButton) itemView.findViewById(R.id.rb);
        }
    }

    /**
     * Removes every occurrence of address from detailedAddress and returns the detail unchanged if
     * address is absent. detailedAddress must be non-null because contains is called on it.
     */
    private String removeAddressPart(String address,String detailedAddress){
        if (detailedAddress.contains(address)){
            return detailedAddress.replace(address,"");
        }

        return detailedAddress;
    }
}
