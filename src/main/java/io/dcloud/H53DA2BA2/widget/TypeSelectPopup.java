/*
 * Shows a white, focusable popup with two rows, 单月查询 and 自定义查询, that report the codes 1001 and
 * 1002. The constructor builds both rows with createItem and sizes the popup to its content. Each
 * row's click passes only its code to the listener; the popup never closes itself after a tap.
 */
package io.dcloud.H53DA2BA2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down choosing the query type of the write-off records: 1001 单月查询 or 1002 自定义查询.
 * A tap reports the type; the listener decides when to dismiss.
 */
public class TypeSelectPopup extends PopupWindow {

    /**
     * Read at tap time. When it is null, a tap does nothing and the popup stays open.
     */
    private OnTypeSelectListener listener;

    public TypeSelectPopup(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(createItem(context, "单月查询", 1001));
        content.addView(createItem(context, "自定义查询", 1002));
        // The content and the wrap_content sizes are set here, so a caller only needs to choose
        // where to show the popup.
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take Back and outside touches. The transparent background
        // allows those to dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * type is final so each row's listener captures its own code.
     */
    private TextView createItem(Context context, String text, final int type) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels is used as the vertical padding, and twice that, 24 dp, as the
        // horizontal padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTypeSelected(type);
                }
            }
        });
        return item;
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectListener {
        void onTypeSelected(int type);
    }
}
