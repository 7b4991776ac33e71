package com.jalsalia.vswlx.base.utils;

/**
 * Checks on user input and server strings.
 */
public class StringUtil {

    /**
     * True for null and for a string of blanks only.
     */
    public static boolean emptyOrNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String str) {
        return str != null && str.matches("^1[0-9]{10}$");
    }

    public static boolean isValidEmail(String str) {
        return str != null && str.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /**
     * Latin letters only, as in a name written in English.
     */
    public static boolean isEnglish(String str) {
        return str != null && str.matches("^[A-Za-z]+$");
    }

    /**
     * Sex from a mainland ID number: an odd sequence digit (the 17th of 18, the 15th of 15) means
     * male, and true is returned for male.
     */
    public static boolean getGender(String idNumber) {
        if (idNumber == null) {
            return true;
        }
        int index;
        if (idNumber.length() == 18) {
            index = 16;
        } else if (idNumber.length() == 15) {
            index = 14;
        } else {
            return true;
        }
        char c = idNumber.charAt(index);
        if (c < '0' || c > '9') {
            return true;
        }
        return (c - '0') % 2 == 1;
    }
}
