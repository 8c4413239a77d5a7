/*
 * Binds each row's EditText to one DetailsOfTheDishes in the caller's list, and edits that list in
 * place: typing sets the detail, and delete removes the entry. Each row keeps its text watcher in
 * the EditText's tag, so a recycled row drops the watcher of its earlier entry before its text is
 * set. Without that, setText would write the new entry's text into the old entry. After a delete
 * the adapter does not notify itself; refreshing the rows is left to the listener.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;

import java.util.List;

/**
 * Rule rows of the goods and activity forms, one gui_ze_et each. Typed text is written back into
 * the row's DetailsOfTheDishes; the delete button removes the row and tells the listener, which
 * rebuilds the rows.
 */
public class DetailsAdapter extends BaseAdapter {

    private final List<DetailsOfTheDishes> details;
    private final LayoutInflater inflater;
    private ItemChangeListener itemChangeListener;

    public DetailsAdapter(List<DetailsOfTheDishes> details, Context context) {
        this.details = details;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    @Override
    public int getCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gui_ze, parent, false);
        }
        final DetailsOfTheDishes detail = details.get(position);
        EditText guiZeEt = (EditText) convertView.findViewById(R.id.gui_ze_et);
        // The old watcher must be removed before setText, or setting this row's text would fire it
        // and overwrite the entry the view showed before.
        if (guiZeEt.getTag() instanceof SimpleTextWatcher) {
            guiZeEt.removeTextChangedListener((SimpleTextWatcher) guiZeEt.getTag());
        }
        // A null or empty detail shows as empty text.
        guiZeEt.setText(TextUtils.isEmpty(detail.getDetail()) ? "" : detail.getDetail());
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as null, not as an empty string.
                detail.setDetail(TextUtils.isEmpty(s) ? null : String.valueOf(s));
            }
        };
        guiZeEt.addTextChangedListener(watcher);
        guiZeEt.setTag(watcher);

        convertView.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. It stays correct only until the list
                // changes, so the rows must be redrawn after each delete before another delete.
                details.remove(position);
                if (itemChangeListener != null) {
                    itemChangeListener.onItemChanged(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Told after a row was removed. Callers override either name.
     */
    public interface ItemChangeListener {
        /**
         * This default forwards to onItemChange, so an implementation that overrides either method
         * is called. Overriding neither does nothing.
         */
        default void onItemChanged(int position) {
            onItemChange(position);
        }

        default void onItemChange(int position) {
        }
    }
}
