// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.d;

import java.util.Date;

/** Told the time while the wheels turn (before confirm). */
public interface f {
    void a(Date date);
}
