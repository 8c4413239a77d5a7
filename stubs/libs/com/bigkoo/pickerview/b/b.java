// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.f;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c;

/** Builds a time picker (TimePickerBuilder under the name its callers use). */
public class b {
    private final Context context;
    private final g selectListener;
    private f changeListener;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean isDialog;

    public b(Context context, g listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** Told the time as the wheels turn. */
    public b a(f listener) {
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
