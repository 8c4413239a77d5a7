// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the time picked on confirm. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
