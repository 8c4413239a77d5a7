/*
 * Keeps a card number in the parent class and gives the parent's bank name as the card name. The
 * static Luhn test needs no instance.
 */
package io.dcloud.H53DA2BA2.libbasic.utils;

import android.text.TextUtils;

/**
 * A bank card number: its bank, and whether it is well formed (16 to 19 digits passing the Luhn
 * check).
 */
public class BankCardInfo extends AccountNameHelper {

    public BankCardInfo(String cardNumber) {
        super(cardNumber);
    }

    public String getCardName() {
        return getBankName();
    }

    public static boolean isValidCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        }
        String digits = cardNumber.replace(" ", "");
        if (!digits.matches("^\\d{16,19}$")) {
            return false;
        }
        int sum = 0;
        // From the right, every second digit is doubled and 9 is taken off any result above 9, so
        // 7 becomes 5; the number passes when the sum is a multiple of 10.
        for (int i = digits.length() - 1, position = 0; i >= 0; i--, position++) {
            int d = digits.charAt(i) - '0';
            if (position % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
