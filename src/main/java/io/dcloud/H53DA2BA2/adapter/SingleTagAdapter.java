/*
 * Shows classification names as tags, with exactly one tag selected, the first by default.
 * selectedPosition holds the choice. Each bind styles its tag from selectedPosition and records
 * the view in tagViews. A click restyles the old and new views directly, without notifying the
 * adapter, and then reports the position to OnTagSelectListener. The default first selection is
 * not reported.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.ClassifyNameBean;

import java.util.List;

public class SingleTagAdapter extends RecyclerView.Adapter {
    /**
     * This is optional; without it, clicks still change the selection.
     */
    private OnTagSelectListener listener;
    /**
     * 标签view
     */
    private SparseArray<TextView> tagViews = new SparseArray<>();
    private final List<ClassifyNameBean> classifyNames;
    /**
     * -1 until position 0 is bound for the first time.
     */
    private int selectedPosition = -1;

    public SingleTagAdapter(List<ClassifyNameBean> classifyNames) {
        this.classifyNames = classifyNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the layout's params and leaves
        // adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_write_off_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        // Clicks look views up by position in tagViews, which holds the view last bound to each
        // position.
        tagViews.put(position, tagViewHolder.tagView);
        // 默认选中第一项: position 0 is selected only while nothing is; each bind styles its row
        // from selectedPosition.
        if (position == 0 && selectedPosition == -1) selectedPosition = position;
        if (position == selectedPosition) {
            tagViewHolder.tagView.setSelected(true);
            tagViewHolder.tagView.setBackgroundResource(R.drawable.write_off_bg);
            tagViewHolder.tagView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tagViewHolder.tagView.setBackgroundResource(R.drawable.write_off_ordinary_bg);
            tagViewHolder.tagView.setTextColor(Color.parseColor("#555555"));
        }
        tagViewHolder.tagView.setText("");
        tagViewHolder.tagView.setText(classifyNames.get(position).getClassifyName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No recorded views means no tag has been bound yet.
                if (tagViews.size() == 0) {
                    return;
                }
                // Tapping the selected tag changes nothing and fires no callback.
                if (position == selectedPosition) {
                    return;
                }
                // For example, with tag 0 selected, tapping tag 2 gives view 0 the ordinary style
                // and view 2 the selected style, sets selectedPosition to 2, and reports 2.
                if (selectedPosition != -1) {
                    TextView lastTagView =  tagViews.get(selectedPosition);
                    lastTagView.setBackgroundResource(R.drawable.write_off_ordinary_bg);
                    lastTagView.setTextColor(Color.parseColor("#555555"));
                }
                TextView tagView = tagViews.get(position);
                tagView.setBackgroundResource(R.drawable.write_off_bg);
                tagView.setTextColor(Color.parseColor("#FFFFFF"));
                selectedPosition = position;
                if (listener != null) listener.onTagSelected(position);

            }
        });
    }


    @Override
    public int getItemCount() {
        return classifyNames != null ? classifyNames.size() : 0;
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagView;
        public TagViewHolder(View view) {
            super(view);
            tagView = (TextView)view.findViewById(R.id.item_tag);
        }
    }

    /**
     * Receives the adapter position of a tag chosen by a click.
     */
    public interface OnTagSelectListener{
        void onTagSelected(int position);
    }
}
