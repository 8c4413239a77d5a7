/*
 * Lets the user edit a list of dish detail text rows, taking the starting list from the
 * "adapterList" extra and returning the edited list under the same key. parseExtras fills
 * `details`, and initViews makes sure at least one row exists before calling renderDetails, which
 * rebuilds every row from `details` through DetailsAdapter. Each row writes its edits straight
 * back into its DetailsOfTheDishes, and its add and delete buttons change `details` and then
 * re-render the whole list. Saving asks for confirmation, then sets the result and finishes.
 */
package io.dcloud.H53DA2BA2.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import app.binding.ViewBindings;
import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.AbstractHintDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.HintDialog;

import java.util.ArrayList;

/**
 * 添加详情
 */
public class AddDetailsActivity extends BaseActivity {
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.list_rl)
    LinearLayout list_rl;
    private LayoutInflater inflater;
    private TextView subTitleView;
    /**
     * Single backing list shared by every row, the row watchers, the buttons and the result
     * Intent. It is changed in place and never replaced.
     */
    private ArrayList<DetailsOfTheDishes> details = new ArrayList<>();

    @Override
    protected void parseExtras(Bundle extras) {
        // The unchecked cast relies on the caller having stored an ArrayList<DetailsOfTheDishes>
        // under "adapterList". If the key is missing, getSerializable returns null and the list
        // stays empty.
        ArrayList<DetailsOfTheDishes> list = (ArrayList<DetailsOfTheDishes>) extras.getSerializable("adapterList");
        if (list != null) {
            // Clearing and refilling the existing list, instead of assigning the incoming one,
            // keeps the field pointing at the same object that the rows later capture.
            details.clear();
            details.addAll(list);
        }
    }

    @Override
    protected void initViews() {
        setTitleText("添加商品详情");
        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("保存");
        // Makes sure there is at least one editable row. With no incoming entries the screen opens
        // with one blank row whose detail is null.
        if (details == null || details.size() == 0) {
            DetailsOfTheDishes detailsOfTheDishes = new DetailsOfTheDishes(null);
            details.add(detailsOfTheDishes);
        }
        inflater = LayoutInflater.from(context);
        renderDetails();
        ViewBindings.debounceClicks(subTitleView, new ViewBindings.ConfirmAction() {
            @Override
            public void onConfirm() {
                new HintDialog.HintDialogBuilder(context).setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("提示")
                        .setMessage("是否确认保存商品详情")
                        .setConfirmListener(new AbstractHintDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Object tag) {
                                // Nothing filters empty rows, so entries with a null or "" detail
                                // are returned as well.
                                Intent intent = new Intent();
                                intent.putExtra("adapterList", details);
                                // The result code is the literal 1, not Activity.RESULT_OK (-1),
                                // so the caller has to compare against 1.
                                AddDetailsActivity.this.setResult(1, intent);
                                finish();
                            }

                            @Override
                            public void onCancel(Object tag) {

                            }
                        }).show();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_details;
    }

    @Override
    protected void initData() {

    }


    /**
     * Rebuilds all rows from scratch by removing every child, then asking a fresh adapter for one
     * view per entry with a null convertView. Each call therefore inflates new rows and attaches
     * new listeners, and positions always match the current list indices.
     */
    private void renderDetails() {
        list_rl.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(details);
        for (int i = 0; i < details.size(); i++) {
            View itemView = adapter.getView(i, null, null);
            list_rl.addView(itemView);
        }
    }


    /**
     * Used only as a row factory by renderDetails and not attached to any AdapterView. getCount
     * and getItem read its own field, while getView reads the activity's list; both are the same
     * list here.
     */
    private class DetailsAdapter extends BaseAdapter {

        private ArrayList<DetailsOfTheDishes> details;

        @Override
        public Object getItem(int position) {
            return getDetailAt(position);
        }

        public DetailsAdapter(ArrayList<DetailsOfTheDishes> details) {
            this.details = details;
        }

        @Override
        public int getCount() {
            if (details != null) {
                return details.size();
            }
            return 0;
        }

        public DetailsOfTheDishes getDetailAt(int position) {
            return details.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_add_details, null);
            }
            final DetailsOfTheDishes detail = AddDetailsActivity.this.details.get(position);
            EditText details = (EditText) convertView.findViewById(R.id.details);
            LinearLayout delete_this_group = (LinearLayout) convertView.findViewById(R.id.delete_this_group);
            LinearLayout add_set_of = (LinearLayout) convertView.findViewById(R.id.add_set_of);
            // A null or empty detail shows as an empty field.
            details.setText(TextUtils.isEmpty(detail.getDetail()) ? "" : detail.getDetail());
            // Empty text is stored as null rather than "", so the add check sees the row as
            // unfilled.
            DetailsTextWatcher textWatcher = new DetailsTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        detail.setDetail(null);
                    } else {
                        detail.setDetail(String.valueOf(s));
                    }
                }
            };
            // The watcher is attached after setText, so filling in the existing value does not
            // fire it.
            details.addTextChangedListener(textWatcher);
            details.setTag(textWatcher);
            add_set_of.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the last row is checked, whichever row's add button was pressed. For
                    // example, rows ["a", null] give a toast and no new row, while ["a", "b"]
                    // append a third row holding "".
                    DetailsOfTheDishes data = AddDetailsActivity.this.details.get(AddDetailsActivity.this.details.size() - 1);
                    String detail2 = data.getDetail();
                    if (TextUtils.isEmpty(detail2)) {
                        showToast("请先填写好详情一栏");
                        return;
                    }
                    AddDetailsActivity.this.details.add(new DetailsOfTheDishes(""));
                    renderDetails();
                    // The scroll is deferred so it runs after the re-rendered rows have been laid
                    // out and the new height is known.
                    scroll_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 800);

                }
            });
            delete_this_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last remaining row cannot be deleted; with one row the click does
                    // nothing.
                    if (AddDetailsActivity.this.details.size() > 1) {
                        // Removes by the position captured when this row was built. That position
                        // stays valid because every change re-renders and rebinds all rows.
                        AddDetailsActivity.this.details.remove(position);
                        renderDetails();
                    }
                }
            });

            // Only the last row requests focus, so after an add the new empty row is focused.
            if (position == AddDetailsActivity.this.details.size() - 1) {
                details.clearFocus();
                details.setFocusable(true);
                details.setFocusableInTouchMode(true);
                details.requestFocus();
            }
            return convertView;
        }
    }

    /**
     * Leaves the before and during callbacks empty, so rows only implement afterTextChanged.
     */
    public abstract class DetailsTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
