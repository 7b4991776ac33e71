package com.jalsalia.vswlx.view.mine.helper;

/**
 * Masks personal data before it is shown: user names (mail addresses or phone numbers), phone
 * numbers and document numbers.
 */
public class MineCenterHelper {

    /**
     * Masks a user name. For a mail address only the first two characters of the local part stay
     * ("abcdef@example.com" gives "ab****@example.com"); any other name is masked like a phone
     * number by getEncodeStr. null gives "".
     */
    public static String getUserNameEncrypt(String userName) {
        if (userName == null) {
            return "";
        }
        int at = userName.indexOf('@');
        if (at >= 0) {
            String head = userName.substring(0, Math.min(2, at));
            return head + "****" + userName.substring(at);
        }
        return getEncodeStr(userName, false);
    }

    /**
     * Replaces the middle of a number with '*'. An identity card keeps its first 6 and last 4
     * characters ("110101199001011234" gives "110101********1234"); anything else keeps its first
     * 3 and last 4 ("13800000000" gives "138****0000"). Values too short for that keep a third
     * of their length at each end. null gives "".
     */
    public static String getEncodeStr(String source, boolean isIdentityCard) {
        if (source == null) {
            return "";
        }
        int length = source.length();
        int head = isIdentityCard ? 6 : 3;
        int tail = 4;
        if (length <= head + tail) {
            head = length / 3;
            tail = length / 3;
        }
        StringBuilder builder = new StringBuilder(source.substring(0, head));
        for (int i = head; i < length - tail; i++) {
            builder.append('*');
        }
        builder.append(source.substring(length - tail));
        return builder.toString();
    }
}
