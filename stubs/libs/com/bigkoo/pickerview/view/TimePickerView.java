// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Time picker. type flags year, month, day, hour,
 * minute and second; each flagged field gets a wheel, starting at now. Fields without a wheel keep
 * the current time's value.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar calendar = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(Context context, boolean isDialog, boolean[] type, OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener) {
        super(context, isDialog, null, true);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || (i < type.length && type[i])) {
                wheels[i] = newWheel(i);
            }
        }
    }

    private WheelView newWheel(final int i) {
        WheelView wheel = addWheel();
        wheel.setAdapter(new ArrayWheelAdapter<>(labels(i)));
        wheel.setCurrentItem(calendar.get(FIELDS[i]) - min(i));
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (i == 0 || i == 1) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                }
                calendar.set(FIELDS[i], index + min(i));
                if (i <= 1 && wheels[2] != null) {
                    int day = Math.min(wheels[2].getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    wheels[2].setAdapter(new ArrayWheelAdapter<>(labels(2)));
                    wheels[2].setCurrentItem(day - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                }
                if (changeListener != null) {
                    changeListener.onTimeSelectChanged(calendar.getTime());
                }
            }
        });
        return wheel;
    }

    private int min(int i) {
        return i == 0 ? START_YEAR : i == 2 ? 1 : 0;
    }

    private List<String> labels(int i) {
        int max = i == 0 ? END_YEAR : i == 1 ? 11 : i == 2 ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                : i == 3 ? 23 : 59;
        List<String> labels = new ArrayList<>();
        for (int value = min(i); value <= max; value++) {
            // In the library, the unit (年, 月, …) is drawn once as a label beside the centre item;
            // this stub appends the unit to every item's text instead, so each row of a wheel
            // carries it.
            labels.add(String.format("%02d", i == 1 ? value + 1 : value) + UNITS[i]);
        }
        return labels;
    }

    @Override
    protected void onConfirm(View confirm) {
        if (selectListener != null) {
            Date date = calendar.getTime();
            selectListener.onTimeSelect(date, confirm);
        }
    }
}
