/*
 * Callback for a click on the empty-state icon.
 */
package io.dcloud.H53DA2BA2.libbasic.state;

public interface EmptyClickListener {
    void onEmptyClick();
}
