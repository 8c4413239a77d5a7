/*
 * Binds each row's EditText to one index of the caller's string list and writes edits back with
 * set. The list changes in place, but its size never changes here. The watcher is kept in the
 * EditText's tag and removed before setText, so a recycled row cannot write into the index it
 * showed before.
 */
package io.dcloud.H53DA2BA2.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.widget.SimpleTextWatcher;

import java.util.List;

/**
 * Second-level category name rows, one theSeconds_et each. Typed text is written back into the
 * list, so rows rebuilt from it keep what was typed.
 */
public class SecondClassifyAdapter extends BaseAdapter {

    private final List<String> names;
    private final LayoutInflater inflater;

    public SecondClassifyAdapter(List<String> names, Context context) {
        this.names = names;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names != null ? names.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_second_classify, parent, false);
        }
        EditText nameEt = (EditText) convertView.findViewById(R.id.theSeconds_et);
        if (nameEt.getTag() instanceof SimpleTextWatcher) {
            nameEt.removeTextChangedListener((SimpleTextWatcher) nameEt.getTag());
        }
        // No watcher is attached at this point, so filling the field during binding never writes
        // to the list.
        nameEt.setText(names.get(position));
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text: typing " a " leaves "a" in the list while the field
                // still shows the spaces.
                names.set(position, s.toString().trim());
            }
        };
        nameEt.addTextChangedListener(watcher);
        nameEt.setTag(watcher);
        return convertView;
    }
}
