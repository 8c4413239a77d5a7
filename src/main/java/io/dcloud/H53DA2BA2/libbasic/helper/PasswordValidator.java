package io.dcloud.H53DA2BA2.libbasic.helper;

import android.text.TextUtils;

import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;

import java.util.regex.Pattern;

/**
 * Login passwords hold 6 to 20 letters and digits, with at least one of each; phone numbers are
 * a mobile or a landline (area code, optional hyphen, 7 or 8 digits).
 */
public class PasswordValidator {

    private static final Pattern LETTER_AND_DIGIT = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}$");

    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    public static boolean isLetterAndDigit(String password) {
        return !TextUtils.isEmpty(password) && LETTER_AND_DIGIT.matcher(password).matches();
    }

    public static boolean isLetterDigitMix(String password) {
        return isLetterAndDigit(password);
    }

    public static boolean isDigitLetterMix(String password) {
        return isLetterAndDigit(password);
    }

    public static boolean isDigitAndLetter(String password) {
        return isLetterAndDigit(password);
    }

    public static boolean isAlphaNumeric(String password) {
        return isLetterAndDigit(password);
    }

    public static boolean isValid(String password) {
        return isLetterAndDigit(password);
    }

    public static boolean isTelephone(String phone) {
        return !TextUtils.isEmpty(phone) && (StringUtils.isMobile(phone) || LANDLINE.matcher(phone.trim()).matches());
    }
}
