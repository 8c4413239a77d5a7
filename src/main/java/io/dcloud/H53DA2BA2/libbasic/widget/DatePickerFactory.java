/*
 * Wraps DatePickerBuilder's date picker: the time-type flags pass through unchanged, and the
 * builder's selection callback is forwarded to a listener of this class's own interface.
 */
package io.dcloud.H53DA2BA2.libbasic.widget;

import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;

/**
 * Date pickers of DatePickerBuilder under the names some screens use; the chosen day arrives as
 * "yyyy-MM-dd".
 */
public class DatePickerFactory {

    /**
     * Created eagerly and shared; the factory has no state.
     */
    private static final DatePickerFactory INSTANCE = new DatePickerFactory();

    public static DatePickerFactory getInstance() {
        return INSTANCE;
    }

    public com.bigkoo.pickerview.view.TimePickerView createTimePicker(BaseActivity context, boolean[] timeType,
                                                      final OnDateSelectListener listener) {
        return DatePickerBuilder.getInstance().buildDatePicker(context, timeType, new DatePickerBuilder.OnTimeSelectListener() {
            @Override
            public void onValueSelected(String datetime) {
                // With no listener the chosen value is dropped.
                if (listener != null) {
                    listener.onDateSelect(datetime);
                }
            }
        });
    }

    public interface OnDateSelectListener {
        void onDateSelect(String date);
    }
}
