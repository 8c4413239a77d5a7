// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.b.a_2;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder extends a_2 {
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    @Override
    public OptionsPickerBuilder a(String title) {
        super.a(title);
        return this;
    }

    @Override
    public OptionsPickerBuilder a(int textSize) {
        super.a(textSize);
        return this;
    }

    @Override
    public OptionsPickerBuilder b(int dividerColor) {
        super.b(dividerColor);
        return this;
    }

    @Override
    public OptionsPickerBuilder c(int textColorCenter) {
        super.c(textColorCenter);
        return this;
    }

    @Override
    public OptionsPickerView a() {
        return new OptionsPickerView(context, isDialog, title, outSideCancelable, selectListener, changeListener, cyclic,
                textSize, dividerColor, textColorCenter);
    }
}
