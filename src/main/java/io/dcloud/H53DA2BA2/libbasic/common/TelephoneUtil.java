package io.dcloud.H53DA2BA2.libbasic.common;

import io.dcloud.H53DA2BA2.libbasic.helper.PasswordValidator;

/**
 * A shop phone: a mobile or a landline.
 */
public class TelephoneUtil {

    public static boolean isValidTelephone(String phone) {
        return PasswordValidator.isTelephone(phone);
    }
}
