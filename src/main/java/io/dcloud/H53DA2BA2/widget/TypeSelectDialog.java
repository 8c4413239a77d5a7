/*
 * Shows the list of business types on a white panel 280 dp wide: a grey header row, then one
 * tappable row for each entry of TYPES. A tap passes that entry's text to the listener and then
 * dismisses the dialog. The constructor turns off both Back and outside-touch cancelling, so the
 * user cannot close the dialog without choosing a row. Rows are built by createItem, with sizes
 * converted through dp.
 */
package io.dcloud.H53DA2BA2.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 业务类型选择对话框: lists the business types a merchant can log in to. A tap reports the type's
 * name to the listener and closes the dialog; the dialog cannot be closed without a choice.
 */
public class TypeSelectDialog extends Dialog {

    /**
     * The login screen shows its own views per name, so these must match the names it tests.
     */
    private static final String[] TYPES = new String[]{"美食", "汽车", "超市", "化妆品", "中商员工"};

    /**
     * Set with setOnTypeSelectedListener. The field is read at tap time, so a listener set after
     * show still applies.
     */
    private OnTypeSelectedListener listener;

    /**
     * Without these two calls, Back or a tap outside could close the dialog with no type reported.
     */
    public TypeSelectDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The header row has no click listener, so tapping it reports nothing and leaves the
        // dialog open.
        content.addView(createItem("请选择业务类型", Color.parseColor("#999999"), null));
        // The loop variable is final so each anonymous listener captures its own entry.
        for (final String type : TYPES) {
            content.addView(createItem(type, Color.parseColor("#333333"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTypeSelected(type);
                    }
                    dismiss();
                }
            }));
        }
        // The width is fixed at 280 dp, and the height wraps the header plus the five rows.
        setContentView(content, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView createItem(String text, int color, View.OnClickListener clickListener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(color);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        // Each row is 48 dp tall and fills the panel width.
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        item.setOnClickListener(clickListener);
        return item;
    }

    /**
     * Converts dp to pixels for the current screen density, truncated by the int cast. For
     * example, 48 dp at density 2.0 gives 96 px, and 280 dp at density 1.5 gives 420 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(String typeName);
    }
}
