// Stand-in for Android-PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        /** The picker slides up from the bottom, as the system's input-method window does. */
        public static final int picker_view_slide_anim = android.R.style.Animation_InputMethod;
    }
}
