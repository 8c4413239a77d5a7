/*
 * Lets the user edit a list of dish detail text entries, one editable row per entry, and returns
 * the list to the caller. initData copies the list passed under "adapterList". initViews makes
 * sure there is at least one row, then refreshList inflates a row for each entry into a plain
 * LinearLayout, using the adapter only to build row views. Each row's text watcher writes edits
 * straight into its DetailsOfTheDishes object, so the shared details list always holds the current
 * state. Saving asks for confirmation and then returns that list with result code 1.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.bean.DetailsOfTheDishes;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog2;

import java.util.ArrayList;

public class AddDetailsActivity extends BaseActivity {

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.list_rl)
    LinearLayout list_rl;
    private TextView subTitleView;
    /**
     * The rows are built from this list and hold no data of their own, so rebuilding all row views
     * from it loses no typed text.
     */
    private ArrayList<DetailsOfTheDishes> details = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_details;
    }

    @Override
    protected void initData(Bundle extras) {
        // When no list was passed, the field keeps its empty initial list and the check in
        // initViews adds the first row.
        ArrayList<DetailsOfTheDishes> detailsOfTheDishes = (ArrayList<DetailsOfTheDishes>) extras.getSerializable("adapterList");
        if (detailsOfTheDishes != null) {
            details.clear();
            details.addAll(detailsOfTheDishes);
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle("添加商品详情");

        subTitleView = (TextView) findViewById(R.id.tv_toolbar_sub_title);
        subTitleView.setText("保存");

        // An empty list still shows one blank row with a null detail, so the user always has a
        // field to type in.
        if (details == null || details.size() == 0) {
            details.add(new DetailsOfTheDishes(null));
        }

        inflater = LayoutInflater.from(context);

        refreshList();

        ViewClickHelper.setOnClick(subTitleView, new ViewClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                new ConfirmDialog2.AlertBuilder(context)
                        .setCancelable(false).setCanceledOnTouchOutside(false)
                        .setTitle("提示").setMessage("是否确认保存商品详情")
                        .setCallback(new ConfirmDialog.DialogCallback() {
                            @Override
                            public void ok(Object data) {
                                Intent intent = new Intent();
                                // The caller reads the edited list back under the same
                                // "adapterList" key it used to pass the list in.
                                intent.putExtra("adapterList", details);
                                // The caller must check for result code 1, not RESULT_OK (-1), to
                                // pick up the saved list.
                                setResult(1, intent);
                                finish();
                            }

                            @Override
                            public void cancel(Object data) {

                            }
                        }).show();
            }
        });
    }

    /**
     * Rebuilds every row from scratch: all child views are removed, and each entry gets a freshly
     * inflated view because null is passed as convertView. It is called after each add or delete,
     * so the row positions captured in click listeners match the list again.
     */
    private void refreshList() {
        list_rl.removeAllViews();
        DetailsAdapter adapter = new DetailsAdapter(details);
        // 根据数据列表的长度，使用adapter.getView逐个加入线性布局
        for (int i = 0; i < details.size(); i++) {
            View item = adapter.getView(i, null, null);
            list_rl.addView(item);
        }
    }

    @Override
    protected void bindListeners() {

    }

    /**
     * Its list reference is the activity's own details list, so a change made through either one
     * is seen by both.
     */
    private class DetailsAdapter extends BaseAdapter {

        private ArrayList<DetailsOfTheDishes> details;

        public DetailsAdapter(ArrayList<DetailsOfTheDishes> details) {
            this.details = details;
        }

        @Override
        public int getCount() {
            return details != null ? details.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return getDetailAt(i);
        }

        public DetailsOfTheDishes getDetailAt(int i) {
            return details.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_add_details, null);
            }

            final DetailsOfTheDishes detail = details.get(position);

            EditText et_detail = (EditText) convertView.findViewById(R.id.details);
            LinearLayout delete_this_group = (LinearLayout) convertView.findViewById(R.id.delete_this_group);
            LinearLayout add_set_of = (LinearLayout) convertView.findViewById(R.id.add_set_of);

            et_detail.setText(TextUtils.isEmpty(detail.getDetail()) ? "" : detail.getDetail());

            // Empty text is stored as null, not an empty string; TextUtils.isEmpty treats both the
            // same in the add handler's check.
            SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        detail.setDetail(null);
                    } else {
                        detail.setDetail(String.valueOf(s));
                    }
                }
            };

            et_detail.addTextChangedListener(mSimpleTextWatcher);

            et_detail.setTag(mSimpleTextWatcher);


            add_set_of.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A new row is refused while the last row is blank. For example, with entries
                    // ["a", ""], tapping add shows the toast and the list stays at two entries.
                    if (TextUtils.isEmpty(details.get(details.size()-1).getDetail())){
                        showToast("请先填写好详情一栏");
                        return;
                    }
                    details.add(new DetailsOfTheDishes(""));
                    refreshList();
                    // The scroll is delayed 800 ms so that it runs after the rebuilt rows have
                    // been laid out and the new bottom edge is known.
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
                public void onClick(View view) {
                    // The last remaining row cannot be deleted. With more than one row, removing
                    // by the captured position works because every deletion rebuilds all rows with
                    // fresh positions.
                    if (details.size() > 1) {
                        details.remove(position);
                        refreshList();
                    }
                }
            });
            // Only the last row requests focus. Rows are built in order, so after an add the new
            // row ends up focused.
            if (position == details.size() - 1) {
                et_detail.clearFocus();
                et_detail.setFocusable(true);
                et_detail.setFocusableInTouchMode(true);
                et_detail.requestFocus();
            }

            return convertView;
        }

    }

    public abstract class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

}
