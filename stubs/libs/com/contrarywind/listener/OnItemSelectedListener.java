// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.contrarywind.listener;

/** Told the index a WheelView settled on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
