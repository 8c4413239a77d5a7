/*
 * Shows a popup at the bottom of the screen with four NumberPickers: start hour, start minute, the
 * word 至, end hour and end minute. The constructor creates the pickers, resets them through init,
 * and stacks a button row above the picker row in a popup that fills the width. On 确定, format
 * turns each hour and minute pair into "HH:mm" for the listener, and then the popup closes. The
 * picker values stay after the popup closes, so they carry over to the next show unless init or
 * initPicker is called first.
 */
package io.dcloud.H53DA2BA2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

/**
 * Bottom popup picking a time range: hour and minute of the start, then of the end. 确定 reports
 * both as "HH:mm" (e.g. "09:00", "21:30") and closes; 取消 only closes. The range opens at
 * 09:00–21:00.
 */
public class TimeRangePicker {

    /**
     * The field is final and assigned last in the constructor. The click listeners read it only
     * when tapped, after it has been set.
     */
    private final PopupWindow popupWindow;
    private final NumberPicker startHour;
    private final NumberPicker startMinute;
    private final NumberPicker endHour;
    private final NumberPicker endMinute;
    private OnTimeRangeSelectedListener listener;

    public TimeRangePicker(Context context) {
        // Hours range from 0 to 23 and minutes from 0 to 59. Start and end use the same ranges and
        // are never checked against each other.
        startHour = createPicker(context, 23);
        startMinute = createPicker(context, 59);
        endHour = createPicker(context, 23);
        endMinute = createPicker(context, 59);
        // Resetting here means a new picker opens at 09:00 to 21:00.
        init();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        // The buttons are added to content before the pickers, so they appear above them.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // For example, start 9:5 and end 21:30 are reported as "09:05" and "21:30".
                    listener.onTimeRangeSelected(format(startHour, startMinute), format(endHour, endMinute));
                }
                popupWindow.dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(startHour);
        pickers.addView(startMinute);
        TextView to = new TextView(context);
        to.setText("至");
        pickers.addView(to);
        pickers.addView(endHour);
        pickers.addView(endMinute);
        content.addView(pickers);

        // The true flag makes the popup focusable, so it takes touches and the Back key while
        // shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with setOutsideTouchable, a background drawable lets a touch outside close the
        // popup. The drawable is transparent, so nothing shows around the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    private static NumberPicker createPicker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // The formatter changes only how the picker shows a value, such as 7 shown as "07".
        // getValue still returns the int.
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.getDefault(), "%02d", value);
            }
        });
        return picker;
    }

    private static String format(NumberPicker hour, NumberPicker minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour.getValue(), minute.getValue());
    }

    /**
     * Puts the pickers back on the opening range.
     */
    public void init() {
        startHour.setValue(9);
        startMinute.setValue(0);
        endHour.setValue(21);
        endMinute.setValue(0);
    }

    /**
     * Kept as a second name for init. It resets to the same range.
     */
    public void initPicker() {
        init();
    }

    public void setOnTimeRangeSelectedListener(OnTimeRangeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens at the bottom of the window that holds anchor.
     */
    public void show(View anchor) {
        // The anchor is used only to find its window. The offsets are zero, so the popup sits at
        // the very bottom.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface OnTimeRangeSelectedListener {
        void onTimeRangeSelected(String startTime, String endTime);
    }
}
