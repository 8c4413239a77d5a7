/*
 * Asks for a business-hours range with two 24-hour TimePickers, start on the left and end on the
 * right, above 取消 and 确定 buttons. The constructor builds both pickers from the given start and end
 * times. onCreate then lays them out inside a vertical column under a title. On 确定 the listener
 * gets both picker views and their current hour and minute, and then the dialog closes. The dialog
 * does not compare the start and end times.
 */
package io.dcloud.H53DA2BA2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

/**
 * 营业时段选择: a start and an end TimePicker side by side in 24-hour form. 确定 reports both
 * pickers and their times and closes; 取消 only closes. The caller checks the order of the two.
 */
public class TimePickerDialog extends Dialog {

    private final TimeRangeListener listener;
    private final TimePicker startPicker;
    private final TimePicker endPicker;

    /**
     * themeResId goes straight to Dialog. The hours and minutes are only the values shown at
     * first, for example 9, 0, 21, 30 for 09:00 to 21:30.
     */
    public TimePickerDialog(Context context, int themeResId, TimeRangeListener listener,
                            int startHour, int startMinute, int endHour, int endMinute) {
        super(context, themeResId);
        this.listener = listener;
        // The pickers are made in the constructor rather than in onCreate, so the fields can be
        // final and exist before the layout is built.
        startPicker = createPicker(context, startHour, startMinute);
        endPicker = createPicker(context, endHour, endMinute);
    }

    private static TimePicker createPicker(Context context, int hour, int minute) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        return picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText("选择营业时段");
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        // A width of 0 with weight 1 on each picker gives the two pickers equal halves of the row.
        // The buttons use the same layout.
        pickers.addView(startPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(endPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(pickers);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, 确定 behaves like 取消 and only closes.
                if (listener != null) {
                    // The values are read at tap time, so they are whatever the user last scrolled
                    // to.
                    listener.onTimeRangeSelected(startPicker, startPicker.getCurrentHour(), startPicker.getCurrentMinute(),
                            endPicker, endPicker.getCurrentHour(), endPicker.getCurrentMinute());
                }
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);
        setContentView(content);
    }

    /**
     * The picker views are passed along with the numbers so a caller can tell which picker each
     * value came from.
     */
    public interface TimeRangeListener {
        void onTimeRangeSelected(TimePicker view1, int startHour, int startMinute,
                                 TimePicker view2, int endHour, int endMinute);
    }
}
