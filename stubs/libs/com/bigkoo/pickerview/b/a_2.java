// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.f.b;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/** Builds an options picker (OptionsPickerBuilder under the name its callers use). */
public class a_2 {
    protected final Context context;
    protected final OnOptionsSelectListener selectListener;
    protected OnOptionsSelectChangeListener changeListener;
    protected String title;
    protected boolean isDialog;
    protected boolean cyclic;
    protected boolean outSideCancelable = true;
    protected int textSize = 18;
    protected Integer dividerColor;
    protected Integer textColorCenter;

    public a_2(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** Title shown between 取消 and 确定. */
    public a_2 a(String title) {
        this.title = title;
        return this;
    }

    /** true shows the picker in a dialog of its own. */
    public a_2 a(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /** Told the options as the wheels turn. */
    public a_2 a(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    /** Whether the wheels wrap around. */
    public a_2 b(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** Whether a tap outside the picker dismisses it. */
    public a_2 c(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    /** Item text size in sp. */
    public a_2 a(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Colour of the lines around the current item. */
    public a_2 b(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** Colour of the current item's text. */
    public a_2 c(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public b a() {
        return new b(context, isDialog, title, outSideCancelable, selectListener, changeListener, cyclic, textSize,
                dividerColor, textColorCenter);
    }
}
