// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.contrarywind.c;

/** Told the index a WheelView settled on (OnItemSelectedListener under the name its callers use). */
public interface b {
    void a(int index);
}
