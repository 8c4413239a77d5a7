// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.f.c;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** Builds a time picker (TimePickerBuilder under the name its callers use). */
public class b {
    private final Context context;
    private final OnTimeSelectListener selectListener;
    private OnTimeSelectChangeListener changeListener;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean isDialog;

    public b(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** Told the time as the wheels turn. */
    public b a(OnTimeSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public b a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** true shows the picker in a dialog of its own. */
    public b a(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public c a() {
        return new c(context, isDialog, type, selectListener, changeListener);
    }
}
