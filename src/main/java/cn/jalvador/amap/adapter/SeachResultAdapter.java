/*
 * Backs a RecyclerView of search results with a single-choice radio marker and reports choices as
 * the raw PoiItem through OnItemSelectListener. Row state lives in checkedStates, keyed by the
 * position string. The first bind of row 0 into an empty map auto-selects it, and a click marks
 * only the clicked key true before notifyDataSetChanged rebinds all rows. onCreateViewHolder and
 * onBindViewHolder delegate to inflateViewHolder and bindItem, which inflate with the Context
 * passed to the constructor.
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

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeachResultAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<PoiItem> poiItems;
    private Context context;
    private OnItemSelectListener selectListener;
    /**
     * Radio state per bound row, keyed by String.valueOf(position). An empty map means row 0 has
     * not been auto-selected yet.
     */
    private HashMap<String,Boolean> checkedStates=new HashMap<>();
    private SeachResultViewHolder currentHolder;

    public SeachResultAdapter(Context context) {
        this.context = context;
    }

    public SeachResultViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.pois_item,parent,false);
        return new SeachResultViewHolder(view);
    }

    public void bindItem(SeachResultViewHolder poiViewHolder, int position) {
        currentHolder = poiViewHolder;
        PoiItem item=poiItems.get(position);
        poiViewHolder.titleView.setText(item.getTitle());
        poiViewHolder.addressView.setText(item.getSnippet());
        // The null check comes first because rows not yet bound have no entry.
        if (checkedStates.get(String.valueOf(position))!=null&&checkedStates.get(String.valueOf(position))){
            poiViewHolder.checkBox.setChecked(true);
        }else {
            // With fromList=false the listener learns the default choice before any tap.
            // clearChecked re-arms this for a new result list.
            if (position==0&&checkedStates.size()==0){
                checkedStates.put(String.valueOf(position),true);
                poiViewHolder.checkBox.setChecked(true);
                if (selectListener!=null&&item!=null){
                    selectListener.onSelect(item,false);
                }
            }else {
                checkedStates.put(String.valueOf(position),false);
                poiViewHolder.checkBox.setChecked(false);
            }
        }

        // Both tags are refreshed on each bind so recycled views report their current row and item
        // when clicked.
        poiViewHolder.itemView.setOnClickListener(this);
        poiViewHolder.itemView.setTag(position);
        poiViewHolder.itemView.setTag(R.id.tag,item);

    }

    @Override
    public void onClick(View v) {
        int position=(int)v.getTag();
        PoiItem item=(PoiItem)v.getTag(R.id.tag);
        // Only values of existing keys change, so putting while iterating keySet is allowed. Rows
        // never bound stay absent and read as unchecked on their next bind.
        for (String key:checkedStates.keySet()){
            if (String.valueOf(position).equals(key)){
                currentHolder.checkBox.setChecked(true);
                checkedStates.put(key,true);
                if (selectListener!=null){
                    selectListener.onSelect(item,true);
                }
            }else {
                checkedStates.put(key,false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return poiItems==null?0:poiItems.size();
    }

    /**
     * Stores the list reference as given; clearItems later empties this same list object.
     */
    public void setPoiItems(ArrayList<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }
    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }
    public void clearChecked() {
        checkedStates.clear();
    }

    public interface OnItemSelectListener{
        void onSelect(PoiItem poiItem,boolean fromList);
    }


    /**
     * Leaves checkedStates intact, so clearChecked is needed before row 0 of a new list can be
     * auto-selected.
     */
    public void clearItems() {
        if (poiItems!=null){
            poiItems.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SeachResultViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public class SeachResultViewHolder extends RecyclerView.ViewHolder{
        private final TextView titleView;
        private final TextView addressView;
        private final RadioButton checkBox;

        public SeachResultViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView) itemView.findViewById(R.id.tv_title);
            addressView=(TextView) itemView.findViewById(R.id.tv_address);
            checkBox=(RadioButton) itemView.findViewById(R.id.rb);
        }
    }


}
