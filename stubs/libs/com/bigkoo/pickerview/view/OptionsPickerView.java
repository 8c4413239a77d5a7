// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Options picker: one to three linked wheels,
 * where the second shows options2.get(first) and the third options3.get(first).get(second).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final boolean cyclic;
    private final int textSize;
    private final Integer dividerColor;
    private final Integer textColorCenter;
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, boolean isDialog, String title, boolean outSideCancelable, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, boolean cyclic, int textSize, Integer dividerColor, Integer textColorCenter) {
        super(context, isDialog, title, outSideCancelable);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.cyclic = cyclic;
        this.textSize = textSize;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
    }

    /** One wheel. */
    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    /** Two linked wheels. */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    /** Three linked wheels. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheelsLayout.removeAllViews();
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            wheels[i] = i < count ? newWheel(i) : null;
        }
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1));
        relink(0);
    }

    private WheelView newWheel(final int level) {
        WheelView wheel = addWheel();
        wheel.setCyclic(cyclic);
        wheel.setTextSize(textSize);
        if (dividerColor != null) {
            wheel.setDividerColor(dividerColor);
        }
        if (textColorCenter != null) {
            wheel.setTextColorCenter(textColorCenter);
        }
        wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                relink(level);
                if (changeListener != null) {
                    changeListener.onOptionsSelectChanged(current(0), current(1), current(2));
                }
            }
        });
        return wheel;
    }

    /** After the wheel at level turned, the wheels below it show the matching lists, at their first item. */
    private void relink(int level) {
        if (level < 1 && wheels[1] != null) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(pick(options2, current(0))));
        }
        if (level < 2 && wheels[2] != null) {
            List<List<T>> third = pick(options3, current(0));
            wheels[2].setAdapter(new ArrayWheelAdapter<>(pick(third, current(1))));
        }
    }

    private static <L> L pick(List<L> lists, int index) {
        return lists != null && index >= 0 && index < lists.size() ? lists.get(index) : null;
    }

    private int current(int level) {
        return wheels[level] == null ? 0 : wheels[level].getCurrentItem();
    }

    /** Turns the first wheel to option1. */
    public void setSelectOptions(int option1) {
        if (wheels[0] != null) {
            wheels[0].setCurrentItem(option1);
            relink(0);
        }
    }

    @Override
    protected void onConfirm(View confirm) {
        // Unlike Android-PickerView, which calls the select listener on confirm whenever one is
        // set, this stub skips the call when setPicker was never called or the first option list
        // is empty.
        if (selectListener != null && options1 != null && !options1.isEmpty()) {
            selectListener.onOptionsSelect(current(0), current(1), current(2), confirm);
        }
    }
}
