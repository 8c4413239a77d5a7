package io.dcloud.H53DA2BA2.widget;

/**
 * Told by PasswordView when the fourth digit has been typed; the PIN is then in getStrPassword.
 */
public interface PasswordCompleteListener {
    void onInputFinished();
}
