package com.synerel.sdk.session.common.utils;

import java.util.regex.Pattern;

/**
 * Checks on the text of the account forms: phone numbers, e-mail addresses and password
 * characters.
 */
public class StringHelper {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern CELLPHONE = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static final Pattern PURE_NUMBER = Pattern.compile("^\\d+$");

    private static final Pattern NUM_OR_LETTER = Pattern.compile("^[0-9a-zA-Z]+$");

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * A number that can take an SMS code, i.e. a mobile number.
     */
    public static boolean isPhone(String input) {
        return isCellphone(input);
    }

    public static boolean isCellphone(String input) {
        return !isBlank(input) && CELLPHONE.matcher(input).matches();
    }

    public static boolean isEmail(String input) {
        return !isBlank(input) && EMAIL.matcher(input).matches();
    }

    public static boolean isPureNumber(String input) {
        return !isBlank(input) && PURE_NUMBER.matcher(input).matches();
    }

    /**
     * True when every character is an ASCII digit or letter.
     */
    public static boolean isNumOrLetter(String input) {
        return !isBlank(input) && NUM_OR_LETTER.matcher(input).matches();
    }
}
