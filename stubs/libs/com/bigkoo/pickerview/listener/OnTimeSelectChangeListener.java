// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told the time while the wheels turn (before confirm). */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
