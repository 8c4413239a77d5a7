/*
 * Builds bottom-anchored time, date and option pickers on the pickerview library and turns each
 * confirmed choice into a formatted string or a row index for the caller's listener. One shared
 * instance comes from getInstance, and each picker method builds a new picker and returns it for
 * the caller to show. Every time-based entry point ends in buildTimePicker or buildDatePicker,
 * which format the chosen Date as "HH:mm" or "yyyy-MM-dd". The overloads taking the screens'
 * listener kinds wrap those listeners and pass each choice to every one of their callbacks. The
 * business-day picker keeps its second-column lists in the nestedItems field, which its selection
 * callbacks read when the user scrolls or confirms.
 */
package io.dcloud.H53DA2BA2.libbasic.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.marager.AppManager;
import io.dcloud.H53DA2BA2.libbasic.utils.DateUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DatePickerBuilder {
    /**
     * Lazily created shared instance; getInstance creates it on the first call and returns the
     * same object after that.
     */
    private static DatePickerBuilder instance;
    /**
     * Weekday labels, Monday first and Sunday last; they form the first column of the business-day
     * picker and every one of its second-column lists.
     */
    private ArrayList<String> weekDays = new ArrayList<>(Arrays.asList("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"));
    /**
     * Second-column lists of the business-day picker, one per first-column row; each
     * buildBusinessHoursPicker call replaces this field, and its callbacks read it at scroll or
     * confirm time.
     */
    private List<ArrayList<String>> nestedItems;
    /**
     * The two day labels (today, next day); buildDayPicker reports the chosen row as 0 or 1, not
     * the label.
     */
    private ArrayList<String> dayLabels = new ArrayList<>(Arrays.asList("今日", "次日"));

    public static DatePickerBuilder getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                instance = new DatePickerBuilder();
            }
        }
        return instance;
    }

    /**
     * Dialog-mode picker showing the fields flagged in timeType, in the library's year, month,
     * day, hour, minute, second order; the confirmed Date goes through formatTime, so 9:05 pm
     * arrives as "21:05". A null listener is allowed, and the choice is then dropped.
     */
    public com.bigkoo.pickerview.view.TimePickerView buildTimePicker(BaseActivity context, boolean[] timeType, OnTimeSelectListener
            listener) {
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (listener != null) listener.onValueSelected(formatTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Scroll changes are only logged; the listener hears only the confirmed
                        // choice.
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                }).setType(timeType)
                .isDialog(true)
                .build();
        // The dialog exists only in dialog mode, which isDialog(true) above requests; the null
        // check keeps the layout steps from running without it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // With zero side margins and MATCH_PARENT width, the container spans the full width,
            // pinned to the bottom.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            // The window slides in and sits at the bottom of the screen, giving a bottom-sheet
            // look.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        return pvTime;
    }

    /**
     * Same construction and bottom layout as buildTimePicker, but the confirmed Date is formatted
     * by DateUtils with the "yyyy-MM-dd" pattern.
     */
    public com.bigkoo.pickerview.view.TimePickerView buildDatePicker(BaseActivity context, boolean[] timeType, OnTimeSelectListener
            listener) {
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (listener != null) listener.onValueSelected(DateUtils.formatDate(date,"yyyy-MM-dd"));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                }).setType(timeType)
                .isDialog(true)
                .build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        return pvTime;
    }


    /**
     * A new SimpleDateFormat is made on each call and uses the default time zone and a 24-hour
     * clock, so the date and seconds are dropped; the raw millis go to the debug log.
     */
    private String formatTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * Two-column picker: start weekday, then end weekday. It is not cancelable by outside touch
     * and does not wrap around. The listener gets "start至end" when DateUtils.isWeekdayAfter
     * accepts the pair, and otherwise an empty string.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView buildBusinessHoursPicker(Context context, TextSelectListener listener) {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    // Both columns index into weekDays, since every nestedItems entry is that same
                    // list; rows 0 and 4 give the first and fifth labels.
                    String tx1 = weekDays.get(options1);
                    String tx2 = nestedItems.get(options1).get(options2);

                    // isWeekdayAfter takes the end label first and the start label second.
                    boolean weekdayAfter = DateUtils.isWeekdayAfter(tx2, tx1);
                    if (weekdayAfter) {
                        // For example, start row 0 and end row 4 give the Monday and Friday labels
                        // joined by 至.
                        String result = tx1 + "至" + tx2;
                        listener.onTextSelected(result);
                    } else {
                        // A rejected pair still reaches the listener, as an empty string, followed
                        // by a toast saying the end day must come after the start.
                        listener.onTextSelected("");
                        ToastUtils.showToast(context, "营业日结束时间必须大于开始时间");
                    }
                }
            }
        })
                .setTitleText("营业日")
                .setOutSideCancelable(false)
                .setCyclic(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置

                        String tx1 = weekDays.get(options1);
                        String tx2 = nestedItems.get(options1).get(options2);

                        boolean weekdayAfter = DateUtils.isWeekdayAfter(tx2, tx1);
                        // The same check runs on every scroll, so the warning can appear before
                        // confirming; nothing is sent to the listener from here.
                        if (!weekdayAfter) {
                            ToastUtils.showToast(context, "营业日结束时间必须大于开始时间");
                        }
                    }
                })
                .build();
        // Filled after build() but before setPicker; the callbacks only read it once the user
        // acts, by then it holds seven entries, one per first-column weekday. All seven are the
        // same weekDays list, so the second column offers every day whatever start is chosen.
        nestedItems = new ArrayList<>();
        nestedItems.add(weekDays);
        nestedItems.add(weekDays);
        nestedItems.add(weekDays);
        nestedItems.add(weekDays);
        nestedItems.add(weekDays);
        nestedItems.add(weekDays);
        nestedItems.add(weekDays);
        pvOptions.setPicker(weekDays, nestedItems);
        return pvOptions;
    }

    /**
     * Single-column dialog picker over dayLabels; the listener gets the chosen row index, 0 or 1.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView buildDayPicker(BaseActivity context, IndexSelectListener listener) {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    listener.onIndexSelected(options1);
                }
            }
        })
                .isDialog(true)
                .build();
        pvOptions.setPicker(dayLabels);
        return pvOptions;
    }

    /**
     * Single-column dialog picker over the caller's list; on confirm the row is looked up in that
     * same list, so the listener gets options.get(row), and changes made to the list after this
     * call change what is reported.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView buildOptionPicker(Context context, TextSelectListener listener, List<String>
            options) {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    listener.onTextSelected(options.get(option1));
                }
            }
        })
                .isDialog(true)
                .build();
        pvOptions.setPicker(options);
        return pvOptions;
    }

    public interface TextSelectListener {
        void onTextSelected(String text);
    }

    public interface IndexSelectListener {
        void onIndexSelected(int position);
    }


    /**
     * Receives the chosen time or date already formatted as a string.
     */
    public interface OnTimeSelectListener {
        void onValueSelected(String datetime);
    }

    // ---- The pickers above under the names and listener kinds the screens use. A listener kind
    // with several method names gets the choice through each; a screen overrides the one it uses.

    public static DatePickerBuilder Builder() {
        // Returns the same shared instance as getInstance.
        return getInstance();
    }

    public interface OnDateSelectListener {
        default void onDateSelect(String date) {
        }

        default void onDateSelected(String date) {
        }
    }

    public interface OnOptionSelectedListener {
        default void onOptionSelected(String option) {
        }

        default void onSelected(String option) {
        }
    }

    public interface OnIndexSelectListener {
        default void onIndexSelect(int index) {
        }

        default void onIndexSelected(int index) {
        }
    }

    public interface OnDayTypeSelectListener {
        default void onDayTypeSelected(int index) {
        }

        default void onSelect(int index) {
        }
    }

    /**
     * A day picker ("yyyy-MM-dd") when the flags show year, month or day; otherwise a time picker
     * ("HH:mm").
     */
    public com.bigkoo.pickerview.view.TimePickerView build(BaseActivity context, boolean[] timeType, OnTimeSelectListener listener) {
        // Only the first three flags decide, and timeType needs at least three entries. For
        // example, {false,false,false,true,true,false} gives a time picker reporting "HH:mm". Any
        // year, month or day flag gives "yyyy-MM-dd", even if hour flags are also set.
        return timeType[0] || timeType[1] || timeType[2] ? buildDatePicker(context, timeType, listener)
                : buildTimePicker(context, timeType, listener);
    }

    public com.bigkoo.pickerview.view.TimePickerView build(BaseActivity context, boolean[] timeType, final OnDateSelectListener listener) {
        return build(context, timeType, new OnTimeSelectListener() {
            @Override
            public void onValueSelected(String datetime) {
                // Called in this order; a listener overriding both methods hears each choice
                // twice.
                listener.onDateSelect(datetime);
                listener.onDateSelected(datetime);
            }
        });
    }

    public com.bigkoo.pickerview.view.TimePickerView create(BaseActivity context, boolean[] timeType, OnDateSelectListener listener) {
        return build(context, timeType, listener);
    }

    public com.bigkoo.pickerview.view.TimePickerView createTimePicker(BaseActivity context, boolean[] timeType, OnDateSelectListener listener) {
        return build(context, timeType, listener);
    }

    /**
     * The picker opens on the current date, which is the calendar the screens pass.
     */
    public com.bigkoo.pickerview.view.TimePickerView createTimePicker(BaseActivity context, boolean[] timeType, java.util.Calendar start,
                                                      OnDateSelectListener listener) {
        return build(context, timeType, listener);
    }

    public com.bigkoo.pickerview.view.TimePickerView createDatePicker(BaseActivity context, boolean[] timeType, OnDateSelectListener listener) {
        return build(context, timeType, listener);
    }

    /**
     * Each of these names resolves to build and its flag rule, so buildTimePicker with an
     * OnDateSelectListener still shows a date picker when year, month or day flags are set.
     */
    public com.bigkoo.pickerview.view.TimePickerView buildTimePicker(BaseActivity context, boolean[] timeType, OnDateSelectListener listener) {
        return build(context, timeType, listener);
    }

    public com.bigkoo.pickerview.view.TimePickerView buildDatePicker(BaseActivity context, boolean[] timeType, OnDateSelectListener listener) {
        return build(context, timeType, listener);
    }

    /**
     * Adapts an option listener to TextSelectListener, calling onOptionSelected and then
     * onSelected with the same text.
     */
    private static TextSelectListener toTextListener(final OnOptionSelectedListener listener) {
        return new TextSelectListener() {
            @Override
            public void onTextSelected(String text) {
                listener.onOptionSelected(text);
                listener.onSelected(text);
            }
        };
    }

    public com.bigkoo.pickerview.view.OptionsPickerView createBusinessDayPicker(Context context, OnOptionSelectedListener listener) {
        // Through this wrapper a rejected weekday range reaches both callbacks as an empty string.
        return buildBusinessHoursPicker(context, toTextListener(listener));
    }

    public com.bigkoo.pickerview.view.OptionsPickerView createOptionsPicker(Context context, List<String> options, OnOptionSelectedListener listener) {
        return buildOptionPicker(context, toTextListener(listener), options);
    }

    /**
     * setOptions and the Context/List build overload are aliases of createOptionsPicker, taking
     * the list before the listener, unlike buildOptionPicker.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView setOptions(Context context, List<String> options, OnOptionSelectedListener listener) {
        return createOptionsPicker(context, options, listener);
    }

    public com.bigkoo.pickerview.view.OptionsPickerView build(Context context, List<String> options, OnOptionSelectedListener listener) {
        return createOptionsPicker(context, options, listener);
    }

    /**
     * The chosen row index goes to onIndexSelect and then onIndexSelected.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView createDayTypePicker(BaseActivity context, final OnIndexSelectListener listener) {
        return buildDayPicker(context, new IndexSelectListener() {
            @Override
            public void onIndexSelected(int position) {
                listener.onIndexSelect(position);
                listener.onIndexSelected(position);
            }
        });
    }

    /**
     * Same day picker; the index goes to onDayTypeSelected and then onSelect.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView createDayTypePicker(BaseActivity context, final OnDayTypeSelectListener listener) {
        return buildDayPicker(context, new IndexSelectListener() {
            @Override
            public void onIndexSelected(int position) {
                listener.onDayTypeSelected(position);
                listener.onSelect(position);
            }
        });
    }
}
