package com.synerel.vstrip.push;

/**
 * Text checks for push messages.
 */
public class PushUtils {

    /**
     * @return true for null, "" and blank text
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean notNull(String text) {
        return !isNull(text);
    }
}
