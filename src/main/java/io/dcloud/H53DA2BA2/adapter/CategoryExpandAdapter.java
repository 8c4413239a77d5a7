/*
 * Feeds an expandable list from first-level category beans, each carrying its own list of
 * second-level beans. The adapter keeps one selected second-level bean across all groups. Tapping
 * any child row stores that bean and redraws every row, and only the row whose bean is that same
 * object shows the check mark. Callers read the selection's id or name, and resetSelection clears
 * it.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.CSGoodsCategoryRs;
import io.dcloud.H53DA2BA2.bean.CategoryTheSeconds;

import java.util.List;

/**
 * First-level categories as groups, their second-level categories as children. Tapping a child
 * selects it alone; the selected child is the goods class the callers read.
 */
public class CategoryExpandAdapter extends BaseExpandableListAdapter {

    private final List<CSGoodsCategoryRs> groups;
    /**
     * Rows match this by reference, not by id, so once the group list holds new objects the old
     * selection marks no row.
     */
    private CategoryTheSeconds selected;

    public CategoryExpandAdapter(List<CSGoodsCategoryRs> groups) {
        this.groups = groups;
    }

    public String getSelectedId() {
        // Null when nothing is selected.
        return selected != null ? selected.getTheSecondId() : null;
    }

    /**
     * Returns the same value as getSelectedId under a second name.
     */
    public String getSelectedCategoryId() {
        return getSelectedId();
    }

    public String getSelectedName() {
        // Returns an empty string rather than null when nothing is selected, unlike the id
        // getters.
        return selected != null ? selected.getTheSecondName() : "";
    }

    public void resetSelection() {
        selected = null;
    }

    @Override
    public int getGroupCount() {
        // A null group list shows no groups.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CategoryTheSeconds> seconds = groups.get(groupPosition).getTheSeconds();
        // A group whose second-level list is null has no children.
        return seconds != null ? seconds.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getTheSeconds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids. Because hasStableIds returns false, they need not survive a data
        // change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_group, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.group_name_tv);
        nameTv.setText(groups.get(groupPosition).getTheFirstName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_child, parent, false);
        }
        final CategoryTheSeconds second = (CategoryTheSeconds) getChild(groupPosition, childPosition);
        TextView nameTv = (TextView) convertView.findViewById(R.id.child_name_tv);
        nameTv.setText(second.getTheSecondName());
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is checked.
        convertView.findViewById(R.id.check_iv).setVisibility(second == selected ? View.VISIBLE : View.INVISIBLE);
        // Each bind sets a new listener that holds this row's bean, so a recycled view selects the
        // bean it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = second;
                // Redraws every row so the row selected before loses its check mark.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
