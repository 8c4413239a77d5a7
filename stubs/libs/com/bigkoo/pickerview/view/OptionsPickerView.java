// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.f.b;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class OptionsPickerView<T> extends b<T> {
    public OptionsPickerView(Context context, boolean isDialog, String title, boolean outSideCancelable, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, boolean cyclic, int textSize, Integer dividerColor, Integer textColorCenter) {
        super(context, isDialog, title, outSideCancelable, selectListener, changeListener, cyclic, textSize,
                dividerColor, textColorCenter);
    }
}
